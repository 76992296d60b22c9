// Stand-in for the Bukkit API (Minecraft server host): a snapshot of a block's type and data, written back by update().
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class BlockState {
	protected final Block block;
	protected Material type;
	protected byte data;

	public BlockState(Block block) {
		this.block = block;
		this.type = block.getType();
		this.data = block.getData();
	}

	public void setRawData(byte data) {
		this.data = data;
	}

	/** Writes the snapshot back unless the block's type changed meanwhile. */
	public boolean update() {
		return update(false);
	}

	/** Writes the snapshot back; with force also when the block's type changed meanwhile. */
	public boolean update(boolean force) {
		if (!force && block.getType() != type) {
			return false;
		}
		block.setType(type);
		block.setData(data);
		writeTile(block.getWorld().store(block.getX(), block.getY(), block.getZ()));
		return true;
	}

	/** The tile part of the state (sign lines, skull owner) that update() writes. */
	protected void writeTile(World.BlockData stored) {
	}
}
