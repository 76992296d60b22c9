// Stand-in for the Bukkit API (Minecraft server host): the world's wolf entity behind the Wolf type.
package org.bukkit.entity;

import org.bukkit.Location;

class WolfEntity extends TameableEntity implements Wolf {
	WolfEntity(Location location) {
		super(EntityType.WOLF, location);
	}
}
