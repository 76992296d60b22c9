// Stand-in for the Bukkit API (Minecraft server host): a skull's state with its owner's name.
package org.bukkit.block;

import org.bukkit.World;

public class Skull extends BlockState {
	private String owner;

	public Skull(Block block) {
		super(block);
		World.BlockData d = block.getWorld().getStored(block.getX(), block.getY(), block.getZ());
		owner = d == null ? null : d.owner;
	}

	public String getOwner() {
		return owner;
	}

	public boolean setOwner(String name) {
		owner = name;
		return true;
	}

	@Override
	protected void writeTile(World.BlockData stored) {
		stored.owner = owner;
	}
}
