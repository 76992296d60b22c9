// Stand-in for the Bukkit API (Minecraft server host): an entity that can carry a passenger.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Vehicle {
	Entity getPassenger();

	Location getLocation();

	void remove();
}
