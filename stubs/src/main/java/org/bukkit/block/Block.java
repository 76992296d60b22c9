// Stand-in for the Bukkit API (Minecraft server host): one block position of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		World.BlockData d = world.getStored(x, y, z);
		return d == null ? World.defaultType(y) : d.type;
	}

	@SuppressWarnings("deprecation")
	public int getTypeId() {
		return getType().getId();
	}

	public byte getData() {
		World.BlockData d = world.getStored(x, y, z);
		return d == null ? 0 : d.data;
	}

	/** A new type clears the data and the old tile state (sign lines, chest contents, skull owner). */
	public void setType(Material type) {
		World.BlockData d = world.store(x, y, z);
		if (d.type != type) {
			d.data = 0;
			d.lines = null;
			d.inventory = null;
			d.owner = null;
		}
		d.type = type;
	}

	public void setData(byte data) {
		world.store(x, y, z).data = data;
	}

	/** A snapshot of the block: a Sign, Chest or Skull for those types. */
	public BlockState getState() {
		Material t = getType();
		if (t == Material.SIGN_POST || t == Material.WALL_SIGN) {
			return new Sign(this);
		}
		if (t == Material.CHEST || t == Material.TRAPPED_CHEST) {
			return new Chest(this);
		}
		if (t == Material.SKULL) {
			return new Skull(this);
		}
		return new BlockState(this);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Block)) {
			return false;
		}
		Block b = (Block) o;
		return world == b.world && x == b.x && y == b.y && z == b.z;
	}

	@Override
	public int hashCode() {
		return (x * 31 + y) * 31 + z;
	}

	@Override
	public String toString() {
		return "Block{" + world.getName() + "," + x + "," + y + "," + z + "," + getType() + "}";
	}
}
