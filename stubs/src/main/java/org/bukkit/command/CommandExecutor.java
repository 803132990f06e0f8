// Stand-in of the Bukkit API for GameParty's build and tests: only the members the plugin calls.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
