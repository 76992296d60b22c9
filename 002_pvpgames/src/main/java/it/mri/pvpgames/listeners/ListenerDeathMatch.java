/*
 * Runs the event handlers of the deathmatch modes: respawn teleporting, dropping kicked or
 * quitting players from DeathMatchinGame during a game, blocking block edits near deathmatch
 * spawns, and the cranked timer. In CRANKED_DM a kill gives the killer Speed and a countdown shown
 * as their XP level, lowered once per second by a repeating task. CrankedStatus links each player
 * to that task's id, with 0 meaning no running task, and this map is what lets a later death or a
 * new kill cancel the old countdown.
 */
package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.enums.GameModes;
import it.mri.pvpgames.utilities.enums.GameState;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ListenerDeathMatch implements Listener {

	Main plugin;
	public ListenerDeathMatch(Main instance) {plugin = instance;}

	/**
	 * Player to repeating task id from giveCrankedStatus; 0 marks a player whose countdown has
	 * ended or is being restarted.
	 */
	HashMap<Player, Integer> CrankedStatus = new HashMap<>();
	//Int per la scadenza del cranked status
	public static int CRANKER_SEC=30;
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent respawn) {
		PlayerRespawn.Teleporta(respawn.getPlayer());}

    @EventHandler(priority=EventPriority.NORMAL)
	public void onPlayerKick( PlayerKickEvent kick) {
		// Kicks already cancelled by another handler are ignored, since the player stays online.
		if (kick.isCancelled()) {return;}
		if (Main.GAMESTATE.equals(GameState.GAME)) {
			if (plugin.DeathMatchinGame.contains(kick.getPlayer())){
				plugin.DeathMatchinGame.remove(kick.getPlayer());	
			}
			else
				return;
		}
		else
			return;	
	}
	
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onPlayerQuit( PlayerQuitEvent quit) {
		if (Main.GAMESTATE.equals(GameState.GAME)) {
			if (plugin.DeathMatchinGame.contains(quit.getPlayer())){
				plugin.DeathMatchinGame.remove(quit.getPlayer());	
			}
			else
				return;
		}
		else
			return;	
	}
	
	
	
	@EventHandler(priority=EventPriority.NORMAL)
    public void onBlockPlace( BlockPlaceEvent place) {
    	if (place.isCancelled())
			return;
			
		if (plugin.BypassPlayer.contains( place.getPlayer())) return;	
				
		final Location loc = place.getBlock().getLocation();
       
       	for (Location spawn : Main.DeathMatchLoc) {
    		// The protected zone is a square around each spawn, with Y ignored and strict bounds:
    		// with a range of 5 and a spawn at X 100, only blocks at X 96 to 104 are protected.
    		if (loc.getX() < spawn.getX() + Main.PROT_RANGE_DM_SPAWNS &&loc.getX() > spawn.getX() -  Main.PROT_RANGE_DM_SPAWNS)
    			if ( loc.getZ() < spawn.getZ() +  Main.PROT_RANGE_DM_SPAWNS && loc.getZ() > spawn.getZ() -  Main.PROT_RANGE_DM_SPAWNS){
       				place.getPlayer().sendMessage(Language.PREFIX+Language.ZONEEDITDENIED);
    				place.setCancelled(true);
    				return;
    			}
        }
    	return;
	}
	
	
	@EventHandler(priority=EventPriority.NORMAL)
    public void onBlockBreak( BlockBreakEvent breakk) {
    	if (breakk.isCancelled())
			return;
		// Players in BypassPlayer may edit near spawns.
		if (plugin.BypassPlayer.contains(breakk.getPlayer()))  return;
				
		
		final Location loc = breakk.getBlock().getLocation();
       
       	for (Location spawn : Main.DeathMatchLoc) {
    		if (loc.getX() < spawn.getX() +  Main.PROT_RANGE_DM_SPAWNS &&loc.getX() > spawn.getX() -  Main.PROT_RANGE_DM_SPAWNS)
    			if ( loc.getZ() < spawn.getZ() +  Main.PROT_RANGE_DM_SPAWNS && loc.getZ() > spawn.getZ() -  Main.PROT_RANGE_DM_SPAWNS){
       				breakk.getPlayer().sendMessage(Language.PREFIX+Language.ZONEEDITDENIED);
    				breakk.setCancelled(true);
    				return;
    			}
        }
    	return;
	}	
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent death) {
		// The cranked timer only applies in the CRANKED_DM mode.
		if (!Main.GAMEMODE.equals(GameModes.CRANKED_DM)) return;
		final Entity entity = death.getEntity();
		
		if (entity instanceof Player) {
			Player morto = (Player)entity;
			Player killer = death.getEntity().getKiller();
				//Togliere cranked status al morto
				if (morto instanceof Player && CrankedStatus.containsKey(morto)) {
					int id = CrankedStatus.get(morto);
					// Zero means no task is running, so there is nothing to cancel.
					if ( id != 0 ) Bukkit.getScheduler().cancelTask(id);
				}
				//Se è morto per mano di un altro player, il killer riceve speed e il cranked status
				if( morto instanceof Player  && killer instanceof Player) {
					if (CrankedStatus.containsKey(killer)){
						int id = CrankedStatus.get(killer);
						Bukkit.getScheduler().cancelTask(id);
					}
					// Each kill restarts the countdown: the old task is cancelled, the entry is
					// set to 0, and giveCrankedStatus then stores the new task's id.
					CrankedStatus.put(killer, 0);
					// Amplifier 2 is Speed III, and a duration of Integer.MAX_VALUE ticks lasts
					// for as long as the player lives.
					killer.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 2, true));
					// The XP level acts as the visible countdown that the repeating task reads and
					// lowers.
					killer.setLevel(CRANKER_SEC);
					giveCrankedStatus(killer);
				}
		}
	}
	
	
	private void giveCrankedStatus(final Player player) {
		// A 20-tick delay and period run this about once per second: starting from 30, the level
		// hits 0 on the thirtieth run, about thirty seconds after the kill unless another kill
		// resets it.
		int id = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.instance, new Runnable() {

			@Override
			public void run() {
				player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
				int Level = player.getLevel() -1;
				player.setLevel(Level);
				if ( Level <= 0 ) {
					Bukkit.getWorlds().get(0).createExplosion(player.getLocation(), 0f);
					// The task cancels itself and stores 0 before killing the player, so the
					// onPlayerDeath call this death causes skips the cancel for this player.
					int id = CrankedStatus.get(player);
					Bukkit.getScheduler().cancelTask(id);
					CrankedStatus.put(player, 0);
					player.setHealth(0D);
				}
				
			}

			
		}
		, 20L, 20L);
		CrankedStatus.put(player, id);		
	}
	
}
