/*
 * Exercises each /party subcommand as players and the console type it, then the rules those
 * subcommands enforce: name checks, the party cap, rank order, the five-member limit, invitation
 * expiry, offline members and page clamping. Tests pair printed lines, checked through has, with
 * direct reads of the PartyDataStore maps. Ranks are integers: 1 leader, 2 co-leader, 3 member.
 * Party ids count from 0 in creation order, since start empties the statics.
 */
package com.miromex.gameparty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.Test;

/** Each /party job as players and the console type it, then the rules the jobs rest on. */
class PartyCommandTest extends ServerTest {

	/**
	 * Prefix of the plugin's notices; stats, member and list rows are printed without it.
	 */
	static final String P = "[GameParty] ";

	/** Asserts that the output holds every part and no null. */
	static String has(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), part + "\n--- not in:\n" + out);
		}
		// A printed null or exception fails the test, so a message built from missing data fails
		// even when every expected part is present.
		assertFalse(out.contains("null") || out.contains("Exception"), out);
		return out;
	}

	void says(String line, String... parts) {
		has(run(line), parts);
	}

	static UUID id(String name) {
		return PlayerUtil.findPlayerByName(name).getUniqueId();
	}

	/** The player's rank, null outside a party. */
	static Integer rank(String name) {
		Integer party = PartyDataStore.playerParties.get(id(name));
		// Two lookups: player to party id, then party id to that party's rank map.
		return party == null ? null : PartyDataStore.memberRanks.get(party).get(id(name));
	}

	/** Starts with Alice and the players online; Alice leads Dragons (id 0). */
	String dragons(String... players) {
		start();
		run("join Alice");
		for (String player : players) {
			run("join " + player);
		}
		// Returns only the create output so callers can check the creation message; Dragons gets
		// id 0 because start emptied the maps.
		return run("Alice: /party create Dragons");
	}

	/** Alice, alone in Dragons, no longer sees the player in her stats, and the player can create a party. */
	void leftDragons(String player) {
		String stats = has(run("Alice: /party stats"), "[Alice] Members: 1/5", "[Alice] Leader: Alice");
		// Stats lists members as "- name" lines, so a missing line shows the player is gone.
		assertFalse(stats.contains("- " + player), stats);
		// Create succeeds only outside a party, so this also proves the player's party link was
		// removed.
		says(player + ": /party create Owls", "[" + player + "] " + P + "You created the party Owls");
	}

	/** The players apply to Dragons and Alice confirms them. */
	void takeIn(String... players) {
		for (String player : players) {
			// Apply and then confirm, the same path the confirm test checks.
			run(player + ": /party apply Dragons", "Alice: /party confirm " + player);
		}
	}

	// v One test per job v ---

	@Test
	void partyAloneOpensTheMenuOrPrintsHelp() {
		start();
		has(run("join Alice", "Alice: /party"), "[Alice] opens \"Party Menu\" (45 slots)");
		// The console cannot open an inventory, so a bare /party from it prints the help instead.
		has(run("party"), P + "/party help [page] - show the command list", P + "/party about - show information");
	}

	@Test
	void createMakesTheSenderLeaderAtLevelOne() {
		has(dragons(), "[Alice] " + P + "You created the party Dragons");
		assertEquals("Dragons", PartyDataStore.partyNames.get(0));
		assertEquals((Integer) 1, rank("Alice"));
		assertEquals((Integer) 1, PartyDataStore.partyLevels.get(0));
		assertEquals((Double) 0.0, PartyDataStore.partyExp.get(0));
		// Creation fills every per-party map for id 0: name, rank 1 for the creator, level 1, exp
		// 0.0 and an empty application map.
		assertTrue(PartyDataStore.applications.get(0).isEmpty());
	}

	@Test
	void disbandRemovesThePartyAndTellsTheMembers() {
		dragons("Bob");
		takeIn("Bob");
		run("join Carol", "Alice: /party invite Carol");
		says("Bob: /party disband", "[Bob] " + P + "Only the party leader can disband the party.");
		says("Alice: /party disband", "[Alice] " + P + "The party has been disbanded.", "[Bob] " + P + "The party has been disbanded.");
		// The pending invitation to the disbanded party is dropped, so accept finds nothing.
		says("Carol: /party accept", "[Carol] " + P + "You have no pending party invitation.");
		// Every per-party map is empty again, since Dragons was the only party.
		assertTrue(PartyDataStore.partyNames.isEmpty() && PartyDataStore.memberRanks.isEmpty() && PartyDataStore.partyLevels.isEmpty());
		assertNull(rank("Bob"));
		says("Alice: /party disband", "[Alice] " + P + "You are not in a party.");
	}

	@Test
	void leaveTellsThePartyAndRefusesTheLeader() {
		dragons("Bob");
		takeIn("Bob");
		// The member quits and rejoins before leaving, so the leave acts on a rejoined player.
		String out = has(run("Alice: /party leave", "quit Bob", "join Bob", "Bob: /party leave"), "[Alice] " + P + "The leader cannot leave.",
				"[Alice] " + P + "Bob has left the party.", "[Bob] " + P + "You left the party.");
		// Splitting on the sound marker shows exactly one sound for that player across all four
		// lines.
		assertEquals(1, out.split("\\[Bob\\] sound").length - 1, out);
		says("Bob: /party leave", "[Bob] " + P + "You are not in a party.");
		leftDragons("Bob");
	}

	@Test
	void joinAndApplyStoreTheNoteAndTellTheStaff() {
		dragons("Bob", "Carol");
		// Party names match without regard to case, so dragons finds Dragons; the words after the
		// name become the note.
		has(run("Bob: /party join dragons let me in", "Carol: /party apply Dragons", "Alice: /party apply Dragons", "Carol: /party join Nope"),
				"[Alice] " + P + "Player Bob wants to join your party.", "[Bob] " + P + "Your application was sent to the party Dragons",
				"[Alice] " + P + "You are already in a party.", "[Carol] " + P + "There is no party named Nope");
		assertEquals("let me in", PartyDataStore.applications.get(0).get(id("Bob")));
		// Without a note, the stored note is the fixed text No note given.
		assertEquals("No note given.", PartyDataStore.applications.get(0).get(id("Carol")));
	}

	@Test
	void confirmTakesAnApplicantInAsMember() {
		dragons("Bob");
		has(run("Bob: /party apply Dragons", "Alice: /party confirm Bob"), "[Alice] " + P + "Player Bob has joined the party!",
				"[Bob] " + P + "Your application was accepted! You joined the party Dragons");
		// A confirmed applicant enters at rank 3, and the application is removed.
		assertEquals((Integer) 3, rank("Bob"));
		assertTrue(PartyDataStore.applications.get(0).isEmpty());
	}

	@Test
	void inviteLeavesAPendingInvitation() {
		dragons("Bob");
		says("Alice: /party invite Bob", "[Alice] " + P + "You invited Bob to your party.",
				"[Bob] " + P + "You have been invited to join the party Dragons", "[Bob] " + P + "The invitation expires in 60 seconds.");
		// invitations maps the invitee's UUID to the party id.
		assertEquals((Integer) 0, PartyDataStore.invitations.get(id("Bob")));
	}

	@Test
	void acceptJoinsAndWithdrawsEveryApplicationDeclineRefuses() {
		dragons("Bob", "Carol", "Dave");
		// Carol applies to both Owls (id 1) and Dragons (id 0) and is also invited to Dragons;
		// Owls invites Dave.
		run("Bob: /party create Owls", "Carol: /party apply Owls", "Carol: /party apply Dragons", "Alice: /party invite Carol", "Bob: /party invite Dave");
		says("Carol: /party accept", "[Carol] " + P + "You joined the party Dragons", "[Alice] " + P + "Player Carol has joined the party!");
		assertEquals((Integer) 3, rank("Carol"));
		// Accepting withdraws the player's applications to every party, not only to the one
		// joined.
		assertTrue(PartyDataStore.applications.get(0).isEmpty() && PartyDataStore.applications.get(1).isEmpty());
		says("Dave: /party decline", "[Dave] " + P + "You declined the invitation to the party Owls",
				"[Bob] " + P + "Player Dave declined the invitation to your party.");
		// Both invitations are gone, one by accept and one by decline.
		assertTrue(PartyDataStore.invitations.isEmpty());
		assertNull(rank("Dave"));
		says("Dave: /party accept", "[Dave] " + P + "You have no pending party invitation.");
	}

	@Test
	void kickRemovesAMember() {
		dragons("Bob");
		takeIn("Bob");
		says("Alice: /party kick Bob", "[Alice] " + P + "Player Bob was kicked from the party.", "[Bob] " + P + "You were kicked from the party Dragons");
		leftDragons("Bob");
	}

	@Test
	void promoteAndDemoteMoveOneRank() {
		dragons("Bob");
		takeIn("Bob");
		says("Alice: /party promote Bob", "[Alice] " + P + "Promoted Bob to Co-Leader", "[Bob] " + P + "You have been promoted to Co-Leader in the party Dragons");
		assertEquals((Integer) 2, rank("Bob"));
		says("Alice: /party demote Bob", "[Alice] " + P + "Demote Bob to Member", "[Bob] " + P + "You have been demoted to Member in the party Dragons");
		// Promote and demote move one step: 3 to 2 and back to 3.
		assertEquals((Integer) 3, rank("Bob"));
	}

	@Test
	void statsMemberAndApplicantShowTheOwnParty() {
		dragons("Bob", "Carol");
		takeIn("Bob");
		says("Bob: /party applicant", "[Bob] " + P + "Your party has no applicants.");
		// Carol applies with a note and goes offline; Bob takes 0.5 damage from a zombie.
		run("Carol: /party apply Dragons hi there", "quit Carol", "hit ZOMBIE Bob 0.5");
		// Exp is set directly; stats prints one decimal, so 12.34 shows as 12.3 of the 32.0 needed
		// at level 1.
		PartyDataStore.partyExp.put(0, 12.34);
		// stats and info print the same lines.
		for (String line : new String[] { "Bob: /party stats", "Bob: /party info" }) {
			says(line, "[Bob] Name: Dragons", "[Bob] Level: 1", "[Bob] Exp: 12.3/32.0", "[Bob] Members: 2/5", "[Bob] Leader: Alice", "[Bob] - Bob");
		}
		// Health is current over maximum: 20.0 minus the 0.5 hit gives 19.5.
		says("Bob: /party member", "[Bob] - Alice [Leader] [Health: 20.0/20.0]", "[Bob] - Bob [Member] [Health: 19.5/20.0]");
		// An offline applicant is still listed with the note.
		says("Bob: /party applicant", "[Bob] - Carol : hi there");
		run("join Carol");
		// Applying did not make her a member.
		says("Carol: /party stats", "[Carol] " + P + "You are not in a party.");
	}

	@Test
	void listShowsThePartiesOrSaysThereAreNone() {
		start();
		says("party list", P + "There are no parties yet.");
		run("join Alice", "Alice: /party create Dragons");
		says("Alice: /party list", "[Alice] -----=====[ Party List (1/1) ]====-----", "[Alice] Party: Dragons", "[Alice] Leader: Alice",
				"[Alice] Level: 1", "[Alice] Members: 1/5");
	}

	@Test
	void helpAndAboutPrintTheirPages() {
		start();
		run("join Alice");
		says("Alice: /party help 2", "[Alice] ---===[ Help (2/3) ]===---", "[Alice] /party invite <player> - invite a player to your party");
		// The console's about line has no player tag, so it is matched by the newline that comes
		// before the prefix.
		has(run("Alice: /party about", "party about"), "[Alice] " + P + "Author: Jordan Vale", "[Alice] " + P + "Version: 1.0", "\n" + P + "Author: Jordan Vale");
	}

	@Test
	void menuAndGuiOpenTheMainMenu() {
		start();
		String out = run("join Alice", "Alice: /party menu", "close Alice", "Alice: /party gui");
		// Splitting on the marker gives three pieces, so exactly two menus opened, one through
		// menu and one through gui.
		assertEquals(3, out.split("\\[Alice\\] opens \"Party Menu\"").length, out);
	}

	@Test
	void reloadReadsTheConfigForAdminsOnly() throws Exception {
		start();
		run("join Alice", "join Bob", "op Bob");
		config("name-min-length", "5");
		// Without op, the reload is refused with the server's permission message, which has no
		// plugin prefix.
		says("Alice: /party reload", "[Alice] You don't have permission to do that.");
		// The higher minimum written to config.yml is not read before a reload, so a four-letter
		// name still passes.
		says("Alice: /party create Abcd", "[Alice] " + P + "You created the party Abcd");
		says("Bob: /party reload", "[Bob] " + P + "GameParty configuration reloaded.");
		says("party reload", P + "GameParty configuration reloaded.");
	}

	@Test
	void anythingElseGetsFalArgsOrHelp() {
		start();
		run("join Alice");
		// The gameparty alias reaches the same command; a player typing an unknown subcommand gets
		// a pointer to help, while the console gets the help page.
		says("Alice: /gameparty dance", "[Alice] " + P + "Unknown subcommand. Type /party help for a list of commands.");
		says("party dance", P + "/party help [page] - show the command list");
	}

	// v Rules v ---

	@Test
	void createRefusalsAndTheConfiguredCap() throws Exception {
		// Written before start so that the cap of 2 is read at startup.
		config("max-parties", "2");
		start();
		run("join Alice", "join Bob", "join Carol");
		says("Alice: /party create", "[Alice] " + P + "Please specify a party name.");
		says("Alice: /party create Dr@gons", "[Alice] " + P + "The party name may only contain letters, numbers and underscores.");
		says("Alice: /party create Dr", "[Alice] " + P + "That party name is too short. Minimum length: 3");
		// Default bounds are 3 to 16 characters of letters, digits and underscores: Dra and a
		// 16-letter name pass, while Dr and a 17-letter name fail.
		says("Alice: /party create ABCDEFGHIJKLMNOPQ", "[Alice] " + P + "That party name is too long. Maximum length: 16");
		says("Alice: /party create Dra", "[Alice] " + P + "You created the party Dra");
		says("Alice: /party create Owls", "[Alice] " + P + "You are already in a party.");
		// Name clashes are found without regard to case: dRA matches Dra.
		says("Bob: /party create dRA", "[Bob] " + P + "A party with that name already exists.");
		says("Bob: /party create ABCDEFGHIJKLMNOP", "[Bob] " + P + "You created the party ABCDEFGHIJKLMNOP");
		// Two parties already exist, which is the configured cap, so a third is refused and Carol
		// stays outside any party.
		says("Carol: /party create Owls", "[Carol] " + P + "The maximum number of parties has been reached.");
		assertEquals(2, PartyDataStore.partyNames.size());
		assertNull(rank("Carol"));
	}

	@Test
	void rankRulesOfKickPromoteAndDemote() {
		dragons("Bob", "Carol", "Dave", "Eve", "Finn");
		takeIn("Bob", "Carol", "Dave");
		// Bob, Carol and Dave are members of Dragons, Eve leads Owls, Finn stays outside, and Bob
		// becomes co-leader.
		run("Eve: /party create Owls", "Alice: /party promote Bob");
		// Members cannot kick. A co-leader kicks only lower ranks, and the target has to be found
		// by name, be in a party and be in the same one.
		says("Carol: /party kick Dave", "[Carol] " + P + "Only the leader and co-leaders can kick members.");
		says("Bob: /party kick Alice", "[Bob] " + P + "You can only kick members with a lower rank than yours.");
		says("Bob: /party kick Finn", "[Bob] " + P + "That player is not in a party.");
		says("Bob: /party kick Eve", "[Bob] " + P + "That player is not in your party.");
		says("Bob: /party kick Zed", "[Bob] " + P + "Could not find player Zed");
		says("Bob: /party promote Carol", "[Bob] " + P + "Only the party leader can change ranks.");
		says("Alice: /party promote Alice", "[Alice] " + P + "You cannot change the rank of a higher-ranked player.");
		says("Alice: /party demote Alice", "[Alice] " + P + "You cannot change the rank of a higher-ranked player.");
		// The leader changing her own rank either way is refused with the higher-rank message, and
		// she stays at 1.
		assertEquals((Integer) 1, rank("Alice"));
		// Rank 3 is the lowest, so demote stops there.
		says("Alice: /party demote Carol", "[Alice] " + P + "That player already has the lowest rank.");
		// Kick notices go to the whole party, so a third member sees the kick.
		says("Bob: /party kick Dave", "[Carol] " + P + "Player Dave was kicked from the party.");
		assertNull(rank("Dave"));
		run("Alice: /party promote Carol");
		// Carol is now co-leader like Bob; an equal rank is not lower, so the kick is refused.
		says("Bob: /party kick Carol", "[Bob] " + P + "You can only kick members with a lower rank than yours.");
		// Promoting a co-leader hands over leadership: Bob becomes 1 and Alice drops to co-leader
		// 2.
		says("Alice: /party promote Bob", "[Alice] " + P + "You passed the party leadership to Bob", "[Bob] " + P + "You are now the leader of the party Dragons");
		assertEquals((Integer) 1, rank("Bob"));
		assertEquals((Integer) 2, rank("Alice"));
		says("Bob: /party demote Alice", "[Bob] " + P + "Demote Alice to Member");
		assertEquals((Integer) 3, rank("Alice"));
		// Once demoted to member, Alice can no longer disband.
		says("Alice: /party disband", "[Alice] " + P + "Only the party leader can disband the party.");
	}

	@Test
	void aFullPartyOfFiveRefusesConfirmAndAccept() {
		dragons("Bob", "Carol", "Dave", "Eve", "Finn", "Gus");
		takeIn("Bob", "Carol", "Dave");
		says("Alice: /party confirm", "[Alice] " + P + "Please specify a player name.");
		says("Bob: /party confirm Eve", "[Bob] " + P + "Only the leader and co-leaders can confirm applicants.");
		// Eve is online but has not applied, and confirming her gives the could-not-find message.
		says("Alice: /party confirm Eve", "[Alice] " + P + "Could not find player Eve");
		says("Alice: /party confirm Bob", "[Alice] " + P + "That player is already in a party.");
		run("Alice: /party invite Finn", "Gus: /party apply Dragons");
		takeIn("Eve");
		// Eve makes five members, the cap.
		assertEquals(5, PartyDataStore.memberRanks.get(0).size());
		says("Alice: /party confirm Gus", "[Alice] " + P + "The party is full.");
		// A full party turns the accept down, tells the inviter, and drops the invitation, which
		// leaves invitations empty.
		says("Finn: /party accept", "[Finn] " + P + "The party is full.", "[Alice] " + P + "Player Finn tried to accept your invitation, but the party is full.");
		assertEquals(5, PartyDataStore.memberRanks.get(0).size());
		assertNull(rank("Finn"));
		assertNull(rank("Gus"));
		assertTrue(PartyDataStore.invitations.isEmpty());
	}

	@Test
	void anInvitationLapsesAfter1200TicksAndTheInviterIsTold() {
		dragons("Bob", "Carol", "Dave");
		// Eve joins and quits so that she is known but offline; Carol now leads Owls.
		run("join Eve", "quit Eve", "Carol: /party create Owls", "Alice: /party invite Bob");
		says("Carol: /party invite Bob", "[Carol] " + P + "That player already has a pending invitation.");
		says("Alice: /party invite Carol", "[Alice] " + P + "That player is already in a party.");
		says("Alice: /party invite Eve", "[Alice] " + P + "That player is offline.");
		assertFalse(run("wait 1199").contains("did not answer"));
		assertEquals((Integer) 0, PartyDataStore.invitations.get(id("Bob")));
		// An invitation lasts 1200 ticks, the 60 seconds announced: nothing is printed after 1199,
		// the lapse notice comes on tick 1200, and the entry is removed.
		says("wait 1", "[Alice] " + P + "Player Bob did not answer your invitation in time.");
		assertTrue(PartyDataStore.invitations.isEmpty());
		says("Bob: /party accept", "[Bob] " + P + "You have no pending party invitation.");
		// a declined invitation's timer leaves a newer one alone
		run("Alice: /party invite Dave", "Dave: /party decline", "wait 600", "Alice: /party invite Dave");
		// The declined invitation's timer would fire 1200 ticks after the first invite, 600 ticks
		// after the reinvite; the new invitation must survive it and lapse 1200 ticks after its
		// own start.
		assertFalse(run("wait 1199").contains("did not answer"));
		says("wait 1", "[Alice] " + P + "Player Dave did not answer your invitation in time.");
	}

	@Test
	void offlineMembersAndApplicantsAreSkippedButKeptInTheParty() {
		dragons("Bob", "Carol", "Dave", "Eve");
		takeIn("Bob", "Carol", "Dave");
		run("Eve: /party apply Dragons", "quit Bob", "quit Eve");
		// Bob and Eve quit after Eve applied; the offline applicant can still be confirmed, and
		// the online members are told.
		says("Alice: /party confirm Eve", "[Alice] " + P + "Player Eve has joined the party!", "[Dave] " + P + "Player Eve has joined the party!");
		// Offline members are listed without health.
		says("Alice: /party member", "[Alice] - Eve [Member] [Offline]", "[Alice] - Bob [Member] [Offline]", "[Alice] - Dave [Member] [Health: 20.0/20.0]");
		// The leader's stats is shared with the online members, and the count of five includes the
		// offline ones.
		says("Alice: /party stats", "[Alice] " + P + "You shared the command party stats", "[Carol] " + P + "Your party leader shared the command party stats",
				"[Carol] Members: 5/5", "[Carol] - Eve");
		says("Carol: /party leave", "[Alice] " + P + "Carol has left the party.", "[Dave] " + P + "Carol has left the party.");
		says("Alice: /party kick Bob", "[Alice] " + P + "Player Bob was kicked from the party.", "[Dave] " + P + "Player Bob was kicked from the party.");
		// Leave, kick and disband notices reach the online members, while the offline ones are
		// skipped.
		says("Alice: /party disband", "[Alice] " + P + "The party has been disbanded.", "[Dave] " + P + "The party has been disbanded.");
		run("join Bob", "join Eve");
		says("Bob: /party create Owls", "[Bob] " + P + "You created the party Owls");
		// After the disband, Bob and Eve are free of the party: Bob can create one and Eve has
		// none.
		says("Eve: /party stats", "[Eve] " + P + "You are not in a party.");
	}

	@Test
	void listPagesByThreeAndClampsThePage() {
		start();
		for (int i = 1; i <= 4; i++) {
			run("join A" + i, "A" + i + ": /party create Party" + i);
		}
		// Three parties per page: four parties give two pages, with Party1 to Party3 on the first.
		String first = has(run("party list"), "Party List (1/2)", "Party: Party1", "Party: Party3");
		assertFalse(first.contains("Party4"), first);
		String second = has(run("party list 2"), "Party List (2/2)", "Party: Party4");
		assertFalse(second.contains("Party1"), second);
		says("party list 9", "Party List (2/2)", "Party: Party4");
		says("party list 0", "Party List (1/2)", "Party: Party1");
		// A page above the last shows the last page, a page below 1 shows page 1, and a word that
		// is not a number also gives page 1.
		says("A1: /party list x", "[A1] -----=====[ Party List (1/2)");
	}

	@Test
	void helpClampsThePageAndTheConsoleGetsEveryEntry() {
		start();
		run("join Alice");
		says("Alice: /party help 0", "[Alice] ---===[ Help (1/3) ]===---", "[Alice] /party help [page]");
		says("Alice: /party help 9", "[Alice] ---===[ Help (3/3) ]===---", "[Alice] /party about");
		says("Alice: /party help x", "[Alice] ---===[ Help (1/3) ]===---");
		// The console asks for page 3 but gets entries from all three pages.
		says("party help 3", P + "/party help [page]", P + "/party invite <player>", P + "/party about");
	}

	@Test
	void consolePaths() {
		dragons("Bob");
		run("Bob: /party apply Dragons a note");
		for (String line : new String[] { "create Owls", "disband", "leave", "join Dragons", "apply Dragons", "confirm Bob", "invite Bob",
				"accept", "decline", "kick Alice", "promote Alice", "demote Alice", "menu", "gui" }) {
			// Each job that acts as a player refuses the console with this one exact line and
			// prints nothing else.
			assertEquals(P + "This command can only be used by players.\n", run("party " + line), line);
		}
		assertEquals(1, PartyDataStore.partyNames.size());
		// The refused console confirm left Bob an applicant rather than a member, and Dragons is
		// still the only party.
		assertNull(rank("Bob"));
		for (String job : new String[] { "stats", "member", "applicant" }) {
			says("party " + job, P + "Please specify a party name.");
			// From the console, stats, member and applicant need a party name, and the name has to
			// match an existing party.
			says("party " + job + " Nope", P + "There is no party named Nope");
		}
		says("party stats Dragons", "Name: Dragons", "Members: 1/5", "Leader: Alice");
		says("party member Dragons", "- Alice [Leader] [Health: 20.0/20.0]");
		says("party applicant Dragons", "- Bob : a note");
		run("Alice: /party confirm Bob");
		// With a party named, the empty-list wording says that party, not your party.
		says("party applicant Dragons", P + "That party has no applicants.");
	}

}
