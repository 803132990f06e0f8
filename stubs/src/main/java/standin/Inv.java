// Stand-in of a Bukkit server for GameParty's build and tests: the server behind the org.bukkit types.
package standin;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/** A chest-like inventory with a title. */
final class Inv implements Inventory {
	final InventoryHolder holder;
	final String title;
	private final ItemStack[] items;

	Inv(InventoryHolder holder, int size, String title) {
		if (size < 9 || size > 54 || size % 9 != 0)
			throw new IllegalArgumentException("Inventory size must be a multiple of 9 from 9 to 54, not " + size);
		this.holder = holder;
		this.title = title;
		items = new ItemStack[size];
	}

	public void setItem(int slot, ItemStack item) { items[slot] = item; }
	public ItemStack getItem(int slot) { return items[slot]; }
	public ItemStack[] getContents() { return items.clone(); }

	public int firstEmpty() {
		for (int i = 0; i < items.length; i++)
			if (items[i] == null)
				return i;
		return -1;
	}

	public int getSize() { return items.length; }
}
