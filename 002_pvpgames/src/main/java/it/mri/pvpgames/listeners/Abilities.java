package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Kit;
import it.mri.pvpgames.utilities.Language;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/**
 * Kit abilities (config MAIN.ABILITIES), as listed under ABILITIES of each kit in kit.yml.
 * HORSE: a right click holding a saddle gives a tamed, saddled horse of his own, once per life
 * (ListenerMain removes it and clears Horse_Player on death).
 */
public class Abilities implements Listener {

	Main plugin;

	public Abilities(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		if (event.getHand() == EquipmentSlot.OFF_HAND) return;
		if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		Player p = event.getPlayer();
		if (p.getInventory().getItemInMainHand().getType() != Material.SADDLE) return;
		if (!Kit.CurrentKit.containsKey(p) || !Kit.Kits.contains(Kit.CurrentKit.get(p))) return;
		if (!Kit.KitAbilities.get(Kit.Kits.indexOf(Kit.CurrentKit.get(p))).contains("HORSE")) return;
		if (Kit.Horse_Player.contains(p)) return;
		Horse cavallo = (Horse) p.getWorld().spawnEntity(p.getLocation(), EntityType.HORSE);
		cavallo.setTamed(true);
		cavallo.setOwner(p);
		cavallo.getInventory().setSaddle(new ItemStack(Material.SADDLE, 1));
		cavallo.setCustomName(String.format(Language.HORSE_STEED, p.getName()));
		// Parallel lists: the horse's id goes at the player's index.
		Kit.Horse_Player.add(p);
		Kit.Horse_ID.add(cavallo.getEntityId());
	}
}
