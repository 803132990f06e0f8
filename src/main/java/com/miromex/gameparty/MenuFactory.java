/*
 * Builds the chest menus of the party GUI, choosing the layout by menu id: main, list, member or
 * confirm. createMenu reads the menu's size, title and holder flag from MenuStateStore and fills
 * slots with cached items or freshly built stat items. The three paged menus read the player's
 * page from MenuStateStore.menuPage, so that entry must be set before the call. Each call ends by
 * replacing the player's slotTypes and slotArgs maps with the ones built for this inventory,
 * except for unknown ids, which return early.
 */
package com.miromex.gameparty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class MenuFactory {

	// GUI part
	public static Inventory createMenu(Player player, String nameID) {

		// An unknown id gets a plain 54-slot inventory and keeps the player's previous slot maps,
		// because the store step at the end is skipped.
		if (!MenuStateStore.menuTitles.containsKey(nameID)) {
			return Bukkit.createInventory(null, 54);
		}

		// Any id present in menuTitles must also be in menuSizes and menuSpecific, or unboxing the
		// null value throws.
		int size = MenuStateStore.menuSizes.get(nameID);
		String title = MenuStateStore.menuTitles.get(nameID);
		boolean specific = MenuStateStore.menuSpecific.get(nameID);
		Inventory menu;
		// A menu marked specific has the player as its holder; otherwise it has no holder. The
		// three paged branches below build a new inventory the same way with their own size, so
		// this one is kept only for the main menu and for ids that match no branch.
		if(specific) menu = Bukkit.createInventory(player, size, title);
		else		 menu = Bukkit.createInventory(null, size, title);
		// Action type and argument per slot, stored per player
		HashMap<Integer, Integer> slotType = new HashMap<>();
		// Only slots given an entry here are recorded; display-only slots such as the stats item,
		// the about item and the filler panes get none.
		HashMap<Integer, String> slotArgs = new HashMap<>();

		// Both main menu layouts share slots 9, 22, 24 and 35. Slots 17, 20 and 27 show party
		// items to members and the not-joined book to everyone else, and those book slots carry no
		// slot type.
		if (nameID.equalsIgnoreCase("main menu")) {

			ItemStack notInParty = new ItemStack(PartyCommands.createItem(Material.BOOK_AND_QUILL, MessageLoader.messages.get("guiIsNotJoin")));

			if (PartyManager.isInParty(player)) {

				int id = PartyManager.getPartyId(player);

				ItemStack partyStats = new ItemStack(PartyCommands.createItem(Material.CAKE, MessageLoader.messages.get("guiStatsTitle")));
				ItemMeta meta = partyStats.getItemMeta();
				List<String> lores = new ArrayList<>();

				lores.add(ChatUtil.colorize("&2Name&f: &7" + PartyManager.getPartyName(id)));
				lores.add(ChatUtil.colorize("&2Level&f: &7" + PartyManager.getPartyLevel(id)));
				// Exp is shown as the current exp over the amount required for the current level,
				// both rounded to one decimal.
				lores.add(ChatUtil.colorize("&2Exp&f: &7" + PartyCommands.roundTo(PartyDataStore.partyExp.get(id), 1) + "&8/&7" + PartyCommands.roundTo(PartyCommands.getExpRequired(PartyManager.getPartyLevel(id)), 1)));
				// Every party id must have a memberRanks entry; the count is shown over a fixed 5.
				lores.add(ChatUtil.colorize("&2Members&f: &7" + PartyDataStore.memberRanks.get(id).size() + "&8/&75"));

				// Perk lines appear only above level 1, and each perk value is scaled by 5 into a
				// percent, e.g. a value of 3 under key 1 reads Damage: 15%.
				if(PartyManager.getPartyLevel(id) > 1) {
					lores.add(ChatUtil.colorize("&2Bonus&f:"));
					HashMap<Integer, Integer> bonus = PartyCommands.getPartyPerks(id);
					if(bonus.containsKey(1)) lores.add(ChatUtil.colorize("&2- &aDamage&f: &7" + (bonus.get(1) * 5) + "%"));
					if(bonus.containsKey(2)) lores.add(ChatUtil.colorize("&2- &aDefense&f: &7" + (bonus.get(2) * 5) + "%"));
				}

				lores.add(ChatUtil.colorize(""));
				lores.add(ChatUtil.colorize("&4Leader&f: &7" + PartyManager.getLeader(id).getName()));

				lores.add(ChatUtil.colorize("&cCo-Leader&f:"));
				for (OfflinePlayer coLeader : PartyManager.getCoLeaders(id)) {
					lores.add(ChatUtil.colorize("&c- &7" + coLeader.getName()));
				}

				lores.add(ChatUtil.colorize("&fMember&f:"));
				for (OfflinePlayer member : PartyManager.getMembers(id)) {
					lores.add(ChatUtil.colorize("&f- &7" + member.getName()));
				}

				meta.setLore(lores);
				partyStats.setItemMeta(meta);
				menu.setItem(9, MenuStateStore.itemCache.get("createParty"));
				menu.setItem(17, MenuStateStore.itemCache.get("memberParty"));
				menu.setItem(20, partyStats);
				menu.setItem(22, MenuStateStore.itemCache.get("listParty"));
				menu.setItem(24, MenuStateStore.itemCache.get("aboutPlugin"));
				menu.setItem(27, MenuStateStore.itemCache.get("confirmParty"));
				menu.setItem(35, MenuStateStore.itemCache.get("backPage"));
				slotType.put(9, 10);
				slotType.put(17, 1);
				slotType.put(22, 1);
				slotType.put(27, 1);
				slotType.put(35, 0);
				slotArgs.put(9, "party create");
				slotArgs.put(17, "member menu");
				slotArgs.put(22, "list menu");
				slotArgs.put(27, "confirm menu");
			}
			else {
				menu.setItem(9, MenuStateStore.itemCache.get("createParty"));
				menu.setItem(17, notInParty);
				menu.setItem(20, notInParty);
				menu.setItem(22, MenuStateStore.itemCache.get("listParty"));
				menu.setItem(24, MenuStateStore.itemCache.get("aboutPlugin"));
				menu.setItem(27, notInParty);
				menu.setItem(35, MenuStateStore.itemCache.get("backPage"));
				slotType.put(9, 10);
				slotType.put(22, 1);
				slotType.put(35, 0);
				slotArgs.put(9, "party create");
				slotArgs.put(22, "list menu");
			}

		}
		else if (nameID.equalsIgnoreCase("list menu")) {

			// menuPage must hold an entry for the player, or unboxing null throws. Each page lists
			// 45 parties: with 50 parties on page 2, startNumber is 45, so the loop walks indices
			// 45 to 89 and fills slots 0 to 4 with parties 45 to 49.
			int currentPage = MenuStateStore.menuPage.get(player);
			int totalPage = PartyCommands.divideRoundUp(PartyDataStore.partyNames.size(), 45);
			// Rows are the getInventoryRows result plus one navigation row, capped at 6 so the
			// menu never exceeds 54 slots; size is recomputed from this and does not use the
			// configured menuSizes value.
			int totalRow = PartyCommands.getInventoryRows(PartyDataStore.partyNames.size(), 5) + 1;
			int startNumber = 45 * (currentPage - 1);
			if (totalRow > 6) {
				totalRow = 6;
			}
			int slot = 0;
			size = totalRow * 9;

			// Party order follows the key order of the partyNames HashMap, so adding or removing
			// parties can move entries between pages.
			List<Integer> parties = new ArrayList<>();
			for (int listParty : PartyDataStore.partyNames.keySet()) {
				parties.add(listParty);
			}

			if (specific) {
				menu = Bukkit.createInventory(player, size, title);
			} else {
				menu = Bukkit.createInventory(null, size, title);
			}

			// slot counts apart from i, so each page starts filling at slot 0.
			for (int i = startNumber; i < (startNumber + 45); i++) {
				if (i < parties.size()) {
					int id = parties.get(i);
					ItemStack detail = new ItemStack(Material.BANNER);
					ItemMeta meta = detail.getItemMeta();
					meta.setDisplayName(ChatUtil.colorize("&6&l&m---==[&r &d&lDetail&r &6&l&m]==---"));
					List<String> lores = new ArrayList<>();

					lores.add(ChatUtil.colorize("&2Party&7: &7" + PartyManager.getPartyName(id)));
					lores.add(ChatUtil.colorize("&2Leader&7: &7" + PartyManager.getLeader(id).getName()));
					lores.add(ChatUtil.colorize("&2Level&7: &7" + PartyManager.getPartyLevel(id)));
					lores.add(ChatUtil.colorize("&2Members&7: &7" + PartyDataStore.memberRanks.get(id).size() + "&8/&75"));

					if(PartyManager.getPartyLevel(id) > 1) {
						lores.add(ChatUtil.colorize("&2Bonus&7:"));
						HashMap<Integer, Integer> bonus = PartyCommands.getPartyPerks(id);
						if(bonus.containsKey(1)) lores.add(ChatUtil.colorize("&2- &aDamage&f: &7" + (bonus.get(1) * 5) + "%"));
						if(bonus.containsKey(2)) lores.add(ChatUtil.colorize("&2- &aDefense&f: &7" + (bonus.get(2) * 5) + "%"));
					}

					meta.setLore(lores);
					detail.setItemMeta(meta);
					menu.setItem(slot, detail);
					// Join actions are attached only when the viewer has no party, so members see
					// the banners as plain information.
					if (!PartyManager.isInParty(player)) {
						slotType.put(slot, 6);
						slotArgs.put(slot, "gameparty join " + PartyManager.getPartyName(id));
					}
					slot++;
				}
			}

			// The navigation row puts previous in column 2, back in column 4 and next in column 6,
			// with filler in every other slot; for a 6-row menu these are slots 47, 49 and 51.
			for (int i = ((totalRow - 1) * 9); i < (totalRow * 9); i++) {
				if (i == (((totalRow - 1) * 9) + 2)) {
					// Previous appears only after page 1 and next only while later pages remain,
					// e.g. with 2 pages next shows on page 1 and previous on page 2; neither gets
					// an argument.
					if (currentPage > 1) {
						menu.setItem(i, MenuStateStore.itemCache.get("previousPage"));
						slotType.put(i, 8);
					}
					else {
						menu.setItem(i, MenuStateStore.itemCache.get("blankPage"));
					}
				}
				else if (i == (((totalRow - 1) * 9) + 4)) {
					menu.setItem(i, MenuStateStore.itemCache.get("backPage"));
					slotType.put(i, 1);
					slotArgs.put(i, "main menu");
				}
				else if (i == (((totalRow - 1) * 9) + 6)) {
					if ((totalPage > 1) && (totalPage > currentPage)) {
						menu.setItem(i, MenuStateStore.itemCache.get("nextPage"));
						slotType.put(i, 9);
					}
					else {
						menu.setItem(i, MenuStateStore.itemCache.get("blankPage"));
					}
				}
				else {
					menu.setItem(i, MenuStateStore.itemCache.get("blankPage"));
				}
			}

		}

		else if (nameID.equalsIgnoreCase("member menu")) {

			// This uses the same paging as the list menu over all members of the viewer's party,
			// and calls getPartyId without an isInParty check, so the viewer must be in a party.
			int currentPage = MenuStateStore.menuPage.get(player);
			int totalPage = PartyCommands.divideRoundUp(PartyManager.getAllMembers(PartyManager.getPartyId(player)).size(), 45);
			int totalRow = PartyCommands.getInventoryRows(PartyManager.getAllMembers(PartyManager.getPartyId(player)).size(), 5) + 1;
			int startNumber = 45 * (currentPage - 1);
			if (totalRow > 6) {
				totalRow = 6;
			}
			int slot = 0;
			size = totalRow * 9;

			List<OfflinePlayer> members = new ArrayList<>();
			for (OfflinePlayer member : PartyManager.getAllMembers(PartyManager.getPartyId(player))) {
				members.add(member);
			}

			if (specific) {
				menu = Bukkit.createInventory(player, size, title);
			} else {
				menu = Bukkit.createInventory(null, size, title);
			}

			for (int i = startNumber; i < (startNumber + 45); i++) {
				if (i < members.size()) {
					OfflinePlayer member = members.get(i);
					// Member heads get no slot type, so this page only shows stats; level and
					// health are read only for online members, because they need getPlayer.
					ItemStack memberStats = new ItemStack(PartyCommands.createSkullItem());
					ItemMeta meta = memberStats.getItemMeta();
					meta.setDisplayName(ChatUtil.colorize("&6&l&m---==[&r &d&lMember Stats&r &6&l&m]==---"));
					List<String> lores = new ArrayList<>();

					lores.add(ChatUtil.colorize("&2Name&7: &7" + member.getName()));
					lores.add(ChatUtil.colorize("&2Rank&7: &7" + PartyManager.getRankName(member)));
					if (member.isOnline()) {
						lores.add(ChatUtil.colorize("&2Level&7: &b" + member.getPlayer().getLevel()));
						lores.add(ChatUtil.colorize("&2Health&7: &c" + PartyCommands.roundTo(member.getPlayer().getHealth(), 1)
								+ "&7/&c" + PartyCommands.roundTo(member.getPlayer().getMaxHealth(), 1) + "&8]"));
						lores.add(ChatUtil.colorize(""));
						lores.add(ChatUtil.colorize("&2Status&7: &8[&a&lOnline&8]"));
					}
					else {
						lores.add(ChatUtil.colorize(""));
						lores.add(ChatUtil.colorize("&2Status&7: &8[&c&lOffline&8]"));
					}

					meta.setLore(lores);
					memberStats.setItemMeta(meta);
					menu.setItem(slot, memberStats);
					slot++;
				}
			}

			// The navigation row uses the same layout and rules as the list menu.
			for (int i = ((totalRow - 1) * 9); i < (totalRow * 9); i++) {
				if (i == (((totalRow - 1) * 9) + 2)) {
					if (currentPage > 1) {
						menu.setItem(i, MenuStateStore.itemCache.get("previousPage"));
						slotType.put(i, 8);
					}
					else {
						menu.setItem(i, MenuStateStore.itemCache.get("blankPage"));
					}
				}
				else if (i == (((totalRow - 1) * 9) + 4)) {
					menu.setItem(i, MenuStateStore.itemCache.get("backPage"));
					slotType.put(i, 1);
					slotArgs.put(i, "main menu");
				}
				else if (i == (((totalRow - 1) * 9) + 6)) {
					if ((totalPage > 1) && (totalPage > currentPage)) {
						menu.setItem(i, MenuStateStore.itemCache.get("nextPage"));
						slotType.put(i, 9);
					}
					else {
						menu.setItem(i, MenuStateStore.itemCache.get("blankPage"));
					}
				}
				else {
					menu.setItem(i, MenuStateStore.itemCache.get("blankPage"));
				}
			}

		}

		else if (nameID.equalsIgnoreCase("confirm menu")) {

			int currentPage = MenuStateStore.menuPage.get(player);
			// applications maps applicant UUID to their note; a party without an entry counts as
			// one without applicants.
			int totalPage = PartyCommands.divideRoundUp(PartyDataStore.applications.getOrDefault(PartyManager.getPartyId(player), new HashMap<>()).size(), 45);
			int totalRow = PartyCommands.getInventoryRows(PartyDataStore.applications.getOrDefault(PartyManager.getPartyId(player), new HashMap<>()).size(), 5) + 1;
			int startNumber = 45 * (currentPage - 1);
			if (totalRow > 6) {
				totalRow = 6;
			}
			int slot = 0;
			size = totalRow * 9;

			List<UUID> applicants = new ArrayList<>();
			// Applicants are collected only when the party has an applications entry, so a party
			// without one gets no heads.
			if (PartyDataStore.applications.containsKey(PartyManager.getPartyId(player))) {
				for (UUID applicant : PartyDataStore.applications.get(PartyManager.getPartyId(player)).keySet()) {
					applicants.add(applicant);
				}
			}

			if (specific) {
				menu = Bukkit.createInventory(player, size, title);
			} else {
				menu = Bukkit.createInventory(null, size, title);
			}

			for (int i = startNumber; i < (startNumber + 45); i++) {
				if (i < applicants.size()) {
					// Each applicant UUID is resolved to an OfflinePlayer, and its head gets type
					// 6 with a confirm command that names the applicant.
					OfflinePlayer applicant = Bukkit.getOfflinePlayer(applicants.get(i));
					ItemStack memberStats = new ItemStack(PartyCommands.createSkullItem());
					ItemMeta meta = memberStats.getItemMeta();
					meta.setDisplayName(ChatUtil.colorize("&6&l&m---==[&r &d&lApplicant Stats&r &6&l&m]==---"));
					List<String> lores = new ArrayList<>();

					lores.add(ChatUtil.colorize("&2Name&7: &7" + applicant.getName()));
					if (applicant.isOnline()) {
						lores.add(ChatUtil.colorize("&2Status&7: &8[&a&lOnline&8]"));
						lores.add(ChatUtil.colorize("&2Level&7: &c" + applicant.getPlayer().getLevel()));
						lores.add(ChatUtil.colorize("&2Health&7: &d" + PartyCommands.roundTo(applicant.getPlayer().getHealth(), 1)
								+ "&7/&d" + PartyCommands.roundTo(applicant.getPlayer().getMaxHealth(), 1) + "&8]"));
					}
					else {
						lores.add(ChatUtil.colorize("&2Status&7: &8[&c&lOffline&8]"));
					}
					lores.add(ChatUtil.colorize(""));
					lores.add(ChatUtil.colorize("&2Note&7:"));
					// This lookup relies on the party's applications entry, which exists here
					// because applicants is non-empty only when that entry was found.
					lores.add(ChatUtil.colorize("&2- &a" + PartyDataStore.applications.get(PartyManager.getPartyId(player)).get(applicant.getUniqueId())));

					meta.setLore(lores);
					memberStats.setItemMeta(meta);
					menu.setItem(slot, memberStats);
					slotType.put(slot, 6);
					slotArgs.put(slot, "gameparty confirm " + applicant.getName());
					slot++;
				}
			}

			for (int i = ((totalRow - 1) * 9); i < (totalRow * 9); i++) {
				if (i == (((totalRow - 1) * 9) + 2)) {
					if (currentPage > 1) {
						menu.setItem(i, MenuStateStore.itemCache.get("previousPage"));
						slotType.put(i, 8);
					}
					else {
						menu.setItem(i, MenuStateStore.itemCache.get("blankPage"));
					}
				}
				else if (i == (((totalRow - 1) * 9) + 4)) {
					menu.setItem(i, MenuStateStore.itemCache.get("backPage"));
					slotType.put(i, 1);
					slotArgs.put(i, "main menu");
				}
				else if (i == (((totalRow - 1) * 9) + 6)) {
					if ((totalPage > 1) && (totalPage > currentPage)) {
						menu.setItem(i, MenuStateStore.itemCache.get("nextPage"));
						slotType.put(i, 9);
					}
					else {
						menu.setItem(i, MenuStateStore.itemCache.get("blankPage"));
					}
				}
				else {
					menu.setItem(i, MenuStateStore.itemCache.get("blankPage"));
				}
			}

		}

		// The maps are stored after every branch so they match the inventory just built; they
		// replace the player's maps from any earlier menu.
		MenuStateStore.slotTypes.put(player, slotType);
		MenuStateStore.slotArgs.put(player, slotArgs);
		return menu;
	}

	// Not used yet
	private static void fillEmptySlots(Inventory menu, ItemStack substitute) {
		for (ItemStack item : menu.getContents()) {
			if (item == null) {
				menu.setItem(menu.firstEmpty(), substitute);
			}
		}
	}

}
