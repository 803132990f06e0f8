package com.miromex.gameparty;

import java.util.List;

/**
 * This is the settings store of this plugin. ConfigManager fills it from config.yml.
 */
public final class PartyConfig {

	// v Party settings v --------------------------------------------------------------------------

	/** whether a leader's listed commands are shared with the party (share-commands) */
	public static boolean shareCommands;

	/** the commands a leader shares (shared-commands) */
	public static List<String> commandList;

	/** whether level bonuses apply to hits inside one party (bonus-within-party) */
	public static boolean bonusWithinParty;

	/** shortest party name (name-min-length) */
	public static int nameMinLength;

	/** longest party name (name-max-length) */
	public static int nameMaxLength;

	/** most parties on the server (max-parties) */
	public static int maxParties;

	/** exp for the next level L: expPerLevelA * L * L + expPerLevelB * L + expPerLevelC (exp-per-level) */
	public static int expPerLevelA;
	public static int expPerLevelB;
	public static int expPerLevelC;

	// ^ Party settings ^ --------------------------------------------------------------------------

	// v Metrics settings v ------------------------------------------------------------------------

	/** where the reports are posted */
	public static String metricsUrl;

	/** whether reports stop */
	public static boolean metricsOptOut;

	/** whether report errors are logged */
	public static boolean metricsDebug;

	/** minutes between reports */
	public static int metricsInterval;

	// ^ Metrics settings ^ ------------------------------------------------------------------------

}
