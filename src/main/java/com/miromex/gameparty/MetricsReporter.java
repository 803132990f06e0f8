package com.miromex.gameparty;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitTask;

/**
 * Reports the plugin's figures to the metrics server (metrics.url in config.yml) on a timer run
 * by MetricsSubmitTask.
 */
public final class MetricsReporter {

	/** guards the task */
	public final Object lock = new Object();

	/** the custom graphs */
	public final Set<Graph> graphs = new HashSet<Graph>();

	/** the submit timer, null when stopped */
	public volatile BukkitTask task;

	/** whether report errors are logged */
	public final boolean debug;

	private final GamePartyPlugin plugin;

	public MetricsReporter(GamePartyPlugin plugin) {
		this.plugin = plugin;
		this.debug = PartyConfig.metricsDebug;
	}

	/** Whether the server owner opted out in config.yml. */
	public boolean isOptOut() {
		return PartyConfig.metricsOptOut;
	}

	/** Starts the submit timer unless opted out. */
	public void start() {
		synchronized (lock) {
			if (isOptOut()) {
				return;
			}
			task = Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, new MetricsSubmitTask(this), 0L, PartyConfig.metricsInterval * 1200L);
		}
	}

	/** Posts the figures; isPing marks a repeat report. */
	public void submit(boolean isPing) throws IOException {
		final String data = "plugin=" + URLEncoder.encode(plugin.getName(), "UTF-8")
				+ "&version=" + URLEncoder.encode(plugin.getDescription().getVersion(), "UTF-8")
				+ "&server=" + URLEncoder.encode(Bukkit.getVersion(), "UTF-8")
				+ "&players=" + Bukkit.getOnlinePlayers().size()
				+ "&ping=" + isPing;
		final HttpURLConnection connection = (HttpURLConnection) new URL(PartyConfig.metricsUrl).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream output = connection.getOutputStream()) {
			output.write(data.getBytes(StandardCharsets.UTF_8));
		}
		if (connection.getResponseCode() != 200) {
			throw new IOException("The metrics server answered " + connection.getResponseCode());
		}
		connection.disconnect();
	}

}
