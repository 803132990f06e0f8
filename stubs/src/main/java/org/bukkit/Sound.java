// Stand-in of the Bukkit API for GameParty's build and tests: only the members the plugin calls.
package org.bukkit;

public enum Sound {
	ENTITY_BLAZE_DEATH, ENTITY_EXPERIENCE_ORB_PICKUP, ITEM_FIRECHARGE_USE, BLOCK_STONE_BUTTON_CLICK_ON,
	BLOCK_STONE_BUTTON_CLICK_OFF, ENTITY_PLAYER_LEVELUP
}
