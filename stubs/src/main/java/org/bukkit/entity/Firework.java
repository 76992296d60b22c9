// Stand-in for the Bukkit API (Minecraft server host): a firework rocket; it bursts after 10 ticks per power level plus 10.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
	private FireworkMeta meta = new FireworkMeta();

	public Firework(Location location) {
		super(EntityType.FIREWORK, location);
		ticksToLive = 10;
	}

	public FireworkMeta getFireworkMeta() {
		return meta.clone();
	}

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta.clone();
		ticksToLive = 10 + 10 * meta.getPower();
	}

}
