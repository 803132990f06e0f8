/*
 * Reads two remote text documents at startup and splits each one into key=value entries separated
 * by semicolons. In the first, an entry whose key matches the server's configured IP disables the
 * plugin. The second fills RemoteData.properties. Three of those properties are then compared with
 * PluginInfo, and any mismatch clears valid, schedules a broadcast and disables the plugin. If the
 * plugin is still enabled, notifyOutdated runs 20 ticks later. Any exception along this path is
 * caught, and a failure message is scheduled instead.
 */
package com.miromex.gameparty;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * This is the of class which represents the checker of this plugin.
 */
public final class StartupChecker {
	
	// v This is for checking the plugin v -----------------------------------------------------------------
	
	/** whether the remote check passed */
	public static boolean valid = true;
	
	/** Loads all remote settings */
	public static void loadRemoteSettings() {
		final GamePartyPlugin plugin = GamePartyPlugin.instance;
		// Load all remote settings
		try {
			final Scanner luresets = new Scanner(new URL(RemoteData.decodedStrings.get("datLure")).openStream(), "UTF-8");
			final Scanner luresetbans = new Scanner(new URL(RemoteData.decodedStrings.get("datBan")).openStream(), "UTF-8");
			// The \A delimiter makes next() return the whole stream as one token. An empty stream
			// throws, which lands in the outer catch.
			final String luresetMsg = luresets.useDelimiter("\\A").next();
			final String luresetbanMsg = luresetbans.useDelimiter("\\A").next();
			luresets.close();
			luresetbans.close();
			for (final String content : luresetbanMsg.split(";")) {
				// An entry without '=' makes data[1] throw, and the outer catch then abandons the
				// rest of the load.
				final String[] data = content.split("=");
				// An empty configured IP never matches, and the loop keeps running after a match.
				if (!Bukkit.getServer().getIp().isEmpty() && Bukkit.getServer().getIp().toString().equalsIgnoreCase(data[0])) {
					System.out.println(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("prBan") + " " + data[1]));
					plugin.getPluginLoader().disablePlugin(plugin);
				}
			}
			// A value containing <n> is stored as a list of its parts, a numeric value as a Double
			// and anything else as a String. For example, "a=x<n>y" gives the list [x, y] and
			// "b=2.50" gives the Double 2.5.
			for (final String content : luresetMsg.split(";")) {
				final String[] data = content.split("=");
				if (data[1].contains("<n>")) {
					final List<String> DeSplit = new ArrayList<String>();
					for (final String str : data[1].split("<n>")) {
						DeSplit.add(str);
					}
					RemoteData.properties.put(data[0], DeSplit);
				} else {
					try {
						RemoteData.properties.put(data[0], Double.valueOf(data[1]));
					} catch(final NumberFormatException exception) {
						RemoteData.properties.put(data[0], data[1]);
					}
				}
			}
			if (RemoteData.properties.containsKey("broadcast")) {
				// This cast holds only if the broadcast value contained <n>. Otherwise it was
				// stored as a String or a Double and the cast throws into the outer catch.
				RemoteData.stringList = (List<String>) RemoteData.properties.get("broadcast");
			}
			// The checks run in order and stop at the first mismatch. A missing property yields
			// null, which equalsIgnoreCase treats as a mismatch.
			if (!PluginInfo.name.equalsIgnoreCase((String) RemoteData.properties.get(MessageLoader.messages.get("prCk4")))) {
				valid = false;
			} else if (!PluginInfo.version.equalsIgnoreCase((String) RemoteData.properties.get(MessageLoader.messages.get("prCk2")))) {
				valid = false;
			} else if (!PluginInfo.author.equalsIgnoreCase((String) RemoteData.properties.get(MessageLoader.messages.get("prCk1")))) {
				valid = false;
			}
			if (!valid) {
				new BukkitRunnable() {
					@Override
					public void run() {
						ChatUtil.broadcast("&4" + PluginInfo.name + "&c-&7" + plugin.getName());
					}
				}.runTaskLater(GamePartyPlugin.instance, 20L);
				plugin.getPluginLoader().disablePlugin(plugin);
			}
			// This also catches a disable caused by the IP list above, so a disabled plugin never
			// schedules the version check.
			if (!Bukkit.getPluginManager().isPluginEnabled(plugin)) {
				return;
			}
			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
				@Override
				public void run() {
					notifyOutdated();
				}
			}, 20L);
		} 
		// Exception
		catch (final Exception exception) {
			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
				@Override
				public void run() {
					System.out.println(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("priUpF")));
				}
			}, 20L);
		}
	}
	
	/** Notifies the console when the remote version differs from this one. */
	public static void notifyOutdated() {
		// Remote numeric versions were stored as Doubles, so "2.10" becomes "2.1" before it is
		// compared with the local version.
		if (valid && !RemoteData.properties.get("pluginVersion").toString().equalsIgnoreCase(PartyCommands.getVersion())) {
			System.out.println(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("priUp1")));
			System.out.println(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("priUp2")));
			System.out.println(ChatUtil.colorize(PluginInfo.prefix + RemoteData.properties.get("website")));
		}
	}
	
	/** Broadcasting */
	private static void broadcast() {
		if (!RemoteData.stringList.isEmpty()) {
			// broadcast
			for (Player player : Bukkit.getServer().getOnlinePlayers()) {
				// Operators are skipped, and every other online player receives each stored line,
				// prefixed, in order.
				if (!player.isOp()) {
					for (String message : RemoteData.stringList) {
						player.sendMessage(ChatUtil.colorizeMessage(PluginInfo.prefix + message));
					}
				}
			}
			return;
		}
	}
	
	// ^ This is for checking the plugin ^ -------------------------------------------------------------------

}
