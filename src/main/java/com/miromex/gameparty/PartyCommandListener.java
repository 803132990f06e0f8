package com.miromex.gameparty;

import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * This is command player listener class for this plugin.
 */
public final class PartyCommandListener implements Listener {
	
	// Plugin Instances
	@SuppressWarnings("unused")
	private static GamePartyPlugin plugin;
	
	public PartyCommandListener(GamePartyPlugin plugin) {}
	
	// v Handles the playerCommandPreprocessEvent v ------------------------------------------------

    @EventHandler
    private static void onPlayerCommand(PlayerCommandPreprocessEvent event) {
        // checks if event is cancelled
    	if (event.isCancelled()) {
    	    return;
    	}
    	// checks if shareCommands is enabled
    	if (!PartyConfig.shareCommands) {
    	    return;
    	}
    	
    	Player player = event.getPlayer();
    	
    	// checks party
    	if (PartyManager.isInParty(player)) {
    		// leader only
    		if (PartyManager.isLeader(player)) {
    			// checks command list
    	    	if (PartyConfig.commandList != null) {
    	    		for (String cmd : PartyConfig.commandList) {

    	    			if (event.getMessage().toLowerCase().startsWith("/" + cmd.toLowerCase())) {
    	    				int partyID = PartyManager.getPartyId(player);
    	    				
    	    				// notify online party members
    	    				for (OfflinePlayer memberPlayer : PartyManager.getAllMembers(partyID)) {
    	    					if (memberPlayer.isOnline()) {
    	    						memberPlayer.getPlayer().playSound(memberPlayer.getPlayer().getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0F, 1.0F);		
        							// checks if the players match
    	    						if (memberPlayer.getPlayer() != player) {
    	    							// perform it
            							memberPlayer.getPlayer().performCommand(event.getMessage().substring(1));
            							// send message
        								memberPlayer.getPlayer().sendMessage(ChatUtil.colorizeMessage(PluginInfo.prefix + MessageLoader.messages.get("liComLeader") + " &7" + cmd));
    								}
            						// checks if the players match
    								else {
    									// send message
    									memberPlayer.getPlayer().sendMessage(ChatUtil.colorizeMessage(PluginInfo.prefix + MessageLoader.messages.get("liComOffer") + " &7" + cmd + " &r" + MessageLoader.messages.get("liToMembers")));
    								}
            					}
    	    				}
    	    				return;
    	    			}	
    	    		}
    	    	}
    		}
    	}
    }
    
    // ^ Handles the playerCommandPreprocessEvent ^ ------------------------------------------------

}
