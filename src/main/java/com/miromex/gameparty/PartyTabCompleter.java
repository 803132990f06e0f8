/*
 * Supplies tab-completion suggestions for the party command. With at most one argument it returns
 * the fixed list of subcommands. With more arguments it suggests player names only in the second
 * position after kick, promote, demote or invite. Every call from a player also plays a click
 * sound. Suggestions are not filtered by the partial text already typed.
 */
package com.miromex.gameparty;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * This is tab completer class for this plugin.
 */
public final class PartyTabCompleter implements TabCompleter {
	
	/*
	 * (non-Javadoc)
	 * @see org.bukkit.command.TabCompleter#onTabComplete(org.bukkit.command.CommandSender, org.bukkit.command.Command, java.lang.String, java.lang.String[])
	 */
	@Override
	public final List<String> onTabComplete(CommandSender sender, 
											Command command, 
											String alias, 
											String[] arguments) {
		
		// Start sending tab completer list
		List<String> completes = new ArrayList<String>();
		
		// check argument
		if (arguments.length > 1) {	
			// send the tab complete intro list
			if (arguments[0].equalsIgnoreCase("kick")
					|| arguments[0].equalsIgnoreCase("promote") || arguments[0].equalsIgnoreCase("demote")) {
				// Only the second position gets names, so "kick Al" fills the list while "kick Al
				// x" adds nothing and ends up with the empty-string entry below.
				if (arguments.length == 2) {
					if (sender instanceof Player) {
						// return player name
						Player player = (Player) sender;
						// check player
						if (PartyManager.isInParty(player)) {
							// get party
							int partyID = PartyManager.getPartyId(player);
							// The sender's party members are listed, with the sender left out by
							// UUID, so a leader never sees their own name.
							if (!PartyManager.getAllMembers(partyID).isEmpty()) {
								for (OfflinePlayer member : PartyManager.getAllMembers(partyID)) {
									// return name
									if (!member.getUniqueId().equals(player.getUniqueId())) {
										completes.add(member.getName());
									}
								}
							} else {
								// An empty string is added when there are no members, when the
								// sender has no party, or when the sender is not a player.
								completes.add("");
							}
						} else {
							completes.add("");
						}
					} else {
						completes.add("");
					}
				}
			} else if (arguments[0].equalsIgnoreCase("invite")) {
				if (arguments.length == 2) {
					if (sender instanceof Player) {
						// return player name
						Player player = (Player) sender;
						// check player
						if (PartyManager.isInParty(player)) {
							// Invite candidates are online players who are in no party at all, and
							// they are offered only to a sender who is already in one.
							for (Player players : Bukkit.getOnlinePlayers()) {
								// check player
								if (!PartyManager.isInParty(players)) {
									completes.add(players.getName());
								}
							}
						}
					} else {
						completes.add("");
					}
				} else {
					// Any argument after the second following invite gets only the empty-string
					// entry.
					completes.add("");
				}
			}
			
			// return to base state
			if (completes.isEmpty()) {
				// This guarantees the list is never empty in this branch. Subcommands other than
				// kick, promote, demote and invite also end up here with a single empty string.
				completes.add("");
	    	}
			
			// play sound
			if (sender instanceof Player) {
				Player player = (Player) sender;
			    player.playSound(player.getLocation(), Sound.BLOCK_STONE_BUTTON_CLICK_OFF, 1.0F, 1.0F);
			}

			return completes;
		} else {
			// send the tab complete intro list
			if (sender.hasPermission("gameparty.admin")) {
				// The reload subcommand is offered only to senders with the gameparty.admin
				// permission and is placed ahead of the rest.
				completes.add("reload");
			}
			completes.add("help");
			completes.add("create");
			completes.add("disband");
			completes.add("list");
			completes.add("member");
			completes.add("invite");
			completes.add("join");
			completes.add("kick");
			completes.add("promote");
			completes.add("demote");
			completes.add("menu");
			
			// play sound
			if (sender instanceof Player) {
				Player player = (Player) sender;
				player.playSound(player.getLocation(), Sound.BLOCK_STONE_BUTTON_CLICK_OFF, 1.0F, 1.0F);
			}

			return completes;
		}
  }
	
}
