// Stand-in for the Bukkit API (Minecraft server host): the taming state that horses and wolves share.
package org.bukkit.entity;

import org.bukkit.Location;

abstract class TameableEntity extends LivingEntity implements Tameable {
	private boolean tamed = false;
	private AnimalTamer owner;

	TameableEntity(EntityType type, Location location) {
		super(type, location);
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
