/*
 * Builds the shared menu items and per-menu settings and stores them in the static maps of
 * MenuStateStore, where other code finds them by string key. Every item text comes from
 * MessageLoader.messages, so those messages must be loaded before initMenus runs. Item
 * construction goes through the PartyCommands helpers, then four menus are registered under a name
 * key with a colorized title, an inventory id of 0, a slot count and a false flag. Calling
 * initMenus again overwrites the entries under the same keys instead of adding new ones.
 */
package com.miromex.gameparty;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * This class is used to initialize all GUI components.
 */
public final class GuiInitializer {
	
	// v Initialize GUI Elements v ---------------------------------------------------------------
	
	/** Initializes all stored GUIs */
	public static void initMenus() {
		// GUI values
		final ItemStack createParty = new ItemStack(PartyCommands.createItemWithLore(Material.SIGN, 
				MessageLoader.messages.get("guiCreateTitle"), MessageLoader.messages.get("guiCreateLores")));
		// Each menu item takes its display name from a "Title" message and its lore from the
		// matching "Lores" message.
		final ItemStack listParty = new ItemStack(PartyCommands.createItemWithLore(Material.WRITTEN_BOOK, 
				MessageLoader.messages.get("guiListTitle"), MessageLoader.messages.get("guiListLores")));
		final ItemStack confirmParty = new ItemStack(PartyCommands.createItemWithLore(Material.BOWL, 
				MessageLoader.messages.get("guiConfirmTitle"), MessageLoader.messages.get("guiConfirmLores")));
		final ItemStack memberParty = new ItemStack(PartyCommands.createItemWithLore(Material.EMERALD, 
				MessageLoader.messages.get("guiMemberTitle"), MessageLoader.messages.get("guiMemberLores")));
		// The about item's lore is built here rather than loaded from messages, because it
		// includes the version from PartyCommands.getVersion() and the website from the plugin
		// description.
		final ItemStack aboutPlugin = new ItemStack(PartyCommands.createItemWithLore(Material.ENCHANTED_BOOK, 
				MessageLoader.messages.get("guiAbout"), new StringBuilder("<n>&2Author&f: &7Jordan Vale<n>&2Version&f: &7")
															.append(PartyCommands.getVersion())
															.append("<n>&2Website&f: &7")
															.append(GamePartyPlugin.instance.getDescription().getWebsite())
															.toString()));
		// All four navigation items use the same pane material and differ only by the number
		// passed to createItem and by their names.
		final ItemStack nextPage = new ItemStack(PartyCommands.createItem(Material.STAINED_GLASS_PANE, 5, MessageLoader.messages.get("guiNextPage")));
		final ItemStack previousPage = new ItemStack(PartyCommands.createItem(Material.STAINED_GLASS_PANE, 5, MessageLoader.messages.get("guiPreviousPage")));
		// The filler item takes the plugin prefix as its name instead of a message.
		final ItemStack blankPage = new ItemStack(PartyCommands.createItem(Material.STAINED_GLASS_PANE, 15, PluginInfo.prefix));
		final ItemStack backPage = new ItemStack(PartyCommands.createItem(Material.STAINED_GLASS_PANE, 14, MessageLoader.messages.get("guiBack")));
		// item put
		MenuStateStore.itemCache.put("createParty", createParty);
		// These keys are the names other menu code uses to read items back from itemCache, so
		// renaming one here means changing it wherever it is read.
		MenuStateStore.itemCache.put("listParty", listParty);
		MenuStateStore.itemCache.put("confirmParty", confirmParty);
		MenuStateStore.itemCache.put("memberParty", memberParty);
		MenuStateStore.itemCache.put("aboutPlugin", aboutPlugin);
		MenuStateStore.itemCache.put("nextPage", nextPage);
		MenuStateStore.itemCache.put("previousPage", previousPage);
		MenuStateStore.itemCache.put("blankPage", blankPage);
		MenuStateStore.itemCache.put("backPage", backPage);
		// menu titles, inventory ids, sizes and whether the player holds each
		MenuStateStore.menuTitles.put("main menu", 				ChatUtil.colorizeMessage(MessageLoader.messages.get("titleMainMenu")));
		// Bukkit chest inventories need a size that is a multiple of 9, so 45 gives five rows and
		// 54 gives six.
		MenuStateStore.menuInventoryIds.put("main menu", 		0);
		MenuStateStore.menuSizes.put("main menu", 				45);
		// All four menus are registered with this flag set to false.
		MenuStateStore.menuSpecific.put("main menu", 			false);
		MenuStateStore.menuTitles.put("member menu", 			ChatUtil.colorizeMessage(MessageLoader.messages.get("titleMember")));
		MenuStateStore.menuInventoryIds.put("member menu", 		0);
		MenuStateStore.menuSizes.put("member menu", 			54);
		MenuStateStore.menuSpecific.put("member menu", 			false);
		MenuStateStore.menuTitles.put("list menu", 				ChatUtil.colorizeMessage(MessageLoader.messages.get("titleList")));
		MenuStateStore.menuInventoryIds.put("list menu", 		0);
		MenuStateStore.menuSizes.put("list menu", 				54);
		MenuStateStore.menuSpecific.put("list menu", 			false);
		MenuStateStore.menuTitles.put("confirm menu", 			ChatUtil.colorizeMessage(MessageLoader.messages.get("titleConfirm")));
		MenuStateStore.menuInventoryIds.put("confirm menu", 	0);
		MenuStateStore.menuSizes.put("confirm menu", 			54);
		MenuStateStore.menuSpecific.put("confirm menu", 		false);
	}
	
	// ^ Initialize GUI Elements ^ ---------------------------------------------------------------
	
}
