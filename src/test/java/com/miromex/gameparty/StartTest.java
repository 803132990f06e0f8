/*
 * Checks that parties outlive a restart: players create them through chat commands, stopping the
 * server must leave a data file, and a new start must list each party with its leader again.
 */
package com.miromex.gameparty;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

	@Test
	void partiesOutliveARestart() {
		start();
		// Alice's second create is refused, so only Dragons and Owls should come back after the
		// restart.
		String created = run("join Alice", "join Bob", "Alice: /party create Dragons", "Bob: /party create Owls", "Alice: /party create Other");
		assertTrue(created.contains("[Alice] [GameParty] You created the party Dragons"));
		assertTrue(created.contains("[Bob] [GameParty] You created the party Owls"));
		assertTrue(created.contains("[Alice] [GameParty] You are already in a party."));
		server.stop();
		assertTrue(new File(folder, "plugins/GameParty/database/Data.dat").exists());

		start();
		String list = run("party list");
		assertTrue(list.contains("Party: Dragons\nLeader: Alice"), list);
		assertTrue(list.contains("Party: Owls\nLeader: Bob"), list);
		assertFalse(list.contains("null"), list);
	}

}
