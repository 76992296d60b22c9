// Stand-in for the Bukkit API (Minecraft server host): the kind of a PlayerInteractEvent.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_AIR,
	LEFT_CLICK_BLOCK,
	RIGHT_CLICK_AIR,
	RIGHT_CLICK_BLOCK,
	PHYSICAL
}
