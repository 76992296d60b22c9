// Stand-in for the Bukkit API (Minecraft server host): a chest's state; its 27-slot inventory is the block's own.
package org.bukkit.block;

import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Chest extends BlockState implements InventoryHolder {
	public Chest(Block block) {
		super(block);
	}

	public Inventory getBlockInventory() {
		World.BlockData d = block.getWorld().store(block.getX(), block.getY(), block.getZ());
		if (d.inventory == null) {
			d.inventory = new Inventory(this, 27, "Chest");
		}
		return d.inventory;
	}

	public Inventory getInventory() {
		return getBlockInventory();
	}
}
