/*
 * Starts the server and checks two things through it. The first is the words offered when /party
 * is tab-completed, which depend on op status and on the asker's party role. The second is the
 * static lookups and helpers of PartyManager, PlayerUtil, EntityUtil and PartyCommands. Both tests
 * first build the same parties with parties(), so party ids, ranks and member lists are fixed
 * before any assertion. The second test also gives players worlds and coordinates and takes one
 * player offline, so nearness, online and offline cases each have someone to check.
 */
package com.miromex.gameparty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** The tab completion, and the public calls other plugins make while GameParty runs. */
class TabAndPublicCallsTest extends ServerTest {

	/**
	 * The subcommands a player is offered, in the order they come back; an op sees reload in front
	 * of them.
	 */
	static final String SUBCOMMANDS = "help, create, disband, list, member, invite, join, kick, promote, demote, menu\n";

	/** Alice leads Dragons with Bob (co-leader) and Carol (member); Dave leads Owls; Eve is in none. */
	void parties(String... joins) {
		start();
		for (String join : joins) {
			run("join " + join);
		}
		// Bob and Carol apply and Alice confirms each, then promotes Bob; Owls is created after
		// Dragons, and the checks below expect ids 0 and 1 in that order.
		run("Alice: /party create Dragons", "Bob: /party apply Dragons", "Carol: /party apply Dragons", "Alice: /party confirm Bob",
				"Alice: /party confirm Carol", "Alice: /party promote Bob", "Dave: /party create Owls");
	}

	@Test
	void tabOffersSubcommandsPartyMatesAndPlayersOutsideAParty() {
		parties("Alice", "Bob", "Carol", "Dave", "Eve");
		String eve = run("tab Eve party ");
		assertTrue(eve.endsWith("tab: " + SUBCOMMANDS) && !eve.contains("reload"), eve);
		run("op Eve");
		// The typed prefix pro does not narrow the reply: the full list comes back, now with
		// reload first because Eve is op.
		assertTrue(run("tab Eve party pro").endsWith("tab: reload, " + SUBCOMMANDS));
		for (String job : new String[] { "kick ", "promote B", "demote " }) {
			// For kick, promote and demote the leader is offered her party mates without herself,
			// and the B prefix again filters nothing; someone in no party gets an empty list.
			assertTrue(run("tab Alice party " + job).endsWith("tab: Bob, Carol\n"), job);
			assertTrue(run("tab Eve party " + job).endsWith("tab: \n"), job);
		}
		// Invite offers only players in no party, which leaves Eve alone; Eve, in no party
		// herself, is offered nothing.
		assertTrue(run("tab Alice party invite ").endsWith("tab: Eve\n"));
		assertTrue(run("tab Eve party invite ").endsWith("tab: \n"));
	}

	static List<String> names(List<OfflinePlayer> players) {
		List<String> names = new ArrayList<>();
		for (OfflinePlayer player : players) {
			names.add(player.getName());
		}
		return names;
	}

	static Player player(String name) {
		return PlayerUtil.findPlayerByName(name).getPlayer();
	}

	/** What the call printed. */
	static String out(Runnable call) {
		// System.out is swapped for a buffer and put back in finally, so a call that throws cannot
		// leave later output captured.
		PrintStream old = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			call.run();
		} finally {
			System.setOut(old);
		}
		return buffer.toString();
	}

	@Test
	void publicCallsWorkWhileThePluginRuns() {
		// The extra join words give a player a world and x, y, z; Finn joins and then quits so he
		// exists as a known offline player.
		parties("Alice", "Bob world 10 64 0", "Carol nether 0 64 0", "Dave world 100 64 0", "Eve world 0 64 20", "Finn");
		run("quit Finn");
		// PartyManager
		assertTrue(PartyManager.partyExists("dRAGONS"));
		assertFalse(PartyManager.partyExists("Wolves"));
		assertEquals(0, PartyManager.getPartyId("dragons"));
		assertEquals(-1, PartyManager.getPartyId("Wolves"));
		assertEquals("Dragons", PartyManager.getCanonicalPartyName("DRAGONS"));
		assertNull(PartyManager.getCanonicalPartyName("Wolves"));
		assertEquals("Owls", PartyManager.getPartyName(1));
		assertNull(PartyManager.getPartyName(7));
		OfflinePlayer carol = PlayerUtil.findPlayerByName("Carol"), finn = PlayerUtil.findPlayerByName("Finn");
		assertTrue(PartyManager.isInParty(carol) && PartyManager.isInParty(player("Bob")));
		assertFalse(PartyManager.isInParty(finn) || PartyManager.isInParty(player("Eve")));
		assertEquals(0, PartyManager.getPartyId(carol));
		assertEquals(1, PartyManager.getPartyId(player("Dave")));
		assertEquals(-1, PartyManager.getPartyId(finn));
		// Bob, the co-leader, has rank 2; a player in no party has rank 0 and the rank name Not
		// Joined.
		assertEquals(2, PartyManager.getRank(player("Bob")));
		assertEquals(0, PartyManager.getRank(finn));
		assertEquals("Member", PartyManager.getRankName(carol));
		assertEquals("Not Joined", PartyManager.getRankName(finn));
		assertTrue(PartyManager.isLeader(player("Alice")) && PartyManager.isCoLeader(player("Bob")));
		assertFalse(PartyManager.isLeader(player("Bob")) || PartyManager.isCoLeader(player("Carol")));
		assertEquals("Alice", PartyManager.getLeader(0).getName());
		// Staff is the leader and co-leaders, compared as a set so its order is left open; an
		// unknown party gives an empty list.
		assertEquals(new HashSet<>(Arrays.asList("Alice", "Bob")), new HashSet<>(names(PartyManager.getStaff("dragons"))));
		assertTrue(PartyManager.getStaff("Nope").isEmpty());
		assertEquals(Arrays.asList("Bob"), names(PartyManager.getCoLeaders(0)));
		assertEquals(Arrays.asList("Carol"), names(PartyManager.getMembers(0)));
		assertEquals(Arrays.asList("Alice", "Bob", "Carol"), names(PartyManager.getAllMembers(0)));
		assertEquals(1, PartyManager.getPartyLevel(0));
		assertEquals(-1, PartyManager.getPartyLevel(7));
		assertFalse(PartyManager.isPartyFull(0));
		// PlayerUtil and EntityUtil
		assertTrue(PlayerUtil.isPlayerOnline(player("Eve")) && PlayerUtil.isOnline(carol) && PlayerUtil.isOnlineById(carol.getUniqueId()));
		assertFalse(PlayerUtil.isPlayerOnline(null) || PlayerUtil.isOnline(finn) || PlayerUtil.isOnlineById(finn.getUniqueId()));
		// Finn is offline yet still found by name, without regard to case; a name never seen gives
		// false and null.
		assertTrue(PlayerUtil.hasPlayerNamed("fINN"));
		assertFalse(PlayerUtil.hasPlayerNamed("Zed"));
		assertNull(PlayerUtil.findPlayerByName("Zed"));
		assertTrue(EntityUtil.isLivingEntity(player("Alice")));
		assertFalse(EntityUtil.isLivingEntity(null));
		// countNearbyPlayers: Bob (10 blocks) and Eve (20) count; Carol (other world) and Dave (100) do not
		assertEquals(2, PartyCommands.countNearbyPlayers(player("Alice"), false));
		assertEquals(0, PartyCommands.countNearbyPlayers(null, false));
		// runCommandAsOp: a command that runs needs no op; one that fails is tried again as op, and op is taken back
		PartyCommands.runCommandAsOp(player("Eve"), "party create Wolves");
		assertEquals("Wolves", PartyManager.getPartyName(PartyManager.getPartyId(player("Eve"))));
		out(() -> PartyCommands.runCommandAsOp(player("Eve"), "nosuch"));
		assertFalse(player("Eve").isOp());
		// The console's reply goes to standard output, so it is caught with out().
		assertTrue(out(() -> PartyCommands.dispatchConsoleCommand("party list")).contains("Party: Dragons\nLeader: Alice"));
		// getPartyPerks and getExpRequired (exp-per-level 5, 2, 25)
		assertTrue(PartyCommands.getPartyPerks(0).isEmpty());
		// Writes level 6 straight into the stored levels, skipping any exp gain, so the perks of a
		// higher level can be read.
		PartyDataStore.partyLevels.put(0, 6);
		assertEquals((Integer) 3, PartyCommands.getPartyPerks(0).get(1));
		assertEquals((Integer) 2, PartyCommands.getPartyPerks(0).get(2));
		// The expected 76 equals 5 × 3 × 3 + 2 × 3 + 25, the three configured numbers applied to
		// level 3.
		assertEquals(76.0, PartyCommands.getExpRequired(3));
	}

}
