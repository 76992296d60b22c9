// Stand-in for the Bukkit API (Minecraft server host): the 1.9-1.12 sound names the plug-in plays.
package org.bukkit;

public enum Sound {
	BLOCK_ANVIL_USE,
	BLOCK_WOOD_BUTTON_CLICK_ON,
	ENTITY_EXPERIENCE_ORB_PICKUP,
	ENTITY_ITEM_BREAK,
	ENTITY_LIGHTNING_THUNDER,
	ENTITY_PLAYER_BURP,
	ENTITY_PLAYER_LEVELUP,
	UI_BUTTON_CLICK
}
