// Stand-in of the Bukkit API for GameParty's build and tests: only the members the plugin calls.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;
import java.util.logging.Logger;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import standin.StandInServer;

public final class Bukkit {
	private Bukkit() {}
	private static StandInServer s() { return StandInServer.current(); }
	public static Server getServer() { return s(); }
	public static Player getPlayer(UUID id) { return s().getPlayer(id); }
	public static OfflinePlayer getOfflinePlayer(UUID id) { return s().getOfflinePlayer(id); }
	public static OfflinePlayer[] getOfflinePlayers() { return s().getOfflinePlayers(); }
	public static Collection<? extends Player> getOnlinePlayers() { return s().getOnlinePlayers(); }
	public static PluginManager getPluginManager() { return s(); }
	public static BukkitScheduler getScheduler() { return s(); }
	public static Logger getLogger() { return s().getLogger(); }
	public static String getVersion() { return s().getVersion(); }
	public static ItemFactory getItemFactory() { return s(); }

	public static Inventory createInventory(InventoryHolder holder, int size) {
		return s().createInventory(holder, size, "Chest");
	}

	public static Inventory createInventory(InventoryHolder holder, int size, String title) {
		return s().createInventory(holder, size, title);
	}

	public static boolean dispatchCommand(CommandSender sender, String line) {
		return s().dispatchCommand(sender, line);
	}

	public static ConsoleCommandSender getConsoleSender() { return s().getConsoleSender(); }
}
