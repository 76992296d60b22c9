/*
 * Handles the RUN mode. Respawning players are sent through PlayerRespawn.Teleporta. Block placing
 * and breaking are refused in a square around plugin.BUTTONLOC unless the player is in
 * plugin.BypassPlayer. A red or blue team member who right-clicks the configured run button earns
 * one point for their team. The button position is read from mapsconfig under WORLDNAME +
 * ".runbutton" as "x;y;z" and compared with the clicked block's whole-number coordinates.
 * plugin.RunClickedButton holds the players who have already scored, and they cannot score again
 * while listed there.
 */
package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Fireworks;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.PointsCheck;
import it.mri.pvpgames.utilities.ScoreBoard;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;

public class ListenerRUN implements Listener {

	/**
	 * Plugin instance passed at construction; it supplies BUTTONLOC, BypassPlayer, mapsconfig,
	 * WORLDNAME, the team lists and RunClickedButton.
	 */
	Main plugin;

	public ListenerRUN(Main plugin) {
		this.plugin = plugin;
	}

	///////////////////////////////////////////////
	//RESPAWN
	///////////////////////////////////////////////
	@EventHandler
	public void onRespawn(PlayerRespawnEvent event){
		// There is no game-state or team check, so every respawn is redirected by
		// PlayerRespawn.Teleporta.
		PlayerRespawn.Teleporta(event.getPlayer());
	}

	///////////////////////////////////////////////
	//SPAWN PROTECTION
	///////////////////////////////////////////////
	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockPlace(BlockPlaceEvent event) {
		// Events already cancelled by another listener are left alone, and bypass players are
		// exempt before the zone test runs.
		if (event.isCancelled()) return;
		
		if(plugin.BypassPlayer.contains(event.getPlayer())){
			return;
		}

		Location loc = event.getBlock().getLocation();		
		// The zone is a square on X and Z only, with Y ignored, and both bounds are strict: with
		// BUTTONLOC.x = 100 and PROT_RANGE_RUN = 5, blocks at X 96 to 104 are refused, while 95
		// and 105 are allowed.
		if(loc.getX() < plugin.BUTTONLOC.getX()+Main.PROT_RANGE_RUN && loc.getX() > plugin.BUTTONLOC.getX()-Main.PROT_RANGE_RUN && loc.getZ() < plugin.BUTTONLOC.getZ()+Main.PROT_RANGE_RUN && loc.getZ() > plugin.BUTTONLOC.getZ()-Main.PROT_RANGE_RUN){
			event.getPlayer().sendMessage(Language.PREFIX+Language.ZONEEDITDENIED);
			event.setCancelled(true);
			return;
		}		    
	}	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockBreak(BlockBreakEvent event) {
		if (event.isCancelled()) return;
		
		if(plugin.BypassPlayer.contains(event.getPlayer())){
			return;
		}		
		Location loc = event.getBlock().getLocation(); 

		// This is the same square as in onBlockPlace, so placing and breaking share one protected
		// zone.
		if(loc.getX() < plugin.BUTTONLOC.getX()+Main.PROT_RANGE_RUN && loc.getX() > plugin.BUTTONLOC.getX()-Main.PROT_RANGE_RUN && loc.getZ() < plugin.BUTTONLOC.getZ()+Main.PROT_RANGE_RUN && loc.getZ() > plugin.BUTTONLOC.getZ()-Main.PROT_RANGE_RUN){
			event.getPlayer().sendMessage(Language.PREFIX+Language.ZONEEDITDENIED);
			event.setCancelled(true);
			return;
		}			
	}

	///////////////////////////////////////////////
	// CLICCATO BOTTONE DI FINE
	///////////////////////////////////////////////
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event){
		if (event.isCancelled()) return;
		// A right-click fires once per hand, so the off-hand copy is dropped to handle each click
		// only once.
		if (event.getHand() == EquipmentSlot.OFF_HAND) return;
		Player player = event.getPlayer();
		
		// Only right-clicks on stone or wooden buttons go further; for RIGHT_CLICK_BLOCK a clicked
		// block is present.
		if(event.getAction() == Action.RIGHT_CLICK_BLOCK && (event.getClickedBlock().getType() == Material.STONE_BUTTON || event.getClickedBlock().getType() == Material.WOOD_BUTTON)){
			Location loc = event.getClickedBlock().getLocation(); 			 
			// Coordinates become strings because the config entry is compared as text, so "64"
			// matches but a stored "064" would not.
			String x = Integer.toString(loc.getBlockX());
			String y = Integer.toString(loc.getBlockY());
			String z = Integer.toString(loc.getBlockZ());
			if(plugin.mapsconfig.isSet(plugin.WORLDNAME+".runbutton")){
				// The stored value is split on ';' with x at index 0, y at 1 and z at 2, so
				// "12;64;-30" matches a button at block 12, 64, -30.
				String xconfig = plugin.mapsconfig.getString(plugin.WORLDNAME+".runbutton").split(";")[0];
				String yconfig = plugin.mapsconfig.getString(plugin.WORLDNAME+".runbutton").split(";")[1];
				String zconfig = plugin.mapsconfig.getString(plugin.WORLDNAME+".runbutton").split(";")[2];
				if(xconfig.equalsIgnoreCase(x) && yconfig.equalsIgnoreCase(y) & zconfig.equalsIgnoreCase(z)){					
					// A player already listed gets nothing, so repeated clicks add no further
					// points.
					if(plugin.RunClickedButton.contains(player)){
						return;
					}
					if(plugin.RedTeam.contains(player)){
						Bukkit.broadcastMessage(Language.PREFIX+"§c"+player.getName()+Language.RUN_BUTTONCONFIRM);
						// The point is added before the scoreboard refresh and
						// PointsCheck.ControlloPunteggio, so both see the new total.
						Main.RedTeamPoints++;
						ScoreBoard.UpdateScoreBoard();
						PointsCheck.ControlloPunteggio();
						Fireworks.FuochiKing(player);	
						if(Main.KitSelezionato.contains(player)){
							Main.KitSelezionato.remove(player);
						}	
						// The kit selection is dropped before the teleport, and the player is then
						// marked as having scored.
						PlayerRespawn.Teleporta(player);	
						if(!plugin.RunClickedButton.contains(player)){
							plugin.RunClickedButton.add(player);
						}
					}else if(plugin.BlueTeam.contains(player)){
						Bukkit.broadcastMessage(Language.PREFIX+"§9"+player.getName()+Language.RUN_BUTTONCONFIRM);
						Main.BlueTeamPoints++;
						ScoreBoard.UpdateScoreBoard();
						PointsCheck.ControlloPunteggio();
						Fireworks.FuochiKing(player);	
						if(Main.KitSelezionato.contains(player)){
							Main.KitSelezionato.remove(player);
						}	
						PlayerRespawn.Teleporta(player);	
						if(!plugin.RunClickedButton.contains(player)){
							plugin.RunClickedButton.add(player);
						}
					}else{
						// A player in neither team only gets a notice; no point is scored and the
						// player is not marked.
						player.sendMessage(Language.PREFIX+"§aThis button it's configured for RUN mode");
					}
				}
			}
		}
	}
}
