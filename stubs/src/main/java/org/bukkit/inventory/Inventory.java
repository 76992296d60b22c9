// Stand-in for the Bukkit API (Minecraft server host): an inventory of slots with a title and its viewers.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;

public class Inventory {
	private final InventoryHolder holder;
	protected final ItemStack[] contents;
	private final String title;
	private final List<HumanEntity> viewers = new ArrayList<>();

	public Inventory(InventoryHolder holder, int size, String title) {
		this.holder = holder;
		this.contents = new ItemStack[size];
		this.title = title;
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public int getSize() {
		return contents.length;
	}

	public String getTitle() {
		return title;
	}

	public List<HumanEntity> getViewers() {
		return viewers;
	}

	public ItemStack getItem(int index) {
		return contents[index];
	}

	public void setItem(int index, ItemStack item) {
		contents[index] = item == null || item.getType() == Material.AIR ? null : item;
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	/** Fills similar stacks up to their stack size, then empty slots; returns what did not fit, by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int n = 0; n < items.length; n++) {
			ItemStack item = items[n];
			// A null argument fails here with a NullPointerException, where Bukkit rejects it with
			// an IllegalArgumentException.
			int amount = item.getAmount();
			// Only the item's own stack size caps a slot here; Bukkit also caps it by the
			// inventory's maximum stack size.
			int max = Math.max(1, item.getMaxStackSize());
			for (int i = 0; i < contents.length && amount > 0; i++) {
				if (contents[i] != null && contents[i].isSimilar(item) && contents[i].getAmount() < max) {
					int put = Math.min(amount, max - contents[i].getAmount());
					contents[i].setAmount(contents[i].getAmount() + put);
					amount -= put;
				}
			}
			for (int i = 0; i < contents.length && amount > 0; i++) {
				if (contents[i] == null) {
					int put = Math.min(amount, max);
					ItemStack s = item.clone();
					s.setAmount(put);
					contents[i] = s;
					amount -= put;
				}
			}
			if (amount > 0) {
				ItemStack s = item.clone();
				s.setAmount(amount);
				left.put(n, s);
			}
		}
		return left;
	}

	public void clear(int index) {
		contents[index] = null;
	}

	public void clear() {
		for (int i = 0; i < contents.length; i++) {
			contents[i] = null;
		}
	}
}
