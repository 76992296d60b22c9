package it.mri.pvpgames.utilities;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * A chest menu of icons. It listens for clicks from the moment it is made until destroy(): a click
 * on one of its options, in an inventory with its title, is cancelled and passed to the handler,
 * and the inventory closes one tick later unless the handler says otherwise.
 */
public class IconMenu implements Listener {

	private String title;
	private int size;
	private OptionClickEventHandler handler;
	private Plugin plugin;
	private String[] optionNames;
	private ItemStack[] optionIcons;

	public IconMenu(String title, int size, OptionClickEventHandler handler, Plugin plugin) {
		this.title = title;
		this.size = size;
		this.handler = handler;
		this.plugin = plugin;
		this.optionNames = new String[size];
		this.optionIcons = new ItemStack[size];
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * The icon shows name as its display name and each info string as a lore line. The click
	 * handler gets name back as given.
	 */
	public void setOption(int slot, ItemStack icon, String name, String... info) {
		ItemMeta meta = icon.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(info));
		icon.setItemMeta(meta);
		optionNames[slot] = name;
		optionIcons[slot] = icon;
	}

	public void open(Player player) {
		Inventory inventory = Bukkit.createInventory(null, size, title);
		for (int i = 0; i < optionIcons.length; i++) {
			if (optionIcons[i] != null) {
				inventory.setItem(i, optionIcons[i]);
			}
		}
		player.openInventory(inventory);
	}

	public void destroy() {
		HandlerList.unregisterAll(this);
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (!title.equals(event.getInventory().getTitle())) {
			return;
		}
		// No item can be taken from or put into the menu.
		event.setCancelled(true);
		int slot = event.getRawSlot();
		if (slot >= 0 && slot < size && optionNames[slot] != null) {
			final Player player = (Player) event.getWhoClicked();
			OptionClickEvent e = new OptionClickEvent(player, optionNames[slot]);
			handler.onOptionClick(e);
			if (e.close) {
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					public void run() {
						player.closeInventory();
					}
				}, 1L);
			}
		}
	}

	public interface OptionClickEventHandler {
		public void onOptionClick(OptionClickEvent event);
	}

	public static class OptionClickEvent {
		private Player player;
		private String name;
		private boolean close = true;

		private OptionClickEvent(Player player, String name) {
			this.player = player;
			this.name = name;
		}

		public Player getPlayer() {
			return player;
		}

		public String getName() {
			return name;
		}

		public void setWillClose(boolean close) {
			this.close = close;
		}
	}
}
