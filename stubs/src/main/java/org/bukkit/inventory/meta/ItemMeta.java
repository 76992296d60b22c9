// Stand-in for the Bukkit API (Minecraft server host): an item's display name, lore and enchantments.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;
	private LinkedHashMap<Enchantment, Integer> enchants = new LinkedHashMap<>();

	/** The meta kind an item of that type has. */
	public static ItemMeta forType(Material type) {
		String n = type.name();
		if (n.equals("WRITTEN_BOOK") || n.equals("BOOK_AND_QUILL")) {
			return new BookMeta();
		}
		if (n.startsWith("LEATHER_")) {
			return new LeatherArmorMeta();
		}
		if (n.equals("FIREWORK")) {
			return new FireworkMeta();
		}
		return new ItemMeta();
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		// ignoreLevelRestriction is ignored and true is always returned; Bukkit refuses an
		// out-of-range level unless it is set, and returns false if nothing changed.
		enchants.put(ench, level);
		return true;
	}

	/** True when nothing is set. */
	public boolean isEmpty() {
		return displayName == null && lore == null && enchants.isEmpty();
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta c = (ItemMeta) super.clone();
			c.lore = lore == null ? null : new ArrayList<>(lore);
			c.enchants = new LinkedHashMap<>(enchants);
			return c;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		// Compared by printed form and class, not field by field as in Bukkit.
		return o instanceof ItemMeta && toString().equals(o.toString()) && o.getClass() == getClass();
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	/** The printed part of an item: ` "name"`, ` lore=[...]`, ` ench={NAME=level}` when set. */
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		if (displayName != null) {
			b.append(" \"").append(displayName).append('"');
		}
		if (lore != null) {
			b.append(" lore=").append(lore);
		}
		if (!enchants.isEmpty()) {
			b.append(" ench={");
			String sep = "";
			for (Map.Entry<Enchantment, Integer> e : enchants.entrySet()) {
				b.append(sep).append(e.getKey().getName()).append('=').append(e.getValue());
				sep = ", ";
			}
			b.append('}');
		}
		return b.toString();
	}

}
