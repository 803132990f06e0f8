// Stand-in of the Bukkit API for GameParty's build and tests: only the members the plugin calls.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
	String getName();
	File getDataFolder();
	PluginDescriptionFile getDescription();
}
