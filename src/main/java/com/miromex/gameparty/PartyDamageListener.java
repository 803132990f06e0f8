package com.miromex.gameparty;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * This is damage player listener class for this plugin.
 */
public final class PartyDamageListener implements Listener {
	
	// Plugin Instances
	@SuppressWarnings("unused")
	private static GamePartyPlugin plugin;
	
	public PartyDamageListener(GamePartyPlugin plugin) {}
	
	// v Handles the entityDamageEvent v ------------------------------------------------------------

    @EventHandler(priority = EventPriority.HIGHEST)
    private static void onEntityDamage(EntityDamageByEntityEvent event) {
        // checks if event is cancelled
    	if (event.isCancelled()) {
    	    return;
    	}
    	
    	// damage
    	// check damager
		if (!(event.getDamager() instanceof Player)) {
			return;
		}
		
		// check entity
		if (!(event.getEntity() instanceof LivingEntity)) {
			return;
		}
		
		// player
		Player player = (Player) event.getDamager();
		
		// checks if bonuses apply within a party & checks if victim is player
		if (!PartyConfig.bonusWithinParty && (event.getEntity() instanceof Player)) {
			// victim player
			final Player victim = (Player) event.getEntity();
			// check party
			if (PartyManager.isInParty(victim)) {
				// friendly fire
				if (PartyManager.getPartyId(victim) == PartyManager.getPartyId(player)) {
					return;
				}
			}
		}
		
		// stores in stack
		double damage = event.getDamage();
		
		// v This is for damager v //
		double bonusDamage = 0;
		double bonusDefense = 0;
		// checks party
		if (PartyManager.isInParty(player)) {
			// get party
			int partyIDAttacker = PartyManager.getPartyId(player);
			// checks party level
			int levelPartyAttacker = PartyDataStore.partyLevels.get(partyIDAttacker);
			// level handling
			if (levelPartyAttacker == 2) {
				bonusDamage = 0.05;
			} else if (levelPartyAttacker == 3) { // 0.05
				bonusDamage = 0.05;
			} else if (levelPartyAttacker == 4) {
				bonusDamage = 0.10;
			} else if (levelPartyAttacker == 5) { // 0.10
				bonusDamage = 0.10;
			} else if (levelPartyAttacker == 6) {
				bonusDamage = 0.05 * 3;
			} else if (levelPartyAttacker == 7) { // 0.15
				bonusDamage = 0.05 * 3;
			} else if (levelPartyAttacker == 8) {
				bonusDamage = 0.20;
			} else if (levelPartyAttacker == 9) { // 0.20
				bonusDamage = 0.20;
			} else if (levelPartyAttacker == 10) {
				bonusDamage = 0.25;
			}
		}
		// ^ This is for damager ^ //
		
		// v This is for victim v //
		// check entity is player
		if (event.getEntityType().equals(EntityType.PLAYER)) {
			// get victim
			Player victims = (Player) event.getEntity();
			// checks party
			if (PartyManager.isInParty(victims)) {
				// get party
				int partyIDVictims = PartyManager.getPartyId(victims);
				// checks party level
				int levelPartyVictims = PartyDataStore.partyLevels.get(partyIDVictims);
				// level handling
				if (levelPartyVictims == 2) {
					bonusDefense = 0.05;
				} else if (levelPartyVictims == 3) { // 0.05
					bonusDefense = 0.05;
				} else if (levelPartyVictims == 4) {
					bonusDefense = 0.10;
				} else if (levelPartyVictims == 5) { // 0.10
					bonusDefense = 0.10;
				} else if (levelPartyVictims == 6) {
					bonusDefense = 0.05 * 3;
				} else if (levelPartyVictims == 7) { // 0.15
					bonusDefense = 0.05 * 3;
				} else if (levelPartyVictims == 8) {
					bonusDefense = 0.20;
				} else if (levelPartyVictims == 9) { // 0.20
					bonusDefense = 0.20;
				} else if (levelPartyVictims == 10) {
					bonusDefense = 0.25;
				}
			}
		}
		// ^ This is for victim ^ //
		
		damage = (damage * (1 + (bonusDamage - bonusDefense)));
        event.setDamage(damage);
    }
    
    // ^ Handles the entityDamageEvent ^ ------------------------------------------------------------

}
