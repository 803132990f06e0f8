// Stand-in of the Bukkit API for GameParty's build and tests: only the members the plugin calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
	boolean hasPermission(String permission);
}
