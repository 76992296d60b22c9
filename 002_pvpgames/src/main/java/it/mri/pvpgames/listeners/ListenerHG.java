/*
 * Runs a Hunger Games style mode on a Bukkit server. It blocks logins during the GAME state, kicks
 * players when they die (optionally leaving a skull and a lightning strike), and points a
 * right-clicked compass at a nearby player. Player damage is cancelled while HG_INVINCIBILITY is
 * true; Invincibilità counts HG_INV_TIMER down each second, then clears that flag and starts
 * FinalBattle, which counts HG_FINAL_BATTLE_TIMER down each minute before teleporting everyone to
 * a DeathMatchLoc entry. CheckPoint runs at the end of each timer and ends the game once
 * DeathMatchinGame holds one player or fewer. FillChests stocks chests around spawn from the chest
 * config.
 */
package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.timers.EndGame;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlaySound;
import it.mri.pvpgames.utilities.ScoreBoard;
import it.mri.pvpgames.utilities.enums.GameState;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Skull;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class ListenerHG implements Listener {

	Main plugin;
	static Logger log = Logger.getLogger("Minecraft");

	public ListenerHG(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Starts true, so players take no damage until the invincibility countdown finishes.
	 */
	public static Boolean HG_INVINCIBILITY = true;
	public static Boolean HG_DROP_HEADS = true;
	public static Boolean HG_THUNDERS = true;	
	/**
	 * Seconds for Invincibilità. With 60, invincibility ends about 61 seconds after scheduling:
	 * the first run comes after 20 ticks, and one more run is needed after the count reaches zero.
	 */
	public static int HG_INV_TIMER = 60;
	/**
	 * Task ids returned by the scheduler, kept so CheckPoint and the tasks themselves can cancel
	 * them.
	 */
	public static int HG_INV_SCHED_ID = 0;
	/**
	 * Minutes for FinalBattle. With 25, the 25th run announces the last minute and the 26th run
	 * teleports everyone.
	 */
	public static int HG_FINAL_BATTLE_TIMER = 25;
	public static int HG_FINAL_BATTLE_SCHED_ID = 0;

	/**
	 * HIGHEST priority makes this decision apply after handlers of lower priority; outside GAME
	 * the login is left untouched.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerLogin(PlayerLoginEvent event) {
		Player p = event.getPlayer();

		if (Main.GAMESTATE.equals(GameState.GAME)){
			// allow() also overrides an earlier disallow, so bypass holders get in during a game.
			if(p.hasPermission("sphxpvpgames.hg.bypass"))event.allow();
			else event.disallow(PlayerLoginEvent.Result.KICK_OTHER, Language.HG_KICK);
		}		
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerDeath(PlayerDeathEvent event) {
		Entity entity = event.getEntity();
		if(entity instanceof Player){			
			if(entity instanceof Player){
				Player morto = (Player) entity;
				// getKiller is null when no player caused the death, so the kick falls back to the
				// event's death message.
				Player killer = event.getEntity().getKiller();
				
				if(morto instanceof Player && killer instanceof Player)morto.kickPlayer(Language.HG_KILLEDBY + killer.getName());
				else if(morto instanceof Player)morto.kickPlayer(event.getDeathMessage());	

				if (morto instanceof Player){
					//Crea la testa
					if(HG_DROP_HEADS){
						// The skull goes into the first loaded world at the death block
						// coordinates, replacing whatever block was there.
						Location deathloc = new Location(Bukkit.getWorlds().get(0) , morto.getLocation().getBlockX(), morto.getLocation().getBlockY(), morto.getLocation().getBlockZ());
						deathloc.getBlock().setType(Material.SKULL);
						Skull skull = (Skull) deathloc.getBlock().getState();
						skull.setOwner(morto.getName());

						// update() writes the owner change back to the block.
						skull.update();
					}

					//Fa cadere il fulmine
					if(HG_THUNDERS){
						// With a null transparent set, only air is seen through, up to 300 blocks
						// along the line of sight; the bolt strikes 30 blocks above the block
						// found, not at the body.
						Block block = morto.getTargetBlock(null, 300);
						if(block != null){
							morto.getWorld().strikeLightning(block.getLocation().add(0, 30, 0));
						}
					}					
				}
			}			
		}
	}
	
	//Controllo punti
	public static void CheckPoint(){			
		//Annuncia i giocatori rimasti
		Bukkit.broadcastMessage(Language.PREFIX + "§c" + Main.instance.DeathMatchinGame.size() + " " + Language.HG_PLAYERS_REMAINING);

		//Controllo per gestione fine partita
		if(Main.instance.DeathMatchinGame.size() <= 1){			
			// Both timers are cancelled so neither fires after the game ends.
			Bukkit.getScheduler().cancelTask(HG_INV_SCHED_ID);
			Bukkit.getScheduler().cancelTask(HG_FINAL_BATTLE_SCHED_ID);					
			Bukkit.broadcastMessage(Language.PREFIX + Language.HG_GAMEOVER);
			// The state is set before EndGame.End, and Invincibilità checks for GAME before
			// starting FinalBattle, so a game ending here never reaches the final battle.
			Main.GAMESTATE = GameState.END_GAME;					
			EndGame.End(Language.HG_YOUWON);
		}				
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent event) {
		// The event fires once per hand; skipping the off hand keeps one click from running the
		// search twice.
		if (event.getHand() == EquipmentSlot.OFF_HAND) {
			return;
		}		
		Player p = event.getPlayer();
		
		if (event.getPlayer().getInventory().getItemInMainHand().getType() == Material.COMPASS && (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)){

			//Cerca il giocatore più vicino allargando il raggio
			Boolean found = false;
			// The box grows by one block in x and z per pass, up to 199, with a fixed vertical
			// reach of 64. The first pass containing any player picks that player, and within a
			// pass the first player listed wins. getNearbyEntities leaves out the searching
			// player.
			for (int i = 0; i < 200; i++){
				List<?> entities = p.getNearbyEntities(i, 64, i);
				for(Iterator<?> entityIterator = entities.iterator(); entityIterator.hasNext();){
					Entity e = (Entity) entityIterator.next();

					if(e.getType().equals(EntityType.PLAYER)){
						p.setCompassTarget(e.getLocation());
						Double distance = p.getLocation().distance(e.getLocation());
						// Keeps at most one decimal, e.g. 12.34 prints as 12.3.
						DecimalFormat df = new DecimalFormat("##.#");  
						p.sendMessage(Language.PREFIX + String.format(Language.HG_COMPASS, ((Player) e).getName(), df.format(distance)));
						found = true;
						break;
					}
				}
				if (found) {
					break;
				} 
			}
			// With no player within reach, the compass points at the first world's spawn.
			if(!found){
				p.sendMessage(Language.PREFIX + Language.HG_COMPASS_TOSPAWN);			
				p.setCompassTarget(Bukkit.getWorlds().get(0).getSpawnLocation());
			}
			
			return;
		}				
	}	
	
	@EventHandler(priority = EventPriority.NORMAL)	
	public void onEntityDamage(EntityDamageEvent event){
		// Events already cancelled by an earlier handler are left alone.
		if(event.isCancelled())return;
		// Every kind of damage to players is blocked during invincibility, not only hits from
		// other players.
		if ((event.getEntity() instanceof Player) && ListenerHG.HG_INVINCIBILITY)	{
			event.setCancelled(true);
			return;
		}		
	}
	
	//Timer che gestisce l'invincibilità
	public static void Invincibilità(){
		// Starts after 1 second and repeats every second. When the count reaches 0, it ends
		// invincibility and cancels itself before starting the final battle, so the battle is
		// scheduled only once, and only if CheckPoint has not ended the game.
		HG_INV_SCHED_ID = Main.instance.getServer().getScheduler().scheduleSyncRepeatingTask(Main.instance, new Runnable() {
			public void run() {							
				// Exceptions in a run are swallowed, and the task repeats on the next second.
				try {
					if(HG_INV_TIMER <= 0){
						HG_INVINCIBILITY = false;
						Bukkit.broadcastMessage(Language.PREFIX + Language.HG_INV_REMOVED);
						CheckPoint();
						// Uses the id stored at scheduling, so this run is the task's last.
						Bukkit.getScheduler().cancelTask(HG_INV_SCHED_ID);
						ScoreBoard.UpdateScoreBoard();
						PlaySound.SoundThunder();
						if(Main.GAMESTATE.equals(GameState.GAME)) FinalBattle();
					}else{
						//Suono countdown ultimi 10 secondi
						if(HG_INV_TIMER <= 10){
							// Runs while the count is 10 through 1, giving ten clicks.
							PlaySound.Click();
						}
						HG_INV_TIMER--;
						ScoreBoard.UpdateScoreBoard();
					}			
				} catch (Exception e) {
				}				
			}
		}, 20L, 20L);
	}
	
	//Creo il timer per la battaglia finale
	public static void FinalBattle(){
		// Runs every 1200 ticks (one minute at 20 ticks per second), first after one minute.
		HG_FINAL_BATTLE_SCHED_ID = Main.instance.getServer().getScheduler().scheduleSyncRepeatingTask(Main.instance, new Runnable() {
			public void run() {
				try {
					if(HG_FINAL_BATTLE_TIMER <= 0){
						Bukkit.broadcastMessage(Language.PREFIX + Language.HG_FINALBATTLE_TP);
						CheckPoint();
						Bukkit.getScheduler().cancelTask(HG_FINAL_BATTLE_SCHED_ID);
						ScoreBoard.UpdateScoreBoard();
						PlaySound.SoundThunder();
						
						// Both border fields are set to 30 as the teleport happens.
						WorldBorder.z = 30;
						WorldBorder.x = 30;
						
						for (Player p : Bukkit.getOnlinePlayers()) {	
							// Each player draws an index from 0 to size minus 1 independently, so
							// several players can land on the same point; an empty list makes get
							// throw, and the catch swallows it.
							int maxrnd = Main.DeathMatchLoc.size();			
							int rnd = (int) (maxrnd * Math.random()); 
							Location newloc = Main.DeathMatchLoc.get(rnd);						
							p.teleport(newloc);											
						}
						
						return;
					}else{
						// At 1 the one-minute warning goes out, one run before the teleport.
						if(HG_FINAL_BATTLE_TIMER == 1){
							Bukkit.broadcastMessage(Language.PREFIX + Language.HG_FINALBATTLE_1MIN);							
						}						
						HG_FINAL_BATTLE_TIMER--;						
						ScoreBoard.UpdateScoreBoard();
					}			
				} catch (Exception e) {
				}		
				
			}
		}, 1200L, 1200L);
	}
	
	//Genera il sistema di chests per l'Hunger Games
	public static void FillChests(){
		// The centre uses the first world's spawn X and Z, with Y one below the highest block at
		// spawn.
		Location loc = new Location(Bukkit.getWorlds().get(0), Bukkit.getWorlds().get(0).getSpawnLocation().getX(), (Bukkit.getWorlds().get(0).getHighestBlockYAt(Bukkit.getWorlds().get(0).getSpawnLocation()) - 1), Bukkit.getWorlds().get(0).getSpawnLocation().getZ());
		int r = 8;		
		
		for(int x = -r; x <= r; x++) 
	        for(int z = -r; z <= r; z++) 
	        {
	            // Each column starts one block below the centre's Y. The loop raises Y before each
	            // test, so checks run from the centre's Y up to the world's max height.
	            Location l = new Location(Bukkit.getWorlds().get(0), loc.getX()+x, loc.getY() -1, loc.getZ()+z);
	            // Only columns within a horizontal distance of 8 are scanned, a disc inside the 17
	            // by 17 square.
	            if(l.distance(loc) <= r){		            
	            	//Scorre la colonna verso l'alto cercando le chest
	            	while(l.getY() < Bukkit.getWorlds().get(0).getMaxHeight()){
	            		l.setY(l.getY()+1);	            		
	            		if(l.getBlock().getType() == Material.CHEST){
	            			Chest chest = (Chest) l.getBlock().getState();		            			
		            		Random rchest = new Random();
		            		// Each chest found gets one random entry from hg.item, read as
		            		// id:data:count. An empty list makes nextInt throw
		            		// IllegalArgumentException, which the NumberFormatException catch
		            		// below does not handle.
		            		List<String> itemlist = Main.chestconfig.getStringList("hg.item");		            		
		            		String item = itemlist.get(rchest.nextInt(itemlist.size()));	            		
		            		
		            		try{	            			
		            			int id = 0;
		            			try{
		            				// A part that is missing or not a number keeps its default of
		            				// 0; e.g. "1:2:5" gives id 1, data 2 and count 5.
		            				id = Integer.valueOf(item.split(":")[0]);
		            			}catch(Exception e){
		            				
		            			}
		            			
		            			int data = 0;
		            			try{
		            				data = Integer.valueOf(item.split(":")[1]);
		            			}catch(Exception e){
		            				
		            			}
		            			
	            				int n = 0;
	            				try{
	            					n = Integer.valueOf(item.split(":")[2]);
	            				}catch(Exception e){
	            					
	            				}
		            			
		            			Random rslot = new Random();
		            			
		            			// Data 0 uses the two-argument constructor; otherwise the data
		            			// becomes the stack's damage value.
		            			if(data == 0){
		            				// nextInt(26) picks a slot from 0 to 25, replacing whatever
		            				// that slot held.
		            				chest.getBlockInventory().setItem(rslot.nextInt(26), new ItemStack(id, n));
		            			}else{
			            			ItemStack ITEM = new ItemStack(id, n, (short) data);	
			            			chest.getBlockInventory().setItem(rslot.nextInt(26), ITEM);
		            			}
		            			
		            		}catch(NumberFormatException e){
		            			e.printStackTrace();
		            		}		            		
	            		}	            		
	            	}		            		            
	            }
	        }
	}	
}
