// Stand-in for the Bukkit API (Minecraft server host): lit TNT (the stand-in lets it lie; it does not explode).
package org.bukkit.entity;

import org.bukkit.Location;

public class TNTPrimed extends Entity {
	public TNTPrimed(Location location) {
		super(EntityType.PRIMED_TNT, location);
	}
}
