// Stand-in for the Bukkit API (Minecraft server host): a vehicle's tick (called every tick for each vehicle).
package org.bukkit.event.vehicle;

import org.bukkit.entity.Vehicle;
import org.bukkit.event.Event;

public class VehicleUpdateEvent extends Event {
	private final Vehicle vehicle;

	public VehicleUpdateEvent(Vehicle vehicle) {
		this.vehicle = vehicle;
	}

	public Vehicle getVehicle() {
		return vehicle;
	}
}
