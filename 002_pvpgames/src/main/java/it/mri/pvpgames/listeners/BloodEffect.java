package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Blood effect (config GAME_SETTINGS.BLOOD_EFFECT): a red block-break effect where a player is hit.
 */
public class BloodEffect implements Listener {

	Main plugin;

	public BloodEffect(Main plugin) {
		this.plugin = plugin;
	}

	// MONITOR runs after every other listener, so hits that a rule cancelled show nothing.
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.MONITOR)
	public void onDamage(EntityDamageByEntityEvent event) {
		if (event.isCancelled()) return;
		if (event.getEntity() instanceof Player) {
			event.getEntity().getWorld().playEffect(event.getEntity().getLocation(), Effect.STEP_SOUND, Material.REDSTONE_BLOCK.getId());
		}
	}
}
