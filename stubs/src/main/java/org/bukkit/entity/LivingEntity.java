// Stand-in for the Bukkit API (Minecraft server host): an entity with health, potion effects and a killer.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public class LivingEntity extends Entity implements ProjectileSource {
	private double maxHealth = 20;
	protected double health = 20;
	/** Active effects by type; each one's duration is the ticks it has left. */
	protected final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	protected Player killer;

	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	@Override
	public void tick() {
		super.tick();
		for (PotionEffect e : new ArrayList<>(effects.values())) {
			if (e.getDuration() <= 1) {
				effects.remove(e.getType());
			} else {
				effects.put(e.getType(), new PotionEffect(e.getType(), e.getDuration() - 1, e.getAmplifier(), e.isAmbient()));
			}
		}
	}

	/**
	 * The stand-in's damage rule: the event is called; unless cancelled the damage is taken, a
	 * player damager (or a player's projectile) becomes the killer, and at 0 health the entity dies.
	 */
	public void receiveDamage(EntityDamageEvent event) {
		if (isDead() || health <= 0) {
			return;
		}
		getServer().getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			return;
		}
		setLastDamageCause(event);
		if (event instanceof EntityDamageByEntityEvent) {
			Entity damager = ((EntityDamageByEntityEvent) event).getDamager();
			if (damager instanceof Projectile && ((Projectile) damager).getShooter() instanceof Player) {
				damager = (Player) ((Projectile) damager).getShooter();
			}
			if (damager instanceof Player) {
				killer = (Player) damager;
			}
		}
		health = Math.max(0, health - event.getDamage());
		if (health <= 0) {
			die();
		}
	}

	/** A mob's death: EntityDeathEvent, then it leaves the world and its drops lie there. */
	protected void die() {
		health = 0;
		EntityDeathEvent event = new EntityDeathEvent(this, new ArrayList<ItemStack>());
		getServer().getPluginManager().callEvent(event);
		remove();
		for (ItemStack drop : event.getDrops()) {
			getWorld().addEntity(new Item(location, drop));
		}
	}

	public double getHealth() {
		return health;
	}

	/** 0 kills; values outside 0..max are refused as by a server. */
	public void setHealth(double h) {
		if (h < 0 || h > maxHealth) {
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + " (" + h + ")");
		}
		health = h;
		if (h == 0 && !isDead()) {
			setLastDamageCause(new EntityDamageEvent(this, EntityDamageEvent.DamageCause.CUSTOM, 0));
			die();
		}
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void damage(double amount) {
		receiveDamage(new EntityDamageEvent(this, EntityDamageEvent.DamageCause.CUSTOM, amount));
	}

	public void damage(double amount, Entity source) {
		receiveDamage(new EntityDamageByEntityEvent(source, this, EntityDamageEvent.DamageCause.ENTITY_ATTACK, amount));
	}

	public Player getKiller() {
		return killer;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		return addPotionEffect(effect, false);
	}

	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	/** The active effects, each with the ticks it has left as its duration. */
	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public double getEyeHeight() {
		return 1.62;
	}

	public Location getEyeLocation() {
		return getLocation().add(0, getEyeHeight(), 0);
	}

	/** The first block that is not AIR along the line of sight (yaw/pitch), else the one at maxDistance. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		Location eye = getEyeLocation();
		double yaw = Math.toRadians(eye.getYaw());
		double pitch = Math.toRadians(eye.getPitch());
		double dx = -Math.sin(yaw) * Math.cos(pitch);
		double dy = -Math.sin(pitch);
		double dz = Math.cos(yaw) * Math.cos(pitch);
		Block last = eye.getBlock();
		for (double d = 0; d <= maxDistance; d += 0.1) {
			Block b = getWorld().getBlockAt((int) Math.floor(eye.getX() + dx * d), (int) Math.floor(eye.getY() + dy * d),
					(int) Math.floor(eye.getZ() + dz * d));
			last = b;
			@SuppressWarnings("deprecation")
			byte id = (byte) b.getType().getId();
			boolean see = b.getType() == Material.AIR || (transparent != null && transparent.contains(id));
			if (!see) {
				return b;
			}
		}
		return last;
	}
}
