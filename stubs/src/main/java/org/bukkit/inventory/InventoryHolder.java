// Stand-in for the Bukkit API (Minecraft server host): what owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
	Inventory getInventory();
}
