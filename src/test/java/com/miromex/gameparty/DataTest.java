package com.miromex.gameparty;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DataTest extends ServerTest {

	@Test
	void anOpsReloadTakesEffectAtOnce() throws Exception {
		start();
		run("join Alice", "join Bob", "join Carol", "op Alice");
		config("name-min-length", "5");
		config("max-parties", "1");
		assertTrue(run("Alice: /party reload").contains("[Alice] [GameParty] GameParty configuration reloaded."));
		String out = run("Bob: /party create Abcd", "Bob: /party create Abcde", "Carol: /party create Eagles");
		assertTrue(out.contains("[Bob] [GameParty] That party name is too short. Minimum length: 5"), out);
		assertTrue(out.contains("[Bob] [GameParty] You created the party Abcde"), out);
		assertTrue(out.contains("[Carol] [GameParty] The maximum number of parties has been reached."), out);
	}

	@Test
	void stopAndStartKeepTheParties() {
		start();
		run("join Alice", "join Bob", "join Carol", "join Dave", "Alice: /party create Dragons", "Alice: /party invite Bob", "Bob: /party accept",
				"Alice: /party promote Bob", "Carol: /party apply Dragons let me in", "Alice: /party invite Dave");
		int id = PartyManager.getPartyId("Dragons");
		PartyDataStore.partyLevels.put(id, 3);
		PartyDataStore.partyExp.put(id, 19.5);
		server.stop();

		start();
		String out = run("party stats Dragons", "party applicant Dragons", "join Dave", "Dave: /party accept", "party member Dragons");
		assertTrue(out.contains("Level: 3\nExp: 19.5/76.0\nMembers: 2/5"), out);
		assertTrue(out.contains("Leader: Alice\nCo-Leader:\n- Bob\n"), out);
		assertTrue(out.contains("- Carol : let me in"), out);
		assertTrue(out.contains("[Dave] [GameParty] You joined the party Dragons"), out);
		assertTrue(out.contains("- Dave [Member]"), out);
		assertFalse(out.contains("null"), out);
	}

}
