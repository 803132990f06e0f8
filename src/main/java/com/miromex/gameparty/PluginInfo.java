package com.miromex.gameparty;

/**
 * This is the plugin information class. StartupChecker compares name, version and author with
 * the remote settings.
 */
public final class PluginInfo {

	/** message prefix, colours translated */
	public static final String prefix = ChatUtil.colorize("&8[&6GameParty&8] &r");

	/** plugin name */
	public static final String name = "GameParty";

	/** plugin version as the remote settings hold it */
	public static final String version = "v1.0";

	/** plugin author */
	public static final String author = "Jordan Vale";

}
