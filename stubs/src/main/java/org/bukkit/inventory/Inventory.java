// Stand-in of the Bukkit API for GameParty's build and tests: only the members the plugin calls.
package org.bukkit.inventory;

public interface Inventory {
	void setItem(int slot, ItemStack item);
	ItemStack[] getContents();
	int firstEmpty();
}
