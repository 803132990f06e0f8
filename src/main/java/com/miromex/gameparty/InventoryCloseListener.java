/*
 * When a player closes an inventory, removes that player's menu state from MenuStateStore so that
 * no page, slot limit or pending slot argument outlives the closed menu. Nothing happens for
 * players without an entry in openMenus.
 */
package com.miromex.gameparty;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * This is inventory close listener class for this plugin.
 */
public final class InventoryCloseListener implements Listener {
	
	// Plugin Instances
	@SuppressWarnings("unused")
	private static GamePartyPlugin plugin;
	
	public InventoryCloseListener(GamePartyPlugin plugin) {}
	
	// v Handles the inventoryCloseEvent v ---------------------------------------------------

    @EventHandler
    private static void onInventoryClose(InventoryCloseEvent event) {
        final Player player = (Player) event.getPlayer();
        // handle menus
        if (MenuStateStore.openMenus.containsKey(player)) {
        	// The open menu, inventory id, maximum slot and page are all keyed by player and
        	// removed together, so the maps stay in step with each other.
        	MenuStateStore.openMenus.remove(player);
        	MenuStateStore.menuInventoryId.remove(player);
        	MenuStateStore.menuMaxSlot.remove(player);
        	MenuStateStore.menuPage.remove(player);
        	// handle argument
        	if (MenuStateStore.slotArgFlags.containsKey(player)) {
        		MenuStateStore.slotArgFlags.remove(player);
        		MenuStateStore.slotArgs.remove(player);
        	}
		}
    }
    
    // ^ Handles the inventoryCloseEvent ^ ---------------------------------------------------

}
