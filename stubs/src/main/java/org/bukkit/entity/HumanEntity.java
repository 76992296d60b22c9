// Stand-in for the Bukkit API (Minecraft server host): a human entity with an inventory, a game mode and an open inventory view.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity implements InventoryHolder {
	protected final String name;
	private final PlayerInventory inventory;
	private GameMode gameMode = GameMode.SURVIVAL;
	private InventoryView openView;

	public HumanEntity(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
		this.inventory = new PlayerInventory(this);
	}

	@Override
	public String getName() {
		return name;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	/** The view of the inventory the player has open, or null (the own inventory is not counted). */
	public InventoryView getOpenInventory() {
		return openView;
	}

	public InventoryView openInventory(Inventory inv) {
		if (openView != null) {
			closeInventory();
		}
		openView = new InventoryView(inv, this);
		inv.getViewers().add(this);
		return openView;
	}

	public void closeInventory() {
		if (openView != null) {
			openView.getTopInventory().getViewers().remove(this);
			openView = null;
		}
	}
}
