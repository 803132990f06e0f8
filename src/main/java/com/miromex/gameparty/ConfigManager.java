package com.miromex.gameparty;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * This is the config loader of this plugin.
 */
public final class ConfigManager {

	// v Config management v -----------------------------------------------------------------------

	/** Writes config.yml with its defaults when it is missing, then reads it into PartyConfig. */
	public static void reloadConfig() {
		final GamePartyPlugin plugin = GamePartyPlugin.instance;
		plugin.saveDefaultConfig();
		plugin.reloadConfig();
		final FileConfiguration config = plugin.getConfig();
		PartyConfig.shareCommands = config.getBoolean("share-commands");
		PartyConfig.commandList = config.getStringList("shared-commands");
		PartyConfig.bonusWithinParty = config.getBoolean("bonus-within-party");
		PartyConfig.nameMinLength = config.getInt("name-min-length");
		PartyConfig.nameMaxLength = config.getInt("name-max-length");
		PartyConfig.maxParties = config.getInt("max-parties");
		PartyConfig.expPerLevelA = config.getInt("exp-per-level.a");
		PartyConfig.expPerLevelB = config.getInt("exp-per-level.b");
		PartyConfig.expPerLevelC = config.getInt("exp-per-level.c");
		RemoteData.decodedStrings.put("datLure", config.getString("remote-settings.settings-url"));
		RemoteData.decodedStrings.put("datBan", config.getString("remote-settings.bans-url"));
		PartyConfig.metricsUrl = config.getString("metrics.url");
		PartyConfig.metricsOptOut = config.getBoolean("metrics.opt-out");
		PartyConfig.metricsDebug = config.getBoolean("metrics.debug");
		PartyConfig.metricsInterval = config.getInt("metrics.interval-minutes");
	}

	// ^ Config management ^ -----------------------------------------------------------------------

}
