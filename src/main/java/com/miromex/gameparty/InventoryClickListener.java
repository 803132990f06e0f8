package com.miromex.gameparty;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * This is inventory click listener class for this plugin.
 */
public final class InventoryClickListener implements Listener {

	// Plugin Instances
	@SuppressWarnings("unused")
	private static GamePartyPlugin plugin;

	public InventoryClickListener(GamePartyPlugin plugin) {}

	// v Handles the inventoryClickEvent v ---------------------------------------------------

    @EventHandler
    private static void onInventoryClick(InventoryClickEvent event) {
        final Player player = (Player) event.getWhoClicked();
        // party menus only, and nothing can be taken out of them
        if (!MenuStateStore.openMenus.containsKey(player)) {
        	return;
        }
        event.setCancelled(true);
        // the action of the clicked slot, as MenuFactory stored it
        final Integer type = MenuStateStore.slotTypes.get(player).get(event.getRawSlot());
        final String argument = MenuStateStore.slotArgs.get(player).get(event.getRawSlot());
        final String menu = MenuStateStore.openMenus.get(player);
        final int page = MenuStateStore.menuPage.get(player);
        if (type == null) {
        	return;
        } else if (type == 0) {
        	player.closeInventory();
        } else if (type == 1) {
        	MenuOpener.openMenu(player, argument);
        } else if (type == 6) {
        	PartyCommands.runCommandAsOp(player, argument);
        } else if (type == 8) {
        	MenuOpener.openMenuPage(player, menu, page - 1);
        } else if (type == 9) {
        	MenuOpener.openMenuPage(player, menu, page + 1);
        } else if (type == 10) {
        	// the player's next chat line completes the command
        	player.closeInventory();
        	PartyCommands.setPendingCommand(player, argument);
        }
    }

    // ^ Handles the inventoryClickEvent ^ ---------------------------------------------------

}
