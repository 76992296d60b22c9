// Stand-in for the Bukkit API (Minecraft server host): a thrown ender pearl.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public class EnderPearl extends Projectile {
	public EnderPearl(Location location, ProjectileSource shooter) {
		super(EntityType.ENDER_PEARL, location, shooter);
	}
}
