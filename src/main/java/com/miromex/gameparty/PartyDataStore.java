package com.miromex.gameparty;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.scheduler.BukkitTask;

/**
 * This is the party data store of this plugin. DataManager saves and restores these maps.
 */
public final class PartyDataStore {

	// v Party data v ------------------------------------------------------------------------------

	/** party id to party name */
	public static HashMap<Integer, String> partyNames = new HashMap<>();

	/** party id to (member UUID to rank: 1 leader, 2 co-leader, 3 member) */
	public static HashMap<Integer, HashMap<UUID, Integer>> memberRanks = new HashMap<>();

	/** party id to (applicant UUID to application note) */
	public static HashMap<Integer, HashMap<UUID, String>> applications = new HashMap<>();

	/** party id to party exp */
	public static HashMap<Integer, Double> partyExp = new HashMap<>();

	/** party id to party level */
	public static HashMap<Integer, Integer> partyLevels = new HashMap<>();

	/** player UUID to the id of the party the player is in */
	public static HashMap<UUID, Integer> playerParties = new HashMap<>();

	/** player UUID to the id of the party that invited the player */
	public static HashMap<UUID, Integer> invitations = new HashMap<>();

	/** player UUID to the task that lapses the player's latest invitation; not saved */
	public static HashMap<UUID, BukkitTask> invitationTasks = new HashMap<>();

	// ^ Party data ^ ------------------------------------------------------------------------------

}
