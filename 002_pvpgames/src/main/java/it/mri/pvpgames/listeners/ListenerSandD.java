/*
 * Runs the search-and-destroy mode. There are two bomb sites, each a 3x3, two-layer block
 * structure anchored at Main.BOMB_A or Main.BOMB_B. The attacking team arms a site and
 * DEFENCE_TEAM defuses it by right-clicking with TNT in hand; each counted click moves a shared
 * percentage by 10 and puts that player on a one-second cooldown. Finishing an arm swaps the
 * middle top block to a beacon and starts TimerA/TimerB, a chain of one-shot scheduler tasks, one
 * per second; at zero it clears the structure, scores the arming player and team, and resets the
 * round once both sites are gone. Round state lives in static fields that the scoreboard reads and
 * ResetTeamandBomb rewrites, and ResetTeamandBomb also alternates the defending team. Block edits
 * near the sites and all TNT placing or breaking are cancelled, primed TNT destroys no blocks, and
 * a compass points at A on right-click and at B on left-click.
 */
package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.timers.SandDTimeLimit;
import it.mri.pvpgames.utilities.Fireworks;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlaySound;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.Points;
import it.mri.pvpgames.utilities.PointsCheck;
import it.mri.pvpgames.utilities.ScoreBoard;
import it.mri.pvpgames.utilities.enums.GameState;

import java.text.DecimalFormat;
import java.util.ArrayList;

import me.confuser.barapi.BarAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Instances hold only the plugin handle and the per-player click cooldown list; the round state
 * below is static, so it is shared by every instance and by the other classes that read it.
 */
public class ListenerSandD implements Listener {
	
	/**
	 * Plugin handle used for the team lists, the scheduler and the stored task ids SHED_ID_BOMB_A
	 * and SHED_ID_BOMB_B.
	 */
	Main plugin;

	
	public ListenerSandD(Main plugin) {
		this.plugin = plugin;
	}
	
	
	
	
	/// RESPAWN ///
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent event) {
			// DYNAMIC RESPAWN
		PlayerRespawn.Teleporta(event.getPlayer());
	}
	
	
	
	
	/// EVENT ANTI BLOCKBREAK E BLOCKPLACE ///
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onBlockBreak(BlockBreakEvent event){
		// Breaks already cancelled by an earlier handler are skipped, so this handler only ever
		// adds a cancellation.
		if(event.isCancelled()) return;
		 
	    Location loc = event.getBlock().getLocation();
	    // Protection box around site A checks X and Z only, at any height, with strict bounds:
	    // with BOMB_A.x = 100 and PROT_RANGE_SandD = 5, block x 96 to 104 is protected while 95
	    // and 105 are not.
	    if(	loc.getX() < Main.BOMB_A.getX()+Main.PROT_RANGE_SandD &&
			loc.getX() > Main.BOMB_A.getX()-Main.PROT_RANGE_SandD &&
	    	loc.getZ() < Main.BOMB_A.getZ()+Main.PROT_RANGE_SandD &&
	    	loc.getZ() > Main.BOMB_A.getZ()-Main.PROT_RANGE_SandD){
	        event.setCancelled(true);
	        return;
	    }
	    // Same box around site B; a block inside both boxes is already cancelled by the A test.
	    if(	loc.getX() < Main.BOMB_B.getX()+Main.PROT_RANGE_SandD &&
	  	    loc.getX() > Main.BOMB_B.getX()-Main.PROT_RANGE_SandD &&
		    loc.getZ() < Main.BOMB_B.getZ()+Main.PROT_RANGE_SandD &&
		    loc.getZ() > Main.BOMB_B.getZ()-Main.PROT_RANGE_SandD){
	        event.setCancelled(true);
	        return;
	    }
	    // TNT blocks cannot be broken anywhere, whatever their distance to a site.
	    if(event.getBlock().getType() == Material.TNT){
	    	event.setCancelled(true);
	    	return;
	    }
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onBlockPlace(BlockPlaceEvent event){
		// Placement uses the same boxes as breaking, so nothing can be added to or around the site
		// structures during play.
		if(event.isCancelled()) return;
		 
	    Location loc = event.getBlock().getLocation();
	    if(	loc.getX() < Main.BOMB_A.getX()+Main.PROT_RANGE_SandD &&
			loc.getX() > Main.BOMB_A.getX()-Main.PROT_RANGE_SandD &&
	    	loc.getZ() < Main.BOMB_A.getZ()+Main.PROT_RANGE_SandD &&
	    	loc.getZ() > Main.BOMB_A.getZ()-Main.PROT_RANGE_SandD){
	        event.setCancelled(true);
	        return;
	    }
	    if(	loc.getX() < Main.BOMB_B.getX()+Main.PROT_RANGE_SandD &&
	  	    loc.getX() > Main.BOMB_B.getX()-Main.PROT_RANGE_SandD &&
		    loc.getZ() < Main.BOMB_B.getZ()+Main.PROT_RANGE_SandD &&
		    loc.getZ() > Main.BOMB_B.getZ()-Main.PROT_RANGE_SandD){
	        event.setCancelled(true);
	        return;
	    }
	    // Placing TNT is refused everywhere; TNT in hand only serves as the tool the interact
	    // handler looks for.
	    if(event.getBlock().getType() == Material.TNT){
	    	event.setCancelled(true);
	    	return;
	    }
	}
	
	
	
	/// STATUS BOMBE, TIMER, firstTEAM e VARIABILI PERCENTUALE DISATTIVAZIONE ///
	
	// delay player //
	public ArrayList<Player> DelayPlayer = new ArrayList<Player>();
	
	// percentuali //
	public static int percentageA = 0;
	/**
	 * Arm/defuse progress per site in steps of 10, shared by all players: arming climbs from 0 to
	 * 100, defusing walks it back down to 0, and ResetTeamandBomb zeroes both.
	 */
	public static int percentageB = 0;
	
	// tempo di detonazione //
	public static int BOMB_TIMER_DEFAULT = 40;
	
	// lo status delle bombe possono essere "red", "blue" e "" //
	public static String BOMB_A_STATUS = "";	
	/**
	 * Holds the team that armed the site, with the empty string meaning unarmed; every check uses
	 * equalsIgnoreCase, so the case of the value does not matter.
	 */
	public static String BOMB_B_STATUS = "";	
	
	// il first team possono essere "red", "blue" e "" //
	public static String DEFENCE_TEAM = "";

	// il LATEST first TEAM possono essere "red", "blue" e "" //
	public static String LATEST_DEFENCE_TEAM = "";
	
	// indicano se le bombe sono esplose, inizialmente non detonate //
	public static boolean BOMB_A_IS_EXPLODED = false;
	/**
	 * Set when a site's countdown reaches zero; the compass then reports the site as blown instead
	 * of pointing at it, and both being true ends the round.
	 */
	public static boolean BOMB_B_IS_EXPLODED = false;
	
	// player che ha innescato la bomba //
	public static Player Player_BOMB_A;
	/**
	 * The player who finished arming each site; credited with a point when it blows, and cleared
	 * on defuse or explosion.
	 */
	public static Player Player_BOMB_B;
	
	// numero in secondi, indicano il timer //
	public static int timer_a = 0;
	/**
	 * Seconds left on each countdown, written before each scoreboard update while counting and set
	 * back to 0 on defuse and at each round's reset.
	 */
	public static int timer_b = 0;
	
		
	
	/// RIGHTCLICK NORMAL HAND E CHECK DISINNESCO ///
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent event){
		
		// Outside the GAME state every interaction is cancelled, not only bomb clicks.
		if(!Main.GAMESTATE.equals(GameState.GAME))
		{
			event.setCancelled(true);
			return;
		}
				
		Player p = event.getPlayer();
		
		// delay player //
		if(DelayPlayer.contains(p)){
			// A player still on the one-second cooldown is ignored without cancelling the event,
			// so the click adds no progress.
			return;
		}
		
		// no OFFHAND //
		if(event.getHand() == EquipmentSlot.OFF_HAND) return;
		
		// BOMBA A // IRON_BLOCK o GOLD_BLOCK
		if ((event.getAction()==Action.RIGHT_CLICK_BLOCK) && (p.getInventory().getItemInMainHand().getType()==Material.TNT) && (event.getClickedBlock().getType()==Material.IRON_BLOCK || event.getClickedBlock().getType()==Material.GOLD_BLOCK)){
			//blocco cliccato é a meno di tre blocchi da una delle bombe
			Location loc = event.getClickedBlock().getLocation();
			// Site A counts when the clicked block is within 3 of BOMB_A in X and Z, at any
			// height; the structure spans offsets 0 to 2, so all of its blocks qualify when BOMB_A
			// sits on whole block coordinates.
			if(	loc.getX() < (Main.BOMB_A.getX()+3) && loc.getX() > (Main.BOMB_A.getX()-3) && loc.getZ() < (Main.BOMB_A.getZ()+3) && loc.getZ() > (Main.BOMB_A.getZ()-3)){
				
				// Team Rosso e Bomba Non Innescata //
				if(plugin.RedTeam.contains(p) && DEFENCE_TEAM.equalsIgnoreCase("red") && BOMB_A_STATUS.equalsIgnoreCase("") )
				{
					// Defenders clicking an unarmed site only get a message; the percentage stays
					// as it is.
					p.sendMessage(Language.PREFIX+Language.SandD_NOTRIGGERED);
					event.setCancelled(true);
					return;
				}
				
				// Team Rosso e Bomba Innescata //
				if(plugin.RedTeam.contains(p) && DEFENCE_TEAM.equalsIgnoreCase("red") && BOMB_A_STATUS.equalsIgnoreCase("blue") )
				{		
					// Each defuse click takes 10 off the 100 the arm left behind, so ten counted
					// clicks defuse the site.
					percentageA = percentageA-10;
					if(percentageA>0){
						
						int output = 0;

						// Turns the remaining progress into the defused share: after the first
						// defuse click percentageA is 90 and the message shows 10; a value off the
						// 10-step grid leaves output at 0.
						if (percentageA == 90) output = 10;
						if (percentageA == 80) output = 20;
						if (percentageA == 70) output = 30;
						if (percentageA == 60) output = 40;
						if (percentageA == 50) output = 50;
						if (percentageA == 40) output = 60;
						if (percentageA == 30) output = 70;
						if (percentageA == 20) output = 80;
						if (percentageA == 10) output = 90;
						
						
						// chat message //
						p.sendMessage(Language.PREFIX + "§a" + Language.SandD_DEFUSE + " ... §d" + output + " §a%");

						// Only partial steps add the cooldown; RimuoviDelay removes it 20 ticks
						// later, so this player's next click counts after one second.
						DelayPlayer.add(p);
						RimuoviDelay(p);
					}
					else if(percentageA<=0){
			
						//animazione fuochi e classelevel

						Fireworks.FuochiKing(event.getPlayer());
						PlaySound.SoundLevelUp();

						
						
						// chat //
						Bukkit.broadcastMessage(Language.PREFIX + "§c" + p.getName() + " §d" + Language.SandD_DEFUSECOMPLETE + " §aA!");
						
						
						// Bar //
						if(Main.instance.USE_BARAPI){
							for (Player player : Bukkit.getOnlinePlayers()) {
								BarAPI.setMessage(player, "§c" + p.getName() + " §d" + Language.SandD_DEFUSECOMPLETE + " §aA!", 3);
							}
						}
						
						
						// set status //
						BOMB_A_STATUS = "";
						// The beacon goes back to glass, and the pending countdown is cancelled by
						// the id TimerA stored last, which stops the chain before it reaches the
						// explosion branch.
						DeactiveBombA();
						plugin.getServer().getScheduler().cancelTask(plugin.SHED_ID_BOMB_A);
						Player_BOMB_A = null;
						// Zeroing timer_a before the scoreboard update below means the update
						// reads 0 rather than the last countdown value.
						timer_a = 0;						
					}
					
					
					// SCOREBOARD
					ScoreBoard.UpdateScoreBoard();
					
					
					// Cancelling keeps the click from also acting as a normal block interaction.
					event.setCancelled(true);
					return;
				}
				
				// Team Rosso e Bomba Non Innescata //
				if(plugin.RedTeam.contains(p) && DEFENCE_TEAM.equalsIgnoreCase("blue") && BOMB_A_STATUS.equalsIgnoreCase("") )
				{
					// Attacking click, red arming while blue defends: each click adds 10, so ten
					// counted clicks arm the site, at least one second apart for a single player.
					percentageA = percentageA+10;
					if(percentageA < 100)
					{
						p.sendMessage(Language.PREFIX+"§a"+Language.SandD_TRIGGER+" ... §d"+percentageA+" §a%");
						DelayPlayer.add(p);
						RimuoviDelay(p);
					}
					else if(percentageA >= 100)
					{
						
						//animazione fuochi e levelup
						
						Fireworks.FuochiKing(event.getPlayer());
						PlaySound.SoundLevelUp();
						
						
						//chat
						
						Bukkit.broadcastMessage(Language.PREFIX+"§c" + p.getName() + " §d"+Language.SandD_TRIGGERED+" §aA!");
						
						
						// Bar //
						if(Main.instance.USE_BARAPI){
							for (Player player : Bukkit.getOnlinePlayers()) {
								BarAPI.setMessage(player, "§c" + p.getName() + " §d" + Language.SandD_TRIGGERED + " §aA!", 3);
							}
						}
						
						
						// The status records the arming team; it decides which branch accepts
						// defuse clicks later and which team TimerA credits.
						BOMB_A_STATUS = "red";
						ActiveBombA();
						// The first tick fires 20 ticks later showing 40, then one per second down
						// to 0, so the site blows about 41 seconds after arming unless it is
						// defused.
						TimerA("red", BOMB_TIMER_DEFAULT);
						// Set just after scheduling; the first task runs 20 ticks later, and the
						// explosion branch reads this field to award the point.
						Player_BOMB_A = p;
					}
					
					
					// SCOREBOARD
					ScoreBoard.UpdateScoreBoard();
					
					
					event.setCancelled(true);
					return;
				}
				
				// Team BLu e Bomba Non Innescata //
				if(plugin.BlueTeam.contains(p) && DEFENCE_TEAM.equalsIgnoreCase("blue") && BOMB_A_STATUS.equalsIgnoreCase("") )
				{
					// Blue defenders on an unarmed site get the same refusal as red defenders
					// above.
					p.sendMessage(Language.PREFIX+Language.SandD_NOTRIGGERED);
					event.setCancelled(true);
					return;
				}
				
				// Team Blu e Bomba Innescata //
				if(plugin.BlueTeam.contains(p) && DEFENCE_TEAM.equalsIgnoreCase("blue") && BOMB_A_STATUS.equalsIgnoreCase("red") )
				{
					// Blue defusing red's arm uses the same 10-step countdown and the same message
					// mapping as the red defuse branch.
					percentageA = percentageA-10;
					if(percentageA>0)
					{
						int output = 0;

						if (percentageA == 90) output = 10;
						if (percentageA == 80) output = 20;
						if (percentageA == 70) output = 30;
						if (percentageA == 60) output = 40;
						if (percentageA == 50) output = 50;
						if (percentageA == 40) output = 60;
						if (percentageA == 30) output = 70;
						if (percentageA == 20) output = 80;
						if (percentageA == 10) output = 90;

						p.sendMessage(Language.PREFIX+"§a"+Language.SandD_DEFUSE+" ... §d"+output+" §a%");
						DelayPlayer.add(p);
						RimuoviDelay(p);
					}
					else if(percentageA <= 0)
					{
						
						//animazione fuochi e levelup
						
						Fireworks.FuochiKing(event.getPlayer());
						PlaySound.SoundLevelUp();
						
						
						//chat
						
						Bukkit.broadcastMessage(Language.PREFIX+"§9" + p.getName() + " §d"+Language.SandD_DEFUSECOMPLETE+" §aA!");

						
						// Bar //
						if(Main.instance.USE_BARAPI){
							for (Player player : Bukkit.getOnlinePlayers()) {
								BarAPI.setMessage(player, "§9" + p.getName() + " §d" + Language.SandD_DEFUSECOMPLETE + " §aA!", 3);
							}
						}
						
						
						BOMB_A_STATUS = "";
						DeactiveBombA();
						plugin.getServer().getScheduler().cancelTask(plugin.SHED_ID_BOMB_A);
						Player_BOMB_A = null;
						timer_a = 0;						
					}
					
					
					event.setCancelled(true);
					ScoreBoard.UpdateScoreBoard();
					return;
				}
				
				// Team Blu e Bomba Non Innescata //
				if(plugin.BlueTeam.contains(p) && DEFENCE_TEAM.equalsIgnoreCase("red") && BOMB_A_STATUS.equalsIgnoreCase("") )
				{
					// Blue arming while red defends, with the same 0 to 100 climb as red's
					// attacking branch.
					percentageA = percentageA+10;
					if(percentageA < 100)
					{
						p.sendMessage(Language.PREFIX+"§a"+Language.SandD_TRIGGER+" ... §d"+percentageA+" §a%");
						DelayPlayer.add(p);
						RimuoviDelay(p);
					}
					else if(percentageA >= 100)
					{
						
						//animazione fuochi e levelup
						
						Fireworks.FuochiKing(event.getPlayer());
						PlaySound.SoundLevelUp();
						
						
						//chat
						
						Bukkit.broadcastMessage(Language.PREFIX+"§9" + p.getName() + " §d"+Language.SandD_TRIGGERED+" §aA!");
						
						
						// Bar //
						if(Main.instance.USE_BARAPI){
							for (Player player : Bukkit.getOnlinePlayers()) {
								BarAPI.setMessage(player, "§9" + p.getName() + " §d" + Language.SandD_TRIGGERED + " §aA!", 3);
							}
						}
						
						BOMB_A_STATUS = "blue";
						ActiveBombA();
						TimerA("blue", BOMB_TIMER_DEFAULT);
						Player_BOMB_A = p;
					}
					
					
					ScoreBoard.UpdateScoreBoard();
					
					
					event.setCancelled(true);
					return;
				}
			}
			
			// BOMBA B
			if(	loc.getX() < (Main.BOMB_B.getX()+3) && loc.getX() > (Main.BOMB_B.getX()-3) && loc.getZ() < (Main.BOMB_B.getZ()+3) && loc.getZ() > (Main.BOMB_B.getZ()-3)){
				
				// Team Rosso e Bomba Non Innescata //
				if(plugin.RedTeam.contains(p) && DEFENCE_TEAM.equalsIgnoreCase("red") && BOMB_B_STATUS.equalsIgnoreCase("") )
				{
					// Site B mirrors site A's cases with percentageB, BOMB_B_STATUS,
					// SHED_ID_BOMB_B and TimerB; these checks are reached when the click was
					// outside A's box or none of A's cases matched.
					p.sendMessage(Language.PREFIX+Language.SandD_NOTRIGGERED);
					event.setCancelled(true);
					return;
				}
				
				// Team Rosso e Bomba Innescata //
				if(plugin.RedTeam.contains(p) && DEFENCE_TEAM.equalsIgnoreCase("red") && BOMB_B_STATUS.equalsIgnoreCase("blue") )
				{
					// Red defusing blue's arm on B: 10 off per click, the same mapping as on A.
					percentageB = percentageB-10;
					if(percentageB>0)
					{
						int output2 = 0;

						if (percentageB == 90) output2 = 10;
						if (percentageB == 80) output2 = 20;
						if (percentageB == 70) output2 = 30;
						if (percentageB == 60) output2 = 40;
						if (percentageB == 50) output2 = 50;
						if (percentageB == 40) output2 = 60;
						if (percentageB == 30) output2 = 70;
						if (percentageB == 20) output2 = 80;
						if (percentageB == 10) output2 = 90;

						
						p.sendMessage(Language.PREFIX+"§a"+Language.SandD_DEFUSE+" ... §d"+output2+" §a%");
						DelayPlayer.add(p);
						RimuoviDelay(p);
					}
					else if(percentageB<=0)
					{
						
						//animazione fuochi e levelup
						
						Fireworks.FuochiKing(event.getPlayer());
						PlaySound.SoundLevelUp();
						
						
						//chat
						
						Bukkit.broadcastMessage(Language.PREFIX+"§c" + p.getName() + " §d"+Language.SandD_DEFUSECOMPLETE+" §aB!");
						
						
						// Bar //
						if(Main.instance.USE_BARAPI){
							for (Player player : Bukkit.getOnlinePlayers()) {
								BarAPI.setMessage(player, "§c" + p.getName() + " §d" + Language.SandD_DEFUSECOMPLETE + " §aB!", 3);
							}
						}
						
						
						BOMB_B_STATUS = "";
						DeactiveBombB();
						// Cancels the latest countdown task for B, whose id TimerB rewrites every
						// second.
						plugin.getServer().getScheduler().cancelTask(plugin.SHED_ID_BOMB_B);
						Player_BOMB_B = null;
						timer_b = 0;						
					}
					
					
					// SCOREBOARD
					ScoreBoard.UpdateScoreBoard();
					
					
					event.setCancelled(true);
					return;
				}
				
				// Team Rosso e Bomba Non Innescata //
				if(plugin.RedTeam.contains(p) && DEFENCE_TEAM.equalsIgnoreCase("blue") && BOMB_B_STATUS.equalsIgnoreCase("") )
				{
					// Red arming B while blue defends.
					percentageB = percentageB+10;
					if(percentageB < 100)
					{
						p.sendMessage(Language.PREFIX+"§a"+Language.SandD_TRIGGER+" ... §d"+percentageB+" §a%");
						DelayPlayer.add(p);
						RimuoviDelay(p);
					}
					else if(percentageB >= 100)
					{
						
						//animazione fuochi e levelup
						
						Fireworks.FuochiKing(event.getPlayer());
						PlaySound.SoundLevelUp();
						
						
						//chat
						
						Bukkit.broadcastMessage(Language.PREFIX+"§c" + p.getName() + " §d"+Language.SandD_TRIGGERED+" §aB!");
						
						
						// Bar //
						if(Main.instance.USE_BARAPI){
							for (Player player : Bukkit.getOnlinePlayers()) {
								BarAPI.setMessage(player, "§c" + p.getName() + " §d" + Language.SandD_TRIGGERED + " §aB!", 3);
							}
						}
						
						// Records red as B's arming team, which TimerB credits with the team
						// point.
						BOMB_B_STATUS = "red";
						ActiveBombB();
						TimerB("red", BOMB_TIMER_DEFAULT);
						Player_BOMB_B = p;
					}
					
					
					// SCOREBOARD
					ScoreBoard.UpdateScoreBoard();
					
					
					event.setCancelled(true);
					return;
				}
				
				// Team BLu e Bomba Non Innescata //
				if(plugin.BlueTeam.contains(p) && DEFENCE_TEAM.equalsIgnoreCase("blue") && BOMB_B_STATUS.equalsIgnoreCase("") )
				{
					p.sendMessage(Language.PREFIX+Language.SandD_NOTRIGGERED);
					event.setCancelled(true);
					return;
				}
				
				// Team Blu e Bomba Innescata //
				if(plugin.BlueTeam.contains(p) && DEFENCE_TEAM.equalsIgnoreCase("blue") && BOMB_B_STATUS.equalsIgnoreCase("red") )
				{
					// Blue defusing red's arm on B.
					percentageB = percentageB-10;
					if(percentageB>0){
						
						int output2 = 0;

						if (percentageB == 90) output2 = 10;
						if (percentageB == 80) output2 = 20;
						if (percentageB == 70) output2 = 30;
						if (percentageB == 60) output2 = 40;
						if (percentageB == 50) output2 = 50;
						if (percentageB == 40) output2 = 60;
						if (percentageB == 30) output2 = 70;
						if (percentageB == 20) output2 = 80;
						if (percentageB == 10) output2 = 90;
						
						p.sendMessage(Language.PREFIX+"§a"+Language.SandD_DEFUSE+" ... §d"+output2+" §a%");
						DelayPlayer.add(p);
						RimuoviDelay(p);
					}
					else if(percentageB <= 0)
					{
						
						//animazione fuochi e levelup
						
						Fireworks.FuochiKing(event.getPlayer());
						PlaySound.SoundLevelUp();
						
						
						//chat
						
						Bukkit.broadcastMessage(Language.PREFIX+"§9" + p.getName() + " §d"+Language.SandD_DEFUSECOMPLETE+" §aB!");
						
						// Bar //
						if(Main.instance.USE_BARAPI){
							for (Player player : Bukkit.getOnlinePlayers()) {
								BarAPI.setMessage(player, "§9" + p.getName() + " §d" + Language.SandD_DEFUSECOMPLETE + " §aB!", 3);
							}
						}
						
						
						BOMB_B_STATUS = "";
						DeactiveBombB();
						plugin.getServer().getScheduler().cancelTask(plugin.SHED_ID_BOMB_B);
						Player_BOMB_B = null;
						timer_b = 0;						
					}
					
					
					event.setCancelled(true);
					ScoreBoard.UpdateScoreBoard();
					return;
				}
				
				// Team Blu e Bomba Non Innescata //
				if(plugin.BlueTeam.contains(p) && DEFENCE_TEAM.equalsIgnoreCase("red") && BOMB_B_STATUS.equalsIgnoreCase("") )
				{
					// Blue arming B while red defends.
					percentageB = percentageB+10;
					if(percentageB < 100)
					{
						p.sendMessage(Language.PREFIX+"§a"+Language.SandD_TRIGGER+" ... §d"+percentageB+" §a%");
						DelayPlayer.add(p);
						RimuoviDelay(p);
					}
					else if(percentageB >= 100)
					{
						
						//animazione fuochi e levelup
						
						Fireworks.FuochiKing(event.getPlayer());
						PlaySound.SoundLevelUp();
						
						
						//chat
						
						Bukkit.broadcastMessage(Language.PREFIX+"§9" + p.getName() + " §d"+Language.SandD_TRIGGERED+" §aB!");
						
						
						// Bar //
						if(Main.instance.USE_BARAPI){
							for (Player player : Bukkit.getOnlinePlayers()) {
								BarAPI.setMessage(player, "§9" + p.getName() + " §d" + Language.SandD_TRIGGERED + " §aB!", 3);
							}
						}
						
						BOMB_B_STATUS = "blue";
						ActiveBombB();
						TimerB("blue", BOMB_TIMER_DEFAULT);
						Player_BOMB_B = p;
					}
					
					
					ScoreBoard.UpdateScoreBoard();
					
					
					event.setCancelled(true);
					return;
				}
			}
			
		}
	}
	
	// Rimozione Delay //
	public void RimuoviDelay(final Player player){
		 // One-shot task 20 ticks (one second) later; a player cannot be added again while on the
		 // list, so each add is paired with exactly one scheduled removal.
		 plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

		       public void run() {
		    	   try {
		    		   // The sync scheduler runs this on the main server thread, the same thread
		    		   // as the event handlers that add to the list.
		    		   DelayPlayer.remove(player);
		    	   } catch (Exception e) {
		    	   }
		        }
		    }, 20L);
	}
	
	// TIMER DETONAZIONE //
	public void TimerA(final String Team,final int time)
	{
		// Each call schedules a single task and overwrites SHED_ID_BOMB_A with its id; the running
		// task calls DecreaseTimerA, which schedules the next one, so the stored id names the tick
		// that is still pending.
		plugin.SHED_ID_BOMB_A = plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

		       public void run() {
		    	   try {
		    		   
		    		for (Player p : Bukkit.getOnlinePlayers()) {
		    			// A click sound for every online player on each tick, including the final
		    			// one.
		    			p.playSound(p.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
		    		}

		    		   
		    		   if(time>0){

		    			   // timer_a is written before the scoreboard update so that the update
		    			   // shows the current second.
		    			   timer_a = time;
		    			   
		    			   ScoreBoard.UpdateScoreBoard();
		    			   
		    			   if(Main.instance.USE_BARAPI){
		    				   for (Player player : Bukkit.getOnlinePlayers()) {
		    					   // The float argument selects a different setMessage overload
		    					   // from the int 3 used for announcements, so the remaining
		    					   // seconds drive the bar's value.
		    					   BarAPI.setMessage(player, "§cTimer A §d" + time + " sec.§c Innescata dal team §c" + Team, Float.valueOf(time).floatValue());
		    				   }
		    			   }
		    			   
		    			    
		    			   // Chains the next tick with time minus one; this recursion through the
		    			   // scheduler is the only thing that moves the countdown.
		    			   DecreaseTimerA(Team, time);
		    		   }
		    		   else if(time<=0){
				           // Zero reached: sound, structure removal, and a broadcast before
				           // scoring.
				           PlaySound.SoundThunder();
				           DestroyBombA();
				           Bukkit.broadcastMessage(Language.PREFIX+"A "+Language.SandD_AREEXPLODED);
				           
				           
				           // Bar //
				           if(Main.instance.USE_BARAPI){
				        	   for (Player player : Bukkit.getOnlinePlayers()) {
				        		   BarAPI.setMessage(player, "A "+Language.SandD_AREEXPLODED, 3);
				        	   }
				           }
				           
				           
				           // Credits the arming player before the reference is cleared on the next
				           // line.
				           Points.GivePoints(Player_BOMB_A, 1) ;
				           Player_BOMB_A = null;
				           
				           BOMB_A_IS_EXPLODED = true;
				           
				           // Team is the arming team captured when the countdown began, so the
				           // team point goes to the side that armed the site.
				           if(Team.equalsIgnoreCase("red"))
				        	   Main.RedTeamPoints = Main.RedTeamPoints + 1;
				           else if(Team.equalsIgnoreCase("blue"))
				        	   Main.BlueTeamPoints = Main.BlueTeamPoints + 1;
				           
				           // SCOREBOARD
				      	   ScoreBoard.UpdateScoreBoard();
				           
				           // Runs after the team point is added, so the totals it sees include
				           // this explosion.
				           PointsCheck.ControlloPunteggio();
				           
				           // Only when both sites have blown does the round end here: the round
				           // time-limit task is stopped, sites and defenders are reset, and every
				           // online player is sent through PlayerRespawn.Teleporta.
				           if(BOMB_A_IS_EXPLODED == true && BOMB_B_IS_EXPLODED == true){
				        	   
				        	   plugin.getServer().getScheduler().cancelTask(SandDTimeLimit.timertimelimitid);
				        	   
				        	   // reset team and bomb //	
				        	   ResetTeamandBomb();	
				        	   for (Player p : Bukkit.getOnlinePlayers()) {
				        		   PlayerRespawn.Teleporta(p);
				        	   }
				        	   
				        	   // ResetTeamandBomb already cleared the flags and statuses; the
				        	   // armer references are not part of it, so they are cleared here.
				        	   BOMB_A_IS_EXPLODED = false;
				        	   BOMB_B_IS_EXPLODED = false;
				        	   BOMB_A_STATUS = "";
				        	   BOMB_B_STATUS = "";
				        	   Player_BOMB_A = null;
				        	   Player_BOMB_B = null;
				           }
		    		   }
		    		   
		    	   } catch (Exception e) {
		    	   }
		        }
		    }, 20L);
	}
	
	/**
	 * Mirror of TimerA for site B; the bar is sent before timer_b is written, and the scoreboard
	 * update still comes after the write.
	 */
	public void TimerB(final String Team,final int time)
	{
		plugin.SHED_ID_BOMB_B = plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

		       public void run() {
		    	   try {
		    		   
		    		   for (Player p : Bukkit.getOnlinePlayers()) {
		       			p.playSound(p.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
		       		}

		    		   if(time>0){


		    			   if(Main.instance.USE_BARAPI){
		    				   for (Player player : Bukkit.getOnlinePlayers()) {
		    					   BarAPI.setMessage(player, "§eTimer B §d" + time + " sec.§c Innescata dal team §c" + Team, Float.valueOf(time).floatValue());
		    				   }
		    			   }
		    			   
		    			   timer_b = time;
		    			   
		    			   ScoreBoard.UpdateScoreBoard();
		    			   
		    			   DecreaseTimerB(Team, time);
		    		   }
		    		   else if(time<=0){
				           PlaySound.SoundThunder();
				           DestroyBombB();
				           Bukkit.broadcastMessage(Language.PREFIX+"B "+Language.SandD_AREEXPLODED);
				           
				           
				           // Bar //
				           if(Main.instance.USE_BARAPI){
				        	   for (Player player : Bukkit.getOnlinePlayers()) {
				        		   BarAPI.setMessage(player, "B "+Language.SandD_AREEXPLODED, 3);  
				        	   }
				           }
				           
				           
				           // Credits B's arming player, then drops the reference.
				           Points.GivePoints(Player_BOMB_B, 1);
				           Player_BOMB_B = null;				           
				           
				           BOMB_B_IS_EXPLODED = true;
				           
				           if(Team.equalsIgnoreCase("red"))
				        	   Main.RedTeamPoints = Main.RedTeamPoints + 1;
				           else if(Team.equalsIgnoreCase("blue"))
				        	   Main.BlueTeamPoints = Main.BlueTeamPoints + 1;
				           
				           // SCOREBOARD
				      	   ScoreBoard.UpdateScoreBoard();
				           
				           PointsCheck.ControlloPunteggio();
				           
				           // Same round-ending check as in TimerA, so whichever site blows second
				           // triggers the reset.
				           if(BOMB_A_IS_EXPLODED == true && BOMB_B_IS_EXPLODED == true){
				        	   
				        	   plugin.getServer().getScheduler().cancelTask(SandDTimeLimit.timertimelimitid);
				        	   
				        	   // reset team and bomb //	
				        	   ResetTeamandBomb();	
				        	   for (Player p : Bukkit.getOnlinePlayers()) {
				        		   PlayerRespawn.Teleporta(p);
				        	   }
				        	   
				        	   BOMB_A_IS_EXPLODED = false;
				        	   BOMB_B_IS_EXPLODED = false;
				        	   BOMB_A_STATUS = "";
				        	   BOMB_B_STATUS = "";
				        	   Player_BOMB_A = null;
				        	   Player_BOMB_B = null;
				           }

		    		   }
		    		   
		    	   } catch (Exception e) {
		    	   }
		        }
		    }, 20L);
	}
		
	/**
	 * The decrement changes only the local copy, so the caller's value and BOMB_TIMER_DEFAULT stay
	 * untouched; each second becomes a fresh one-shot task.
	 */
	public void DecreaseTimerA(String Team, int time){
		time--;
		TimerA(Team, time);
	}
	
	public void DecreaseTimerB(String Team, int time){
		time--;
		TimerB(Team, time);
	}
	
	// DISTRUGGI LE BOMBE //
	public static void DestroyBombA(){
		// The site's block coordinates are copied into a new Location in the first world, so the
		// add calls below move this copy and leave Main.BOMB_A alone.
		Location bombA = new Location(Bukkit.getWorlds().get(0), Main.BOMB_A.getBlockX(), Main.BOMB_A.getBlockY(), Main.BOMB_A.getBlockZ());
		Bukkit.getWorlds().get(0).createExplosion(bombA, 0F);
		
		//centro
		bombA.getBlock().setType(Material.AIR);
		
		//1
		bombA.add(0, 0, +1);
		// The walk visits the same 18 positions MakeBombA fills, offsets 0 to 2 in X and Z on the
		// anchor's layer and on the layer below, setting each to air.
		bombA.getBlock().setType(Material.AIR);
		
		//2
		bombA.add(0, 0, +1);
		bombA.getBlock().setType(Material.AIR);
		
		//3
		bombA.add(+1, 0, 0);
		bombA.getBlock().setType(Material.AIR);
		
		//4
		bombA.add(0, 0, -1);
		bombA.getBlock().setType(Material.AIR);
		
		//5
		bombA.add(0, 0, -1);
		bombA.getBlock().setType(Material.AIR);
		
		//6
		bombA.add(+1, 0, 0);
		bombA.getBlock().setType(Material.AIR);
		
		//7
		bombA.add(0, 0, +1);
		bombA.getBlock().setType(Material.AIR);
		
		//8
		bombA.add(0, 0, +1);
		bombA.getBlock().setType(Material.AIR);
		
		//9
		bombA.add(0, -1, 0);
		bombA.getBlock().setType(Material.AIR);
		
		//10
		bombA.add(0, 0, -1);
		bombA.getBlock().setType(Material.AIR);
		
		//11
		bombA.add(0, 0, -1);
		bombA.getBlock().setType(Material.AIR);
		
		//12
		bombA.add(-1, 0, 0);
		bombA.getBlock().setType(Material.AIR);
		
		//13
		bombA.add(0, 0, +1);
		bombA.getBlock().setType(Material.AIR);
		
		//14
		bombA.add(0, 0, +1);
		bombA.getBlock().setType(Material.AIR);
		
		//15
		bombA.add(-1, 0, 0);
		bombA.getBlock().setType(Material.AIR);
		
		//16
		bombA.add(0, 0, -1);
		bombA.getBlock().setType(Material.AIR);
		
		//17
		bombA.add(0, 0, -1);
		bombA.getBlock().setType(Material.AIR);
		
		// Second zero-power explosion at the last walked position, the bottom-layer block under
		// the anchor; the first one fired at the anchor itself.
		Bukkit.getWorlds().get(0).createExplosion(bombA, 0F);
	}
	
	public static void DestroyBombB(){
		// Same 18-block removal for site B, also with zero-power explosions at the start and at
		// the end.
		Location bombB = new Location(Bukkit.getWorlds().get(0), Main.BOMB_B.getBlockX(), Main.BOMB_B.getBlockY(), Main.BOMB_B.getBlockZ());
		Bukkit.getWorlds().get(0).createExplosion(bombB, 0F);
		
		//centro
		bombB.getBlock().setType(Material.AIR);
		
		//1
		bombB.add(0, 0, +1);
		bombB.getBlock().setType(Material.AIR);
		
		//2
		bombB.add(0, 0, +1);
		bombB.getBlock().setType(Material.AIR);
		
		//3
		bombB.add(+1, 0, 0);
		bombB.getBlock().setType(Material.AIR);
		
		//4
		bombB.add(0, 0, -1);
		bombB.getBlock().setType(Material.AIR);
		
		//5
		bombB.add(0, 0, -1);
		bombB.getBlock().setType(Material.AIR);
		
		//6
		bombB.add(+1, 0, 0);
		bombB.getBlock().setType(Material.AIR);
		
		//7
		bombB.add(0, 0, +1);
		bombB.getBlock().setType(Material.AIR);
		
		//8
		bombB.add(0, 0, +1);
		bombB.getBlock().setType(Material.AIR);
		
		//9
		bombB.add(0, -1, 0);
		bombB.getBlock().setType(Material.AIR);
		
		//10
		bombB.add(0, 0, -1);
		bombB.getBlock().setType(Material.AIR);
		
		//11
		bombB.add(0, 0, -1);
		bombB.getBlock().setType(Material.AIR);
		
		//12
		bombB.add(-1, 0, 0);
		bombB.getBlock().setType(Material.AIR);
		
		//13
		bombB.add(0, 0, +1);
		bombB.getBlock().setType(Material.AIR);
		
		//14
		bombB.add(0, 0, +1);
		bombB.getBlock().setType(Material.AIR);
		
		//15
		bombB.add(-1, 0, 0);
		bombB.getBlock().setType(Material.AIR);
		
		//16
		bombB.add(0, 0, -1);
		bombB.getBlock().setType(Material.AIR);
		
		//17
		bombB.add(0, 0, -1);
		bombB.getBlock().setType(Material.AIR);
		
		Bukkit.getWorlds().get(0).createExplosion(bombB, 0F);
	}
	
	// ATTIVA LE BOMBE
	public static void ActiveBombA(){
		// Four moves land on offset (+1, 0, +1), the middle of the top layer that MakeBombA leaves
		// as glass; arming swaps it to a beacon.
		Location bombA = new Location(Bukkit.getWorlds().get(0), Main.BOMB_A.getBlockX(), Main.BOMB_A.getBlockY(), Main.BOMB_A.getBlockZ());
		//1
		bombA.add(0, 0, +1);
		//2
		bombA.add(0, 0, +1);
		//3
		bombA.add(+1, 0, 0);
		//4
		bombA.add(0, 0, -1);
				
		//4
		bombA.getBlock().setType(Material.BEACON);
    }
	
	public static void DeactiveBombA(){
		// Walks to the same middle block and restores the glass placed by MakeBombA, undoing
		// ActiveBombA.
		Location bombA = new Location(Bukkit.getWorlds().get(0), Main.BOMB_A.getBlockX(), Main.BOMB_A.getBlockY(), Main.BOMB_A.getBlockZ());
		//1
		bombA.add(0, 0, +1);
		//2
		bombA.add(0, 0, +1);
		//3
		bombA.add(+1, 0, 0);
		//4
		bombA.add(0, 0, -1);
		
		//4
		bombA.getBlock().setType(Material.GLASS);
    }
	
	public static void ActiveBombB(){
		// Beacon on site B's middle top block, the same offset as on A.
		Location bombB = new Location(Bukkit.getWorlds().get(0), Main.BOMB_B.getBlockX(), Main.BOMB_B.getBlockY(), Main.BOMB_B.getBlockZ());
		//1
		bombB.add(0, 0, +1);
		//2
		bombB.add(0, 0, +1);
		//3
		bombB.add(+1, 0, 0);
		//4
		bombB.add(0, 0, -1);
		
		//4
		bombB.getBlock().setType(Material.BEACON);
    }
	
	public static void DeactiveBombB(){
		// Restores glass on site B's middle top block.
		Location bombB = new Location(Bukkit.getWorlds().get(0), Main.BOMB_B.getBlockX(), Main.BOMB_B.getBlockY(), Main.BOMB_B.getBlockZ());
		//1
		bombB.add(0, 0, +1);
		//2
		bombB.add(0, 0, +1);
		//3
		bombB.add(+1, 0, 0);
		//4
		bombB.add(0, 0, -1);
		
		//4
		bombB.getBlock().setType(Material.GLASS);
    }
	
	// RICREA LE BOMBE ///
	
	public static void MakeBombA(){
		
		// The build is skipped when the site's block coordinates equal Main.lounge's; a difference
		// in any one coordinate is enough to build.
		if(	Main.BOMB_A.getBlockX() != Main.lounge.getBlockX() ||
			Main.BOMB_A.getBlockY() != Main.lounge.getBlockY() ||
			Main.BOMB_A.getBlockZ() != Main.lounge.getBlockZ() ){
		
			// Top layer at the anchor's Y: gold at the four corners, iron on the edges and glass
			// in the middle at offset (1, 1); steps 9 to 17 fill the layer below with iron only.
			// Iron and gold are the blocks the interact handler accepts as click targets.
			Location bombA = new Location(Bukkit.getWorlds().get(0), Main.BOMB_A.getBlockX(), Main.BOMB_A.getBlockY(), Main.BOMB_A.getBlockZ());
				
				//centro
				bombA.getBlock().setType(Material.GOLD_BLOCK);
				
				//1
				bombA.add(0, 0, +1);
				bombA.getBlock().setType(Material.IRON_BLOCK);
				
				//2
				bombA.add(0, 0, +1);
				bombA.getBlock().setType(Material.GOLD_BLOCK);
				
				//3
				bombA.add(+1, 0, 0);
				bombA.getBlock().setType(Material.IRON_BLOCK);
				
				//4
				bombA.add(0, 0, -1);
				bombA.getBlock().setType(Material.GLASS);
				
				//5
				bombA.add(0, 0, -1);
				bombA.getBlock().setType(Material.IRON_BLOCK);
				
				//6
				bombA.add(+1, 0, 0);
				bombA.getBlock().setType(Material.GOLD_BLOCK);
				
				//7
				bombA.add(0, 0, +1);
				bombA.getBlock().setType(Material.IRON_BLOCK);
				
				//8
				bombA.add(0, 0, +1);
				bombA.getBlock().setType(Material.GOLD_BLOCK);
				
				//9
				bombA.add(0, -1, 0);
				bombA.getBlock().setType(Material.IRON_BLOCK);
				
				//10
				bombA.add(0, 0, -1);
				bombA.getBlock().setType(Material.IRON_BLOCK);
				
				//11
				bombA.add(0, 0, -1);
				bombA.getBlock().setType(Material.IRON_BLOCK);
				
				//12
				bombA.add(-1, 0, 0);
				bombA.getBlock().setType(Material.IRON_BLOCK);
				
				//13
				bombA.add(0, 0, +1);
				bombA.getBlock().setType(Material.IRON_BLOCK);
				
				//14
				bombA.add(0, 0, +1);
				bombA.getBlock().setType(Material.IRON_BLOCK);
				
				//15
				bombA.add(-1, 0, 0);
				bombA.getBlock().setType(Material.IRON_BLOCK);
				
				//16
				bombA.add(0, 0, -1);
				bombA.getBlock().setType(Material.IRON_BLOCK);
				
				//17
				bombA.add(0, 0, -1);
				bombA.getBlock().setType(Material.IRON_BLOCK);
		}
	}

	public static void MakeBombB(){
		
		if(	Main.BOMB_B.getBlockX() != Main.lounge.getBlockX() ||
			Main.BOMB_B.getBlockY() != Main.lounge.getBlockY() ||
			Main.BOMB_B.getBlockZ() != Main.lounge.getBlockZ() ){
		
			// Same layout for site B: corner gold, edge iron, middle glass on top, and solid iron
			// below.
			Location bombB = new Location(Bukkit.getWorlds().get(0), Main.BOMB_B.getBlockX(), Main.BOMB_B.getBlockY(), Main.BOMB_B.getBlockZ());
				
			//centro
			bombB.getBlock().setType(Material.GOLD_BLOCK);
			
			//1
			bombB.add(0, 0, +1);
			bombB.getBlock().setType(Material.IRON_BLOCK);
			
			//2
			bombB.add(0, 0, +1);
			bombB.getBlock().setType(Material.GOLD_BLOCK);
			
			//3
			bombB.add(+1, 0, 0);
			bombB.getBlock().setType(Material.IRON_BLOCK);
			
			//4
			bombB.add(0, 0, -1);
			bombB.getBlock().setType(Material.GLASS);
			
			//5
			bombB.add(0, 0, -1);
			bombB.getBlock().setType(Material.IRON_BLOCK);
			
			//6
			bombB.add(+1, 0, 0);
			bombB.getBlock().setType(Material.GOLD_BLOCK);
			
			//7
			bombB.add(0, 0, +1);
			bombB.getBlock().setType(Material.IRON_BLOCK);
			
			//8
			bombB.add(0, 0, +1);
			bombB.getBlock().setType(Material.GOLD_BLOCK);
			
			//9
			bombB.add(0, -1, 0);
			bombB.getBlock().setType(Material.IRON_BLOCK);
			
			//10
			bombB.add(0, 0, -1);
			bombB.getBlock().setType(Material.IRON_BLOCK);
			
			//11
			bombB.add(0, 0, -1);
			bombB.getBlock().setType(Material.IRON_BLOCK);
			
			//12
			bombB.add(-1, 0, 0);
			bombB.getBlock().setType(Material.IRON_BLOCK);
			
			//13
			bombB.add(0, 0, +1);
			bombB.getBlock().setType(Material.IRON_BLOCK);
			
			//14
			bombB.add(0, 0, +1);
			bombB.getBlock().setType(Material.IRON_BLOCK);
			
			//15
			bombB.add(-1, 0, 0);
			bombB.getBlock().setType(Material.IRON_BLOCK);
			
			//16
			bombB.add(0, 0, -1);
			bombB.getBlock().setType(Material.IRON_BLOCK);
			
			//17
			bombB.add(0, 0, -1);
			bombB.getBlock().setType(Material.IRON_BLOCK);
		}
	}
	
	@EventHandler
	public void onEntityExplode(EntityExplodeEvent event){
		// Explosions already cancelled elsewhere are left untouched.
		if(event.isCancelled()) return;

		Entity entity = event.getEntity();
		// Only primed TNT has its block list emptied, so its explosion breaks no blocks;
		// explosions from other entities keep their block lists.
		if (entity instanceof TNTPrimed ){
			event.blockList().clear();
		}
	}
	
	// COMPASS ///
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onCompassInteract(PlayerInteractEvent event){
		
		// Like onPlayerInteract, this handler cancels every interaction outside GAME, so both
		// handlers cancel such a click.
		if(!Main.GAMESTATE.equals(GameState.GAME))
		{
			event.setCancelled(true);
			return;
		}
				
		Player p = event.getPlayer();
		
		// Right-click, in air or on a block, with a compass in the main hand targets A; && binds
		// tighter than ||, so each action is paired with its own compass check.
		if((event.getAction()==Action.RIGHT_CLICK_AIR) && (p.getInventory().getItemInMainHand().getType()==Material.COMPASS)||(event.getAction()==Action.RIGHT_CLICK_BLOCK) && (p.getInventory().getItemInMainHand().getType()==Material.COMPASS)){
			if(!BOMB_A_IS_EXPLODED){
				Double distance = p.getLocation().distance(Main.BOMB_A);
				// "##.#" keeps one decimal place; for example, a distance of 12.34 blocks prints
				// as 12.3.
				DecimalFormat df = new DecimalFormat("##.#");
				p.setCompassTarget(Main.BOMB_A);
				p.sendMessage("§d"+Language.SandD_LOCBOMB+" A!.§r §7"+Language.SandD_DISTANCE+" : §9"+df.format(distance));
			}
			else if(BOMB_A_IS_EXPLODED){
				p.sendMessage("§cA "+Language.SandD_AREEXPLODED);
			}
		}
		// Left-click with a compass targets B by the same pattern.
		if((event.getAction()==Action.LEFT_CLICK_AIR)  && (p.getInventory().getItemInMainHand().getType()==Material.COMPASS)||(event.getAction()==Action.LEFT_CLICK_BLOCK)  && (p.getInventory().getItemInMainHand().getType()==Material.COMPASS)){
			if(!BOMB_B_IS_EXPLODED){
				Double distance = p.getLocation().distance(Main.BOMB_B);
				DecimalFormat df = new DecimalFormat("##.#");
				p.setCompassTarget(Main.BOMB_B);
				p.sendMessage("§d"+Language.SandD_LOCBOMB+" B!.§r §7"+Language.SandD_DISTANCE+" : §9"+df.format(distance));
			}
			else if(BOMB_B_IS_EXPLODED){
				p.sendMessage("§cB "+Language.SandD_AREEXPLODED);
			}
		}
	}
	
		
	
	/// RESET TEAM AND BOMB //
	// decide the defence team (red or blue)
	
	public static void ResetTeamandBomb() {
		//make bomba //
		MakeBombA();
    	// Both sites are rebuilt first, restoring the blocks DestroyBombA and DestroyBombB turned
    	// to air.
    	MakeBombB();
    	
    	// Defenders alternate each round: a recorded blue becomes red, and any other non-empty
    	// value becomes blue.
    	if(!LATEST_DEFENCE_TEAM.isEmpty()){
    		if(LATEST_DEFENCE_TEAM.equalsIgnoreCase("blue")){
    			DEFENCE_TEAM = "red";
    			LATEST_DEFENCE_TEAM = "red";
    		}
    		else{
    			DEFENCE_TEAM = "blue";
    			LATEST_DEFENCE_TEAM = "blue";
    		}
    	}
    	else{
	    	// (int)(2 * Math.random()) yields 0 or 1, so in the first round red defends on 1 and
	    	// blue on 0, each about half the time.
	    	int rnd = 0+(int)(2 * Math.random());
			if (rnd == 1) {
				DEFENCE_TEAM = "red";
				LATEST_DEFENCE_TEAM = "red";
			}
			else {
	        		DEFENCE_TEAM = "blue";
	        		LATEST_DEFENCE_TEAM = "blue";
			}
		}
    	
    	// Statuses, explosion flags, progress and countdown values are reset; the armer references
    	// and the per-site countdown tasks are outside this method.
    	BOMB_A_IS_EXPLODED = false;
    	BOMB_B_IS_EXPLODED = false;
    	BOMB_A_STATUS = "";
    	BOMB_B_STATUS = "";
    	percentageA = 0;
    	percentageB = 0;
    	timer_a = 0;
    	timer_b = 0;
    	
    	// reset timer //
    	Main.instance.getServer().getScheduler().cancelTask(SandDTimeLimit.timertimelimitid);
    	SandDTimeLimit.SandD_ROUND_LIMIT = 300;
    	SandDTimeLimit.TimeLimitSearchandDestroy();
	}
}
