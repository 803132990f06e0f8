// Stand-in of the Bukkit API for GameParty's build and tests: only the members the plugin calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

public class InventoryClickEvent extends Event {
	private final HumanEntity who;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(HumanEntity who, int rawSlot) {
		this.who = who;
		this.slot = rawSlot;
	}

	public HumanEntity getWhoClicked() { return who; }
	public int getRawSlot() { return slot; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
