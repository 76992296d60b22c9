/*
 * Runs a team game where each side's core blocks can be destroyed by the other team. Core
 * positions and their remaining hit counts live in static parallel lists shared with the rest of
 * the plugin. Breaking an enemy core lowers its count and cancels the break until the count
 * reaches zero. The next break then removes the core, awards points and triggers the score check.
 * Both the break and place handlers also block edits near any core, unless the player is on the
 * bypass list.
 */
package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlaySound;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.Points;
import it.mri.pvpgames.utilities.PointsCheck;
import it.mri.pvpgames.utilities.ScoreBoard;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class ListenerDTC implements Listener {
	Main plugin;
	
	/**
	 * CORE_RED and STATUS_RED are parallel: the status at index i is the remaining hit count of
	 * the core at index i, and the same holds for the blue pair.
	 */
	public static ArrayList<Location> CORE_RED = new ArrayList<Location>();
	public static ArrayList<Integer> STATUS_RED = new ArrayList<Integer>();
	
	public static ArrayList<Location> CORE_BLUE = new ArrayList<Location>();
	public static ArrayList<Integer> STATUS_BLUE = new ArrayList<Integer>();
	
	public static int initialbluesize = 0;
	public static int initialredsize = 0;
	
	/**
	 * Used here only in the shown maximum, which is CoreHealth+1.
	 */
	public static int CoreHealth = 3;
	
	public ListenerDTC(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		PlayerRespawn.Teleporta(e.getPlayer());
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockBreak(BlockBreakEvent event) {
		if(event.isCancelled()) return;
		Player p = event.getPlayer();
		// Uses the first loaded world and integer block coordinates, so a core is found by
		// contains only when its stored Location matches this form.
		Location loc = new Location(Bukkit.getWorlds().get(0), event.getBlock().getLocation().getBlockX(), event.getBlock().getLocation().getBlockY(),event.getBlock().getLocation().getBlockZ());
		if(CORE_BLUE.contains(loc) && plugin.RedTeam.contains(p)) {
			// With CoreHealth 3, a core at status 3 shows 3/4, 2/4 and 1/4 on three cancelled
			// breaks, reaching 0, and the fourth break destroys it.
			if(STATUS_BLUE.get(CORE_BLUE.indexOf(loc)) > 0){
				p.sendMessage(Language.PREFIX + Language.DTC_COREENERGIE + STATUS_BLUE.get(CORE_BLUE.indexOf(loc)) + "/" + (CoreHealth+1));
				int Health = STATUS_BLUE.get(CORE_BLUE.indexOf(loc));Health--;STATUS_BLUE.set(CORE_BLUE.indexOf(loc), Health);
				event.setCancelled(true);
				return;
			}else if(STATUS_BLUE.get(CORE_BLUE.indexOf(loc)) <= 0){
				loc.getBlock().setType(Material.AIR);
				// The status entry must be removed by index before the location is removed,
				// because indexOf needs the location still present and both lists must shift
				// together.
				STATUS_BLUE.remove(CORE_BLUE.indexOf(loc));
				CORE_BLUE.remove(loc);
				PlaySound.SoundLevelUp();
				Bukkit.broadcastMessage(Language.PREFIX + Language.DTC_DESTROYCORE_BYRED + p.getName());
				Main.RedTeamPoints++;
				Points.GivePoints(p, 1);
				ScoreBoard.UpdateScoreBoard();
				PointsCheck.ControlloPunteggio();
				return;
			}
		}else if(CORE_BLUE.contains(loc) && plugin.BlueTeam.contains(p)) {
			p.sendMessage(Language.PREFIX + Language.DTC_ALLYCORE);
			event.setCancelled(true);
			return;
		}
		// This is a separate if rather than else-if, but a location is expected to be in only one
		// core list, so at most one branch acts.
		if(CORE_RED.contains(loc) && plugin.BlueTeam.contains(p)) {
			if(STATUS_RED.get(CORE_RED.indexOf(loc)) > 0){
				p.sendMessage(Language.PREFIX +Language.DTC_COREENERGIE + STATUS_RED.get(CORE_RED.indexOf(loc)) + "/" + (CoreHealth+1));
				int Health = STATUS_RED.get(CORE_RED.indexOf(loc));Health--;STATUS_RED.set(CORE_RED.indexOf(loc), Health);
				event.setCancelled(true);
				return;
			}else if(STATUS_RED.get(CORE_RED.indexOf(loc)) <= 0){
				loc.getBlock().setType(Material.AIR);
				STATUS_RED.remove(CORE_RED.indexOf(loc));
				CORE_RED.remove(loc);
				PlaySound.SoundLevelUp();
				Bukkit.broadcastMessage(Language.PREFIX + Language.DTC_DESTROYCORE_BYBLUE + p.getName());
				Main.BlueTeamPoints++;
				Points.GivePoints(p, 1);
				ScoreBoard.UpdateScoreBoard();
				PointsCheck.ControlloPunteggio();
				return;
			}
		}else if(CORE_RED.contains(loc) && plugin.RedTeam.contains(p)) {
			p.sendMessage(Language.PREFIX + Language.DTC_ALLYCORE);
			event.setCancelled(true);
			return;
		}
		
		// Bypass players skip only the area protection below; the core rules above still apply to
		// them.
		if(plugin.BypassPlayer.contains(event.getPlayer())) return;
		
		for(Location ProtLoc : CORE_RED){
			// The zone is a square column: Y is ignored and the bounds are strict. For example,
			// with range 5 and a core at x=100, x from 96 to 104 is protected but 95 and 105 are
			// not. With a positive range, a player on neither team breaking a core is stopped
			// here.
			if(loc.getX() < ProtLoc.getX() + Main.PROT_RANGE_DTC && loc.getX() > ProtLoc.getX() - Main.PROT_RANGE_DTC && loc.getZ() < ProtLoc.getZ() + Main.PROT_RANGE_DTC && loc.getZ() > ProtLoc.getZ() - Main.PROT_RANGE_DTC){
				event.getPlayer().sendMessage(Language.PREFIX + Language.ZONEEDITDENIED);
				event.setCancelled(true);
				return;
			}
		}
		for(Location ProtLoc : CORE_BLUE){
			if(loc.getX() < ProtLoc.getX() + Main.PROT_RANGE_DTC && loc.getX() > ProtLoc.getX() - Main.PROT_RANGE_DTC && loc.getZ() < ProtLoc.getZ() + Main.PROT_RANGE_DTC && loc.getZ() > ProtLoc.getZ() - Main.PROT_RANGE_DTC){
				event.getPlayer().sendMessage(Language.PREFIX + Language.ZONEEDITDENIED);
				event.setCancelled(true);
				return;
			}
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockPlace(BlockPlaceEvent event) {
		// Already-cancelled placements are left untouched.
		if(event.isCancelled()) return;
		if(plugin.BypassPlayer.contains(event.getPlayer())) return;
		// Unlike the break handler, this uses the block's own location and world for the range
		// test.
		Location loc = event.getBlock().getLocation();
		for(Location ProtLoc : CORE_RED){
			if(loc.getX() < ProtLoc.getX() + Main.PROT_RANGE_DTC && loc.getX() > ProtLoc.getX() - Main.PROT_RANGE_DTC && loc.getZ() < ProtLoc.getZ() + Main.PROT_RANGE_DTC && loc.getZ() > ProtLoc.getZ() - Main.PROT_RANGE_DTC){
				event.getPlayer().sendMessage(Language.PREFIX + Language.ZONEEDITDENIED);
				event.setCancelled(true);
				return;
			}
		}
		for(Location ProtLoc : CORE_BLUE){
			if(loc.getX() < ProtLoc.getX() + Main.PROT_RANGE_DTC && loc.getX() > ProtLoc.getX() - Main.PROT_RANGE_DTC && loc.getZ() < ProtLoc.getZ() + Main.PROT_RANGE_DTC && loc.getZ() > ProtLoc.getZ() - Main.PROT_RANGE_DTC){
				event.getPlayer().sendMessage(Language.PREFIX + Language.ZONEEDITDENIED);
				event.setCancelled(true);
				return;
			}
		}
	}
	
	/**
	 * Restores every remaining core as a gold block. Destroyed cores were removed from the lists,
	 * so they are not rebuilt.
	 */
	public static void MakeCore(){
		for(Location Loc : CORE_BLUE)
			Loc.getBlock().setType(Material.GOLD_BLOCK);
		for(Location Loc : CORE_RED)
			Loc.getBlock().setType(Material.GOLD_BLOCK);	
	}

}
