package com.miromex.gameparty;

import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.Bukkit;

/**
 * The metrics submit task is responsible for actually reporting our data to the metrics servers. 
 * Cancels the sending task after opting out.
 */
public final class MetricsSubmitTask implements Runnable {

	/** The exact metrics being run. */
	private MetricsReporter metrics;

	/** Run initially or recurring. */
	private boolean initialSubmit;

	
	public MetricsSubmitTask(MetricsReporter metrics) {
		this.metrics = metrics;
		initialSubmit = true;
	}

	/**
	 * The task that handles sending the metrics.
	 */
	@Override
	public final void run() {
		try {
			// Opted out, stop the task
			synchronized(metrics.lock) {
				if (metrics.isOptOut() && metrics.task != null) {
					metrics.task.cancel();
					metrics.task = null;
				}
			}
			
			metrics.submit(!initialSubmit);

			initialSubmit = false;
		} catch (IOException e) {
			if (metrics.debug) {
				Bukkit.getLogger().log(Level.INFO, "[Metrics] " + e.getMessage());
			}
		}
	}

}
