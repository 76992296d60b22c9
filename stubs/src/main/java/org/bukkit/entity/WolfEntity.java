// Stand-in for the Bukkit API (Minecraft server host): the world's wolf entity behind the Wolf type.
package org.bukkit.entity;

import org.bukkit.Location;

class WolfEntity extends LivingEntity implements Wolf {
	private boolean tamed = false;
	private AnimalTamer owner;

	WolfEntity(Location location) {
		super(EntityType.WOLF, location);
	}

	public boolean isTamed() {
		return tamed;
	}

	public void setTamed(boolean tame) {
		tamed = tame;
		if (!tame) {
			owner = null;
		}
	}

	public AnimalTamer getOwner() {
		return owner;
	}

	public void setOwner(AnimalTamer tamer) {
		owner = tamer;
		tamed = tamer != null;
	}
}
