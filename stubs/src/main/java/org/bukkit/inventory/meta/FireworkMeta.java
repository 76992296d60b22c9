// Stand-in for the Bukkit API (Minecraft server host): a firework's flight power and its bursts.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {
	private int power = 0;
	private List<FireworkEffect> effects = new ArrayList<>();

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		// Bukkit throws IllegalArgumentException for a negative or too-large power; this stub
		// accepts any.
		this.power = power;
	}

	public void addEffect(FireworkEffect effect) {
		effects.add(effect);
	}

	@Override
	public FireworkMeta clone() {
		FireworkMeta c = (FireworkMeta) super.clone();
		c.effects = new ArrayList<>(effects);
		return c;
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty() && power == 0 && effects.isEmpty();
	}

	@Override
	public String toString() {
		return super.toString() + (power != 0 ? " power=" + power : "") + (effects.isEmpty() ? "" : " effects=" + effects);
	}
}
