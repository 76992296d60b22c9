/*
 * Runs a kill-confirmed mode. When a player on a team is killed by another player, a wool block is
 * set at the victim's block position in the first loaded world and recorded in that team's static
 * marker list. When the enemy team breaks a marker, it scores a kill and a point, then the
 * scoreboard, points check and fireworks run. When the victim's own team breaks a marker, it is
 * just removed. Players can't place wool, and respawns are passed to PlayerRespawn.
 */
package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Fireworks;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.PointsCheck;
import it.mri.pvpgames.utilities.ScoreBoard;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class ListenerKC implements Listener {
	
	Main plugin;
	
	public ListenerKC(Main plugin) {
		this.plugin=plugin;
	}
	
	// Variabili
	
	public static ArrayList<Location> BluedeathDB = new ArrayList<Location>();
	/**
	 * Both lists are static, so every listener instance shares them. Entries are built only from
	 * the first world and block coordinates, with yaw and pitch left at zero, so Location equality
	 * matches the location rebuilt in onBlockBreak.
	 */
	public static ArrayList<Location> ReddeathDB = new ArrayList<Location>();
		
	// Respawn
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent event){
		PlayerRespawn.Teleporta(event.getPlayer());
	}

	
	// Genero barattolo sangue del giocatore
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerDeath(PlayerDeathEvent event) {
		Entity entity = event.getEntity();
		if (entity instanceof Player) {
			Player morto = (Player) entity;
			Player killer = event.getEntity().getKiller();
			// getKiller() is null when no player caused the death, so only player kills leave a
			// marker. A victim on neither team leaves none.
			if (morto instanceof Player && killer instanceof Player) {
				if (plugin.BlueTeam.contains(morto)) {
					// The first world is always used, whatever world the death happened in.
					Location bluedeath = new Location(Bukkit.getWorlds().get(0), morto.getLocation().getBlockX(), morto.getLocation().getBlockY(), morto.getLocation().getBlockZ());
					bluedeath.getBlock().setType(Material.WOOL);
					bluedeath.getBlock().setData((byte) 11);
					BluedeathDB.add(bluedeath);
				} else if (plugin.RedTeam.contains(morto)) {
					Location reddeath = new Location(Bukkit.getWorlds().get(0), morto.getLocation().getBlockX(), morto.getLocation().getBlockY(), morto.getLocation().getBlockZ());
					reddeath.getBlock().setType(Material.WOOL);
					reddeath.getBlock().setData((byte)14);
					ReddeathDB.add(reddeath);
				}
			}	
		}
	}

	// Blocco piazzamento blocchi sangue

	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockPlace(BlockPlaceEvent event) {
		// Skips placements that an earlier handler already cancelled.
		if (event.isCancelled()) return;
		if (event.getBlock().getType() == Material.WOOL) {
			event.getPlayer().sendMessage(Language.PREFIX + Language.PLACETYPEDENIED);
			event.setCancelled(true);
			return;
		}
	}

	// Prendo barattoli sangue, controlla di quale team è il barattolo tramite la location
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockBreak(BlockBreakEvent event) {
		// Runs at HIGHEST priority, so cancellations made by lower-priority handlers are already
		// visible here.
		if (event.isCancelled()) return;
		Player player = event.getPlayer();
		// Rebuilt the same way as at death so that contains() can match. For example, a break at
		// (10, 64, -3) equals the marker stored for a death at that block.
		Location loc = new Location(Bukkit.getWorlds().get(0), event.getBlock().getLocation().getBlockX(), event.getBlock().getLocation().getBlockY(), event.getBlock().getLocation().getBlockZ());
		// RedTeamKills Count
		if (BluedeathDB.contains(loc) && plugin.RedTeam.contains(player)) {
			Bukkit.broadcastMessage(Language.PREFIX + "§c" + player.getName() + Language.KC_CONFIRMRED);
			loc.getBlock().setType(Material.AIR);
			BluedeathDB.remove(loc);
			plugin.RedTeamKills ++;
			Main.RedTeamPoints ++;
			ScoreBoard.UpdateScoreBoard();
			PointsCheck.ControlloPunteggio();
			Fireworks.FuochiKing(player);
			return;
		} else if (BluedeathDB.contains(loc) && plugin.BlueTeam.contains(player)) {
			Bukkit.broadcastMessage(Language.PREFIX + "§9" + player.getName() + Language.KC_DENYRED);
			loc.getBlock().setType(Material.AIR);
			BluedeathDB.remove(loc);
			return;
		} else if (ReddeathDB.contains(loc) && plugin.BlueTeam.contains(player)) {
			Bukkit.broadcastMessage(Language.PREFIX + "§9" + player.getName() + Language.KC_CONFIRMBLUE);
			loc.getBlock().setType(Material.AIR);
			ReddeathDB.remove(loc);
			plugin.BlueTeamKills ++;
			Main.BlueTeamPoints ++;
			ScoreBoard.UpdateScoreBoard();
			PointsCheck.ControlloPunteggio();
			Fireworks.FuochiKing(player);
			return;
		} else if (ReddeathDB.contains(loc) && plugin.RedTeam.contains(player)) {
			Bukkit.broadcastMessage(Language.PREFIX + "§c" + player.getName() + Language.KC_DENYBLUE);
			loc.getBlock().setType(Material.AIR);
			ReddeathDB.remove(loc);
			return;
		} 
	}
}
