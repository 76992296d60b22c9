/*
 * Runs a wave-survival mode. SpawnMobs waits 200 ticks, spawns mobs at each HORDE_MobsSpawns point
 * (a count and mix that grow with LEVEL and the online player count), then starts TimerCount.
 * TimerCount reschedules itself each second, lowering TIMERCOUNT, and at zero calls CompleteRound.
 * CompleteRound raises LEVEL, lengthens the next timer by DIFFICULTY and calls SpawnMobs, so the
 * three loop until LEVEL passes Main.MAX_POINTS. Player deaths draw from the shared LIFE pool, and
 * kills by players are tallied per player in two parallel lists.
 */
package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlaySound;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.PointsCheck;
import it.mri.pvpgames.utilities.ScoreBoard;
import it.mri.pvpgames.utilities.enums.GameState;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class ListenerHORDE implements Listener {

	Main plugin;

	public ListenerHORDE(Main plugin) {
		this.plugin = plugin;
	}

	public static ArrayList<Location> HORDE_PlayerSpawns = new ArrayList<Location>();
	public static ArrayList<Location> HORDE_MobsSpawns = new ArrayList<Location>();
	/**
	 * Parallel lists: the kill count for the player at index i of MobsPlayerIndex is at index i of
	 * MobsKilled.
	 */
	public static ArrayList<Player> MobsPlayerIndex = new ArrayList<Player>();
	public static ArrayList<Integer> MobsKilled = new ArrayList<Integer>();

	public static int LEVEL = 1;
	/**
	 * Lives shared by the whole team; each player death takes one.
	 */
	public static int LIFE = 50;	
	/**
	 * TIMERCOUNT is the seconds left in the current round, TIMERBASE the basis for later rounds.
	 * The first round lasts 30 seconds, then 27, 29, 31 as DIFFICULTY is added.
	 */
	public static int TIMERBASE = 25;
	public static int TIMERCOUNT = 30;
	public static int DIFFICULTY = 2;
	public static int SPAWNED_MONSTER = 0;
	public static int KILLED_MONSTER = 0;
	public static int SpawnMobsShedId = 0;
	public static int TimerCountShedId = 0;

	@EventHandler
	public void onRespawn(PlayerRespawnEvent event){
		PlayerRespawn.Teleporta(event.getPlayer());		
	}

	@EventHandler
	public void onPlayerKick(PlayerKickEvent event) {
		// A cancelled kick leaves the player online, so they stay in HordeinGame.
		if(event.isCancelled())return;

		// Removal happens only during GAME.
		if (Main.GAMESTATE.equals(GameState.GAME) && Main.HordeinGame.contains(event.getPlayer())){
			Main.HordeinGame.remove(event.getPlayer());
		}
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {				
		if (Main.GAMESTATE.equals(GameState.GAME) && Main.HordeinGame.contains(event.getPlayer())){
			Main.HordeinGame.remove(event.getPlayer());
		}		
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onEntityDeath(EntityDeathEvent event) {
		// Any entity with a player killer is counted, not only spawned mobs.
		if(event.getEntityType() instanceof EntityType){			
			if (event.getEntity().getKiller() instanceof Player){
				// A single shared total, reset by SpawnMobs at the start of each wave.
				KILLED_MONSTER++;
				Player killer = event.getEntity().getKiller();

				killer.sendMessage(Language.PREFIX + Language.HORDE_COMPL + " §b" + KILLED_MONSTER + " §8/§b " + SPAWNED_MONSTER);

				//Per capire quanti mob ho ucciso
				if(MobsPlayerIndex.contains(killer)){
					//Se è un giocatore già presente nella lista aggiungo un punto	
					int kills = MobsKilled.get(MobsPlayerIndex.indexOf(killer));
					kills++;
					MobsKilled.set(MobsPlayerIndex.indexOf(killer), kills);
					killer.sendMessage(Language.PREFIX + Language.HORDE_MOBSKILLED + " §b" + kills);	
				}else{
					//Altrimenti lo aggiungo alla lista
					MobsPlayerIndex.add(killer);
					// After add, indexOf returns the new last index, so the 1 lands at the
					// matching position in MobsKilled.
					MobsKilled.add(MobsPlayerIndex.indexOf(killer),1);
					killer.sendMessage(Language.PREFIX + Language.HORDE_MOBSKILLED + " §b" + 1);
				}				
			}			
		}	
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerDeath(PlayerDeathEvent event) {
		if(event.getEntity() instanceof Player){
			//Elimina una vita			
			LIFE--;

			//Annuncia le vite rimaste
			Bukkit.broadcastMessage(Language.PREFIX + "§d" + LIFE + Language.HORDE_REM_LIFE);

			ScoreBoard.UpdateScoreBoard();

			// Each death at or below zero calls ControlloPunteggio again.
			if(LIFE <= 0){
				//Controllo sul punteggio
				PointsCheck.ControlloPunteggio();		
			}
		}

	}

	public static void SpawnMobs(){
		// 14000 is night time in the first world.
		Bukkit.getWorlds().get(0).setTime(14000);
		ScoreBoard.UpdateScoreBoard();
		Bukkit.broadcastMessage(Language.PREFIX + Language.HORDE_READY);			
		Bukkit.broadcastMessage(Language.PREFIX + Language.HORDE_LEVEL + LEVEL);

		// Mobs appear 200 ticks, about 10 seconds, after the announcements.
		SpawnMobsShedId = Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
			public void run() {		
				try {
					//Resetto lo spawn mob
					SPAWNED_MONSTER = 0;
					KILLED_MONSTER = 0;
					for(Location loc : HORDE_MobsSpawns){
						//Spawno i mob											
						int multiplier = LEVEL;

						// Each point gets LEVEL mobs, doubled above 15 online players and tripled
						// above 30; e.g. level 4, 20 players and 3 points spawn 24.
						if(Bukkit.getOnlinePlayers().size() > 30)multiplier = LEVEL * 3;
						else if(Bukkit.getOnlinePlayers().size() > 15)multiplier = LEVEL * 2;


						for(int i = 0; i < multiplier; i++){						
							EntityType entity = EntityType.ZOMBIE;

							int rnd = 0;
							// Below level 7 types 0 to 4 are used, 7 to 15 uses 0 to 8, and above
							// 15 uses 0 to 9.
							if(LEVEL < 7){
								rnd = (int) (5 * Math.random());
							}
							else if (LEVEL >= 7){
								if(LEVEL > 15){
									rnd = (int) (10 * Math.random());
								}else{
									rnd = (int) (9 * Math.random());
								}								
							}

							// ZOMBIE is both the default and the type for 0.
							if(rnd == 0)entity = EntityType.ZOMBIE;
							if(rnd == 1)entity = EntityType.SKELETON;
							if(rnd == 2)entity = EntityType.SLIME;
							if(rnd == 3)entity = EntityType.CREEPER;
							if(rnd == 4)entity = EntityType.SPIDER;
							if(rnd == 5)entity = EntityType.CAVE_SPIDER;
							if(rnd == 6)entity = EntityType.PIG_ZOMBIE;
							if(rnd == 7)entity = EntityType.MAGMA_CUBE;
							if(rnd == 8)entity = EntityType.WITCH;
							if(rnd == 9)entity = EntityType.GHAST;

							Bukkit.getWorlds().get(0).spawnEntity(loc, entity);						
							// Counts each spawnEntity call, the total shown in the kill messages.
							SPAWNED_MONSTER++;
						}
					}

					Bukkit.broadcastMessage(Language.PREFIX + "§d" + SPAWNED_MONSTER + Language.HORDE_MONSTER_SPAWNED);				
					// The round timer starts only after spawning, so the 10-second delay does not
					// use up round time.
					TimerCount();
					PlaySound.SoundThunder();					
				} catch (Exception e) {
				}
			}
		}, 200L);

	}

	public static void CompleteRound(){
		//Aumento il livello
		LEVEL++;
		//Oltre il limite dei round la partita finisce
		if(LEVEL > Main.MAX_POINTS){
			PointsCheck.ControlloPunteggio();
			return;
		}
		//Annuncio il completamento e riparto col timer.		
		Bukkit.broadcastMessage(Language.PREFIX + Language.HORDE_NEW_WAVE);	

		PlaySound.SoundLevelUp();

		//Setto i timer con una difficoltà crescente
		TIMERBASE += DIFFICULTY;
		TIMERCOUNT = TIMERBASE;

		//Respawn di nuovi mob
		SpawnMobs();
	}


	public static void TimerCount(){				
		//Timer countdown per lo spawn dei mob
		TimerCountShedId = Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
			public void run() {		
				try {
					ScoreBoard.UpdateScoreBoard();
					TIMERCOUNT--;
					// The round ends at zero whether or not the mobs are dead.
					if(TIMERCOUNT > 0){						
						TimerCount();
					}else{
						CompleteRound();
					}					
				} catch (Exception e) {
				}
			}
		}, 20L);
	}

}
