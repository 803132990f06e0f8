/*
 * Formats party information for command senders and gathers the static helpers those commands use.
 * The report methods take a party name, check it with PartyManager.partyExists, turn it into a
 * numeric id, and then read levels, exp, ranks and applications from the shared maps in
 * PartyDataStore keyed by that id. Message text comes from MessageLoader.messages and is coloured
 * through ChatUtil before it is sent. The other helpers compute level perks and exp targets, count
 * nearby players, build menu items, run commands for a player, record pending chat commands in
 * ChatInputRegistry and test the server version string.
 */
package com.miromex.gameparty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Every member is static, so callers use the class without creating an instance.
 */
public final class PartyCommands{
	// Store party instance
    private static GamePartyPlugin partyInstance;
    
    public static void sendHelp(CommandSender sender, int page){
        // The console branch writes each line to standard output through ChatUtil.formatConsole
        // instead of messaging the sender, and lists all seventeen help entries at once, ignoring
        // page.
        if (!(sender instanceof Player)){
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + "=-=-=-=-=-=-=-=-=-=  About this plugin =-=-=-=-=-=-=-=-=-=-=", true));
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + "- Author : Alex Sample", true));
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + "- Version : 1.0", true));
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + "=-=-=-=-=-=-=-=-=-=-=-= Command List =-=-=-=-=-=-=-=-=-=-=-=", true));
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("helpConsoleHelp"), true));
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("helpConsoleCreate"), true));
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("helpConsoleDisband"), true));
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("helpConsoleList"), true));
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("helpConsoleJoin"), true));
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("helpConsoleConfirm"), true));
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("helpConsoleInvite"), true));
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("helpConsoleAccept"), true));
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("helpConsoleDecline"), true));
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("helpConsoleKick"), true));
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("helpConsolePromote"), true));
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("helpConsoleDemote"), true));
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("helpConsoleStats"), true));
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("helpConsoleMember"), true));
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("helpConsoleApplicant"), true));
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("helpConsoleLeave"), true));
        	System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("helpConsoleAbout"), true));
            return;
        }
        
        Player player = (Player) sender;
        // The header always shows the page out of 3; a page other than 1, 2 or 3 prints only this
        // header and the blank line.
        player.sendMessage(ChatUtil.colorize("&7&l&m---===[&r &6&lHelp &8(&7"+page+"&8/&73&8)&r &7&l&m]===---"));
        player.sendMessage(ChatUtil.colorize(""));
        
        // Players see the same entries as the console, split six, six and five across the three
        // pages.
        if (page == 1){
        	player.sendMessage(ChatUtil.colorize(MessageLoader.messages.get("helpConsoleHelp")));
        	player.sendMessage(ChatUtil.colorize(MessageLoader.messages.get("helpConsoleCreate")));
        	player.sendMessage(ChatUtil.colorize(MessageLoader.messages.get("helpConsoleDisband")));
        	player.sendMessage(ChatUtil.colorize(MessageLoader.messages.get("helpConsoleList")));
        	player.sendMessage(ChatUtil.colorize(MessageLoader.messages.get("helpConsoleJoin")));
        	player.sendMessage(ChatUtil.colorize(MessageLoader.messages.get("helpConsoleConfirm")));
        }else if (page == 2){
        	player.sendMessage(ChatUtil.colorize(MessageLoader.messages.get("helpConsoleInvite")));
        	player.sendMessage(ChatUtil.colorize(MessageLoader.messages.get("helpConsoleAccept")));
        	player.sendMessage(ChatUtil.colorize(MessageLoader.messages.get("helpConsoleDecline")));
        	player.sendMessage(ChatUtil.colorize(MessageLoader.messages.get("helpConsoleKick")));
        	player.sendMessage(ChatUtil.colorize(MessageLoader.messages.get("helpConsolePromote")));
        	player.sendMessage(ChatUtil.colorize(MessageLoader.messages.get("helpConsoleDemote")));
        }else if (page == 3){
        	player.sendMessage(ChatUtil.colorize(MessageLoader.messages.get("helpConsoleStats")));
        	player.sendMessage(ChatUtil.colorize(MessageLoader.messages.get("helpConsoleMember")));
        	player.sendMessage(ChatUtil.colorize(MessageLoader.messages.get("helpConsoleApplicant")));
        	player.sendMessage(ChatUtil.colorize(MessageLoader.messages.get("helpConsoleLeave")));
        	player.sendMessage(ChatUtil.colorize(MessageLoader.messages.get("helpConsoleAbout")));
        }
    }
    
    /**
     * The party must exist by name. Otherwise the name is reported and nothing else is sent.
     * partyLevels, partyExp and memberRanks must all hold entries for the party's id.
     */
    public static void sendPartyStats(CommandSender sender, String partyName){
        // A missing party gets the failure text followed by the requested name, and no id lookup
        // is attempted.
        if (!PartyManager.partyExists(partyName)){
        	sender.sendMessage(PluginInfo.prefix + MessageLoader.messages.get("falPartyNoName") + ChatUtil.colorize(" &2") + partyName);
            return;
        }

        int partyID = PartyManager.getPartyId(partyName);
        int level = PartyDataStore.partyLevels.get(partyID);
        double currentExp = PartyDataStore.partyExp.get(partyID);
        // The target is computed for the current level, so the Exp line reads current exp over the
        // exp needed at this level.
        double expUp = getExpRequired(level);
        int totals = PartyDataStore.memberRanks.get(partyID).size();
        sender.sendMessage(ChatUtil.colorize("&e&l&m====&r &6Stats Party &e&l&m===="));
        sender.sendMessage(ChatUtil.colorize(""));
        sender.sendMessage(ChatUtil.colorize("&2Name&f: &7" + partyName));
        sender.sendMessage(ChatUtil.colorize("&2Level&f: &7" + level));
        // Both values go through roundTo with one decimal, so 75.46 shows as 75.5.
        sender.sendMessage(ChatUtil.colorize("&2Exp&f: &7" + roundTo(currentExp, 1) + "&8/&7" + roundTo(expUp, 1)));
        // The count is the size of the party's memberRanks entry and is shown against a fixed cap
        // of 5.
        sender.sendMessage(ChatUtil.colorize("&2Members&f: &7" + totals + "&8/&75"));

        // Level 1 has no perks in getPartyPerks, so the whole bonus block is skipped.
        if (level > 1){
        	sender.sendMessage(ChatUtil.colorize("&2Bonus&f:"));
            // Key 1 is shown as damage and key 2 as defense, each point worth 5 percent; at level
            // 4 the map holds 1→2 and 2→1, giving Damage 10% and Defense 5%.
            HashMap<Integer, Integer> perks = getPartyPerks(partyID);
            if (perks.containsKey(1)) {
            	sender.sendMessage(ChatUtil.colorize("&2- &aDamage&f: &7" + (perks.get(1) * 5) + "%"));
            }
            if (perks.containsKey(2)){
            	sender.sendMessage(ChatUtil.colorize("&2- &aDefense&f: &7" + (perks.get(2) * 5) + "%"));
            }
        }
        
        sender.sendMessage(ChatUtil.colorize(""));        
        // The leader is printed first, then co-leaders and plain members under their own headings;
        // the headings appear even when a list is empty.
        sender.sendMessage(ChatUtil.colorize("&4Leader&f: &7" + PartyManager.getLeader(partyID).getName()));
        sender.sendMessage(ChatUtil.colorize("&cCo-Leader&f:"));
        for (OfflinePlayer member : PartyManager.getCoLeaders(partyID)){
        	sender.sendMessage(ChatUtil.colorize("&c- &7" + member.getName()));
        }
        sender.sendMessage(ChatUtil.colorize("&fMember&f:"));
        for (OfflinePlayer member : PartyManager.getMembers(partyID)){
        	sender.sendMessage(ChatUtil.colorize("&f- &7" + member.getName()));
        }
    }
    
    public static void sendPartyMembers(CommandSender sender, String partyName){
        if (!PartyManager.partyExists(partyName)) {
        	sender.sendMessage(PluginInfo.prefix + MessageLoader.messages.get("falPartyNoName") + ChatUtil.colorize(" &2") + partyName);
            return;
        }

        int partyID = PartyManager.getPartyId(partyName);
        sender.sendMessage(ChatUtil.colorize("&e&l&m====&r &6Member Party &e&l&m===="));
        sender.sendMessage(ChatUtil.colorize(""));       
        // Health can only be read from an online Player, so getPlayer() is called only inside the
        // isOnline branch; offline entries get an Offline tag instead.
        if (PartyManager.getLeader(partyID).isOnline()){
        	sender.sendMessage(ChatUtil.colorize("&2- &a" + PartyManager.getLeader(partyID).getName() + " &8[&7Leader&8] [&7Health: &d" +  
        			roundTo(PartyManager.getLeader(partyID).getPlayer().getHealth(), 1) 
        			+ "&7/&d" + roundTo(PartyManager.getLeader(partyID).getPlayer().getMaxHealth(), 1) + "&8]"));  
        }else {
        	sender.sendMessage(ChatUtil.colorize("&2- &a" + PartyManager.getLeader(partyID).getName() + " &8[&7Leader&8] &8[&c&lOffline&8]"));
        }
        for (OfflinePlayer member : PartyManager.getCoLeaders(partyID)){
        	if (member.isOnline()){
        		sender.sendMessage(ChatUtil.colorize("&2- &a" + member.getName() + " &8[&7Co-Leader&8] [&7Health: &d" + 
        				roundTo(member.getPlayer().getHealth(), 1) + "&7/&d" + roundTo(member.getPlayer().getMaxHealth(), 1) + "&8]"));
        	}else {
        		sender.sendMessage(ChatUtil.colorize("&2- &a" + member.getName() + " &8[&7Co-Leader&8] &8[&c&lOffline&8]"));
        	}
        }
        // Offline plain members get the &c code on their name, where offline leaders and
        // co-leaders keep &a.
        for (OfflinePlayer member : PartyManager.getMembers(partyID)){
        	if (member.isOnline()){
        		sender.sendMessage(ChatUtil.colorize("&2- &a" + member.getName() + " &8[&7Member&8] [&7Health: &d" +
        				roundTo(member.getPlayer().getHealth(), 1) + "&7/&d" + roundTo(member.getPlayer().getMaxHealth(), 1) + "&8]"));
        	}else {
        		sender.sendMessage(ChatUtil.colorize("&2- &c" + member.getName() + " &8[&7Member&8] &8[&c&lOffline&8]"));
        	}
        }
    }
    
    /**
     * The console and players get different message keys when the party has no applicants.
     * applications maps a party id to a map from applicant UUID to the text shown next to the name.
     */
    public static void sendApplicants(CommandSender sender, String partyName){
        if (!PartyManager.partyExists(partyName)){
        	sender.sendMessage(PluginInfo.prefix + MessageLoader.messages.get("falPartyNoName") + ChatUtil.colorize(" &2") + partyName);
            return;
        }
        
        int partyID = PartyManager.getPartyId(partyName);
        // A party with no entry in applications and one whose map is empty are handled alike; only
        // the message key differs, the Target key for the console and the Player key for players.
        if (!(sender instanceof Player)){
        	if (!PartyDataStore.applications.containsKey(partyID)) {
        		sender.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyTargetApplicantEmpty")));
        		return;
        	}
        	
        	if (PartyDataStore.applications.get(partyID).size() <= 0) {
        		sender.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyTargetApplicantEmpty")));
        		return;
        	}
        }else {
        	if (!PartyDataStore.applications.containsKey(partyID)) {
        		sender.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerApplicantEmpty")));
        		return;
        	}
        	
        	if (PartyDataStore.applications.get(partyID).size() <= 0) {
        		sender.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerApplicantEmpty")));
        		return;
        	}
        }
        
        sender.sendMessage(ChatUtil.colorize("&e&l&m====&r &6Party Applicant &e&l&m===="));
        sender.sendMessage(ChatUtil.colorize(""));
        // Each applicant UUID is resolved through Bukkit.getOfflinePlayer for the name, and the
        // map value for that UUID is printed after it.
        for (UUID uuid : PartyDataStore.applications.get(partyID).keySet()){
            OfflinePlayer applicant = Bukkit.getOfflinePlayer(uuid);
            sender.sendMessage(ChatUtil.colorize("&7- &b" + applicant.getName() + " &7: &f" + PartyDataStore.applications.get(partyID).get(uuid)));
        }
    }
    
    /**
     * Resolves the name straight to an id without calling partyExists first, unlike the public
     * report methods.
     */
    private static HashMap<Integer, Integer> getPerksByName(String partyName) {
    	int partyID = PartyManager.getPartyId(partyName);
        return getPartyPerks(partyID);
    }
    
    /**
     * Returns a new map from perk key to perk points, filled from a fixed table by level. Key 1
     * rises on even levels and key 2 on odd levels from 3, so level 7 gives 1→3 and 2→3, and level
     * 10 sets both to 5. Level 1 and any level outside 2 to 10 return an empty map, so callers
     * check containsKey before get.
     */
    public static HashMap<Integer, Integer> getPartyPerks(int partyID){
        int partyLevel = PartyDataStore.partyLevels.get(partyID);

        HashMap<Integer, Integer> perks = new HashMap<Integer, Integer>();
        if (partyLevel == 2) {
            perks.put(1, 1);
        }else if (partyLevel == 3){
            perks.put(1, 1);
            perks.put(2, 1);
        }else if (partyLevel == 4){
            perks.put(1, 2);
            perks.put(2, 1);
        }else if (partyLevel == 5){
            perks.put(1, 2);
            perks.put(2, 2);
        }else if (partyLevel == 6){
            perks.put(1, 3);
            perks.put(2, 2);
        }else if (partyLevel == 7){
            perks.put(1, 3);
            perks.put(2, 3);
        }else if (partyLevel == 8){
            perks.put(1, 4);
            perks.put(2, 3);
        }else if (partyLevel == 9){
            perks.put(1, 4);
            perks.put(2, 4);
        }else if(partyLevel == 10){
        	perks.put(1, 5);
        	perks.put(2, 5);
        }

        return perks;
    }
    
    /**
     * Counts online players within 25 blocks of the given player, not counting the player. A null
     * player, or one that fails isOnline, gives 0.
     */
    public static int countNearbyPlayers(Player player, boolean includeSelf){
    	// Online status is checked through PlayerUtil on the OfflinePlayer for the same UUID.
    	if (player == null || !PlayerUtil.isOnline(Bukkit.getOfflinePlayer(player.getUniqueId()))){
    		return 0;
    	}
    	
        Location location = player.getLocation();
        int i = 0;
        // The loop counts the player too, since their own distance is 0, and the final minus one
        // removes them. With two others inside 25 blocks, i reaches 3 and the result is 2.
        for (Player players : Bukkit.getOnlinePlayers()){
            // The world check has to come first because Location.distance throws when the two
            // locations are in different worlds.
            if (!players.getWorld().equals(location.getWorld())){
                continue;
            }
            // The limit is inclusive: a player exactly 25.0 blocks away is still counted.
            if (players.getLocation().distance(location) > 25.0){
                continue;
            }
            ++i;
        }
        return i - 1;
    }

    /**
     * Counts every online player within 25 blocks of a location, inclusive, skipping other worlds
     * before distance is taken; unlike countNearbyPlayers, nobody is subtracted.
     */
    private static int countNearbyPlayersAt(Location location){
        int i = 0;
        for (Player player : Bukkit.getOnlinePlayers()){
            if (!player.getWorld().equals(location.getWorld())){
            	continue;
            }            
            if (player.getLocation().distance(location) > 25.0){
            	continue;
            }            
            ++i;
        }
        return i;
    }
    
    /**
     * Scales by 10 to the power of roundTo, rounds to the nearest whole number and scales back, so
     * roundTo(3.14159, 2) gives 314 and then 3.14. The scaled value is cast to int, so it has to
     * fit in the int range.
     */
    public static double roundTo(double n, int roundTo){
        int result = (int)Math.round(n * Math.pow(10, roundTo));
        return result / Math.pow(10, roundTo);
    }
    
    /**
     * Required exp grows with the square of the level: expPerLevelA * L * L + expPerLevelB * L +
     * expPerLevelC. With values of 5, 2 and 25 at level 3, this gives 45 + 6 + 25 = 76.
     */
    public static double getExpRequired(int currentLevel){
    	return (PartyConfig.expPerLevelA * currentLevel * currentLevel) + PartyConfig.expPerLevelB * currentLevel + PartyConfig.expPerLevelC;
    }
    
    public static String getVersion(){
    	return "1.0";
    }
    
    public static ItemStack createItem(Material type, int data, String name){
        // The named item is built first and the data value is then stored as its durability, so
        // createItem(type, 2, name) yields a stack whose damage value is 2.
        ItemStack item = createItem(type, name);
        item.setDurability((short) data);
        return item;
    }
    
    public static ItemStack createItem(Material type, String name){
        // The name goes through ChatUtil.formatItemName before it becomes the display name; the
        // stack has the default amount of one.
        name = ChatUtil.formatItemName(name, false);
        ItemStack item = new ItemStack(type);
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(name);
        item.setItemMeta(itemMeta);
        return item;
    }
    
    @SuppressWarnings("unused")
	private static ItemStack createItemWithLore(Material type, int data, String name, String lore){
        // Builds the item with lore first, then stores data as its durability, as the two-argument
        // createItem overload does.
        ItemStack item = createItemWithLore(type, name, lore);
        item.setDurability((short) data);
        return item;
    }
    
    public static ItemStack createItemWithLore(Material type, String name, String lore){
        name = ChatUtil.formatItemName(name, false);
        ItemStack item = new ItemStack(type);
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(name);
        // Lore text uses "<n>" as a line break: "First<n>Second" becomes two lore lines, each
        // colorized on its own. A null lore leaves the item with no lore set.
        if (lore != null){
            List<String> lores = new ArrayList<String>();
            for (String string : lore.split("<n>")) {
                lores.add(ChatUtil.colorize(string));
            }
            itemMeta.setLore(lores);
        }
        item.setItemMeta(itemMeta);
        return item;
    }

    public static void dispatchConsoleCommand(String cmd) {
        // The console sender runs the command, so no player's permissions apply to it.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
    }

    /**
     * Tries the command as the player first. Only when performCommand returns false and the player
     * is not already an operator is op granted, the command retried and op removed again. The
     * finally block revokes op even when the retry throws. If the player is already op, a failed
     * first attempt is not retried.
     */
    public static void runCommandAsOp(Player player, String command) {
        if (!player.performCommand(command)) {
            if (player.isOp())
                return;
            player.setOp(true);
            try {
                player.performCommand(command);
            } finally {
                player.setOp(false);
            }
        }
    }
    
    /**
     * Integer division rounded up through doubles: 46 / 45 is 1.02, truncates to 1 and, being
     * larger, returns 2; 90 / 45 is exactly 2 and stays 2.
     */
    public static int divideRoundUp(int dividend, int divisor) {
        double dividend2 = dividend;
        double divisor2 = divisor;
        int result = (int) (dividend2 / divisor2);
        if (dividend2 / divisor2 > result) {
            return result + 1;
        }
        return result;
    }

    public static int getInventoryRows(int slots, int maxRows) {
        // Any slot count above 45 makes divideRoundUp exceed 1, and the result is then held at 5
        // rows.
        if (PartyCommands.divideRoundUp(slots, 45) > 1) {
            return 5;
        }
        // Otherwise the rows are slots over 9 rounded up, so 10 slots give 2 rows, 45 give 5 and 0
        // gives 0.
        double slots2 = slots;
        int result = (int) (slots2 / 9.0);
        if (slots2 / 9.0 > result) {
            return result + 1;
        }
        return result;
    }
    
    private static ItemStack createPlayerHead(UUID id) {
        return PartyCommands.createSkullItem();
    }
    
    @SuppressWarnings("unused")
	private static ItemStack createPlayerHead(OfflinePlayer player) {
        return PartyCommands.createSkullItem();
    }
    
    @SuppressWarnings("unused")
	private static ItemStack createPlayerHead(Player player) {
        return PartyCommands.createSkullItem();
    }
    
    public static ItemStack createSkullItem(){
        // The meta comes from the item factory for SKULL_ITEM and gets a fixed owner name before
        // it is applied to a single-item stack with data value 3.
        SkullMeta skull = (SkullMeta) Bukkit.getItemFactory().getItemMeta(Material.SKULL_ITEM);
        skull.setOwner("Username");
        ItemStack itemHead = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        itemHead.setItemMeta(skull);
        return itemHead;
    }
    
    public static void setPendingCommand(Player player, String command){
    	// pendingCommands is keyed by the Player object, so putting again replaces that player's
    	// earlier pending command until clearPendingCommand removes it.
    	ChatInputRegistry.pendingCommands.put(player, command);
    }
    
    public static void clearPendingCommand(Player player){
    	ChatInputRegistry.pendingCommands.remove(player);
    }
    
    @SuppressWarnings("unused")
	private static String getRawServerVersion(){
    	// Takes the last space-separated token of Bukkit.getVersion() and strips ")", so a string
    	// ending in "(MC: 1.10.2)" yields "1.10.2".
    	String version = Bukkit.getVersion();
    	String split[] = version.split(" ");
    	String mcVersion = split[split.length - 1].replace(")", "");
    	return mcVersion;
    }
    
    @SuppressWarnings("unused")
	private static String getServerVersion(){
    	String version = Bukkit.getVersion();
    	String split[] = version.split(" ");
    	String mcVersion = split[split.length - 1].replace(")", "");
    	// Dots are turned into spaces so the parts can be split, and the first two are rejoined,
    	// turning "1.10.2" into "1.10". A token without a dot leaves one part, and split2[1] then
    	// throws.
    	String split2[] = mcVersion.replace(".", " ").split(" ");
    	String mcMinorVersion = split2[0] + "." + split2[1];
    	
    	return mcMinorVersion;
    }
    
    /**
     * Runs the same parsing as getServerVersion and returns true only for the minor versions 1.9
     * and 1.10, compared without case; "1.10.2" passes, and any other minor version returns false.
     */
    public static boolean isSupportedServer(){
    	String version = Bukkit.getVersion();
    	String split[] = version.split(" ");
    	String mcVersion = split[split.length - 1].replace(")", "");
    	String split2[] = mcVersion.replace(".", " ").split(" ");
    	String minorVersion = split2[0] + "." + split2[1];
    	if (minorVersion.equalsIgnoreCase("1.9")){
			return true;
		}
    	if (minorVersion.equalsIgnoreCase("1.10")){
    		return true;
    	}
    	
    	return false;
    }
}
