// Stand-in for the Bukkit API (Minecraft server host): the dye colour of leather armour.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
	private Color color;

	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty() && color == null;
	}

	@Override
	public String toString() {
		return super.toString() + (color != null ? " color=" + color : "");
	}
}
