package com.miromex.gameparty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Static lookups over the maps in PartyDataStore. Party ids come from partyNames, a player's party id
 * from playerParties (keyed by UUID), and the per-party rank maps from memberRanks. The rank
 * lookups below only work while these maps agree.
 */
public final class PartyManager {

    /**
     * Names match case-insensitively, so "dragons" finds a party stored as "Dragons".
     */
    public static boolean partyExists(String nameParty) {
        for (int partyId : PartyDataStore.partyNames.keySet()) {
            if (PartyDataStore.partyNames.get(partyId).equalsIgnoreCase(nameParty)) {
                return true;
            }
        }
        return false;
    }
    private static boolean isNamedPartyFull(final String nameParty) {
        // An unknown name gives -1, which then goes to isPartyFull as an id.
        return isPartyFull(getPartyId(nameParty));
    }

    /**
     * Five entries in the party's rank map count as full. The id must have an entry in
     * memberRanks, or the get returns null before size() is called.
     */
    public static boolean isPartyFull(final int id) {
        if (PartyDataStore.memberRanks.get(id).size() >= 5) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns -1 when no name matches. If two stored names differ only by case, the first one in
     * key iteration order wins.
     */
    public static int getPartyId(final String nameParty) {
        for (int id : PartyDataStore.partyNames.keySet()) {
            if (PartyDataStore.partyNames.get(id).equalsIgnoreCase(nameParty)) {
                return id;
            }
        }
        return -1;
    }
    /**
     * Returns the stored spelling, so "dragons" gives "Dragons". Returns null when nothing
     * matches.
     */
    public static String getCanonicalPartyName(final String nameParty) {
        for(int id: PartyDataStore.partyNames.keySet()) {
            if(PartyDataStore.partyNames.get(id).equalsIgnoreCase(nameParty)) {
                return PartyDataStore.partyNames.get(id);
            }
        }
        return null;
    }
    public static String getPartyName(final int id) {
        if (PartyDataStore.partyNames.containsKey(id)) {
            return PartyDataStore.partyNames.get(id);
        }
        return null;
    }
    public static boolean isInParty(final OfflinePlayer player) {
        if (PartyDataStore.playerParties.containsKey(player.getUniqueId())) {
            return true;
        }
        return false;
    }
    public static boolean isInParty(final Player player) {
        if (PartyDataStore.playerParties.containsKey(player.getUniqueId())) {
            return true;
        }
        return false;
    }
    private static boolean isInParty(final UUID playerID) {
        if (PartyDataStore.playerParties.containsKey(playerID)) {
            return true;
        }
        return false;
    }
    public static int getPartyId(final OfflinePlayer player) {
        if (isInParty(player)) {
            return PartyDataStore.playerParties.get(player.getUniqueId());
        }
        return -1;
    }
    public static int getPartyId(final Player player) {
        if (isInParty(player)) {
            return PartyDataStore.playerParties.get(player.getUniqueId());
        }
        return -1;
    }
    private static int getPartyId(final UUID playerID) {
        if (isInParty(playerID)) {
            return PartyDataStore.playerParties.get(playerID);
        }
        return -1;
    }
    // Rank: 1 = leader, 2 = co-leader, 3 = member, 0 = not in a party
    public static int getRank(final OfflinePlayer player) {
        if (isInParty(player)) {
            // The player's UUID must be in their own party's rank map. Otherwise the null Integer
            // fails when it is unboxed to int.
            return PartyDataStore.memberRanks.get(getPartyId(player)).get(player.getUniqueId());
        }
        return 0;
    }
    public static int getRank(final Player player) {
        if (isInParty(player)) {
            return PartyDataStore.memberRanks.get(getPartyId(player)).get(player.getUniqueId());
        }
        return 0;
    }
    private static int getRank(final UUID playerID) {
        if (isInParty(playerID)) {
            return PartyDataStore.memberRanks.get(PartyDataStore.playerParties.get(playerID)).get(playerID);
        }
        return 0;
    }
    /**
     * Any rank other than 1 to 3, including 0, maps to "Not Joined".
     */
    public static String getRankName(final OfflinePlayer player) {
        int rank;
        if ((rank = getRank(player)) == 1) {
            return "Leader";
        } else if (rank == 2) {
            return "Co-Leader";
        } else if (rank == 3) {
            return "Member";
        }
        return "Not Joined";
    }
    private static String getRankName(final Player player) {
        int rank;
        if ((rank = getRank(player)) == 1) {
            return "Leader";
        } else if (rank == 2) {
            return "Co-Leader";
        } else if (rank == 3) {
            return "Member";
        }
        return "Not Joined";
    }
    private static String getRankName(final UUID playerID) {
        int rank;
        if ((rank = getRank(playerID)) == 1) {
            return "Leader";
        } else if (rank == 2) {
            return "Co-Leader";
        } else if (rank == 3) {
            return "Member";
        }
        return "Not Joined";
    }

    private static boolean isLeader(final OfflinePlayer player) {
        if (getRank(player) == 1) {
            return true;
        }
        return false;
    }
    public static boolean isLeader(final Player player) {
        if (getRank(player) == 1) {
            return true;
        }
        return false;
    }
    private static boolean isLeader(final UUID playerID) {
        if (getRank(playerID) == 1) {
            return true;
        }
        return false;
    }
    private static boolean isCoLeader(final OfflinePlayer player) {
        if (getRank(player) == 2) {
            return true;
        }
        return false;
    }
    public static boolean isCoLeader(final Player player) {
        if (getRank(player) == 2) {
            return true;
        }
        return false;
    }
    private static boolean isCoLeader(final UUID playerID) {
        if (getRank(playerID) == 2) {
            return true;
        }
        return false;
    }
    private static boolean isMember(final OfflinePlayer player) {
        if (getRank(player) == 3) {
            return true;
        }
        return false;
    }
    private static boolean isMember(final Player player) {
        if (getRank(player) == 3) {
            return true;
        }
        return false;
    }
    private static boolean isMember(final UUID playerID) {
        if (getRank(playerID) == 3) {
            return true;
        }
        return false;
    }

    public static List<OfflinePlayer> getStaff(final String nameParty) {
        return getStaff(getPartyId(nameParty));
    }
    /**
     * Each rank is looked up through playerParties rather than this party's map. Every UUID in a
     * party's rank map must therefore point back to that party. The order follows the rank map's
     * key iteration. An unknown party has no staff.
     */
    private static List<OfflinePlayer> getStaff(final int partyID) {
        List<OfflinePlayer> staffList = new ArrayList<>();
        for (UUID id : PartyDataStore.memberRanks.getOrDefault(partyID, new HashMap<>()).keySet()) {
            if (isLeader(id) || isCoLeader(id)) {
                staffList.add(Bukkit.getOfflinePlayer(id));
            }
        }
        return staffList;
    }
    private static OfflinePlayer getLeader(final String nameParty) {
        return getLeader(getPartyId(nameParty));
    }
    /**
     * Returns the first rank-1 entry found, or null when the party has none.
     */
    public static OfflinePlayer getLeader(final int partyID) {
        OfflinePlayer leader = null;
        for (UUID id : PartyDataStore.memberRanks.get(partyID).keySet()) {
            if (isLeader(id)) {
                leader = Bukkit.getOfflinePlayer(id);
                break;
            }
        }
        return leader;
    }
    private static List<OfflinePlayer> getCoLeaders(final String nameParty) {
        return getCoLeaders(getPartyId(nameParty));
    }
    public static List<OfflinePlayer> getCoLeaders(final int partyID) {
        List<OfflinePlayer> coLeaders = new ArrayList<>();
        for (UUID id : PartyDataStore.memberRanks.get(partyID).keySet()) {
            if (isCoLeader(id)) {
                coLeaders.add(Bukkit.getOfflinePlayer(id));
            }
        }
        return coLeaders;
    }
    private static List<OfflinePlayer> getMembers(final String nameParty) {
        return getMembers(getPartyId(nameParty));
    }
    public static List<OfflinePlayer> getMembers(final int partyID) {
        List<OfflinePlayer> members = new ArrayList<>();
        for (UUID id : PartyDataStore.memberRanks.get(partyID).keySet()) {
            if (getRank(id) == 3) {
                members.add(Bukkit.getOfflinePlayer(id));
            }
        }
        return members;
    }
    private static List<OfflinePlayer> getAllMembers(final String nameParty) {
        return getAllMembers(getPartyId(nameParty));
    }
    /**
     * The order is leader, then co-leaders, then members. When there is no leader, the first
     * element is null.
     */
    public static List<OfflinePlayer> getAllMembers(final int partyID) {
        List<OfflinePlayer> players = new ArrayList<>();
        players.add(getLeader(partyID));
        for (OfflinePlayer player : getCoLeaders(partyID)) {
            players.add(player);
        }
        for (OfflinePlayer player : getMembers(partyID)) {
            players.add(player);
        }
        return players;
    }
    /**
     * An invite counts when the player's UUID is a key in the party's applications map. Unknown
     * party names return false.
     */
    private static boolean isInvited(final String nameParty, final UUID playerID) {
        if (partyExists(nameParty)) {
            int id = getPartyId(nameParty);
            if (PartyDataStore.applications.get(id).containsKey(playerID)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns -1 for an unknown name.
     */
    private static int getLevel(final String nameParty) {
        if (!partyExists(nameParty)) {
            return -1;
        }
        return getPartyLevel(getPartyId(nameParty));
    }

    /**
     * An id present in partyNames must also have an entry in partyLevels. Otherwise the null
     * Integer fails when it is unboxed.
     */
    public static int getPartyLevel(final int partyID) {
        if (PartyDataStore.partyNames.containsKey(partyID)) {
            return PartyDataStore.partyLevels.get(partyID);
        }
        return -1;
    }

}
