// Stand-in for the Bukkit API (Minecraft server host): a lightning strike; it lasts 2 ticks.
package org.bukkit.entity;

import org.bukkit.Location;

public class LightningStrike extends Entity {
	public LightningStrike(Location location) {
		super(EntityType.LIGHTNING, location);
		ticksToLive = 2;
	}
}
