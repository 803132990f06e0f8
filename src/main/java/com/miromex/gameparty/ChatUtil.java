package com.miromex.gameparty;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Text helpers: '&' colour codes become the server's colour codes; the console gets them
 * stripped.
 */
public final class ChatUtil {

	public static String colorize(String message) {
		return ChatColor.translateAlternateColorCodes('&', message);
	}

	public static String colorizeMessage(String message) {
		return colorize(message);
	}

	/** Colours the text, or with strip removes its colours, as the console wants it. */
	public static String formatConsole(String message, boolean strip) {
		if (strip) return ChatColor.stripColor(colorize(message));
		return colorize(message);
	}

	/** Colours for players, strips for the console. */
	public static String formatFor(CommandSender sender, String message) {
		return formatConsole(message, !(sender instanceof Player));
	}

	public static String formatItemName(String name, boolean strip) {
		return formatConsole(name, strip);
	}

	public static String showTitle(String title, boolean strip) {
		return formatConsole(title, strip);
	}

	/** Anything but letters, digits and '_' is a special character. */
	public static boolean hasSpecialChars(String text) {
		return !text.matches("[A-Za-z0-9_]*");
	}

	/** Joins the arguments from start on with spaces. */
	public static String joinArgs(String[] args, int start) {
		return String.join(" ", Arrays.copyOfRange(args, start, args.length));
	}

	/** Sends the message to every online player and the console. */
	public static void broadcast(String message) {
		for (Player player : Bukkit.getOnlinePlayers()) {
			player.sendMessage(colorize(message));
		}
		System.out.println(formatConsole(message, true));
	}

}
