/*
 * Runs the three-point domination mode: it tracks which team's players stand on each capture
 * point, advances a shared capture percentage, rebuilds the point's floor in its owner's colour,
 * and scores owned points on a timer. Move events feed two paths: a band check that drops players
 * leaving a point, and per-point checks that add players to the point's team lists and start
 * conquest chains. Death and respawn clear a player from every list. Block edits near any point
 * are cancelled. All game state lives in static fields, so every handler, scheduled task and
 * static helper reads and writes the same lists, owners and percentages.
 */
package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.timers.EndGame;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlaySound;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.ScoreBoard;
import it.mri.pvpgames.utilities.enums.GameState;

import java.util.ArrayList;
import java.util.logging.Logger;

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
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class ListenerDOM implements Listener{

	
	/**
	 * Plugin instance used for the scheduler and for the RedTeam, BlueTeam and BypassPlayer
	 * collections that decide a player's side.
	 */
	Main plugin;
	public ListenerDOM(Main p){
		plugin=p;
	}
	
	/**
	 * Shared server logger, used only to report zone generation.
	 */
	static Logger log = Logger.getLogger("Minecraft");
	/**
	 * Owner of each point: "red", "blue", or "empty" before any capture, always compared
	 * case-insensitively. These are static and shared, as are the percentages and player lists.
	 */
	public static String DOM_A="empty";
	public static String DOM_B="empty";
	public static String DOM_C="empty";
	/**
	 * Capture progress per point, in steps of 10, reset to 0 on capture or when an enemy is
	 * present when a tick runs; it is not reset when the capturing player simply leaves.
	 */
	public static int percentageA=0;
	public static int percentageB=0;
	public static int percentageC=0;
	/**
	 * Each holds the task id returned by the most recent scheduling, so a new conquest tick or
	 * points pass overwrites the previous id.
	 */
	public static int sched_id_CA = 0;
	public static int sched_id_CB = 0;
	public static int sched_id_CC = 0;
	public static int sched_id_points = 0;
	/**
	 * Players whose move check for a point is paused; a player is added on a check and removed by
	 * the task from RemoveDelayMoveEvent, or on death or respawn.
	 */
	public static ArrayList<Player> DelayMoveEventA = new ArrayList<Player>();
	public static ArrayList<Player> DelayMoveEventB = new ArrayList<Player>();
	public static ArrayList<Player> DelayMoveEventC = new ArrayList<Player>();
	
	/**
	 * Players of each team currently counted as standing on each point; a conquest tick only
	 * advances while the capturing player is in its own team's list and the enemy list for that
	 * point is empty.
	 */
	public static ArrayList<Player> RedPlayersinA = new ArrayList<Player>();
	public static ArrayList<Player> BluePlayersinA = new ArrayList<Player>();
	public static ArrayList<Player> RedPlayersinB = new ArrayList<Player>();
	public static ArrayList<Player> BluePlayersinB = new ArrayList<Player>();
	public static ArrayList<Player> RedPlayersinC = new ArrayList<Player>();
	public static ArrayList<Player> BluePlayersinC = new ArrayList<Player>();
	/**
	 * Players between death and respawn; the per-point move checks ignore them so a dead player
	 * cannot re-enter a list.
	 */
	public static ArrayList<Player> DeathPlayer = new ArrayList<Player>();
	
	
	/**
	 * Builds the three point structures; each build is wrapped separately so an exception in one
	 * point is printed and the other two still run.
	 */
	public static void Initialize(){
		try{
			CreaZonaA();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		try{
			CreaZonaB();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		try{
			CreaZonaC();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent event) {
		Player player = event.getPlayer();
		// Teleports first, then clears the player from all lists so the player starts fresh: not
		// counted on any point and free to be checked again on the next move.
		PlayerRespawn.Teleporta(player);
		
		if(DeathPlayer.contains(player)){
			DeathPlayer.remove(player);}
		if(RedPlayersinA.contains(player)){
			RedPlayersinA.remove(player);}
		if(RedPlayersinB.contains(player)){
			RedPlayersinB.remove(player);}
		if(RedPlayersinC.contains(player)){
			RedPlayersinC.remove(player);}
		if(BluePlayersinA.contains(player)){
			BluePlayersinA.remove(player);}
		if(BluePlayersinB.contains(player)){
			BluePlayersinB.remove(player);}
		if(BluePlayersinC.contains(player)){
			BluePlayersinC.remove(player);}
		if(DelayMoveEventA.contains(player)){
			DelayMoveEventA.remove(player);}
		if(DelayMoveEventB.contains(player)){
			DelayMoveEventB.remove(player);}
		if(DelayMoveEventC.contains(player)){
			DelayMoveEventC.remove(player);}
	}
	
	/**
	 * Removes a player from a point's team list only when the current position lies in the square
	 * band around the point: inside 9 blocks on both X and Z, but beyond 6 on X or on Z.
	 */
	@EventHandler
    public void onPlayerMoveRemovePlayer(PlayerMoveEvent event){
	Player player = event.getPlayer();
	
	Location loc = event.getPlayer().getLocation();
	
	// Example with the point at X=0, Z=0: a player at X=7.5, Z=0 is in the band and is removed; at
	// X=6 exactly neither this test nor the inner test in the checks matches; at X=12 nothing
	// happens, so removal needs a move that lands in the band.
	if(loc.getX()<Main.DOMINATION_A.getX()+9 && loc.getX()>Main.DOMINATION_A.getX()-9 && loc.getZ()<Main.DOMINATION_A.getZ()+9 && loc.getZ()>Main.DOMINATION_A.getZ()-9 &&
	 ( loc.getX()>Main.DOMINATION_A.getX()+6 ||
		 loc.getX()<Main.DOMINATION_A.getX()-6 ||
		 loc.getZ()<Main.DOMINATION_A.getZ()-6 ||
		 loc.getZ()>Main.DOMINATION_A.getZ()+6)){				 	
		 	 if(plugin.RedTeam.contains(player)){
				if(RedPlayersinA.contains(player)){
					RedPlayersinA.remove(player);
				}
			}else if(plugin.BlueTeam.contains(player)){
				if(BluePlayersinA.contains(player)){
					BluePlayersinA.remove(player);
				}
			}	
		 // Returns after the first point whose band matches, so B and C are not tested in that
		 // event.
		 return;
	}
    if(loc.getX()<Main.DOMINATION_B.getX()+9 && loc.getX()>Main.DOMINATION_B.getX()-9 && loc.getZ()<Main.DOMINATION_B.getZ()+9 && loc.getZ()>Main.DOMINATION_B.getZ()-9 &&
    	 ( loc.getX()>Main.DOMINATION_B.getX()+6 ||
		 	loc.getX()<Main.DOMINATION_B.getX()-6 ||
		 	loc.getZ()<Main.DOMINATION_B.getZ()-6 ||
		 	loc.getZ()>Main.DOMINATION_B.getZ()+6)){
		 		 if(plugin.RedTeam.contains(player)){
						if(RedPlayersinB.contains(player)){
							RedPlayersinB.remove(player);
						}
					}else if(plugin.BlueTeam.contains(player)){
						if(BluePlayersinB.contains(player)){
							BluePlayersinB.remove(player);
						}
					}	 
		 		 return;
    	}
    		if(loc.getX()<Main.DOMINATION_C.getX()+9 && loc.getX()>Main.DOMINATION_C.getX()-9 && loc.getZ()<Main.DOMINATION_C.getZ()+9 && loc.getZ()>Main.DOMINATION_C.getZ()-9 &&
    			( loc.getX()>Main.DOMINATION_C.getX()+6 ||
		 			loc.getX()<Main.DOMINATION_C.getX()-6 ||
		 			loc.getZ()<Main.DOMINATION_C.getZ()-6 ||
		 			loc.getZ()>Main.DOMINATION_C.getZ()+6)){
		 				 if(plugin.RedTeam.contains(player)){
								if(RedPlayersinC.contains(player)){
									RedPlayersinC.remove(player);
								}
							}else if(plugin.BlueTeam.contains(player)){
								if(BluePlayersinC.contains(player)){
									BluePlayersinC.remove(player);
								}
							}
		 				 return;
		 	}
	}
	
	/**
	 * Per-move check for point A: throttled per player, then adds the player to their team's list
	 * if inside the inner square and starts or refuses a conquest.
	 */
	@EventHandler
	public void onPlayerMoveCheckA(PlayerMoveEvent event){
		final Player player = event.getPlayer();
		
		Location loc = event.getPlayer().getLocation();
		
		// The pause is set before the location test, so a player far from A is still paused for 40
		// ticks after a check.
		if(DelayMoveEventA.contains(player) || DeathPlayer.contains(player)){
			return;}
		else{
			DelayMoveEventA.add(player);
			// The scheduled removal clears the player from all three pause lists, so a check on
			// one point can end the pause for the others early.
			RemoveDelayMoveEvent(player);
		}
		
		// Inner square: strictly under 6 blocks from the point on both X and Z.
		if(loc.getX()<Main.DOMINATION_A.getX()+6 && loc.getX()>Main.DOMINATION_A.getX()-6 && loc.getZ()<Main.DOMINATION_A.getZ()+6 && loc.getZ()>Main.DOMINATION_A.getZ()-6){
			if(plugin.RedTeam.contains(player)){
				if(!RedPlayersinA.contains(player)){
					RedPlayersinA.add(player);}
				}else if(plugin.BlueTeam.contains(player)){
					if(!BluePlayersinA.contains(player)){
						BluePlayersinA.add(player);}
				}
			
			// When the player's team already owns A, only a message is sent and no conquest
			// starts, though the player stays in the list and blocks enemy captures.
			if(plugin.RedTeam.contains(player) && DOM_A.equalsIgnoreCase("red")){
				player.sendMessage(Language.PREFIX+"§cA "+Language.DOM_ALREADYCONQUEST);}
			else if(plugin.BlueTeam.contains(player) && DOM_A.equalsIgnoreCase("blue")){
				player.sendMessage(Language.PREFIX+"§9A "+Language.DOM_ALREADYCONQUEST);}
			else{
				if(plugin.RedTeam.contains(player)){
					// A conquest starts only if no enemy is listed on A; each call to conquestA
					// starts its own chain of ticks, so later passing checks can add further
					// chains.
					if(RedPlayersinA.contains(player) && BluePlayersinA.isEmpty()){
							conquestA(player);
					}else{
							player.sendMessage(Language.PREFIX+Language.DOM_ENEMIESINAREA);}
				}
				if(plugin.BlueTeam.contains(player)){
					if(BluePlayersinA.contains(player) && RedPlayersinA.isEmpty()){
							conquestA(player);
					}else{
						player.sendMessage(Language.PREFIX+Language.DOM_ENEMIESINAREA);}
				}
			}
		}else return;
	}
	
	@EventHandler
	public void onPlayerMoveCheckB(PlayerMoveEvent event){
		final Player player = event.getPlayer();
		Location loc = event.getPlayer().getLocation();
		
		if(DelayMoveEventB.contains(player) || DeathPlayer.contains(player)){
			return;}
		else{
			DelayMoveEventB.add(player);
			RemoveDelayMoveEvent(player);
		}
		
		if(loc.getX()<Main.DOMINATION_B.getX()+6 && loc.getX()>Main.DOMINATION_B.getX()-6 && loc.getZ()<Main.DOMINATION_B.getZ()+6 && loc.getZ()>Main.DOMINATION_B.getZ()-6){
			if(plugin.RedTeam.contains(player)){
				if(!RedPlayersinB.contains(player)){
					RedPlayersinB.add(player);}
				}else if(plugin.BlueTeam.contains(player)){
					if(!BluePlayersinB.contains(player)){
						BluePlayersinB.add(player);}
				}
			
			if(plugin.RedTeam.contains(player) && DOM_B.equalsIgnoreCase("red")){
				player.sendMessage(Language.PREFIX+"§cB "+Language.DOM_ALREADYCONQUEST);}
			else if(plugin.BlueTeam.contains(player) && DOM_B.equalsIgnoreCase("blue")){
				player.sendMessage(Language.PREFIX+"§9B "+Language.DOM_ALREADYCONQUEST);}
			else{
				if(plugin.RedTeam.contains(player)){
					if(RedPlayersinB.contains(player) && BluePlayersinB.isEmpty()){
							conquestB(player);
					}else{
							player.sendMessage(Language.PREFIX+Language.DOM_ENEMIESINAREA);}
				}
				if(plugin.BlueTeam.contains(player)){
					if(BluePlayersinB.contains(player) && RedPlayersinB.isEmpty()){
							conquestB(player);
					}else{
						player.sendMessage(Language.PREFIX+Language.DOM_ENEMIESINAREA);}
				}
			}
		}else return;
	}
	
	@EventHandler
	public void onPlayerMoveCheckC(PlayerMoveEvent event){
		final Player player = event.getPlayer();
		Location loc = event.getPlayer().getLocation();
		
		if(DelayMoveEventC.contains(player) || DeathPlayer.contains(player)){
			return;}
		else{
			DelayMoveEventC.add(player);
			RemoveDelayMoveEvent(player);
		}
		
		if(loc.getX()<Main.DOMINATION_C.getX()+6 && loc.getX()>Main.DOMINATION_C.getX()-6 && loc.getZ()<Main.DOMINATION_C.getZ()+6 && loc.getZ()>Main.DOMINATION_C.getZ()-6){
			if(plugin.RedTeam.contains(player)){
				if(!RedPlayersinC.contains(player)){
					RedPlayersinC.add(player);}
				}else if(plugin.BlueTeam.contains(player)){
					if(!BluePlayersinC.contains(player)){
						BluePlayersinC.add(player);}
				}
			
			if(plugin.RedTeam.contains(player) && DOM_C.equalsIgnoreCase("red")){
				player.sendMessage(Language.PREFIX+"§cC "+Language.DOM_ALREADYCONQUEST);}
			else if(plugin.BlueTeam.contains(player) && DOM_C.equalsIgnoreCase("blue")){
				player.sendMessage(Language.PREFIX+"§9C "+Language.DOM_ALREADYCONQUEST);}
			else{
				if(plugin.RedTeam.contains(player)){
					if(RedPlayersinC.contains(player) && BluePlayersinC.isEmpty()){
							conquestC(player);
					}else{
							player.sendMessage(Language.PREFIX+Language.DOM_ENEMIESINAREA);}
				}
				if(plugin.BlueTeam.contains(player)){
					if(BluePlayersinC.contains(player) && RedPlayersinC.isEmpty()){
							conquestC(player);
					}else{
						player.sendMessage(Language.PREFIX+Language.DOM_ENEMIESINAREA);}
				}
			}
		}else return;
	}
	
	/**
	 * Schedules, 40 ticks later, removal of the player from all three pause lists; the contains
	 * checks make it harmless if death or respawn already removed the player.
	 */
	public void RemoveDelayMoveEvent(final Player player){
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()    
	    {
	      public void run()
	      {
	    	  try{
	    	  if(DelayMoveEventA.contains(player))
		          {
	    		 	DelayMoveEventA.remove(player);}
	    	  
	    	  if(DelayMoveEventB.contains(player))
		          {
	    		 	DelayMoveEventB.remove(player);}
	    	  
	    	  if(DelayMoveEventC.contains(player))
	    	  {
	    		  DelayMoveEventC.remove(player);}
	    	  
	    	  }catch(Exception e){}
	      }     
	    }, 40);
	}
	
	/**
	 * Cancels placing a block inside the protected square of any point, unless the event is
	 * already cancelled or the player is in BypassPlayer.
	 */
	@EventHandler(priority=EventPriority.NORMAL)
	public void onBlockPlace(BlockPlaceEvent event){
	  if( event.isCancelled())
	    return;
	  
	  if( plugin.BypassPlayer.contains(event.getPlayer()))
		  return;
	  
	  Location loc = event.getBlock().getLocation();
	  // The square is strictly within PROT_RANGE_DOM on both X and Z of the point; points are
	  // tested A, then B, then C, and the first match cancels and returns.
	  if(loc.getX()<Main.DOMINATION_A.getX()+Main.PROT_RANGE_DOM && loc.getX()>Main.DOMINATION_A.getX()-Main.PROT_RANGE_DOM && loc.getZ()<Main.DOMINATION_A.getZ()+Main.PROT_RANGE_DOM && loc.getZ()>Main.DOMINATION_A.getZ()-Main.PROT_RANGE_DOM){
		  	event.getPlayer().sendMessage(Language.PREFIX+Language.ZONEEDITDENIED); 
			event.setCancelled(true);
			return;
	  }else{
			  if(loc.getX()<Main.DOMINATION_B.getX()+Main.PROT_RANGE_DOM && loc.getX()>Main.DOMINATION_B.getX()-Main.PROT_RANGE_DOM && loc.getZ()<Main.DOMINATION_B.getZ()+Main.PROT_RANGE_DOM && loc.getZ()>Main.DOMINATION_B.getZ()-Main.PROT_RANGE_DOM){
			  	event.getPlayer().sendMessage(Language.PREFIX+Language.ZONEEDITDENIED); 
				event.setCancelled(true);
				return;
			  }else{
				 if( loc.getX()<Main.DOMINATION_C.getX()+Main.PROT_RANGE_DOM && loc.getX()>Main.DOMINATION_C.getX()-Main.PROT_RANGE_DOM && loc.getZ()<Main.DOMINATION_C.getZ()+Main.PROT_RANGE_DOM && loc.getZ()>Main.DOMINATION_C.getZ()-Main.PROT_RANGE_DOM){
				 	event.getPlayer().sendMessage(Language.PREFIX+Language.ZONEEDITDENIED); 
					event.setCancelled(true);
					return;
				 }
			  }
	  }

	}
	
	/**
	 * Same protection as block placing, applied to breaking: blocked inside PROT_RANGE_DOM of any
	 * point unless already cancelled or bypassed.
	 */
	@EventHandler(priority=EventPriority.NORMAL)
	public void onBlockBreak(BlockBreakEvent event){
	  if( event.isCancelled())
	    return;
	  
	  if( plugin.BypassPlayer.contains(event.getPlayer()))
		  return;
	  
	  Location loc = event.getBlock().getLocation();
	  if(loc.getX()<Main.DOMINATION_A.getX()+Main.PROT_RANGE_DOM && loc.getX()>Main.DOMINATION_A.getX()-Main.PROT_RANGE_DOM && loc.getZ()<Main.DOMINATION_A.getZ()+Main.PROT_RANGE_DOM && loc.getZ()>Main.DOMINATION_A.getZ()-Main.PROT_RANGE_DOM){
		  	event.getPlayer().sendMessage(Language.PREFIX+Language.ZONEEDITDENIED); 
			event.setCancelled(true);
			return;
	  }else{
			  if(loc.getX()<Main.DOMINATION_B.getX()+Main.PROT_RANGE_DOM && loc.getX()>Main.DOMINATION_B.getX()-Main.PROT_RANGE_DOM && loc.getZ()<Main.DOMINATION_B.getZ()+Main.PROT_RANGE_DOM && loc.getZ()>Main.DOMINATION_B.getZ()-Main.PROT_RANGE_DOM){
			  	event.getPlayer().sendMessage(Language.PREFIX+Language.ZONEEDITDENIED); 
				event.setCancelled(true);
				return;
			  }else{
				 if( loc.getX()<Main.DOMINATION_C.getX()+Main.PROT_RANGE_DOM && loc.getX()>Main.DOMINATION_C.getX()-Main.PROT_RANGE_DOM && loc.getZ()<Main.DOMINATION_C.getZ()+Main.PROT_RANGE_DOM && loc.getZ()>Main.DOMINATION_C.getZ()-Main.PROT_RANGE_DOM){
				 	event.getPlayer().sendMessage(Language.PREFIX+Language.ZONEEDITDENIED); 
					event.setCancelled(true);
					return;
				 }
			  }
	  }
	}
	
	/**
	 * On death, marks the player as dead and clears them from every zone and pause list; removing
	 * them from the zone lists makes any running conquest chain of theirs stop at its next tick
	 * and lets the enemy team capture.
	 */
	@EventHandler(priority=EventPriority.HIGH)
	public void onPlayerDeath(PlayerDeathEvent event){
		
		Entity entity = event.getEntity();
		if(entity instanceof Player){
			final Player morto =(Player) entity;
		
			if (morto   instanceof Player){
				// DeathPlayer keeps the move checks from re-adding the player until onRespawn
				// removes the player from it.
				DeathPlayer.add(morto);
			
				if(RedPlayersinA.contains(morto)){
					RedPlayersinA.remove(morto);}
				if(RedPlayersinB.contains(morto)){
					RedPlayersinB.remove(morto);}
				if(RedPlayersinC.contains(morto)){
					RedPlayersinC.remove(morto);}
				if(BluePlayersinA.contains(morto)){
					BluePlayersinA.remove(morto);}
				if(BluePlayersinB.contains(morto)){
					BluePlayersinB.remove(morto);}
				if(BluePlayersinC.contains(morto)){
					BluePlayersinC.remove(morto);}
				if(DelayMoveEventA.contains(morto)){
					DelayMoveEventA.remove(morto);}
				if(DelayMoveEventB.contains(morto)){
					DelayMoveEventB.remove(morto);}
				if(DelayMoveEventC.contains(morto)){
					DelayMoveEventC.remove(morto);}
			
			}
	  }
	}
	
	
	/**
	 * Builds or refreshes point A in the first loaded world: an obsidian base one block below the
	 * point, then at the point's level a wool ring coloured for the owner around an obsidian disc,
	 * and a wool centre block.
	 */
	public static void CreaZonaA () {
		Location loc = Main.DOMINATION_A;
		
		log.info("[PVPGames] Domination - Generating/Updating A");
		// Base radius 9; distances are measured from the point itself, one level up, so a column
		// needs dx² + dz² + 1 ≤ 81. Example: dx=9, dz=0 gives √82 > 9 and is left out; dx=8, dz=4
		// gives √81 = 9 and is kept.
		int r = 9;
	      for (int x = -r; x <= r; x++)  
	        for (int z = -r; z <= r; z++) {
	          Location l = new Location (Bukkit.getServer().getWorlds().get(0),loc.getX() + x, loc.getY() -1, loc.getZ() + z);
	          // Columns whose base block is already obsidian are skipped, so the clearing above
	          // runs only where the base was not yet obsidian.
	          if (l.distance(loc) <= r && l.getBlock().getType()!= Material.OBSIDIAN){
	            
	        	  	l.getBlock().setType(Material.OBSIDIAN);
	        	  	// Clears every block above the new base block up to the world's maximum
	        	  	// height, leaving open air over the point.
	        	  	while(l.getY()<Bukkit.getServer().getWorlds().get(0).getMaxHeight()){
	        	  		l.setY(l.getY()+1);
	        	  		l.getBlock().setType(Material.AIR);
	        	  		}	        
	        	 
	          }
	        }
	    // Wool disc at the point's level, radius 6 (dx² + dz² ≤ 36); data 14 is set when red owns
	    // A and 11 when blue owns it, while an "empty" owner leaves the wool's default data.
	    r = 6;
		      for (int x = -r; x <= r; x++)  
		        for (int z = -r; z <= r; z++) {
		          Location l = new Location (Bukkit.getServer().getWorlds().get(0),loc.getX() + x, loc.getY(), loc.getZ() + z);
		          if (l.distance(loc) <= r ){
		            	l.getBlock().setType(Material.WOOL);
		            	if(DOM_A.equalsIgnoreCase("red"))
		            		l.getBlock().setData((byte)(14));
		            	else if(DOM_A.equalsIgnoreCase("blue"))
		            		l.getBlock().setData((byte)(11));
		          }
		        }
	    // Radius 5 overwrites the disc's interior with obsidian, so only columns with 25 < dx² +
	    // dz² ≤ 36 stay wool; example: dx=6, dz=0 stays wool, dx=5, dz=0 becomes obsidian.
	    r = 5;
		      for (int x = -r; x <= r; x++)  
		        for (int z = -r; z <= r; z++) {
		          Location l = new Location (Bukkit.getServer().getWorlds().get(0),loc.getX() + x, loc.getY(), loc.getZ() + z);
		          if (l.distance(loc) <= r &&  l.getBlock().getType()!= Material.OBSIDIAN)
		        	  l.getBlock().setType(Material.OBSIDIAN);
		       }
	    
	    // The centre block was turned to obsidian by the radius-5 pass, so it is set back to wool
	    // and coloured for the owner.
	    loc.getBlock().setType(Material.WOOL);
	    if(DOM_A.equalsIgnoreCase("red"))
	    	loc.getBlock().setData((byte)(14));
    	else if(DOM_A.equalsIgnoreCase("blue"))
    		loc.getBlock().setData((byte)(11));
    	
	}
	
	/**
	 * Same build as CreaZonaA, for point B, coloured by DOM_B.
	 */
	public static void CreaZonaB () {
		Location loc = Main.DOMINATION_B;
		
		log.info("[PVPGames] Domination - Generating/Updating B");
		int r = 9;
	      for (int x = -r; x <= r; x++)  
	        for (int z = -r; z <= r; z++) {
	          Location l = new Location (Bukkit.getServer().getWorlds().get(0),loc.getX() + x, loc.getY() -1, loc.getZ() + z);
	          if (l.distance(loc) <= r &&  l.getBlock().getType()!= Material.OBSIDIAN){
	            
	        	  	l.getBlock().setType(Material.OBSIDIAN);
	        	  	while(l.getY()<Bukkit.getServer().getWorlds().get(0).getMaxHeight()){
	        	  		l.setY(l.getY()+1);
	        	  		l.getBlock().setType(Material.AIR);
	        	  		}	        
	        	 
	          }
	        }
	    r = 6;
		      for (int x = -r; x <= r; x++)  
		        for (int z = -r; z <= r; z++) {
		          Location l = new Location (Bukkit.getServer().getWorlds().get(0),loc.getX() + x, loc.getY(), loc.getZ() + z);
		          if (l.distance(loc) <= r){
		            	l.getBlock().setType(Material.WOOL);
		            	if(DOM_B.equalsIgnoreCase("red"))
		            		l.getBlock().setData((byte)(14));
		            	else if(DOM_B.equalsIgnoreCase("blue"))
		            		l.getBlock().setData((byte)(11));
		          }
		        }
	    r = 5;
		      for (int x = -r; x <= r; x++)  
		        for (int z = -r; z <= r; z++) {
		          Location l = new Location (Bukkit.getServer().getWorlds().get(0),loc.getX() + x, loc.getY(), loc.getZ() + z);
		          if (l.distance(loc) <= r &&  l.getBlock().getType()!= Material.OBSIDIAN)
		            	l.getBlock().setType(Material.OBSIDIAN);
		       }
	    
	    loc.getBlock().setType(Material.WOOL);
	    if(DOM_B.equalsIgnoreCase("red"))
	    	loc.getBlock().setData((byte)(14));
    	else if(DOM_B.equalsIgnoreCase("blue"))
    		loc.getBlock().setData((byte)(11));
    	
	}
	
	
	/**
	 * Same build as CreaZonaA, for point C, coloured by DOM_C.
	 */
	public static void CreaZonaC () {
		Location loc = Main.DOMINATION_C;
		
		log.info("[PVPGames] Domination - Generating/Updating C");
		int r = 9;
	      for (int x = -r; x <= r; x++)  
	        for (int z = -r; z <= r; z++) {
	          Location l = new Location (Bukkit.getServer().getWorlds().get(0),loc.getX() + x, loc.getY() -1, loc.getZ() + z);
	          if (l.distance(loc) <= r &&  l.getBlock().getType()!= Material.OBSIDIAN){
	            
	        	  	l.getBlock().setType(Material.OBSIDIAN);
	        	  	while(l.getY()<Bukkit.getServer().getWorlds().get(0).getMaxHeight()){
	        	  		l.setY(l.getY()+1);
	        	  		l.getBlock().setType(Material.AIR);
	        	  	}	        
	        	 
	          }
	        }
	    r = 6;
		      for (int x = -r; x <= r; x++)  
		        for (int z = -r; z <= r; z++) {
		          Location l = new Location (Bukkit.getServer().getWorlds().get(0),loc.getX() + x, loc.getY(), loc.getZ() + z);
		          if (l.distance(loc) <= r){
		            	l.getBlock().setType(Material.WOOL);
		            	if(DOM_C.equalsIgnoreCase("red"))
		            		l.getBlock().setData((byte)(14));
		            	else if(DOM_C.equalsIgnoreCase("blue"))
		            		l.getBlock().setData((byte)(11));
		          }
		        }
	    r = 5;
		      for (int x = -r; x <= r; x++)  
		        for (int z = -r; z <= r; z++) {
		          Location l = new Location (Bukkit.getServer().getWorlds().get(0),loc.getX() + x, loc.getY(), loc.getZ() + z);
		          if (l.distance(loc) <= r &&  l.getBlock().getType()!= Material.OBSIDIAN)
		            	l.getBlock().setType(Material.OBSIDIAN);
		       }
	    
	    loc.getBlock().setType(Material.WOOL);
	    if(DOM_C.equalsIgnoreCase("red"))
	    	loc.getBlock().setData((byte)(14));
    	else if(DOM_C.equalsIgnoreCase("blue"))
    		loc.getBlock().setData((byte)(11));
    	
	}
	
	/**
	 * One conquest tick for point A, run 20 ticks after the call; on success short of 100 it calls
	 * itself again, forming a chain that lasts while the player stays listed on A with no enemy
	 * listed.
	 */
	public void conquestA(final Player player){
	sched_id_CA = plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()    
    {
      public void run()
      {
    	  try{
    	  // The chain ends silently when the player is in neither list, for example after leaving
    	  // through the band, dying or respawning.
    	  if(RedPlayersinA.contains(player) || BluePlayersinA.contains(player)){
			
			if(RedPlayersinA.contains(player) && BluePlayersinA.isEmpty()){
				// Every running chain adds to the same percentage, so one chain reaches 100 after
				// 10 ticks, about 10 seconds at 20 ticks per second, while two chains together
				// reach it in about 5 seconds.
				percentageA = percentageA+10;
				player.sendMessage(Language.PREFIX+Language.DOM_CONQUESTOF+" A : §d"+percentageA +"%");
				// On capture the owner is set before CreaZonaA so the rebuilt wool takes the new
				// team's colour, and the percentage is reset for the next capture.
				if(percentageA>=100){
					Bukkit.broadcastMessage(Language.PREFIX+Language.DOM_REDTEAMCONQUEST+" §aA!");
					DOM_A = "red";
					PlaySound.SoundLevelUp();
					percentageA = 0;
					ScoreBoard.UpdateScoreBoard();
					CreaZonaA();
					// Both lists are cleared after the capture, so every player must be re-added
					// by a later move check; this also stops all chains for A.
					RedPlayersinA.clear();
					BluePlayersinA.clear();
				}else{
					// Schedules the next tick; sched_id_CA is overwritten with the new task id.
					conquestA(player);					
				}
			}else if(RedPlayersinA.contains(player) && !BluePlayersinA.isEmpty()){
				// An enemy on the point resets progress to 0 and ends this chain without
				// rescheduling.
				percentageA=0;
				player.sendMessage(Language.PREFIX+Language.DOM_ENEMIESINAREA);					
			}

			// The blue branch mirrors the red branch; after a red capture cleared both lists,
			// neither branch here matches.
			if(BluePlayersinA.contains(player) && RedPlayersinA.isEmpty()){
				percentageA = percentageA+10;
				player.sendMessage(Language.PREFIX+Language.DOM_CONQUESTOF+" A : §d"+percentageA +"%");
				if(percentageA>=100){
					Bukkit.broadcastMessage(Language.PREFIX+Language.DOM_BLUETEAMCONQUEST+" §aA!");
					DOM_A = "blue";
					PlaySound.SoundLevelUp();
					percentageA = 0;
					ScoreBoard.UpdateScoreBoard();
					CreaZonaA();
					RedPlayersinA.clear();
					BluePlayersinA.clear();

				}else{
					conquestA(player);
					
				}
			}else if(BluePlayersinA.contains(player) && !RedPlayersinA.isEmpty()){
				percentageA=0;
				player.sendMessage(Language.PREFIX+Language.DOM_ENEMIESINAREA);					
			}
	      }
		}catch(Exception e){}		
      }     
    }, 20);
}		
	
	/**
	 * Same tick logic as conquestA, for point B with its own percentage, lists and owner.
	 */
	public void conquestB(final Player player){
		
	sched_id_CB = plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()    
    {
      public void run()
      {
    	  try{
    	  if(RedPlayersinB.contains(player) || BluePlayersinB.contains(player)){
			
			if(RedPlayersinB.contains(player) && BluePlayersinB.isEmpty()){
				percentageB = percentageB+10;
				player.sendMessage(Language.PREFIX+Language.DOM_CONQUESTOF+" B : §d"+percentageB +"%");
				if(percentageB>=100){
					Bukkit.broadcastMessage(Language.PREFIX+Language.DOM_REDTEAMCONQUEST+" §aB!");
					DOM_B = "red";
					PlaySound.SoundLevelUp();
					percentageB = 0;
					ScoreBoard.UpdateScoreBoard();
					CreaZonaB();
					RedPlayersinB.clear();
					BluePlayersinB.clear();
				}else{
					conquestB(player);					
				}
			}else if(RedPlayersinB.contains(player) && !BluePlayersinB.isEmpty()){
				percentageB=0;
				player.sendMessage(Language.PREFIX+Language.DOM_ENEMIESINAREA);					
			}
			 			
			if(BluePlayersinB.contains(player) && RedPlayersinB.isEmpty()){
				percentageB = percentageB+10;
				player.sendMessage(Language.PREFIX+Language.DOM_CONQUESTOF+" B : §d"+percentageB +"%");
				if(percentageB>=100){
					Bukkit.broadcastMessage(Language.PREFIX+Language.DOM_BLUETEAMCONQUEST+" §aB!");
					DOM_B = "blue";
					PlaySound.SoundLevelUp();
					percentageB = 0;
					ScoreBoard.UpdateScoreBoard();
					CreaZonaB();
					RedPlayersinB.clear();
					BluePlayersinB.clear();

				}else{
					conquestB(player);					
				}
			}else if(BluePlayersinB.contains(player) && !RedPlayersinB.isEmpty()){
				percentageB=0;
				player.sendMessage(Language.PREFIX+Language.DOM_ENEMIESINAREA);					
			}
		}
	  }catch(Exception e){}
      }     
	 }, 20);
	}
	
	/**
	 * Same tick logic as conquestA, for point C with its own percentage, lists and owner.
	 */
	public void conquestC(final Player player){
	sched_id_CC = plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()    
    {
      public void run()
      {
    	  try{
    	  if(RedPlayersinC.contains(player) || BluePlayersinC.contains(player)){
			
			if(RedPlayersinC.contains(player) && BluePlayersinC.isEmpty()){
				percentageC = percentageC+10;
				player.sendMessage(Language.PREFIX+Language.DOM_CONQUESTOF+" C : §d"+percentageC +"%");
				if(percentageC>=100){
					Bukkit.broadcastMessage(Language.PREFIX+Language.DOM_REDTEAMCONQUEST+"  §aC!");
					DOM_C = "red";
					PlaySound.SoundLevelUp();
					percentageC = 0;
					ScoreBoard.UpdateScoreBoard();
					CreaZonaC();
					RedPlayersinC.clear();
					BluePlayersinC.clear();
				}else{
					conquestC(player);					
				}
			}else if( RedPlayersinC.contains(player) && !BluePlayersinC.isEmpty()){
				percentageC=0;
				player.sendMessage(Language.PREFIX+Language.DOM_ENEMIESINAREA);					
			}

			if(BluePlayersinC.contains(player) && RedPlayersinC.isEmpty()){
				percentageC = percentageC+10;
				player.sendMessage(Language.PREFIX+Language.DOM_CONQUESTOF+" C : §d"+percentageC +"%");
				if(percentageC>=100){
					Bukkit.broadcastMessage(Language.PREFIX+Language.DOM_BLUETEAMCONQUEST+" §aC!");
					DOM_C = "blue";
					PlaySound.SoundLevelUp();
					percentageC = 0;
					ScoreBoard.UpdateScoreBoard();
					CreaZonaC();
					RedPlayersinC.clear();
					BluePlayersinC.clear();

				}else{
					conquestC(player);					
				}
			}else if(BluePlayersinC.contains(player) && !RedPlayersinC.isEmpty()){
				percentageC=0;
				player.sendMessage(Language.PREFIX+Language.DOM_ENEMIESINAREA);					
			}
		}
	  }catch(Exception e){}
      }     
	 }, 20);
	}
	
	/**
	 * Scoring pass every 100 ticks (about 5 seconds): each point adds one to the team that owns
	 * it, then the scoreboard is refreshed; example, red owning A and B and blue owning C gives
	 * red +2 and blue +1 per pass.
	 */
	public static void ConteggiopuntiDominio(){
		sched_id_points = Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable()    
	    {
	      public void run()
	      {
	    	  // Owners still "empty" score nothing.
	    	  if(DOM_A.equalsIgnoreCase("red"))
	    		  	Main.RedTeamPoints++;
	    	  if(DOM_B.equalsIgnoreCase("red"))
	    		  	Main.RedTeamPoints++;
	    	  if(DOM_C.equalsIgnoreCase("red"))
	    		  	Main.RedTeamPoints++;
	    	  if(DOM_A.equalsIgnoreCase("blue"))
	    		  	Main.BlueTeamPoints++;
	    	  if(DOM_B.equalsIgnoreCase("blue"))
	    		  	Main.BlueTeamPoints++;
	    	  if(DOM_C.equalsIgnoreCase("blue"))
	    		  	Main.BlueTeamPoints++;
	    	  ScoreBoard.UpdateScoreBoard();
	    	  
	    	  // The game state becomes END_GAME as soon as either team reaches MAX_POINTS.
	    	  if(Main.RedTeamPoints>=Main.MAX_POINTS || Main.BlueTeamPoints>=Main.MAX_POINTS)
	    		  Main.GAMESTATE = GameState.END_GAME;
	    	  // Red is tested first, so if both teams reach MAX_POINTS in the same pass the game
	    	  // ends with "Rossa"; only when neither reaches it is the next pass scheduled, which
	    	  // keeps the loop running until the end of the game.
	    	  if(Main.RedTeamPoints>=Main.MAX_POINTS)
	    		  EndGame.End("Rossa");
	    	  else if(Main.BlueTeamPoints>=Main.MAX_POINTS)
	    		  EndGame.End("Blu");
	    	  else
	    		  ConteggiopuntiDominio();
	      }     
	    }, 100);
	}
	
}
