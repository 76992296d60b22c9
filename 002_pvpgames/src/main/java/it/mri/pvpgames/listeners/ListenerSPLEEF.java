/*
 * Runs spleef rounds. Players in Main.SpleefinGame are out when they move into water, or when they
 * quit or are kicked during GameState.GAME; each removal calls CheckSpleefPoints. When one or no
 * players remain, CheckSpleefPoints ends the round, adds the survivor's win to Winners and resets
 * the terrain. It then either ends the game after MAX_POINTS rounds or calls NewRound, which waits
 * five seconds, assigns teams again and starts GameStartTimer. GameStartTimer counts TIMER down
 * once a second, then sets SPLEEFSTARTED and hands out shovels; while SPLEEFSTARTED is true,
 * clicked grass turns to air.
 */
package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.timers.EndGame;
import it.mri.pvpgames.utilities.AssignTeam;
import it.mri.pvpgames.utilities.GeneratedMap;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlaySound;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.Prefix;
import it.mri.pvpgames.utilities.ScoreBoard;
import it.mri.pvpgames.utilities.enums.GameState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ListenerSPLEEF implements Listener {

	/**
	 * Static so the static scheduling methods can reach the plugin; the most recently constructed
	 * listener sets it.
	 */
	static Main plugin;

	public ListenerSPLEEF(Main plugin) {
		ListenerSPLEEF.plugin = plugin;
	}
	static Logger log = Logger.getLogger("Minecraft");
	///////////////////////////////////////////////
	//GAMEMASTER
	///////////////////////////////////////////////
	public static int ROUND = 1;	
	/**
	 * Seconds left in the start countdown, reset to 10 each time a round ends.
	 */
	public static int TIMER = 10;
	/**
	 * Set to true at GO and to false when a round ends; it gates the grass breaking in
	 * onPlayerInteract.
	 */
	public static boolean SPLEEFSTARTED = false;
	/**
	 * Players who have already fallen this round; onPlayerMove skips them until NewRound clears
	 * the list, so each fall is counted once.
	 */
	public static ArrayList<Player> TouchDelay = new ArrayList<Player>();
	/**
	 * Round wins per player, kept across rounds and never cleared here.
	 */
	public static HashMap<Player,Integer> Winners = new HashMap<Player,Integer>();

	///////////////////////////////////////////////
	//KICK OR INGAME QUIT CHECK
	///////////////////////////////////////////////
	@EventHandler
	public void onPlayerKick(PlayerKickEvent event){
		if (event.isCancelled()) return;

		// A leaver is removed only during GAME, and the round-end check runs again because the
		// departure may leave one or no players.
		if(Main.GAMESTATE.equals(GameState.GAME)){
			if(Main.SpleefinGame.contains(event.getPlayer())){
				Main.SpleefinGame.remove(event.getPlayer());
				ScoreBoard.UpdateScoreBoard();
				CheckSpleefPoints();
			}
		}
	}	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event){
		if(Main.GAMESTATE.equals(GameState.GAME)){
			if(Main.SpleefinGame.contains(event.getPlayer())){
				Main.SpleefinGame.remove(event.getPlayer());
				ScoreBoard.UpdateScoreBoard();
				CheckSpleefPoints();
			}
		}
	}
	
	///////////////////////////////////////////////
	//ROTTURA DEL TERRENO E CADUTA IN ACQUA
	///////////////////////////////////////////////
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent event){
		// Before GO and after a round ends, clicks do nothing special; between them, any left or
		// right click on grass removes the block outright.
		if(!SPLEEFSTARTED) return;
		if (event.getHand() == EquipmentSlot.OFF_HAND) return;
		if(event.getAction() == Action.LEFT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(event.getClickedBlock().getType() == Material.GRASS){
				event.getClickedBlock().setType(Material.AIR);
			}
		}
	}
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event){
		if(TouchDelay.contains(event.getPlayer())) return;
		// getTo().getBlock() is the block the player moves into, so entering either still or
		// flowing water counts as a fall.
		if(Main.SpleefinGame.contains(event.getPlayer()) && (event.getTo().getBlock().getType() == Material.STATIONARY_WATER || event.getTo().getBlock().getType() == Material.WATER)){
			Bukkit.broadcastMessage(Language.PREFIX+event.getPlayer().getName()+Language.SPLEEF_OUT);
			Main.SpleefinGame.remove(event.getPlayer());
			// The player is listed before the teleport and the round check, so later moves by the
			// same player are ignored by the first test.
			TouchDelay.add(event.getPlayer());
			PlayerRespawn.Teleporta(event.getPlayer());
			ScoreBoard.UpdateScoreBoard();
			CheckSpleefPoints();	
			Prefix.prefix(event.getPlayer());
		}
	}

	///////////////////////////////////////////////
	//METODO PER CONTROLLO CHECK POINT DEL GIOCATORE
	///////////////////////////////////////////////
	public static void CheckSpleefPoints(){
		//vittoria
		// A round that has ended (next round pending, or game over) is not ended again.
		if(Main.SpleefinGame.size() <= 1 && Main.GAMESTATE.equals(GameState.GAME) && !Bukkit.getScheduler().isQueued(sched_id_nr)){
			SPLEEFSTARTED = false;
			// A countdown still running (the round ended before GO) stops here.
			Bukkit.getScheduler().cancelTask(sched_id_st);
			// ROUND starts at 1 and is raised before the check below, so with MAX_POINTS 3 the
			// game ends after the third round, when ROUND is 4, and reports 3 rounds.
			ROUND++;

			GeneratedMap.SpleefResetTerrain();

			// With exactly one player left, that player is the winner; with none left, only the
			// end message is sent.
			if(Main.SpleefinGame.size()  == 1){
				Player winner = null;
				// The set holds a single player here, so the loop just picks it out.
				for(Player p : Main.SpleefinGame){
					winner = p;
				}
				Bukkit.broadcastMessage(Language.PREFIX+"§l"+Language.SPLEEF_END);
				Bukkit.broadcastMessage(Language.PREFIX+"§a"+winner.getName()+" §6"+Language.SPLEEF_WINNER);
				// A first win stores 1, and each later win adds one, e.g. 2 becomes 3.
				if(Winners.containsKey(winner)){
					int wins = Winners.get(winner);
					wins++;
					Winners.put(winner, wins);
				}else{
					Winners.put(winner, 1);
				}				
			}else{
				Bukkit.broadcastMessage(Language.PREFIX+"§l"+Language.SPLEEF_END);
			}

			// Only the survivor is still in the list; players who fell were teleported when they
			// touched water.
			for(Player p : Main.SpleefinGame){
				PlayerRespawn.Teleporta(p);
			}	
			
			TIMER = 10;
			
			// END_GAME is set before EndGame.End, so later calls to CheckSpleefPoints, which
			// require GAME, do nothing.
			if(ROUND > Main.MAX_POINTS){
				Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.CHECKPOINT_ROUND);				
				Main.GAMESTATE = GameState.END_GAME;
				EndGame.End("§cGame Over.\n "+Language.CHECKPOINT_ROUNDPLAYED+" : "+(ROUND-1));
			}else{
				NewRound();
			}
			ScoreBoard.UpdateScoreBoard();
			PlaySound.SoundLevelUp();	
		}
	}
	///////////////////////////////////////////////
	//METODO PER NUOVO ROUND
	///////////////////////////////////////////////
	public static int sched_id_nr = 0;
	public static void NewRound(){
		// The delay is 5*20 ticks, five seconds at 20 ticks per second.
		sched_id_nr = plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() { 
			public void run() {
				try{  	
					// Both lists are emptied before AssignTeam.AssegnaSquadre runs; whoever is in
					// SpleefinGame afterwards is teleported and the countdown starts.
					TouchDelay.clear();
					Main.SpleefinGame.clear();

					AssignTeam.AssegnaSquadre();

					for(Player p : Main.SpleefinGame){
						PlayerRespawn.Teleporta(p);
					}

					GameStartTimer();

					ScoreBoard.UpdateScoreBoard();
				}catch ( Exception e ) {}
			}       
		}, 5*20L);
	}
	///////////////////////////////////////////////
	//METODO PER TIMER DI INIZIO PARTITA
	///////////////////////////////////////////////
	public static int sched_id_st = 0;
	public static void GameStartTimer(){
		sched_id_st = plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() { 
			public void run() {
				try{	  		
					// Each step runs 20 ticks after the one before. With TIMER at 10, the steps
					// announce 10 down to 1, and the eleventh step, seeing 0, says GO.
					if(TIMER <= 0){
						Bukkit.broadcastMessage(Language.PREFIX+"§l§6GO!");
						SPLEEFSTARTED = true;

						for(Player p : Main.SpleefinGame){
							// Each player in the round gets one stone shovel named "§aSpleef!"
							// added to the inventory.
							ItemStack  SHOVEL  = new ItemStack(Material.STONE_SPADE,1);
							ItemMeta meta = SHOVEL.getItemMeta();
							meta.setDisplayName("§aSpleef!");
							SHOVEL.setItemMeta(meta);
							p.getInventory().addItem(SHOVEL);
						}

						PlaySound.SoundThunder();
						ScoreBoard.UpdateScoreBoard();
					}else{                   
						Bukkit.broadcastMessage(Language.PREFIX+Language.SPLEEF_STARTIN+TIMER+" §a(sec)");
						TIMER --;
						ScoreBoard.UpdateScoreBoard();
						GameStartTimer();
					}
				}catch ( Exception e ) { }	
			}   
		}, 1*20L);
	}
}
