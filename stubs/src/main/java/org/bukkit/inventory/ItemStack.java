// Stand-in for the Bukkit API (Minecraft server host): a stack of items (type, amount, durability, meta).
package org.bukkit.inventory;


import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		if (type == null) {
			throw new IllegalArgumentException("Material cannot be null");
		}
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	@SuppressWarnings("deprecation")
	public ItemStack(int typeId) {
		this(Material.getMaterial(typeId));
	}

	@SuppressWarnings("deprecation")
	public ItemStack(int typeId, int amount) {
		this(Material.getMaterial(typeId), amount);
	}

	@SuppressWarnings("deprecation")
	public ItemStack(int typeId, int amount, short durability) {
		this(Material.getMaterial(typeId), amount, durability);
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	/** A copy of the meta (a BookMeta, LeatherArmorMeta or FireworkMeta for those items); null for AIR. */
	public ItemMeta getItemMeta() {
		if (type == Material.AIR) {
			return null;
		}
		return meta != null ? meta.clone() : ItemMeta.forType(type);
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		// Always true here; Bukkit returns false and keeps the old meta when the meta does not
		// suit the item's type.
		return true;
	}

	public void addEnchantment(Enchantment ench, int level) {
		// Bukkit throws IllegalArgumentException for an out-of-range level or an enchantment the
		// item cannot take; this stub accepts any.
		addUnsafeEnchantment(ench, level);
	}

	public void addUnsafeEnchantment(Enchantment ench, int level) {
		if (meta == null) {
			meta = ItemMeta.forType(type);
		}
		meta.addEnchant(ench, level, true);
	}

	/** Same type, durability and meta; the amount may differ. */
	public boolean isSimilar(ItemStack o) {
		if (o == null) {
			return false;
		}
		boolean plain = meta == null || meta.isEmpty();
		boolean otherPlain = o.meta == null || o.meta.isEmpty();
		return type == o.type && durability == o.durability && (plain ? otherPlain : meta.equals(o.meta));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack && isSimilar((ItemStack) o) && amount == ((ItemStack) o).amount;
	}

	@Override
	public int hashCode() {
		// Bukkit's hash also mixes in durability and meta.
		return type.hashCode() * 31 + amount;
	}

	@Override
	public ItemStack clone() {
		ItemStack c = new ItemStack(type, amount, durability);
		c.meta = meta == null ? null : meta.clone();
		return c;
	}

	/** What the stand-in prints: TYPE[:durability] xAMOUNT, then the meta's name, lore and enchantments if set. */
	@Override
	public String toString() {
		return type.name() + (durability != 0 ? ":" + durability : "") + " x" + amount + (meta == null ? "" : meta.toString());
	}
}
