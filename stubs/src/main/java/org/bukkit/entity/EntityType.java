// Stand-in for the Bukkit API (Minecraft server host): the entity kinds the plug-in meets.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ZOMBIE, SKELETON, SLIME, CREEPER, SPIDER, CAVE_SPIDER, PIG_ZOMBIE, MAGMA_CUBE, WITCH,
	GHAST, HORSE, WOLF, ENDER_PEARL, ARROW, FIREWORK, DROPPED_ITEM, LIGHTNING, PRIMED_TNT,
	MINECART_TNT
}
