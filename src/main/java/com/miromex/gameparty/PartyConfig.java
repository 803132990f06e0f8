package com.miromex.gameparty;

import java.util.List;

/**
 * This is the settings store of this plugin. ConfigManager fills it from config.yml.
 */
public final class PartyConfig {

	// v Party settings v --------------------------------------------------------------------------

	/** whether a leader's listed commands are shared with the party (share-commands) */
	public static boolean shareDeathExp;

	/** the commands a leader shares (shared-commands) */
	public static List<String> commandList;

	/** whether level bonuses apply to hits inside one party (bonus-within-party) */
	public static boolean broadcastEnabled;

	/** shortest party name (name-min-length) */
	public static int timeoutSeconds;

	/** longest party name (name-max-length) */
	public static int delaySeconds;

	/** most parties on the server (max-parties) */
	public static int cooldownSeconds;

	/** exp for the next level L: partyMaxSize * L * L + partyMinSize * L + nearbyRange (exp-per-level) */
	public static int partyMaxSize;
	public static int partyMinSize;
	public static int nearbyRange;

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
