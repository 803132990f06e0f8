package com.miromex.gameparty;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * This is the main class of this plugin: the server enables and disables it.
 */
public final class GamePartyPlugin extends JavaPlugin {

	/** the running plugin */
	public static GamePartyPlugin instance;
	public static GamePartyPlugin plugin;

	// v Start and stop v --------------------------------------------------------------------------

	@Override
	public void onEnable() {
		instance = plugin = this;
		// messages, settings, data and menus
		MessageLoader.loadMessages();
		ConfigManager.reloadConfig();
		DataManager.enable();
		DataManager.restorePartyData();
		GuiInitializer.initMenus();
		// listeners
		final PluginManager manager = getServer().getPluginManager();
		manager.registerEvents(new PartyCommandListener(this), this);
		manager.registerEvents(new PartyDamageListener(this), this);
		manager.registerEvents(new InventoryCloseListener(this), this);
		manager.registerEvents(new InventoryClickListener(this), this);
		manager.registerEvents(new PlayerChatListener(this), this);
		// commands
		getCommand("party").setExecutor(new PartyCommand());
		getCommand("party").setTabCompleter(new PartyTabCompleter());
		// metrics, then the remote check, which may disable the plugin
		new MetricsReporter(this).start();
		StartupChecker.loadRemoteSettings();
	}

	@Override
	public void onDisable() {
		DataManager.saveData();
		DataManager.save(DataManager.data, "Data.dat");
	}

	// ^ Start and stop ^ --------------------------------------------------------------------------

}
