// Stand-in of the Bukkit API for GameParty's build and tests: only the members the plugin calls.
package org.bukkit.command;

public abstract class Command {
	private final String name;

	protected Command(String name) { this.name = name; }
	public String getName() { return name; }
}
