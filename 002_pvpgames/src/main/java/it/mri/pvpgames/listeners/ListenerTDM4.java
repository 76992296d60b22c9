/*
 * Protects two spawn points, GreenTeamSpawn and YellowTeamSpawn, and sends respawning players
 * through PlayerRespawn.Teleporta. Block breaking and placing are refused outside GameState.GAME,
 * and during the game inside a square of PROT_RANGE_SPAWNS around either spawn. Emptying a bucket
 * or using flint and steel is refused while the player stands within PROT_RANGE_BUCKET or
 * PROT_RANGE_FLINT of a spawn. Players in plugin.BypassPlayer skip every check. A refusal inside a
 * zone cancels the event and messages the player, while a refusal for game state only cancels it.
 */
package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.enums.GameState;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;

public class ListenerTDM4 implements Listener {

	/**
	 * Plugin instance used here only for its BypassPlayer list.
	 */
	Main plugin;

	public ListenerTDM4(Main plugin) {
		this.plugin = plugin;
	}

	///////////////////////////////////////////////
	//RESPAWN
	///////////////////////////////////////////////
	@EventHandler
	public void onRespawn(PlayerRespawnEvent event){
		// There is no check at all, so every respawn goes through PlayerRespawn.Teleporta.
		PlayerRespawn.Teleporta(event.getPlayer());
	}

	///////////////////////////////////////////////
	//SPAWN PROTECTION
	///////////////////////////////////////////////
	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockBreak(BlockBreakEvent event) {
		// Checks run in this order: already cancelled, then bypass, then game state. Outside GAME,
		// any break is cancelled silently.
		if (event.isCancelled()) return;

		if(plugin.BypassPlayer.contains(event.getPlayer())){
			return;
		}
		if(!Main.GAMESTATE.equals(GameState.GAME)){
			event.setCancelled(true);
			return;
		}		
		Location loc = event.getBlock().getLocation();

		// The square uses X and Z only, and both bounds are strict: with GreenTeamSpawn.x = 0 and
		// PROT_RANGE_SPAWNS = 10, blocks at X -9 to 9 are protected.
		if(loc.getX() < Main.GreenTeamSpawn.getX()+Main.PROT_RANGE_SPAWNS && loc.getX() > Main.GreenTeamSpawn.getX()-Main.PROT_RANGE_SPAWNS && loc.getZ() < Main.GreenTeamSpawn.getZ()+Main.PROT_RANGE_SPAWNS && loc.getZ() > Main.GreenTeamSpawn.getZ()-Main.PROT_RANGE_SPAWNS){
			event.getPlayer().sendMessage(Language.PREFIX+Language.BREAKDENIED);
			event.setCancelled(true);
			return;
		}
		// The yellow spawn gets the same test; the first matching zone cancels the event and
		// returns.
		if(loc.getX() < Main.YellowTeamSpawn.getX()+Main.PROT_RANGE_SPAWNS && loc.getX() > Main.YellowTeamSpawn.getX()-Main.PROT_RANGE_SPAWNS && loc.getZ() < Main.YellowTeamSpawn.getZ()+Main.PROT_RANGE_SPAWNS && loc.getZ() > Main.YellowTeamSpawn.getZ()-Main.PROT_RANGE_SPAWNS){
			event.getPlayer().sendMessage(Language.PREFIX+Language.BREAKDENIED);
			event.setCancelled(true);
			return;
		}
	}
	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockPlace(BlockPlaceEvent event) {
		// Same order as onBlockBreak, but refusals inside a zone send PLACEDENIED instead.
		if (event.isCancelled()) return;

		if(plugin.BypassPlayer.contains(event.getPlayer())){
			return;
		}
		if(!Main.GAMESTATE.equals(GameState.GAME)){
			event.setCancelled(true);
			return;
		}		
		Location loc = event.getBlock().getLocation();
		if(loc.getX() < Main.GreenTeamSpawn.getX()+Main.PROT_RANGE_SPAWNS && loc.getX() > Main.GreenTeamSpawn.getX()-Main.PROT_RANGE_SPAWNS && loc.getZ() < Main.GreenTeamSpawn.getZ()+Main.PROT_RANGE_SPAWNS && loc.getZ() > Main.GreenTeamSpawn.getZ()-Main.PROT_RANGE_SPAWNS){
			event.getPlayer().sendMessage(Language.PREFIX+Language.PLACEDENIED);
			event.setCancelled(true);
			return;
		}
		if(loc.getX() < Main.YellowTeamSpawn.getX()+Main.PROT_RANGE_SPAWNS && loc.getX() > Main.YellowTeamSpawn.getX()-Main.PROT_RANGE_SPAWNS && loc.getZ() < Main.YellowTeamSpawn.getZ()+Main.PROT_RANGE_SPAWNS && loc.getZ() > Main.YellowTeamSpawn.getZ()-Main.PROT_RANGE_SPAWNS){
			event.getPlayer().sendMessage(Language.PREFIX+Language.PLACEDENIED);
			event.setCancelled(true);
			return;
		}
	}

	///////////////////////////////////////////////
	//SPAWN BUCKET
	///////////////////////////////////////////////
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerBucketEmpty(PlayerBucketEmptyEvent event){
		if(plugin.BypassPlayer.contains(event.getPlayer())){
			return;
		}
		// The zone is tested against the player's own position, not the target block, using the
		// separate PROT_RANGE_BUCKET.
		Location loc = event.getPlayer().getLocation();
		if(loc.getX() < Main.GreenTeamSpawn.getX()+Main.PROT_RANGE_BUCKET && loc.getX() > Main.GreenTeamSpawn.getX()-Main.PROT_RANGE_BUCKET && loc.getZ() < Main.GreenTeamSpawn.getZ()+Main.PROT_RANGE_BUCKET && loc.getZ() > Main.GreenTeamSpawn.getZ()-Main.PROT_RANGE_BUCKET){
			event.getPlayer().sendMessage(Language.PREFIX+Language.BUCKETDENIED);
			event.setCancelled(true);
			return;
		}
		if(loc.getX() < Main.YellowTeamSpawn.getX()+Main.PROT_RANGE_BUCKET && loc.getX() > Main.YellowTeamSpawn.getX()-Main.PROT_RANGE_BUCKET && loc.getZ() < Main.YellowTeamSpawn.getZ()+Main.PROT_RANGE_BUCKET && loc.getZ() > Main.YellowTeamSpawn.getZ()-Main.PROT_RANGE_BUCKET){
			event.getPlayer().sendMessage(Language.PREFIX+Language.BUCKETDENIED);
			event.setCancelled(true);
			return;
		}
	}	

	///////////////////////////////////////////////
	//SPAWN PROTECTION PER FLINT AND STEEL
	///////////////////////////////////////////////
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent event){
		// Bypass is checked before game state, so bypass players can still interact outside GAME,
		// while everyone else has every interaction cancelled then.
		if(plugin.BypassPlayer.contains(event.getPlayer())){
			return;
		}
		if(!Main.GAMESTATE.equals(GameState.GAME)){
			event.setCancelled(true);
			return;
		}
		// The off-hand event is dropped only after the state check, so outside GAME both hands'
		// events are cancelled.
		if (event.getHand() == EquipmentSlot.OFF_HAND) return;
		Player p = event.getPlayer();
		// && binds tighter than ||, so the condition means a left or right click on a block while
		// holding flint and steel in the main hand.
		if(event.getAction() == Action.LEFT_CLICK_BLOCK && p.getInventory().getItemInMainHand().getType() == Material.FLINT_AND_STEEL
				|| event.getAction() == Action.RIGHT_CLICK_BLOCK && p.getInventory().getItemInMainHand().getType() == Material.FLINT_AND_STEEL
				){
			// As with buckets, the player's position decides, here with PROT_RANGE_FLINT, and the
			// yellow spawn is tested first.
			Location loc = event.getPlayer().getLocation(); 

			if(loc.getX() < Main.YellowTeamSpawn.getX()+Main.PROT_RANGE_FLINT && loc.getX() > Main.YellowTeamSpawn.getX()-Main.PROT_RANGE_FLINT && loc.getZ() < Main.YellowTeamSpawn.getZ()+Main.PROT_RANGE_FLINT && loc.getZ() > Main.YellowTeamSpawn.getZ()-Main.PROT_RANGE_FLINT){
				event.getPlayer().sendMessage(Language.PREFIX+Language.FLINTDENIED);
				event.setCancelled(true);
				return;
			}
			if(loc.getX() < Main.GreenTeamSpawn.getX()+Main.PROT_RANGE_FLINT && loc.getX() > Main.GreenTeamSpawn.getX()-Main.PROT_RANGE_FLINT && loc.getZ() < Main.GreenTeamSpawn.getZ()+Main.PROT_RANGE_FLINT && loc.getZ() > Main.GreenTeamSpawn.getZ()-Main.PROT_RANGE_FLINT){
				event.getPlayer().sendMessage(Language.PREFIX+Language.FLINTDENIED);
				event.setCancelled(true);
				return;
			}
		}
	}
}
