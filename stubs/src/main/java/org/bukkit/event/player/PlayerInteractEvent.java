// Stand-in for the Bukkit API (Minecraft server host): a player clicks in the air or on a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
	private final Action action;
	private final Block clicked;
	private final EquipmentSlot hand;
	private boolean cancelled = false;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	public PlayerInteractEvent(Player who, Action action, Block clickedBlock, EquipmentSlot hand) {
		super(who);
		this.action = action;
		this.clicked = clickedBlock;
		this.hand = hand;
	}

	public Action getAction() {
		return action;
	}

	/** The block clicked, or null for a click in the air. */
	public Block getClickedBlock() {
		return clicked;
	}

	public EquipmentSlot getHand() {
		return hand;
	}
}
