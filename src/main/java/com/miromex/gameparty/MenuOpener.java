/*
 * Opens GUI menus for a player. openMenuPage checks the id, closes any open inventory, writes the
 * player's menu id, inventory id, size and page into MenuStateStore, then has MenuFactory build
 * the inventory and shows it. These writes must come before createMenu, because the paged menus
 * read the page from menuPage. openMenu is the page-1 shortcut.
 */
package com.miromex.gameparty;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class MenuOpener {

	private static void openMenuWithTitle(Player player, String nameID, int inventoryId, String title, int totalRow, boolean specific) {

		int limit = totalRow * 9;
		MenuStateStore.openMenus.put(player, nameID);
		MenuStateStore.menuInventoryId.put(player, inventoryId);
		MenuStateStore.menuMaxSlot.put(player, limit);
		MenuStateStore.menuPage.put(player, 1);

		// Specific inventory for specific player
		Inventory menu = MenuFactory.createMenu(player, nameID);
		player.openInventory(menu);

	}

	private static void openMenuAt(Player player, String nameID, int inventoryId, int page, String title, int totalRow) {

		int limit = totalRow * 9;
		MenuStateStore.openMenus.put(player, nameID);
		MenuStateStore.menuInventoryId.put(player, inventoryId);
		MenuStateStore.menuMaxSlot.put(player, limit);
		MenuStateStore.menuPage.put(player, 1);

		// Specific inventory for specific player
		Inventory menu = MenuFactory.createMenu(player, nameID);
		player.openInventory(menu);

	}

	public static void openMenu(Player player, String nameID) {

		openMenuPage(player, nameID, 1);

	}

	public static void openMenuPage(Player player, String nameID, int page) {

		// An unknown id only sends a message and plays a sound; no state changes.
		if (!MenuStateStore.menuTitles.containsKey(nameID)) {
			player.sendMessage(ChatUtil.colorize(PluginInfo.prefix + "There is no menu with id " + nameID));
			player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
			return;
		}

		// Every id in menuTitles also needs entries in menuInventoryIds and menuSizes, or unboxing
		// null throws.
		int inventoryId = MenuStateStore.menuInventoryIds.get(nameID);
		int limit = MenuStateStore.menuSizes.get(nameID);
		// An open menu is closed first, so its close event clears its state and not this one's.
		player.closeInventory();
		MenuStateStore.openMenus.put(player, nameID);
		MenuStateStore.menuInventoryId.put(player, inventoryId);
		MenuStateStore.menuMaxSlot.put(player, limit);
		MenuStateStore.menuPage.put(player, page);

		// Specific inventory for specific player
		Inventory menu = MenuFactory.createMenu(player, nameID);
		player.openInventory(menu);

	}

}
