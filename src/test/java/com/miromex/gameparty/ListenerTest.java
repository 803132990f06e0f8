package com.miromex.gameparty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ListenerTest extends ServerTest {

	/** Alice leads Dragons with Bob as member, Carol leads Owls. */
	void parties() {
		start();
		run("join Alice", "join Bob", "join Carol", "Alice: /party create Dragons", "Alice: /party invite Bob", "Bob: /party accept", "Carol: /party create Owls");
	}

	/** Sets the levels of Dragons and Owls, runs a hit and returns the damage it printed. */
	double hit(int dragons, int owls, String line) {
		PartyDataStore.partyLevels.put(PartyManager.getPartyId("Dragons"), dragons);
		PartyDataStore.partyLevels.put(PartyManager.getPartyId("Owls"), owls);
		String out = run(line);
		assertTrue(out.startsWith("damage "), out);
		return Double.parseDouble(out.trim().substring(7));
	}

	@Test
	void membersRunTheLeadersListedCommand() {
		parties();
		String out = run("Alice: /party stats");
		assertTrue(out.contains("[Bob] Name: Dragons"), out);
		assertTrue(out.contains("[Bob] [GameParty] Your party leader shared the command party stats"), out);
		assertTrue(out.contains("[Alice] [GameParty] You shared the command party stats with your online party members."), out);
		assertTrue(out.contains("[Alice] Name: Dragons"), out);
		assertFalse(out.contains("Unknown command"), out);
		assertFalse(out.contains("[Carol]"), out);
	}

	@Test
	void onlyTheLeaderSharesOnlyListedCommandsOnlyWhenOn() throws Exception {
		parties();
		String out = run("Bob: /party stats", "Alice: /party list");
		assertFalse(out.contains("shared"), out);
		assertFalse(out.contains("[Alice] Name:"), out);
		assertFalse(out.contains("[Bob] Party: Dragons"), out);
		config("share-commands", "false");
		run("party reload");
		out = run("Alice: /party stats");
		assertTrue(out.contains("[Alice] Name: Dragons"), out);
		assertFalse(out.contains("[Bob]"), out);
	}

	@Test
	void aHitIsRaisedByTheAttackersLevelAndLoweredByTheVictims() {
		parties();
		assertEquals(11.5, hit(10, 4, "hit Alice Carol 10"), 1e-9);
	}

	@Test
	void bonusTable() throws Exception {
		parties();
		int[] levels = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
		double[] bonus = {0, 0.05, 0.05, 0.10, 0.10, 0.15, 0.15, 0.20, 0.20, 0.25};
		for (int i = 0; i < levels.length; i++) {
			assertEquals(10 * (1 + bonus[i]), hit(levels[i], 1, "hit Alice Carol 10"), 1e-9, "attacker " + levels[i]);
			assertEquals(10 * (1 - bonus[i]), hit(levels[i], 1, "hit Carol Alice 10"), 1e-9, "victim " + levels[i]);
		}
		assertEquals(12.5, hit(10, 4, "hit Alice ZOMBIE 10"), 1e-9);
		assertEquals(10, hit(10, 4, "hit ZOMBIE Alice 10"), 1e-9);
		run("Bob: /party leave");
		assertEquals(7.5, hit(10, 4, "hit Bob Alice 10"), 1e-9);
		assertEquals(10, hit(10, 4, "hit Bob ZOMBIE 10"), 1e-9);
	}

}
