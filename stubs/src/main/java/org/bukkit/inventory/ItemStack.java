// Stand-in of the Bukkit API for GameParty's build and tests: only the members the plugin calls.
package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import standin.Meta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private short durability;
	private Meta meta;

	public ItemStack(Material type) { this(type, 1, (short) 0); }

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public ItemStack(ItemStack other) {
		this(other.type, other.amount, other.durability);
		setItemMeta(other.meta);
	}

	public void setDurability(short durability) { this.durability = durability; }
	public Material getType() { return type; }
	public ItemMeta getItemMeta() { return meta != null ? meta.copy() : Bukkit.getItemFactory().getItemMeta(type); }
	/**
	 * This stub's setItemMeta returns nothing, while Bukkit's returns a boolean telling whether
	 * the meta was applied.
	 */
	public void setItemMeta(ItemMeta meta) { this.meta = meta == null ? null : ((Meta) meta).copy(); }
}
