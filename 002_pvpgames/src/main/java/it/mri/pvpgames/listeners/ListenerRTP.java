/*
 * Runs the point-scoring and zone protection for a two-team game, using the shared plugin team
 * lists and the static RED_LOC and BLUE_LOC. A Blue player who steps onto the RED_LOC block scores
 * for Blue, and a Red player who steps onto BLUE_LOC scores for Red. Scoring updates the
 * scoreboard, runs the score check, launches fireworks and teleports the player. Block edits near
 * either location are cancelled unless the player is in BypassPlayer.
 */
package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Fireworks;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.PointsCheck;
import it.mri.pvpgames.utilities.ScoreBoard;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class ListenerRTP implements Listener
{
	Main plugin;
	
	public ListenerRTP(Main plugin)
	{
		this.plugin = plugin;
	}

	static Logger log = Logger.getLogger("Minecraft");

	/**
	 * Both default to x 0, y 64, z 0 in the world named world. Being public static, they can be
	 * reassigned from anywhere, and every check here reads the current value.
	 */
	public static Location RED_LOC = new Location(Bukkit.getWorld("world"), 0, 64, 0);
	public static Location BLUE_LOC = new Location(Bukkit.getWorld("world"), 0, 64, 0);
		
	@EventHandler
	public void onRespawn(PlayerRespawnEvent event)
	{
		// Every respawn goes through the same teleport that scoring uses.
		PlayerRespawn.Teleporta(event.getPlayer());
	}
	
	/**
	 * Players listed here are skipped by the move check, so standing on a target scores only once.
	 * This class only ever adds to the list.
	 */
	public static ArrayList<Player> PlayerPointDelay = new ArrayList<Player>();
	@EventHandler
	public void onPlayerMoveCheckPoint(PlayerMoveEvent event)
	{
		Player player = event.getPlayer();
		Location loc = event.getPlayer().getLocation();
		if (PlayerPointDelay.contains(player)) return;
		if (plugin.BlueTeam.contains(player))
		{
			// On whole block numbers, below Y+1 and above Y-1 means exactly Y, so with Y 64 the
			// player must be in block 64 itself, not above or below it.
			if (loc.getBlockX() == RED_LOC.getBlockX() && loc.getBlockZ() == RED_LOC.getBlockZ() && loc.getBlockY() < RED_LOC.getBlockY() + 1 && loc.getBlockY() > RED_LOC.getBlockY() - 1)
			{
				PlayerPointDelay.add(player);
				Bukkit.broadcastMessage(Language.PREFIX + "§9" + player.getName() + " " + Language.RTP_POINT);
				Main.BlueTeamPoints++;
				ScoreBoard.UpdateScoreBoard();
				PointsCheck.ControlloPunteggio();
				Fireworks.FuochiKing(player);
				// Clears the player's kit selection before teleporting them away.
				if (Main.KitSelezionato.contains(player)) Main.KitSelezionato.remove(player);
				PlayerRespawn.Teleporta(player);
			}
		}
		else if (plugin.RedTeam.contains(player))
		{
			if (loc.getBlockX() == BLUE_LOC.getBlockX() && loc.getBlockZ() == BLUE_LOC.getBlockZ() && loc.getBlockY() < BLUE_LOC.getBlockY() + 1 && loc.getBlockY() > BLUE_LOC.getBlockY() - 1)
			{
				PlayerPointDelay.add(player);
				Bukkit.broadcastMessage(Language.PREFIX + "§c" + player.getName() + " " + Language.RTP_POINT);
				Main.RedTeamPoints++;
				ScoreBoard.UpdateScoreBoard();
				PointsCheck.ControlloPunteggio();
				Fireworks.FuochiKing(player);
				if (Main.KitSelezionato.contains(player)) Main.KitSelezionato.remove(player);
				PlayerRespawn.Teleporta(player);
			}
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockBreak(BlockBreakEvent event)
	{
		// Leaves events that an earlier listener has already cancelled untouched.
		if (event.isCancelled()) return;
		if (plugin.BypassPlayer.contains(event.getPlayer())) return;
		// The zone is a square with strict bounds and no height limit. With PROT_RANGE_RTP 10 and
		// BLUE_LOC x 0, block x from -9 to 9 is protected, at any Y. The blue zone is checked
		// first, so one message is sent even where the zones overlap.
		Location loc = event.getBlock().getLocation();
		
		// ZONA BLU
		if (loc.getX() < BLUE_LOC.getX() + Main.PROT_RANGE_RTP && loc.getX() > BLUE_LOC.getX() - Main.PROT_RANGE_RTP && loc.getZ() < BLUE_LOC.getZ() + Main.PROT_RANGE_RTP && loc.getZ() > BLUE_LOC.getZ() - Main.PROT_RANGE_RTP)
		{
			event.getPlayer().sendMessage(Language.PREFIX + Language.ZONEEDITDENIED);
			event.setCancelled(true);
			return;
		}
		// ZONA ROSSA
		if (loc.getX() < RED_LOC.getX() + Main.PROT_RANGE_RTP && loc.getX() > RED_LOC.getX() - Main.PROT_RANGE_RTP && loc.getZ() < RED_LOC.getZ() + Main.PROT_RANGE_RTP && loc.getZ() > RED_LOC.getZ() - Main.PROT_RANGE_RTP)
		{
			event.getPlayer().sendMessage(Language.PREFIX + Language.ZONEEDITDENIED);
			event.setCancelled(true);
			return;
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockPlace(BlockPlaceEvent event)
	{
		// Uses the same bypass and square-zone rules as block breaking.
		if (event.isCancelled()) return;
		if (plugin.BypassPlayer.contains(event.getPlayer())) return;
		Location loc = event.getBlock().getLocation();

		// ZONA BLU
		if (loc.getX() < BLUE_LOC.getX() + Main.PROT_RANGE_RTP && loc.getX() > BLUE_LOC.getX() - Main.PROT_RANGE_RTP && loc.getZ() < BLUE_LOC.getZ() + Main.PROT_RANGE_RTP && loc.getZ() > BLUE_LOC.getZ() - Main.PROT_RANGE_RTP)
		{
			event.getPlayer().sendMessage(Language.PREFIX + Language.ZONEEDITDENIED);
			event.setCancelled(true);
			return;
		}
		// ZONA ROSSA
		if (loc.getX() < RED_LOC.getX() + Main.PROT_RANGE_RTP && loc.getX() > RED_LOC.getX() - Main.PROT_RANGE_RTP && loc.getZ() < RED_LOC.getZ() + Main.PROT_RANGE_RTP && loc.getZ() > RED_LOC.getZ() - Main.PROT_RANGE_RTP)
		{
			event.getPlayer().sendMessage(Language.PREFIX + Language.ZONEEDITDENIED);
			event.setCancelled(true);
			return;
		}
	}
}
