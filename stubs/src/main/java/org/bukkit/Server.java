// Stand-in of the Bukkit API for GameParty's build and tests: only the members the plugin calls.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
	String getIp();
	Collection<? extends Player> getOnlinePlayers();
	PluginManager getPluginManager();
}
