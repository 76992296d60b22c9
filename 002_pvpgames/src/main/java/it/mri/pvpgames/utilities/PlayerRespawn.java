/*
 * Respawns a player in whatever game mode is running. Teleporta wipes the inventory and armour,
 * restores health, food, experience and fire at once, then schedules a task RESPAWN_TIME_TICKS
 * later. That task picks a spawn from the mode's roster and spawn list, or sends players outside
 * the roster to the lounge. It then resets kit and perk state, gives an auto kit or opens the kit
 * menu, and starts the item-drop block. RemovePlayerDropDelay ends that block after DROP_DELAY
 * seconds; the rosters, spawn lists and delay sets it touches are static fields shared with Main
 * and the listeners.
 */
package it.mri.pvpgames.utilities;

import it.mri.pvpgames.commands.cmdkit;
import it.mri.pvpgames.listeners.ListenerHORDE;
import it.mri.pvpgames.listeners.ListenerKTT;
import it.mri.pvpgames.listeners.ListenerMain;
import it.mri.pvpgames.listeners.ListenerRTP;
import it.mri.pvpgames.listeners.ListenerSPLEEF;
import it.mri.pvpgames.listeners.ListenerSandD;
import it.mri.pvpgames.listeners.ListenerWG;
import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.timers.InvincibilityTimer;
import it.mri.pvpgames.utilities.enums.GameModes;
import it.mri.pvpgames.utilities.enums.GameState;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.kitteh.tag.TagAPI;

public class PlayerRespawn {

	static Logger log = Logger.getLogger("Minecraft");
	
	/**
	 * Delay in server ticks between the immediate reset in Teleporta and the scheduled placement
	 * task.
	 */
	public static int RESPAWN_TIME_TICKS = 1;
	/**
	 * Seconds of invincibility passed to InvincibilityTimer after a roster player is placed at a
	 * spawn.
	 */
	public static int INVINCIBILITY_SEC = 5 ;
	public static boolean    BLOCKRESPAWNDROP = true;
	/**
	 * Seconds, not ticks: RemovePlayerDropDelay multiplies by 20, so the default 20 becomes 400
	 * ticks.
	 */
	public static int    DROP_DELAY = 20;
	/**
	 * Read only for players without an auto kit, and only when Main.USE_KITS is also true.
	 */
	public static boolean    OPEN_ICONMENU_ON_RESPAWN = true;

	public static void Teleporta(Player p) {
		p.getInventory().clear();
		p.getInventory().setHelmet(null);
		p.getInventory().setChestplate(null);
		p.getInventory().setLeggings (null);
		p.getInventory().setBoots(null);
		// 20 is full health and a full food bar.
		p.setHealth(20);
		p.setFoodLevel(20);
		p.setExp(0);
		p.setFireTicks(0);

		// Horde and Spleef put players in adventure mode; every other mode uses survival.
		if (Main.GAMEMODE.equals(GameModes.HORDE) || Main.GAMEMODE.equals(GameModes.SPLEEF))
		{ p.setGameMode(GameMode.ADVENTURE); } else {
			p.setGameMode(GameMode.SURVIVAL); 
		}

		Prefix.prefix(p);

		// The whole task body is wrapped in a catch that drops any exception, so a failure stops
		// the remaining steps, such as kit handling and the drop block, without any message.
		Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable () {

			public void run()  { try {

				// These four modes share the DeathMatchinGame roster and the DeathMatchLoc spawn
				// list.
				if (Main.GAMEMODE.equals(GameModes.DEATH_MATCH) || Main.GAMEMODE.equals(GameModes.WEAPON_GAME) || Main.GAMEMODE.equals(GameModes.CRANKED_DM) || Main.GAMEMODE.equals(GameModes.KILL_THE_TARGET)) {

					if(Main.instance.DeathMatchinGame.contains(p)){	
						Main.instance.Invincibilità.add(p); InvincibilityTimer.RimuoviInvincibilità(p, INVINCIBILITY_SEC);
						// Math.random() is in [0,1), so the truncated product is a valid index
						// from 0 to size-1. For example, with size 4 and 0.73, 2.92 becomes 2. An
						// empty list throws on get and ends the task.
						int maxrnd = Main.DeathMatchLoc.size() ;int rnd = (int) (maxrnd * Math.random()); Location newloc = Main.DeathMatchLoc.get(rnd);
						p.teleport(newloc);

						if (Main.GAMEMODE.equals(GameModes.WEAPON_GAME)) {
							ListenerWG.SetupAndGive(p);	
						}

						if (Main.GAMEMODE.equals(GameModes.KILL_THE_TARGET)) {
							ListenerKTT.AssignTarget(p);	
							if (Main.GIVE_COMPASS) { p.getInventory().setItem(8, new ItemStack(Material.COMPASS, 1)); }
						}
					} 	if(!Main.instance.DeathMatchinGame.contains(p)) { 
						// Players outside the roster get a notice and go to the lounge instead of
						// a spawn.
						p.sendMessage(Language.PREFIX+"§e"+Language.RESPAWN_NOINGAME); p.teleport(Main.lounge); }	
				}
				else if (Main.GAMEMODE.equals(GameModes.HORDE)) {

					if(Main.HordeinGame.contains(p)){	
						Main.instance.Invincibilità.add(p); InvincibilityTimer.RimuoviInvincibilità(p, INVINCIBILITY_SEC);
						// Same random pick as above, but over the Horde player spawn list.
						int maxrnd = ListenerHORDE.HORDE_PlayerSpawns.size() ;int rnd = (int) (maxrnd * Math.random()); Location newloc = ListenerHORDE.HORDE_PlayerSpawns.get(rnd);
						p.teleport(newloc);
					} 	if(!Main.HordeinGame.contains(p)) { 
						p.sendMessage(Language.PREFIX+"§e"+Language.RESPAWN_NOINGAME); p.teleport(Main.lounge); }			
				}
				else if (Main.GAMEMODE.equals(GameModes.SPLEEF)) {

					if(Main.SpleefinGame.contains(p)){	
						p.teleport(Main.SpleefArenaLoc);
					}
					if(!Main.SpleefinGame.contains(p)) { 
						p.sendMessage(Language.PREFIX+"§e"+Language.RESPAWN_SPLEEF); 
						// Eliminated Spleef players lose any pending TouchDelay entry before
						// returning to the lounge.
						if (ListenerSPLEEF.TouchDelay.contains(p)) {
							ListenerSPLEEF.TouchDelay.remove(p);
						}
						p.teleport(Main.lounge); 

					}	
				}
				else if (Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {
					// Hunger Games has no roster check: every player gets a random spawn and
					// either their chosen kit or, if none is chosen, a compass.
					int maxrnd = Main.DeathMatchLoc.size() ;int rnd = (int) (maxrnd * Math.random()); Location newloc = Main.DeathMatchLoc.get(rnd);
					p.teleport(newloc);

					if (cmdkit.HungerGamesKitSelected.containsKey(p)) {
						String kitname = cmdkit.HungerGamesKitSelected.get(p);
						cmdkit.KitCheck(p, kitname);
					} else {
						p.getInventory().addItem(new ItemStack(Material.COMPASS, 1));
					}
				}
				else	{ 

					// Teams are checked in order Blue, Red, Green, Yellow, so a player listed in
					// several teams ends at the last matching spawn.
					boolean respawn=false;
					if (Main.instance.BlueTeam.contains(p)) { p.teleport(Main.BlueTeamSpawn); respawn=true; }
					if (Main.instance.RedTeam.contains(p)) { p.teleport(Main.RedTeamSpawn); respawn=true; }
					if (Main.instance.GreenTeam.contains(p)) { p.teleport(Main.GreenTeamSpawn); respawn=true; }
					if (Main.instance.YellowTeam.contains(p)) { p.teleport(Main.YellowTeamSpawn); respawn=true; }

					if (respawn)  { p.sendMessage(Language.PREFIX+"§cRespawn!"); Main.instance.Invincibilità.add(p); InvincibilityTimer.RimuoviInvincibilità(p, INVINCIBILITY_SEC);
					p.sendMessage(Language.PREFIX+Language.RESPAWN_INFO); 
					// The compass goes to the last hotbar slot, so the kit's first item stays in hand.
					if (Main.GIVE_COMPASS && (Main.GAMEMODE.equals(GameModes.KILL_THE_KING) || Main.GAMEMODE.equals(GameModes.CAPTURE_THE_FLAG) || Main.GAMEMODE.equals(GameModes.SEARCH_AND_DESTROY))) { p.getInventory().setItem(8, new ItemStack(Material.COMPASS, 1)); }

					}

					// The four-team mode checks all four rosters; every other team mode checks
					// only Red and Blue. In PRE_GAME the message is suppressed, but the player
					// still goes to the lounge.
					if (Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS)) 	{	
						if (!Main.instance.RedTeam.contains(p) && !Main.instance.BlueTeam.contains(p) && !Main.instance.GreenTeam.contains(p) && !Main.instance.YellowTeam.contains(p)) { if(!Main.GAMESTATE.equals(GameState.PRE_GAME)) { p.sendMessage(Language.PREFIX+Language.RESPAWN_NOTEAM); } p.teleport(Main.lounge); }
					} else 	{	
						if (!Main.instance.RedTeam.contains(p) && !Main.instance.BlueTeam.contains(p)) { if(!Main.GAMESTATE.equals(GameState.PRE_GAME)) { p.sendMessage(Language.PREFIX+Language.RESPAWN_NOTEAM); }  p.teleport(Main.lounge); }
					}
				}

				if (Main.instance.USE_TAGAPI && p.isOnline()) {TagAPI.refreshPlayer(p);}

				if (Main.KitSelezionato.contains(p)) { Main.KitSelezionato.remove(p); }
				// Perks_PlayerIndex and Perks_PlayerKills are parallel lists, so the player's
				// index locates their kill streak, which is reset to 0.
				if (Main.Perks_PlayerIndex.contains(p)) { Main.Perks_PlayerKills.set(Main.Perks_PlayerIndex.indexOf(p), 0); }

				Kit.CurrentKit.put(p, ""); 

				// AutoKitPlayerName and AutoKitNome are parallel lists keyed by index. The auto
				// kit is given only to players found in a roster.
				if (Main.instance.AutoKitPlayerName.contains(p.getName())) { 

					if(Main.instance.RedTeam.contains(p) || Main.instance.BlueTeam.contains(p) || Main.instance.GreenTeam.contains(p)|| Main.instance.YellowTeam.contains(p) || Main.instance.DeathMatchinGame.contains(p) || Main.HordeinGame.contains(p)) {
						int j = 0; 
						j = Main.instance.AutoKitPlayerName.indexOf(p.getName());
						Kit.choosekit(p, Main.instance.AutoKitNome.get(j)); Main.KitSelezionato.add(p); // sceglie il kit se il player è nella lista auto kit
						p.sendMessage(Language.PREFIX+"§a"+Language.DEFAULT_KIT+" : "+"§b"+Main.instance.AutoKitNome.get(j)); p.sendMessage(Language.PREFIX+"§a"+Language.DEFAULT_KITREM);
					}
				} else {
					if(Main.instance.RedTeam.contains(p) || Main.instance.BlueTeam.contains(p) || Main.instance.GreenTeam.contains(p)|| Main.instance.YellowTeam.contains(p) || Main.instance.DeathMatchinGame.contains(p) || Main.HordeinGame.contains(p)) {
						// Players without an auto kit get the kit menu instead, except in Hunger
						// Games, which gives its kit above.
						if (OPEN_ICONMENU_ON_RESPAWN && Main.USE_KITS) {
							if (!Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {  Main.instance.menu.open(p);}
						}
					}
				}	

				if (Main.instance.RunClickedButton.contains(p)) { Main.instance.RunClickedButton.remove(p); } // rimuove player dalla rispawn run clicked available setup

				if (ListenerRTP.PlayerPointDelay.contains(p)) { ListenerRTP.PlayerPointDelay.remove(p); } // rimuove player dalla point gamemode

				// The contains check prevents a second removal task from being scheduled while one
				// is already pending.
				if (PlayerRespawn.BLOCKRESPAWNDROP) { if (!ListenerMain.PlayerDropDelay.contains(p)) { ListenerMain.PlayerDropDelay.add(p); PlayerRespawn.RemovePlayerDropDelay(p); }} // blocca drop di item per DROP_DELAY secondi da quando il player spawna;

				if (Main.GAMEMODE.equals(GameModes.SEARCH_AND_DESTROY)) { 
					// Players on the team named by DEFENCE_TEAM get RESPAWN_PBOMB in green, and
					// the other team gets RESPAWN_DBOMB in red.
					if (Main.instance.RedTeam.contains(p) && ListenerSandD.DEFENCE_TEAM.equalsIgnoreCase("red")) {  p.sendMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.RESPAWN_PBOMB);
					} else if (Main.instance.RedTeam.contains(p) && ListenerSandD.DEFENCE_TEAM.equalsIgnoreCase("blue")) 	{  p.sendMessage(Language.PREFIX+ChatColor.BOLD+"§c"+Language.RESPAWN_DBOMB);}
					if (Main.instance.BlueTeam.contains(p) && ListenerSandD.DEFENCE_TEAM.equalsIgnoreCase("blue")) 	{  p.sendMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.RESPAWN_PBOMB);
					} else if (Main.instance.BlueTeam.contains(p) && ListenerSandD.DEFENCE_TEAM.equalsIgnoreCase("red")) 	{  p.sendMessage(Language.PREFIX+ChatColor.BOLD+"§c"+Language.RESPAWN_DBOMB);}			
				}

			} catch (Exception e) {} }
		}, RESPAWN_TIME_TICKS*1L);
	}	

	/**
	 * Schedules removal of the player from PlayerDropDelay after DROP_DELAY seconds at 20 ticks
	 * per second; it does nothing if the entry is already gone.
	 */
	public static void RemovePlayerDropDelay(final Player player) {   			  
		Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable () {
			public void run() { try {
				if (ListenerMain.PlayerDropDelay.contains(player)) { ListenerMain.PlayerDropDelay.remove(player); }
			} catch (Exception e) {	} }
		}, (DROP_DELAY)*20L);			  
	}


}
