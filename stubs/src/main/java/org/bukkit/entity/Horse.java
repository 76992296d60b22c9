// Stand-in for the Bukkit API (Minecraft server host): a horse, which can be tamed, owned and saddled.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.InventoryHolder;

public class Horse extends TameableEntity implements Vehicle, InventoryHolder {
	private final HorseInventory inventory = new HorseInventory(this);

	public Horse(Location location) {
		super(EntityType.HORSE, location);
	}

	public HorseInventory getInventory() {
		return inventory;
	}
}
