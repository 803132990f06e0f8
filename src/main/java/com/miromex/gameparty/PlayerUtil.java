/*
 * Wraps Bukkit online checks and looks up players by case-insensitive name across
 * Bukkit.getOfflinePlayers().
 */
package com.miromex.gameparty;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public final class PlayerUtil {
	
	// Validate
	public static boolean isPlayerOnline(Player player) {
		// A null player counts as offline; otherwise the online state is read through a new lookup
		// by UUID.
		if (player == null) return false;
		if (isOnline(Bukkit.getOfflinePlayer(player.getUniqueId()))) return true;
		else return false;
	}

	public static boolean isOnline(OfflinePlayer offlinePlayer) {
		if (offlinePlayer.isOnline()) return true;
		else return false;
	}

	public static boolean isOnlineById(UUID playerId) {
		if (Bukkit.getOfflinePlayer(playerId).isOnline()) return true;
		else return false;
	}
	
	// Finder
	public static boolean hasPlayerNamed(String playerName) {
		// A linear scan in which a player with a null name never matches, since equalsIgnoreCase
		// returns false for null.
		for (OfflinePlayer player : Bukkit.getOfflinePlayers()) {
			if(playerName.equalsIgnoreCase(player.getName())) return true;
		}
		return false;
	}

	public static OfflinePlayer findPlayerByName(String playerName) {
		for (OfflinePlayer player : Bukkit.getOfflinePlayers()) {
			if(playerName.equalsIgnoreCase(player.getName())) return player;
		}
		// Null when no known player has the name; if several share it, the first in iteration
		// order wins.
		return null;
	}
	
}
