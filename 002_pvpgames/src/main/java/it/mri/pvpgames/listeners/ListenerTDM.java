package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.PlayerRespawn;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * Team deathmatch: kill points and spawn protection live in ListenerMain, so this listener only
 * sends respawns through PlayerRespawn.
 */
public class ListenerTDM implements Listener {

	Main plugin;

	public ListenerTDM(Main plugin) {
		this.plugin = plugin;
	}

	///////////////////////////////////////////////
	//RESPAWN
	///////////////////////////////////////////////
	@EventHandler
	public void onRespawn(PlayerRespawnEvent event){
		PlayerRespawn.Teleporta(event.getPlayer());
	}
}
