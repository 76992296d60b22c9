// Stand-in for the Bukkit API (Minecraft server host): a creeper mob.
package org.bukkit.entity;

import org.bukkit.Location;

public class Creeper extends LivingEntity {
	public Creeper(Location location) {
		super(EntityType.CREEPER, location);
	}
}
