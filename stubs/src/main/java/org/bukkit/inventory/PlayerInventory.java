// Stand-in for the Bukkit API (Minecraft server host): a player's 36 slots, armour and held slot.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;

public class PlayerInventory extends Inventory {
	private final HumanEntity owner;
	/** boots, leggings, chestplate, helmet */
	private final ItemStack[] armor = new ItemStack[4];
	private int held = 0;

	public PlayerInventory(HumanEntity owner) {
		super(null, 36, "Inventory");
		this.owner = owner;
	}

	@Override
	public HumanEntity getHolder() {
		return owner;
	}

	private static ItemStack orNull(ItemStack i) {
		return i == null || i.getType() == Material.AIR ? null : i;
	}

	/** The held item, or an AIR stack when the hand is empty. */
	public ItemStack getItemInMainHand() {
		ItemStack i = contents[held];
		return i == null ? new ItemStack(Material.AIR, 0) : i;
	}

	public void setItemInMainHand(ItemStack item) {
		setItem(held, item);
	}

	public int getHeldItemSlot() {
		return held;
	}

	public ItemStack getHelmet() {
		return armor[3];
	}

	public ItemStack getChestplate() {
		return armor[2];
	}

	public ItemStack getLeggings() {
		return armor[1];
	}

	public ItemStack getBoots() {
		return armor[0];
	}

	public void setHelmet(ItemStack i) {
		armor[3] = orNull(i);
	}

	public void setChestplate(ItemStack i) {
		armor[2] = orNull(i);
	}

	public void setLeggings(ItemStack i) {
		armor[1] = orNull(i);
	}

	public void setBoots(ItemStack i) {
		armor[0] = orNull(i);
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	/** Empties the slots and the armour. */
	@Override
	public void clear() {
		super.clear();
		for (int i = 0; i < 4; i++) {
			armor[i] = null;
		}
	}
}
