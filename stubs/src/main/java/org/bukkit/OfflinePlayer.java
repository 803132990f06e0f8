// Stand-in of the Bukkit API for GameParty's build and tests: only the members the plugin calls.
package org.bukkit;

import java.util.UUID;
import org.bukkit.entity.Player;

public interface OfflinePlayer {
	UUID getUniqueId();
	String getName();
	boolean isOnline();
	Player getPlayer();
}
