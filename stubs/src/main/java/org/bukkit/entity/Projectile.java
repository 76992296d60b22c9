// Stand-in for the Bukkit API (Minecraft server host): a thrown or shot entity and its shooter.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public abstract class Projectile extends Entity {
	private ProjectileSource shooter;

	protected Projectile(EntityType type, Location location, ProjectileSource shooter) {
		super(type, location);
		this.shooter = shooter;
	}

	public ProjectileSource getShooter() {
		return shooter;
	}

}
