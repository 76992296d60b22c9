// Stand-in for the Bukkit API (Minecraft server host): lit TNT (it lies; only the console's explode line makes one explode).
package org.bukkit.entity;

import org.bukkit.Location;

public class TNTPrimed extends Entity {
	public TNTPrimed(Location location) {
		super(EntityType.PRIMED_TNT, location);
	}
}
