package com.miromex.gameparty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

/**
 * Handles every /party subcommand. Party state lives in parallel PartyDataStore maps keyed by
 * party id: partyNames (id to name), memberRanks (id to member UUID to rank), applications (id to
 * applicant UUID to application text), partyLevels and partyExp. Two maps are keyed by player
 * UUID: playerParties (party the player is in) and invitations (party the player has a pending
 * invitation from). Every branch that adds or removes a party or member has to keep these maps in
 * step.
 */
public final class PartyCommand implements CommandExecutor
{
	/**
	 * Every path returns true, so Bukkit never prints the command's usage line. An unknown
	 * subcommand gets falArgs for players and help page 1 for the console instead.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		//no sub command: open main menu for players, show help for console
		if (args.length == 0)
		{
			Player player;
			int page = 1;
			if(!(sender instanceof Player))
			{
				// The console has no menu to open, so a bare /party shows the first help page.
				PartyCommands.sendHelp(sender, page);
				return true;
			}
			else if(sender instanceof Player)
			{
				player = (Player) sender;
				MenuOpener.openMenu(player, "main menu");
				return true;
			}
		}
		//command create
		else if(args[0].equalsIgnoreCase("create"))
		{
			Player senderPlayer;
			if (sender instanceof Player)
			{
				senderPlayer = (Player) sender;
				
				//check if party name specified is empty
				if(args.length < 2)
				{
					// The create checks run in this order and each one returns early with the same
					// failure sound. Reordering them changes which message a player sees when
					// several checks fail at once.
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyName")));
					return true;
				}
				//check if current player already join a party
				else if(PartyManager.isInParty(senderPlayer))
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyJoined")));
					return true;
				}
				//check if input string has special char
				else if (ChatUtil.hasSpecialChars(args[1]))
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyNonChar")));
					return true;
				}
				//check if input string is too short
				else if (args[1].length() < PartyConfig.nameMinLength)
				{
					// The minimum name length is read from PartyConfig.nameMinLength, and the
					// same value is shown in the message.
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyLengthMin") + " &c" + PartyConfig.nameMinLength));
					return true;
				}
				//check if input string is too long
				else if (args[1].length() > PartyConfig.nameMaxLength)
				{
					// The maximum name length is read from PartyConfig.nameMaxLength. A name
					// exactly that long is accepted.
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyLengthMax") + " &c" + PartyConfig.nameMaxLength));
					return true;
				}
				//if party already exist
				else if (PartyManager.partyExists(args[1]))
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyIsFormed")));
					return true;
				}
				//if max party reach the limit
				else if (PartyDataStore.partyNames.size() >= PartyConfig.maxParties)
				{
					// The party cap is read from PartyConfig.maxParties. The check uses >=,
					// so a cap of N allows exactly N parties.
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyLimit")));
					return true;
				}
				//remember party id for later use
				int idParty = -1;
				//remember party name, so wont be changed in the middle of command execution
				String nameParty = args[1];

				//find next available party id number
				for (int i = 0; i < 9999; i++) {
					//check if party id is available for use
					if (PartyDataStore.partyNames.containsKey(i) == false)
					{
						//set current party id as used
						idParty = i;
						// Takes the lowest unused id starting at 0, so ids freed by disband are
						// reused. For example, with parties 0, 1 and 3 the new party gets id 2.
						break;
					}

				}
				//didn't find any available party

				if (idParty == -1)
				{
					// Reached only when every id from 0 to 9998 is taken, even if the configured
					// cap is higher.
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyLimit")));
                    return true;
				}

				//register party name
				PartyDataStore.partyNames.put(idParty, nameParty);

				//create new party
				HashMap<UUID, Integer> rank = new HashMap<UUID, Integer>();
				// This party's applicant list maps applicant UUID to application text. Join fills
				// it, and confirm and accept remove entries from it.
				HashMap<UUID, String> applicant = new HashMap<UUID, String>();
				//add current player as leader and update
				rank.put(senderPlayer.getUniqueId(), 1);
				// Rank numbers run the other way from seniority: 1 is the leader, and confirm and
				// accept add members at 3. Kick, promote and demote all compare these numbers.
				PartyDataStore.memberRanks.put(idParty, rank);
				
				//register empty applicant list for the party
				PartyDataStore.applications.put(idParty, applicant);
				
				//link player to party id
				PartyDataStore.playerParties.put(senderPlayer.getUniqueId(), idParty);
				
				//set party level to 1
				PartyDataStore.partyLevels.put(idParty, 1);
				
				//set party EXP to 0
				PartyDataStore.partyExp.put(idParty, 0.0);
				

				senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
				senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("sucPartyCreate") + " &2" + nameParty));
				return true;
			}
			else
			{
				// The console gets falCons on standard output rather than through sender. Control
				// then falls through to the final return true.
				System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("falCons"),true));
			}
		}
		//command disband
		else if(args[0].equalsIgnoreCase("disband"))
		{
			Player senderPlayer;
			if (sender instanceof Player)
			{
				senderPlayer = (Player) sender;
				//check if current player already not join a party
				if(PartyManager.isInParty(senderPlayer) == false)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falJoin")));
					return true;
				}
				//if wasn't leader
				else if(PartyManager.isLeader(senderPlayer) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyAllowDisband")));
					return true;
				}
				//player are leader
				else
				{
					//current party id
					int idParty = PartyManager.getPartyId(senderPlayer);
					//iterate players in party
					for (UUID playerID : PartyDataStore.memberRanks.get(idParty).keySet())
					{
						//remove this player points to party
			            PartyDataStore.playerParties.remove(playerID);
						//check if player is online
						if (PlayerUtil.isOnlineById(playerID))
						{
							//send disband notification
							Bukkit.getPlayer(playerID).playSound(Bukkit.getPlayer(playerID).getLocation(), Sound.ITEM_FIRECHARGE_USE, 1, 1);
							Bukkit.getPlayer(playerID).sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("sucPartyDisband")));
						}
					}
					//destroy this party
					PartyDataStore.partyNames.remove(idParty);
					// The party maps are removed only after the loop above, because the loop reads
					// this party's member set to clear each member's playerParties link.
					PartyDataStore.memberRanks.remove(idParty);
					PartyDataStore.applications.remove(idParty);
                    //remove party level and exp
                    PartyDataStore.partyExp.remove(idParty);
                    // Level and exp are dropped with the party, so a later party that reuses this
                    // id starts from the values that create sets.
                    PartyDataStore.partyLevels.remove(idParty);
                    // Its invitations lapse with it, so no one accepts into a removed or reused id.
					for (UUID invited : new ArrayList<UUID>(PartyDataStore.invitations.keySet()))
					{
						if (PartyDataStore.invitations.get(invited) == idParty)
						{
							PartyDataStore.invitations.remove(invited);
						}
					}

				}
				return true;
			}
			else
			{
				System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("falCons"),true));
			}
		}
		//command leave
		else if(args[0].equalsIgnoreCase("leave"))
		{
			Player senderPlayer;
			if (sender instanceof Player)
			{
				senderPlayer = (Player) sender;
				//check if current player already not join a party, then it can't leave party
				if(PartyManager.isInParty(senderPlayer) == false)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falJoin")));
					return true;
				}
				//check if player is leader, then he shouldn't be allowed to leave party
				else if (PartyManager.isLeader(senderPlayer))
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerLeaveLeader")));
					return true;
				}
				else
				{
					//party the player is currently in
					int idParty = PartyDataStore.playerParties.get(senderPlayer.getUniqueId());
					// The leaver is removed from memberRanks only after the notify loop below, so
					// they are still in the set while it runs and also receive the left message.
					UUID playerUUID = senderPlayer.getUniqueId();
					//notify party that player has left
					for (UUID playerID : PartyDataStore.memberRanks.get(idParty).keySet()) {
						//check if current player in the party is online
						if (PlayerUtil.isOnlineById(playerID))
						{
							//send message that player has left to each player in party
							if (!playerUUID.equals(playerID))
							{
								Bukkit.getPlayer(playerID).playSound(Bukkit.getPlayer(playerID).getLocation(), Sound.ITEM_FIRECHARGE_USE, 1, 1);
							}
							Bukkit.getPlayer(playerID).sendMessage(ChatUtil.colorize(PluginInfo.prefix + ChatUtil.colorize("&c"+ senderPlayer.getName()) + MessageLoader.messages.get("liPartyMemberLeft")));
						}

					}
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ITEM_FIRECHARGE_USE, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("sucPartyLeave")));
					//remove player from party
					PartyDataStore.memberRanks.get(idParty).remove(playerUUID);
					PartyDataStore.playerParties.remove(playerUUID);
				}
				return true;
			}
			else
			{
				System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("falCons"),true));
			}

		}
		//command join
		else if(args[0].equalsIgnoreCase("join") || args[0].equalsIgnoreCase("apply"))
		{
			Player senderPlayer;
			if (sender instanceof Player)
			{
				senderPlayer = (Player) sender;
				
				//if not enough argument
				if(args.length < 2) {
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyName")));
					return true;
				}
				//if target party not exist
				else if(PartyManager.partyExists(args[1]) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyNoName") + " &2" + args[1]));
					return true;
				}
				//if sender are already inside other party
				else if(PartyManager.isInParty(senderPlayer))
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyJoined")));
					return true;
				}
				//send join notification to all party staff
				else
				{
					//party name to join
					String nameParty = args[1];
					//send notification to all party staff
					for (OfflinePlayer player : PartyManager.getStaff(nameParty)) {
						//check if party staff member are online
						if (PlayerUtil.isOnline(player))
						{
							player.getPlayer().playSound(player.getPlayer().getLocation(),Sound.BLOCK_STONE_BUTTON_CLICK_ON, 1, 1);
							player.getPlayer().sendMessage(ChatUtil.colorize(PluginInfo.prefix + "Player " + ChatUtil.colorize("&c"+ senderPlayer.getName())+ ChatUtil.colorize(" &r") + MessageLoader.messages.get("liPartyReq")));	
						}
					}
					//remaining arguments are the application description
					if (args.length > 2)
					{
						// Words from index 2 onward form the application text. Applying again to
						// the same party replaces the earlier text, because the map holds one
						// entry per applicant.
						PartyDataStore.applications.get(PartyManager.getPartyId(args[1])).put(senderPlayer.getUniqueId(), ChatUtil.joinArgs(args, 2));
					}
					else 
					{
						//no description message
						PartyDataStore.applications.get(PartyManager.getPartyId(args[1])).put(senderPlayer.getUniqueId(), MessageLoader.messages.get("liDescEmpty"));
					}
					//give message to player that target party notified of their request

					senderPlayer.playSound(senderPlayer.getLocation(),Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix+MessageLoader.messages.get("liPartyApply") + " &2" +PartyManager.getCanonicalPartyName(nameParty)));

				}
				return true;
			}
			else
			{

				System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("falCons"),true));
			}

		}
		//command confirm
		else if(args[0].equalsIgnoreCase("confirm"))
		{
			Player senderPlayer;
			if (sender instanceof Player)
			{
				senderPlayer = (Player) sender;
				
				//if not enough argument
				if(args.length < 2) {
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerName")));
					return true;
				}
				//if sender isn't in party
				else if(PartyManager.isInParty(senderPlayer) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falJoin")));
					return true;
				}
				//if sender isn't a leader
				else if(PartyManager.isLeader(senderPlayer) != true && PartyManager.isCoLeader(senderPlayer) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyAllowConfirm")));
					return true;
				}
				//if player doesn't exist
				else if (PlayerUtil.hasPlayerNamed(args[1]) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyNoPlayer") + " &c" + args[1]));
					return true;
				}
				//if target is already inside a party
				else if(PartyManager.isInParty(PlayerUtil.findPlayerByName(args[1])) == true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerTargetJoined")));
					return true;
				}
				//if target hasn't applied to this party
				else if(PartyDataStore.applications.get(PartyManager.getPartyId(senderPlayer)).containsKey(PlayerUtil.findPlayerByName(args[1]).getUniqueId()) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyNoPlayer") + " &c" + args[1]));
					return true;
				}
				//if party now are full of member
				else if(PartyManager.isPartyFull(PartyManager.getPartyId(senderPlayer))){
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyFull")));
					return true;
				}
				//start to accept player apply
				else
				{
					// The target may be offline, so it is held as an OfflinePlayer, and
					// getPlayer() is used only after the isOnline() check. The notify loop below
					// runs before the target is added, so the target is not in it and gets its own
					// message instead.
					OfflinePlayer target = PlayerUtil.findPlayerByName(args[1]);
					int idParty = PartyManager.getPartyId(senderPlayer);
					String nameParty = PartyDataStore.partyNames.get(idParty);
					//send notification to all party players
					for (UUID playerID : PartyDataStore.memberRanks.get(PartyManager.getPartyId(senderPlayer)).keySet())
					{
						if (PlayerUtil.isOnlineById(playerID))
						{
							Bukkit.getPlayer(playerID).playSound(Bukkit.getPlayer(playerID).getLocation(),Sound.BLOCK_STONE_BUTTON_CLICK_ON, 1, 1);
							Bukkit.getPlayer(playerID).sendMessage(ChatUtil.colorize(PluginInfo.prefix + "Player " + ChatUtil.colorize("&c"+ target.getName())+ ChatUtil.colorize(" &r") + MessageLoader.messages.get("sucPartyJoined")));
						}
					}
					//if target is online
					if (target.isOnline())
					{
						target.getPlayer().playSound(target.getPlayer().getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
						target.getPlayer().sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("sucPartyPlayerJoin")+ " &2" + nameParty));
					}
					//remove player from the party's applicant list
					PartyDataStore.applications.get(idParty).remove(target.getUniqueId());
					//put player to list of current party
					PartyDataStore.playerParties.put(target.getUniqueId(), idParty);
					//add new player
					PartyDataStore.memberRanks.get(idParty).put(target.getUniqueId(), 3);

				}
				// After confirm, the target has a playerParties link, a rank-3 entry and no
				// application left in this party.
				return true;
			}
			else
			{
				System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("falCons"),true));
			}
		}
		//command invite
		else if(args[0].equalsIgnoreCase("invite"))
		{
			Player senderPlayer;
			if (sender instanceof Player)
			{
				senderPlayer = (Player) sender;
				//if not enough argument
				if(args.length < 2) {
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerName")));
					return true;
				}
				//if sender isn't in party
				else if(PartyManager.isInParty(senderPlayer) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falJoin")));
					return true;
				}
				//if sender isn't a leader
				else if(PartyManager.isLeader(senderPlayer) != true && PartyManager.isCoLeader(senderPlayer) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyAllowInvite")));
					return true;
				}
				//if player doesn't exist
				else if (PlayerUtil.hasPlayerNamed(args[1]) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyNoPlayer") + " &c" + args[1]));
					return true;
				}
				//if party now are full of member
				else if(PartyManager.isPartyFull(PartyManager.getPartyId(senderPlayer))){
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyFull")));
					return true;
				}
				//if target is offline
				else if(PlayerUtil.isOnline(PlayerUtil.findPlayerByName(args[1])) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerTargetOff")));
					return true;
				}
				//if target is inside party
				else if(PartyManager.isInParty(PlayerUtil.findPlayerByName(args[1])) == true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerTargetJoined")));
					return true;
				}
				//if target has already been invited
				else if(PartyDataStore.invitations.containsKey(PlayerUtil.findPlayerByName(args[1]).getUniqueId()) == true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerTargetInvited")));
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyInviteWait")));

					return true;
				}

				//start to send invitation to party player
				else
				{
					// The earlier checks guarantee the target is online, so getPlayer() returns a
					// live player here.
					Player target = PlayerUtil.findPlayerByName(args[1]).getPlayer();
					int idParty = PartyManager.getPartyId(senderPlayer);
					String nameParty = PartyDataStore.partyNames.get(idParty);
					//invite party to player
					//send notification to sender
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix +MessageLoader.messages.get("liPartyInvite") + " &c"+ ChatUtil.colorize("&c"+ target.getName())+ ChatUtil.colorize(" &r") +MessageLoader.messages.get("liPartyToMine")));
					target.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("liPartyInvited")+ " &2" + nameParty));
					target.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("liPartyInviteTime")));
					target.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("comPartyAnswer")));
					//put in temporary list
					PartyDataStore.invitations.put(target.getUniqueId(), idParty);
					// Expiry for the invitation: 20 * 60 = 1200 ticks, which is 60 seconds at 20
					// ticks per second. The task removes the invitation only if it is still
					// pending, so an accept or decline before then leaves it nothing to do, and a
					// newer invitation cancels it.
					// invitations holds one entry per target, so a player can have only one
					// pending invitation across all parties, which the check above enforces.
					BukkitTask lapse = PartyDataStore.invitationTasks.put(target.getUniqueId(), new BukkitRunnable()
					{
						public void run()
						{
							if (PartyDataStore.invitations.containsKey(target.getUniqueId()) == true)
							{
								PartyDataStore.invitations.remove(target.getUniqueId());
								//send notification if player doesn't answer the request
								if (senderPlayer.isOnline())
								{
									// The inviter may have logged off in the 60 seconds, so the
									// timeout notice is sent only if they are still online.
									senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
									senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + "Player " + ChatUtil.colorize("&c"+ target.getName())+ ChatUtil.colorize(" &r") + MessageLoader.messages.get("liPartyTargetNotRespond")));
								}
							}
						}
					}.runTaskLater(GamePartyPlugin.plugin, 20 * 60));
					if (lapse != null) lapse.cancel();
				}
				return true;
			}
			else
			{
				System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("falCons"),true));
			}
		}
		//command accept
		else if(args[0].equalsIgnoreCase("accept"))
		{
			Player senderPlayer;
			if (sender instanceof Player)
			{
				senderPlayer = (Player) sender;
				//if sender is already formed a party
				if (PartyManager.isInParty(senderPlayer) == true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyJoined")));
					return true;
				}
				//if sender is currently not invited to any party
				if (PartyDataStore.invitations.containsKey(senderPlayer.getUniqueId()) == false)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerNotJoined")));
					return true;
				}
				//start to accept invitation
				else
				{
					// The invitation is removed before the full-party check. If the party is full,
					// the invitation is used up and the player needs a new one.
					int idParty = PartyDataStore.invitations.get(senderPlayer.getUniqueId());
					String nameParty = PartyDataStore.partyNames.get(idParty);
					//remove player from invitation list
					PartyDataStore.invitations.remove(senderPlayer.getUniqueId());
					//check if party is full
					if(PartyManager.isPartyFull(idParty))
					{
						senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
						senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyFull")));
						//send message to party staff that player tried to join party
						for (OfflinePlayer player : PartyManager.getStaff(nameParty)) {
							//checks if party staff member are online
							if (PlayerUtil.isOnline(player))
							{
								player.getPlayer().playSound(player.getPlayer().getLocation(),
										Sound.BLOCK_STONE_BUTTON_CLICK_ON, 1, 1);
								//send join attempt notification
								player.getPlayer().sendMessage(ChatUtil.colorize(PluginInfo.prefix + "Player " + ChatUtil.colorize("&c"+ senderPlayer.getName())+ ChatUtil.colorize(" &r") + MessageLoader.messages.get("liPartyTryJoin")));

							}
						}
						return true;
					}
					else
					{
						//accept this request
						//add player to party choosen
						PartyDataStore.memberRanks.get(idParty).put(senderPlayer.getUniqueId(), 3);
						//add player pointer to party
						PartyDataStore.playerParties.put(senderPlayer.getUniqueId(), idParty);
						//notify invitation accepted
						senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
						// The player is added to memberRanks before the notify loop below, so
						// they also receive the sucPartyJoined message sent to members.
						senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("sucPartyPlayerJoined") + " &2" + nameParty));
						//send notification to all party players
						for (UUID playerID : PartyDataStore.memberRanks.get(idParty).keySet())
						{
							if (PlayerUtil.isOnlineById(playerID))
							{
								Bukkit.getPlayer(playerID).playSound(Bukkit.getPlayer(playerID).getLocation(),Sound.BLOCK_STONE_BUTTON_CLICK_ON, 1, 1);
								Bukkit.getPlayer(playerID).sendMessage(ChatUtil.colorize(PluginInfo.prefix + "Player " + ChatUtil.colorize("&c"+ senderPlayer.getName())+ ChatUtil.colorize(" &r") + MessageLoader.messages.get("sucPartyJoined")));

							}
						}
						//destroy all player document request to different party
						for (Integer partyID : PartyDataStore.partyNames.keySet())
						{
							//clear all applicants list
							if (PartyDataStore.applications.get(partyID).containsKey(senderPlayer.getUniqueId()))
							{
								// This withdraws the player's applications to every party.
								// applications.get(partyID) relies on every id in partyNames having
								// an applicant map, which create and disband keep in step.
								PartyDataStore.applications.get(partyID).remove(senderPlayer.getUniqueId());
							}
						}
						
					}
				}
				return true;
			}
			else
			{
				System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("falCons"),true));
			}
		}
		//command decline
		else if(args[0].equalsIgnoreCase("decline"))
		{
			Player senderPlayer;
			if (sender instanceof Player)
			{
				senderPlayer = (Player) sender;
				//if sender is already formed a party
				if (PartyManager.isInParty(senderPlayer) == true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyJoined")));
					return true;
				}
				//if sender is currently not invited to any party
				if (PartyDataStore.invitations.containsKey(senderPlayer.getUniqueId()) == false)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerNotJoined")));
					return true;
				}
				//start to decline invitation
				else
				{
					// The party id and name are read before the invitation entry is removed,
					// because both are needed for the messages below.
					int idParty = PartyDataStore.invitations.get(senderPlayer.getUniqueId());
					String nameParty = PartyDataStore.partyNames.get(idParty);
					//remove player from invitation list
					PartyDataStore.invitations.remove(senderPlayer.getUniqueId());
					//notify invitation declined
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("liPartyInvitationDecline") + " &2" + nameParty));
					//send message to party staff if player decline invitation
					for (OfflinePlayer player : PartyManager.getStaff(nameParty)) {
						if (PlayerUtil.isOnline(player))
						{
							player.getPlayer().playSound(player.getPlayer().getLocation(),
									Sound.ITEM_FIRECHARGE_USE, 1, 1);
							player.getPlayer().sendMessage(ChatUtil.colorize(PluginInfo.prefix + "Player " + ChatUtil.colorize("&c"+ senderPlayer.getName())+ ChatUtil.colorize(" &r") + MessageLoader.messages.get("liPartyTargetDecline")));

						}
					}

				}
				return true;
			}
			else
			{
				System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("falCons"),true));
			}
		}
		//command kick
		else if(args[0].equalsIgnoreCase("kick"))
		{
			Player senderPlayer;
			if (sender instanceof Player)
			{
				senderPlayer = (Player) sender;
				//if not enough argument
				if(args.length < 2) {
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerName")));
					return true;
				}
				//if sender isn't in party
				else if(PartyManager.isInParty(senderPlayer) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falJoin")));
					return true;
				}
				//if sender isn't in high rank party
				else if(PartyManager.isLeader(senderPlayer) != true && PartyManager.isCoLeader(senderPlayer) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyAllowKick")));
					return true;
				}
				//if player doesn't exist
				else if (PlayerUtil.hasPlayerNamed(args[1]) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyNoPlayer") + " &c" + args[1]));
					return true;
				}
				//if target isn't in party
				else if(PartyManager.isInParty(PlayerUtil.findPlayerByName(args[1])) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerTargetNotJoined")));
					return true;
				}
				//if sender and target are in different party
				else if(PartyManager.getPartyId(senderPlayer) != PartyManager.getPartyId(PlayerUtil.findPlayerByName(args[1])))
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerTargetNotMember")));
					return true;
				}
				//if target doesn't have a lower rank than sender
				else if(PartyManager.getRank(senderPlayer) >= PartyManager.getRank(PlayerUtil.findPlayerByName(args[1])))
				{
					// Reached when the sender's rank number is not strictly lower than the
					// target's. A rank 2 may kick a rank 3, but not another 2 or the leader at 1.
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyKickRank")));
					return true;
				}
				// if target is in correct party, and sender did have high rank
				else
				{
					// The target is removed from both maps before the notify loop, so the loop
					// reaches only the remaining members. The kicked player is told separately,
					// and only if online.
					OfflinePlayer target = PlayerUtil.findPlayerByName(args[1]);
					int idParty = PartyManager.getPartyId(senderPlayer);
					String nameParty = PartyDataStore.partyNames.get(idParty);
					//kick player finally
					PartyDataStore.playerParties.remove(target.getUniqueId());
					PartyDataStore.memberRanks.get(idParty).remove(target.getUniqueId());
					//send notification to remaining party members
					for (UUID playerID : PartyDataStore.memberRanks.get(idParty).keySet())
					{
						if (PlayerUtil.isOnlineById(playerID))
						{
							Bukkit.getPlayer(playerID).playSound(Bukkit.getPlayer(playerID).getLocation(),Sound.BLOCK_STONE_BUTTON_CLICK_ON, 1, 1);
							Bukkit.getPlayer(playerID).sendMessage(ChatUtil.colorize(PluginInfo.prefix + "Player " + ChatUtil.colorize("&c"+ target.getName())+ ChatUtil.colorize(" &r") + MessageLoader.messages.get("liPartyTargetKicked")));

						}
					}
					//send notification to player kicked
					if (target.isOnline())
					{
						target.getPlayer().sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("liPartyKicked") + " &2" + nameParty));

					}
				}
				return true;
			}
			else
			{
				System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("falCons"),true));
			}
		}
		//command promote
		else if(args[0].equalsIgnoreCase("promote"))
		{
			Player senderPlayer;
			if (sender instanceof Player)
			{
				senderPlayer = (Player) sender;
				//if not enough argument
				if(args.length < 2) {
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerName")));
					return true;
				}
				//if sender isn't in party
				else if(PartyManager.isInParty(senderPlayer) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falJoin")));
					return true;
				}
				//if sender isn't the leader
				else if(PartyManager.isLeader(senderPlayer) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyAllowChangeRank")));
					return true;
				}
				//if player doesn't exist
				else if (PlayerUtil.hasPlayerNamed(args[1]) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyNoPlayer") + " &c" + args[1]));
					return true;
				}
				//if target isn't in party
				else if(PartyManager.isInParty(PlayerUtil.findPlayerByName(args[1])) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerTargetNotJoined")));
					return true;
				}
				//if sender and target are in different party
				else if(PartyManager.getPartyId(senderPlayer) != PartyManager.getPartyId(PlayerUtil.findPlayerByName(args[1])))
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerTargetNotMember")));
					return true;
				}
				else
				{
					//start to promote this player
					int idParty = PartyManager.getPartyId(senderPlayer);
					String nameParty = PartyDataStore.partyNames.get(idParty);
					OfflinePlayer target = PlayerUtil.findPlayerByName(args[1]);
					int rankPlayer = PartyManager.getRank(senderPlayer);
					int rankTarget = PartyManager.getRank(target);
					//if player doesn't have higher rank
					if(rankPlayer >= rankTarget)
					{
						senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
						senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyChangeRank")));
						return true;
					}
					else
					{
						// Promotion moves the target one step, for example 3 to 2. When it reaches
						// 1, leadership moves to the target and the sender steps down to 2, so the
						// party still has exactly one rank-1 member.
						rankTarget = rankTarget - 1;
						PartyDataStore.memberRanks.get(idParty).put(target.getUniqueId(),rankTarget);
						senderPlayer.playSound(senderPlayer.getLocation(),Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
						//transfer leadership to another player
						if (rankTarget == 1)
						{
							//former leader steps down to rank 2
							PartyDataStore.memberRanks.get(idParty).put(senderPlayer.getUniqueId(), 2);
							// This runs only when leadership has just moved, because the promoted
							// target now holds rank 1.
							senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix  + MessageLoader.messages.get("liPartyTransfer") + " &c" + target.getName()));
							if (target.isOnline())
							{
								target.getPlayer().playSound(target.getPlayer().getLocation(),Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
								target.getPlayer().sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("sucPartyLeader") + " &2" + nameParty));
							}
						}
						else
						{
							//if player promoted normally
							senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("wordPromote") + " &c"
									+ ChatUtil.colorize("&c"+ target.getName())+ ChatUtil.colorize(" &r") + MessageLoader.messages.get("wordTo") + " &6" + PartyManager.getRankName(target)));
							if (target.isOnline())
							{
								target.getPlayer().playSound(target.getPlayer().getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
								target.getPlayer().sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("sucPartyPlayerPromoted") + " &6" + PartyManager.getRankName(target) + ChatUtil.colorize(" &r") + MessageLoader.messages.get("liInParty") + " &2" + nameParty));
							}
						}
					}
				}
				return true;
			}
			else
			{
				System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("falCons"),true));
			}
		}
		//command demote
		else if(args[0].equalsIgnoreCase("demote"))
		{
			Player senderPlayer;
			if (!(sender instanceof Player))
			{
				System.out.println(ChatUtil.formatConsole(PluginInfo.prefix + MessageLoader.messages.get("falCons"),true));
			}
			else
			{
				senderPlayer = (Player) sender;
				//if not enough argument
				if(args.length < 2) {
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerName")));
					return true;
				}
				//if sender isn't in party
				else if(PartyManager.isInParty(senderPlayer) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falJoin")));
					return true;
				}
				//if sender isn't the leader
				else if(PartyManager.isLeader(senderPlayer) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyAllowChangeRank")));
					return true;
				}
				//if player doesn't exist
				else if (PlayerUtil.hasPlayerNamed(args[1]) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyNoPlayer") + " &c" + args[1]));
					return true;
				}
				//if target isn't in party
				else if(PartyManager.isInParty(PlayerUtil.findPlayerByName(args[1])) != true)
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerTargetNotJoined")));
					return true;
				}
				//if sender and target are in different party
				else if(PartyManager.getPartyId(senderPlayer) != PartyManager.getPartyId(PlayerUtil.findPlayerByName(args[1])))
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerTargetNotMember")));
					return true;
				}
				else
				{
					//start to demote player
					int idParty = PartyManager.getPartyId(senderPlayer);
					String nameParty = PartyDataStore.partyNames.get(idParty);
					OfflinePlayer target = PlayerUtil.findPlayerByName(args[1]);
					int rankPlayer = PartyManager.getRank(senderPlayer);
					int rankTarget = PartyManager.getRank(target);
					//if player doesn't have higher rank
					if(rankPlayer >= rankTarget)
					{
						senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
						senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyChangeRank")));
						return true;
					}
					//target already has the lowest rank
					else if(rankTarget > 2)
					{
						// Only rank 2 gets past this check, as no one outranks the leader. Demotion
						// moves one step, 2 to 3, and 3 is treated as the lowest rank.
						senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
						senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falPartyPlayerTargetLowRank")));
						return true;
					}
					else
					{
						// getRankName(target) below reads the rank that has just been stored, so
						// the messages show the new rank.
						rankTarget = rankTarget + 1;
						PartyDataStore.memberRanks.get(idParty).put(target.getUniqueId(),rankTarget);
						senderPlayer.playSound(senderPlayer.getLocation(),Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
						//if player demoted normally
						senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix  + "Demote " + ChatUtil.colorize("&c"+ target.getName())+ ChatUtil.colorize(" &r") + MessageLoader.messages.get("wordTo") + " &6" + PartyManager.getRankName(target)));
						if (target.isOnline())
						{
							target.getPlayer().sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("liPartyDemoted") +  " &6" + PartyManager.getRankName(target) + ChatUtil.colorize(" &r") + MessageLoader.messages.get("liInParty") + " &2" + nameParty));
						}
					}
				}
				return true;
			}
		}
		//list part
		//command stats
		else if(args[0].equalsIgnoreCase("stats"))
		{
			Player senderPlayer;
			if (sender instanceof Player)
			{
				senderPlayer = (Player) sender;
				if (PartyManager.isInParty(senderPlayer) == true)
				{
					PartyCommands.sendPartyStats(sender, PartyManager.getPartyName(PartyManager.getPartyId(senderPlayer)));
				}
				else
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falJoin")));
				}
				return true;
			}
			else
			{
				// The console is never in a party, so it must name the party whose stats it wants.
				if(args.length < 2) {
					//if party name is empty
					sender.sendMessage(ChatUtil.formatFor(sender, PluginInfo.prefix + MessageLoader.messages.get("falPartyName")));
					return true;
				}
				//if party doesn't exist
				if (PartyManager.partyExists(args[1]) != true)
				{
					sender.sendMessage(ChatUtil.formatFor(sender, PluginInfo.prefix + MessageLoader.messages.get("falPartyNoName") + " &2" + args[1]));
					return true;
				}
				//if party exist
				PartyCommands.sendPartyStats(sender, args[1]);
				return true;
			}

		}
		//command member
		else if(args[0].equalsIgnoreCase("member"))
		{
			Player senderPlayer;
			if (sender instanceof Player)
			{
				senderPlayer = (Player) sender;
				if (PartyManager.isInParty(senderPlayer))
				{
					PartyCommands.sendPartyMembers(sender, PartyManager.getPartyName(PartyManager.getPartyId(senderPlayer)));
				}
				else
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falJoin")));
				}
				return true;
			}
			else
			{
				// Like stats, the console must name a party because it has none of its own.
				if(args.length < 2) {
					//if party name is empty
					sender.sendMessage(ChatUtil.formatFor(sender, PluginInfo.prefix + MessageLoader.messages.get("falPartyName")));
					return true;
				}
				//if party doesn't exist
				if (PartyManager.partyExists(args[1]) != true)
				{
					sender.sendMessage(ChatUtil.formatFor(sender, PluginInfo.prefix + MessageLoader.messages.get("falPartyNoName") + " &2" + args[1]));
					return true;
				}
				//if party exist
				PartyCommands.sendPartyMembers(sender, args[1]);
				return true;
			}

		}
		else if(args[0].equalsIgnoreCase("applicant"))
		{
			Player senderPlayer;
			if (sender instanceof Player)
			{
				senderPlayer = (Player) sender;
				if (PartyManager.isInParty(senderPlayer))
				{
					PartyCommands.sendApplicants(sender, PartyManager.getPartyName(PartyManager.getPartyId(senderPlayer)));
				}
				else
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falJoin")));
				}
				return true;
			}
			else
			{
				// The console must name a party here as well.
				if(args.length < 2) {
					//if party name is empty
					sender.sendMessage(ChatUtil.formatFor(sender, PluginInfo.prefix + MessageLoader.messages.get("falPartyName")));
					return true;
				}
				//if party doesn't exist
				if (PartyManager.partyExists(args[1]) != true)
				{
					sender.sendMessage(ChatUtil.formatFor(sender, PluginInfo.prefix + MessageLoader.messages.get("falPartyNoName") + " &2" + args[1]));
					return true;
				}
				//if party exist
				PartyCommands.sendApplicants(sender, args[1]);
				return true;
			}

		}
		else if(args[0].equalsIgnoreCase("about"))
		{
			sender.sendMessage(ChatUtil.formatFor(sender,PluginInfo.prefix + "=-=-=-=-=-=-= &6About &r=-=-=-=-=-=-="));
			sender.sendMessage(ChatUtil.formatFor(sender,PluginInfo.prefix));
			// This needs plugin.yml to list at least one author, because get(0) throws on an empty
			// list. Underscores in the name are shown as spaces.
			sender.sendMessage(ChatUtil.formatFor(sender,PluginInfo.prefix + "Author&7: &2" + GamePartyPlugin.plugin.getDescription().getAuthors().get(0).replaceAll("_", " ")));
			sender.sendMessage(ChatUtil.formatFor(sender,PluginInfo.prefix + "Version&7: &2" + PartyCommands.getVersion()));
			sender.sendMessage(ChatUtil.formatFor(sender,PluginInfo.prefix));
			sender.sendMessage(ChatUtil.formatFor(sender,PluginInfo.prefix + "=-=-=-=-=-=-= &6About &r=-=-=-=-=-=-="));
			if (!(sender instanceof Player))
			{
				sender.sendMessage(ChatUtil.formatFor(sender,"&r"));
			}
			return true;
		}
		else if(args[0].equalsIgnoreCase("help"))
		{
			if (!(sender instanceof Player))
			{
				// The console always gets help page 1, and any page argument is ignored.
				int page = 1;
				PartyCommands.sendHelp(sender, page);
				return true;
			}
			else
			{
				int page = 1;
				if(args.length < 2)
				{
					//default page
					page = 1;
				}
				else
				{
					try
					{
						page = Integer.valueOf(args[1]);
					}
					catch (NumberFormatException e)
					{
						//invalid page
						page = 1;
					}
				}
				//clamp page to the available help pages
				if(page <= 0)
				{
					// The page is clamped to the range 1 to 3. For example, "0" or "-4" gives 1,
					// "9" gives 3, and a non-number has already been set to 1 above.
					page = 1;
				}
				else if (page > 3)
				{
					page = 3;
				}
				PartyCommands.sendHelp(sender, page);
				return true;
			}
		}
		else if(args[0].equalsIgnoreCase("list")) 
		{
			if(PartyDataStore.partyNames.isEmpty())
			{
				//when no party exist
				sender.sendMessage(ChatUtil.formatFor(sender,PluginInfo.prefix + MessageLoader.messages.get("falExist")));
				if (sender instanceof Player)
				{
					Player senderPlayer = (Player) sender;
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
				}

				return true;
			}
			else
			{
				//iterate party ids
				int page = 1;
				if(args.length < 2)
				{
					//default value
					page = 1;
				}
				else
				{
					try 
					{
						// A non-number falls back to page 1. An out-of-range number is clamped
						// after totalPage is known.
						page = Integer.valueOf(args[1]);
					}
					catch(NumberFormatException e)
					{
						//invalid page
						page = 1;
					}

				}
				//convert set to a list for easy access
				List<Integer> listParty = new ArrayList<Integer>();
				// The list order follows the key set iteration of partyNames, and page slices are
				// taken from this list.
				for (Integer partyID : PartyDataStore.partyNames.keySet()) {
					listParty.add(partyID);
				}
				//since list start from 1, max page of party can be rounded to nearest int up
				int totalParty = listParty.size();
				// The list shows three parties per page, rounded up. For example, 7 parties give 3
				// pages, and page 3 starts at index 6 and shows one entry. The empty case returned
				// earlier, so totalPage is at least 1 and the clamp below never gives page 0.
				int totalPage = PartyCommands.divideRoundUp(totalParty, 3);
				if(page <= 0)
				{
					//page can't be 0
					page = 1;
				}
				else if(page > totalPage)
				{
					//if page exceeds totalPage, jump to totalPage
					page = totalPage;
				}
				//compile every content
				int startNumber = 3 * (page - 1);
				sender.sendMessage(ChatUtil.formatFor(sender,"&e&m-----=====[&r &6Party List &8(&c"+ page +"&7/&c"+ totalPage +"&8) &e&m]====-----"));
				for (int i = startNumber; i < startNumber + 3; i++) {
					if (i < totalParty)
					{
						int id = listParty.get(i);
						sender.sendMessage(ChatUtil.formatFor(sender, "&2Party&7: &7" + PartyManager.getPartyName(id)));
						sender.sendMessage(ChatUtil.formatFor(sender, "&2Leader&7: &7" + PartyManager.getLeader(id).getName()));
						sender.sendMessage(ChatUtil.formatFor(sender, "&2Level&7: &7"+ PartyManager.getPartyLevel(id)));
						// The member cap shown here is fixed text and is not read from
						// isPartyFull.
						sender.sendMessage(ChatUtil.formatFor(sender, "&2Members&7: &7" + PartyDataStore.memberRanks.get(id).size() + "&8/&75"));
						// This prints a blank separator line between entries, but not after the
						// last entry on the page or after the last party overall.
						if(i != totalParty - 1 && i != (startNumber + 2))
						{
							sender.sendMessage(ChatUtil.formatFor(sender,""));
						}

					}
				}

				if (sender instanceof Player)
				{
					Player senderPlayer = (Player) sender;
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
				}
			}
			return true;
		}
		else if(args[0].equalsIgnoreCase("stats") || args[0].equalsIgnoreCase("info"))
		{
			Player senderPlayer;
			if (sender instanceof Player)
			{
				senderPlayer = (Player) sender;
				if (PartyManager.isInParty(senderPlayer))
				{
					PartyCommands.sendPartyStats(sender, PartyManager.getPartyName(PartyManager.getPartyId(senderPlayer)));
				}
				else
				{
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					senderPlayer.sendMessage(ChatUtil.colorize(PluginInfo.prefix + MessageLoader.messages.get("falJoin")));
				}
			}
			else
			{
				//send help if console
				PartyCommands.sendHelp(sender, 1);
			}
			return true;
		}
		else if(args[0].equalsIgnoreCase("menu") || args[0].equalsIgnoreCase("gui"))
		{
			Player senderPlayer;
			if(args.length == 1)
			{
				if (!(sender instanceof Player))
				{
					sender.sendMessage(ChatUtil.formatFor(sender,PluginInfo.prefix + MessageLoader.messages.get("falCons")));
					return true;
				}
				else 
				{
					senderPlayer = (Player) sender;
					MenuOpener.openMenu(senderPlayer, "main menu");
					return true;
				}
			}	
		}
		//reload command
		else if (args[0].equalsIgnoreCase("reload"))
		{
			Player senderPlayer;
			// Reload requires the gameparty.admin permission. Players and the console are checked
			// the same way.
			if (!sender.hasPermission("gameparty.admin"))
			{
				sender.sendMessage(ChatUtil.formatFor(sender, MessageLoader.messages.get("falPerm")));
				if (sender instanceof Player)
				{
					senderPlayer = (Player) sender;
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
				}
				return true;
			}
			else
			{
				// The config is reloaded first and the menus are rebuilt afterwards, so anything
				// the menus read from config sees the reloaded values.
				ConfigManager.reloadConfig();
				GuiInitializer.initMenus();
				sender.sendMessage(ChatUtil.formatFor(sender,PluginInfo.prefix + MessageLoader.messages.get("sucReload")));
				
				if (sender instanceof Player)
				{
					senderPlayer = (Player) sender;
					senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
				}
				return true;
			}
		}
		else 
		{
			if (!(sender instanceof Player))
			{
				PartyCommands.sendHelp(sender, 1);
				return true;
			}
			else
			{
				sender.sendMessage(ChatUtil.formatFor(sender,PluginInfo.prefix + MessageLoader.messages.get("falArgs")));
				return true;
			}
		}
		// Reached by the console paths of the player-only subcommands, which only print falCons,
		// and by menu or gui when no branch inside them returns.
		return true;
	}
}
