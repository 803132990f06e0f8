/*
 * Drives the party GUI through console lines and checks which items each inventory holds, what a
 * click on a slot does, and which menu state is kept per player. Each test starts the server
 * through play or start and then feeds more lines through run. slots parses the printed inventory
 * dump, so a whole layout can be compared as one string. Menu state lives in
 * MenuStateStore.openMenus and menuPage, keyed by the Player object, so player looks that object
 * up by name among the online players.
 */
package com.miromex.gameparty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class MenuTest extends ServerTest {

	/**
	 * Returns only the output of the given lines and not the startup log; start also resets the
	 * party statics.
	 */
	String play(String... lines) {
		start();
		return run(lines);
	}

	/**
	 * Linear search over the online players; returns null when none has exactly that name, for
	 * example after that player quit.
	 */
	Player player(String name) {
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}

	/** "SLOT:MATERIAL" of each filled slot of the inventory that NAME opened last */
	static String slots(String out, String name) {
		String[] lines = out.substring(out.lastIndexOf("[" + name + "] opens")).split("\n");
		StringBuilder s = new StringBuilder();
		// Slot lines are indented by two spaces, and the first line without that indent ends the
		// dump.
		for (int i = 1; i < lines.length && lines[i].startsWith("  "); i++) {
			// Keeps the slot number and the first word after the colon and drops the title and
			// lore, so "  20: CAKE \"Party Stats\" | ..." becomes "20:CAKE ".
			s.append(lines[i].trim().replaceFirst(": (\\w+).*", ":$1 "));
		}
		return s.toString().trim();
	}

	@Test
	void mainMenuInsideAndOutsideAParty() {
		String out = play("join Alice", "join Bob", "Alice: /party create Dragons", "Bob: /party");
		// Outside a party, slots 17, 20 and 27 all show BOOK_AND_QUILL instead of the party items
		// the leader sees below.
		assertEquals("9:SIGN 17:BOOK_AND_QUILL 20:BOOK_AND_QUILL 22:WRITTEN_BOOK 24:ENCHANTED_BOOK 27:BOOK_AND_QUILL 35:STAINED_GLASS_PANE", slots(out, "Bob"));
		out = run("Alice: /party");
		assertEquals("9:SIGN 17:EMERALD 20:CAKE 22:WRITTEN_BOOK 24:ENCHANTED_BOOK 27:BOWL 35:STAINED_GLASS_PANE", slots(out, "Alice"));
		// The empty segment between the member count and the leader is a blank lore line; exp
		// reads 0.0 out of the 32.0 needed at level 1.
		assertTrue(out.contains("20: CAKE \"Party Stats\" | Name: Dragons | Level: 1 | Exp: 0.0/32.0 | Members: 1/5 |  | Leader: Alice"), out);
	}

	@Test
	void createTakesTheNameFromChat() {
		// Slot 9 is the create sign; clicking it closes the menu, and the next chat line is taken
		// as the party name.
		String out = play("join Alice", "join Bob", "Alice: /party", "click Alice 9");
		assertTrue(out.contains("9: SIGN \"Create Party\" |  | Click to create a new party, | then type the party name in chat."), out);
		assertTrue(out.endsWith("[Alice] closes \"Party Menu\"\n"), out);
		out = run("Alice: Dragons");
		// The chat line is used as the name and is not broadcast: the output holds only the sound
		// and the confirmation.
		assertEquals("[Alice] sound ENTITY_EXPERIENCE_ORB_PICKUP\n[Alice] [GameParty] You created the party Dragons\n", out);
		assertTrue(PartyDataStore.partyNames.containsValue("Dragons"));
		// Once the party is created, chat passes through to other players again.
		assertTrue(run("Alice: hello").contains("[Bob] <Alice> hello"));
	}

	@Test
	void listMenuJoinsByBannerOutsideAParty() {
		String out = play("join Alice", "join Bob", "Alice: /party create Dragons", "Bob: /party", "click Bob 22");
		assertTrue(out.contains("  0: BANNER \"---==[ Detail ]==---\" | Party: Dragons | Leader: Alice | Level: 1 | Members: 1/5\n"), out);
		// Outside a party, clicking a banner sends an application to that party.
		out = run("click Bob 0");
		assertTrue(out.contains("[Bob] [GameParty] Your application was sent to the party Dragons"), out);
		// applications maps a party id to a map from applicant UUID to note.
		assertTrue(PartyDataStore.applications.get(PartyManager.getPartyId(player("Alice"))).containsKey(player("Bob").getUniqueId()));
		// in a party the banners are shown only
		run("Alice: /party", "click Alice 22");
		// Empty output means the click neither applies nor opens another menu.
		assertEquals("", run("click Alice 0"));
	}

	@Test
	void listMenuPagesPast45Parties() {
		start();
		// 46 parties is one more than the 45 banner slots 0 to 44 of a 54-slot page, so a second
		// page is needed.
		for (int i = 1; i <= 46; i++) {
			run("join P" + i, "P" + i + ": /party create Party" + i);
		}
		String out = run("join Zed", "Zed: /party", "click Zed 22");
		assertTrue(out.contains("opens \"Party List\" (54 slots)") && out.contains("  44: BANNER"), out);
		// On page 1 the previous-page slot 47 is a plain filler pane, and slot 51 turns the page.
		assertTrue(out.contains("  47: STAINED_GLASS_PANE \"[GameParty] \"\n") && out.contains("  51: STAINED_GLASS_PANE \"Next Page\"\n"), out);
		out = run("click Zed 51");
		// Page 2 holds only the 46th party, in slot 0, followed directly by the control row that
		// starts at slot 45.
		assertTrue(slots(out, "Zed").startsWith("0:BANNER 45:"), out);
		assertTrue(out.contains("  47: STAINED_GLASS_PANE \"Previous Page\"\n") && out.contains("  51: STAINED_GLASS_PANE \"[GameParty] \"\n"), out);
		// menuPage counts pages from 1.
		assertEquals(2, (int) MenuStateStore.menuPage.get(player("Zed")));
		assertTrue(run("click Zed 47").contains("  44: BANNER"));
		assertEquals(1, (int) MenuStateStore.menuPage.get(player("Zed")));
	}

	@Test
	void memberMenuShowsRankLevelHealthOrOffline() {
		String out = play("join Alice", "join Bob", "Alice: /party create Dragons", "Bob: /party join Dragons",
				"Alice: /party confirm Bob", "quit Bob", "Alice: /party", "click Alice 17");
		// Online members show their level and health out of the maximum; the member who quit shows
		// only the Offline status.
		assertTrue(out.contains("  0: SKULL_ITEM \"---==[ Member Stats ]==---\" | Name: Alice | Rank: Leader | Level: 0 | Health: 20.0/20.0"), out);
		assertTrue(out.contains("  1: SKULL_ITEM \"---==[ Member Stats ]==---\" | Name: Bob | Rank: Member |  | Status: [Offline]\n"), out);
	}

	@Test
	void applicantsMenuConfirmsByHead() {
		// Everything after the party name in join becomes the note, shown under Note in the head's
		// lore.
		String out = play("join Alice", "join Bob", "Alice: /party create Dragons", "Bob: /party join Dragons let me in", "Alice: /party", "click Alice 27");
		assertTrue(out.contains("  0: SKULL_ITEM \"---==[ Applicant Stats ]==---\" | Name: Bob | Status: [Online]"), out);
		assertTrue(out.contains("Note: | - let me in\n"), out);
		// Clicking an applicant's head confirms that applicant into the party.
		out = run("click Alice 0");
		assertTrue(out.contains("[Bob] [GameParty] Your application was accepted! You joined the party Dragons"), out);
		assertEquals(PartyManager.getPartyId(player("Alice")), PartyManager.getPartyId(player("Bob")));
		// a menu left open after a kick opens an empty applicants page
		out = run("Bob: /party", "Alice: /party kick Bob", "click Bob 27");
		assertTrue(out.contains("[Bob] opens \"Party Applicants\" (9 slots)"), out);
	}

	@Test
	void backAndCloseClearTheState() {
		String out = play("join Alice", "Alice: /party", "click Alice 22");
		assertEquals("list menu", MenuStateStore.openMenus.get(player("Alice")));
		// Slot 4 of the list menu goes back to the main menu.
		out = run("click Alice 4");
		assertTrue(out.contains("[Alice] opens \"Party Menu\""), out);
		assertEquals("main menu", MenuStateStore.openMenus.get(player("Alice")));
		// the menu opened from another still answers
		assertTrue(run("click Alice 22").contains("[Alice] opens \"Party List\""));
		run("close Alice");
		// Closing the inventory removes both the menu label and the page number.
		assertNull(MenuStateStore.openMenus.get(player("Alice")));
		assertNull(MenuStateStore.menuPage.get(player("Alice")));
		// Slot 35 of the main menu closes it and clears the label as well.
		run("Alice: /party", "click Alice 35");
		assertNull(MenuStateStore.openMenus.get(player("Alice")));
	}

	@Test
	void clicksAreCancelled() {
		// Outside a party, slots 24 and 17 and the empty slot 40 switch no menu, and no click lets
		// an item be taken.
		String out = play("join Alice", "Alice: /party", "click Alice 24", "click Alice 17", "click Alice 40");
		assertFalse(out.contains("takes"), out);
		assertEquals("main menu", MenuStateStore.openMenus.get(player("Alice")));
	}

}
