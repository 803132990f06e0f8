package com.miromex.gameparty;

import java.util.HashMap;

import org.bukkit.entity.Player;

/**
 * This is the store of commands that wait for a player's next chat line.
 */
public final class ChatInputRegistry {

	/** player to the command that the player's next chat line completes */
	public static HashMap<Player, String> pendingCommands = new HashMap<>();

}
