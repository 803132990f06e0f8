package com.miromex.gameparty;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * This is the store of the menus and of each player's open menu.
 */
public final class MenuStateStore {

	// v Menus by id v -----------------------------------------------------------------------------

	/** menu items by name */
	public static HashMap<String, ItemStack> itemCache = new HashMap<>();

	/** menu id to title */
	public static HashMap<String, String> menuTitles = new HashMap<>();

	/** menu id to inventory id */
	public static HashMap<String, Integer> menuInventoryIds = new HashMap<>();

	/** menu id to size */
	public static HashMap<String, Integer> menuSizes = new HashMap<>();

	/** menu id to whether the player holds the menu */
	public static HashMap<String, Boolean> menuSpecific = new HashMap<>();

	// ^ Menus by id ^ -----------------------------------------------------------------------------

	// v Menus by player v -------------------------------------------------------------------------

	/** player to open menu id */
	public static HashMap<Player, String> openMenus = new HashMap<>();

	/** player to open menu's inventory id */
	public static HashMap<Player, Integer> menuInventoryId = new HashMap<>();

	/** player to open menu's size */
	public static HashMap<Player, Integer> menuMaxSlot = new HashMap<>();

	/** player to open menu's page */
	public static HashMap<Player, Integer> menuPage = new HashMap<>();

	/** player to whether the open menu carries slot arguments */
	public static HashMap<Player, Boolean> slotArgFlags = new HashMap<>();

	/** player to (slot to argument) */
	public static HashMap<Player, HashMap<Integer, String>> slotArgs = new HashMap<>();

	/** player to (slot to action type) */
	public static HashMap<Player, HashMap<Integer, Integer>> slotTypes = new HashMap<>();

	// ^ Menus by player ^ -------------------------------------------------------------------------

}
