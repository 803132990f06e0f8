// Stand-in of the Bukkit API for GameParty's build and tests: only the members the plugin calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;
import org.yaml.snakeyaml.Yaml;
import standin.StandInServer;

public abstract class JavaPlugin implements Plugin {
	private final StandInServer server = StandInServer.current();
	private final PluginDescriptionFile description = server.loadingDescription();
	private final URL defaults = server.loadingJar().findResource("config.yml");
	private final File dataFolder = new File(server.getFolder(), "plugins/" + description.getName());
	private final Logger logger = server.newLogger(description.getName());
	private FileConfiguration config;

	/**
	 * Bukkit's JavaPlugin constructor throws unless the class came from a plugin class loader;
	 * this stub makes no such check and takes its description, jar and data folder from
	 * StandInServer.current().
	 */
	public JavaPlugin() {}
	public void onEnable() {}
	public void onDisable() {}
	public File getDataFolder() { return dataFolder; }

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists())
			return;
		if (defaults == null)
			throw new IllegalArgumentException("The plugin has no config.yml to save");
		try (InputStream in = defaults.openStream()) {
			dataFolder.mkdirs();
			Files.copy(in, file.toPath());
		} catch (Exception e) {
			logger.severe("Could not save config.yml: " + e);
		}
	}

	public void reloadConfig() {
		File file = new File(dataFolder, "config.yml");
		Map<?, ?> values = null, defs = null;
		try {
			if (file.exists())
				try (InputStream in = new FileInputStream(file)) {
					values = map(new Yaml().load(in));
				}
			if (defaults != null)
				try (InputStream in = defaults.openStream()) {
					defs = map(new Yaml().load(in));
				}
		} catch (Exception e) {
			logger.severe("Cannot load config.yml: " + e);
		}
		config = new FileConfiguration(values, defs);
	}

	private static Map<?, ?> map(Object o) { return o instanceof Map ? (Map<?, ?>) o : null; }
	public PluginDescriptionFile getDescription() { return description; }
	public PluginLoader getPluginLoader() { return server.loader; }
	public String getName() { return description.getName(); }
	public PluginCommand getCommand(String name) { return server.getPluginCommand(this, name); }
	public Server getServer() { return server; }
	public Logger getLogger() { return logger; }
}
