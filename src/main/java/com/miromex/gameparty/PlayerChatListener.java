package com.miromex.gameparty;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * This is chat player listener class for this plugin.
 */
public final class PlayerChatListener implements Listener {

	// Plugin Instances
	@SuppressWarnings("unused")
	private static GamePartyPlugin plugin;

	public PlayerChatListener(GamePartyPlugin plugin) {}

	// v Handles the asyncPlayerChatEvent v --------------------------------------------------

    @EventHandler
    private static void onPlayerChat(AsyncPlayerChatEvent event) {
        final Player player = event.getPlayer();
        // checks for a pending command
        if (!ChatInputRegistry.pendingCommands.containsKey(player)) {
        	return;
        }
        // the line completes the command and is not broadcast
        event.setCancelled(true);
        final String command = ChatInputRegistry.pendingCommands.get(player) + " " + event.getMessage();
        PartyCommands.clearPendingCommand(player);
        // chat comes off the main thread; the command runs on it
        Bukkit.getScheduler().runTask(GamePartyPlugin.instance, new Runnable() {
        	@Override
        	public void run() {
        		player.performCommand(command);
        	}
        });
    }

    // ^ Handles the asyncPlayerChatEvent ^ --------------------------------------------------

}
