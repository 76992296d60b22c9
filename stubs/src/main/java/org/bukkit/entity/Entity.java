// Stand-in for the Bukkit API (Minecraft server host): an entity of a world, with an id, a type and a place.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;

public class Entity {
	private final int id;
	private final EntityType type;
	protected Location location;
	private boolean dead = false;
	private String customName;
	private Entity passenger;
	private Entity vehicle;
	private int fireTicks = 0;
	private EntityDamageEvent lastDamageCause;
	/** Ticks left before the entity goes away by itself (lightning, fireworks); -1 for ever. */
	protected int ticksToLive = -1;

	public Entity(EntityType type, Location location) {
		this.id = location.getWorld().getServer().nextEntityId();
		this.type = type;
		this.location = location.clone();
	}

	/** The stand-in's entity for a type spawned by the world. */
	public static Entity create(EntityType type, Location loc) {
		String n = type.name();
		switch (n) {
		case "WOLF":
			return new WolfEntity(loc);
		case "HORSE":
			return new Horse(loc);
		case "CREEPER":
			return new Creeper(loc);
		case "ARROW":
			return new Arrow(loc, null);
		case "ENDER_PEARL":
			return new EnderPearl(loc, null);
		case "PRIMED_TNT":
			return new TNTPrimed(loc);
		case "FIREWORK":
			return new Firework(loc);
		case "LIGHTNING":
			return new LightningStrike(loc);
		case "PLAYER":
		case "DROPPED_ITEM":
			throw new IllegalArgumentException("Cannot spawn an entity of type " + n);
		default:
			return n.startsWith("MINECART") ? new Entity(type, loc) : new LivingEntity(type, loc);
		}
	}

	/** One server tick: short-lived entities go away. */
	public void tick() {
		if (ticksToLive > 0 && --ticksToLive == 0) {
			remove();
		}
	}

	protected Server getServer() {
		return location.getWorld().getServer();
	}

	public int getEntityId() {
		return id;
	}

	public EntityType getType() {
		return type;
	}

	public String getName() {
		// Without a custom name this gives the enum constant, such as CREEPER, where a server
		// gives the entity type's display name.
		return customName != null ? customName : type.name();
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		if (vehicle != null) {
			leaveVehicle();
		}
		if (to.getWorld() != location.getWorld() && !dead) {
			location.getWorld().removeEntity(this);
			to.getWorld().addEntity(this);
		}
		location = to.clone();
		return true;
	}

	public boolean teleport(Entity destination) {
		return teleport(destination.getLocation());
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<>();
		for (Entity e : getWorld().getEntities()) {
			Location l = e.location;
			// Distances are measured between positions alone, unlike a server, which grows this
			// entity's bounding box by x, y and z and tests other boxes against it.
			if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
					&& Math.abs(l.getZ() - location.getZ()) <= z) {
				nearby.add(e);
			}
		}
		return nearby;
	}

	public void remove() {
		if (passenger != null) {
			passenger.leaveVehicle();
		}
		if (vehicle != null) {
			leaveVehicle();
		}
		dead = true;
		getWorld().removeEntity(this);
	}

	public boolean isDead() {
		return dead;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public Entity getPassenger() {
		return passenger;
	}

	public boolean leaveVehicle() {
		if (vehicle == null) {
			return false;
		}
		vehicle.passenger = null;
		vehicle = null;
		return true;
	}

	public boolean isInsideVehicle() {
		return vehicle != null;
	}

	public void setFireTicks(int ticks) {
		// The ticks are only stored; unlike on a server, nothing here counts them down or deals
		// fire damage.
		fireTicks = ticks;
	}

	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	public void setLastDamageCause(EntityDamageEvent event) {
		lastDamageCause = event;
	}

	/** An animation shown to players around: nothing a console shows. */
	public void playEffect(EntityEffect effect) {
	}
}
