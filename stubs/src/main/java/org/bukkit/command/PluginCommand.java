// Stand-in of the Bukkit API for GameParty's build and tests: only the members the plugin calls.
package org.bukkit.command;

public abstract class PluginCommand extends Command {
	protected PluginCommand(String name) { super(name); }
	public abstract void setExecutor(CommandExecutor executor);
	public abstract void setTabCompleter(TabCompleter completer);
}
