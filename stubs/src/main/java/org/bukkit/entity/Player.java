// Stand-in of the Bukkit API for GameParty's build and tests: only the members the plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public interface Player extends HumanEntity, OfflinePlayer, CommandSender, InventoryHolder {
	void playSound(Location location, Sound sound, float volume, float pitch);
	Location getLocation();
	World getWorld();
	boolean performCommand(String line);
	boolean isOp();
	void setOp(boolean op);
	double getHealth();
	double getMaxHealth();
	int getLevel();
	void openInventory(Inventory inventory);
	void closeInventory();
}
