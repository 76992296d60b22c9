// Stand-in for the Bukkit API (Minecraft server host): a horse, which can be tamed, owned and saddled.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.InventoryHolder;

public class Horse extends LivingEntity implements Tameable, Vehicle, InventoryHolder {
	private final HorseInventory inventory = new HorseInventory(this);
	private boolean tamed = false;
	private AnimalTamer owner;

	public Horse(Location location) {
		super(EntityType.HORSE, location);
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

	public HorseInventory getInventory() {
		return inventory;
	}
}
