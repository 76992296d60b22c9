// Stand-in for the Bukkit API (Minecraft server host): a horse's saddle and armour slots.
package org.bukkit.inventory;

public class HorseInventory extends Inventory {
	public HorseInventory(InventoryHolder horse) {
		super(horse, 2, "Horse");
	}

	public void setSaddle(ItemStack stack) {
		setItem(0, stack);
	}

}
