/*
 * Tests whether the running mode's win condition has been reached, and if so ends the game. Each
 * mode is measured differently: top player kills, Kill the Target points, Horde lives or level,
 * Spleef rounds, remaining cores, or team points. When a limit is hit, the code broadcasts the
 * result, sets GAMESTATE to END_GAME and calls EndGame.End with a winner name or summary text. It
 * only reads scores held by Main, Stats and the listeners, so it has to be called after those
 * change.
 */
package it.mri.pvpgames.utilities;

import it.mri.pvpgames.listeners.ListenerDTC;
import it.mri.pvpgames.listeners.ListenerHORDE;
import it.mri.pvpgames.listeners.ListenerKTT;
import it.mri.pvpgames.listeners.ListenerSPLEEF;
import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.timers.EndGame;
import it.mri.pvpgames.utilities.enums.GameModes;
import it.mri.pvpgames.utilities.enums.GameState;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class PointsCheck {
	
	/**
	 * Returns nothing; its whole effect is the broadcast, the state change and the EndGame call.
	 */
	public static void ControlloPunteggio() {
		int kills;
		String playername;
		
		if (Main.GAMEMODE.equals(GameModes.DEATH_MATCH) || Main.GAMEMODE.equals(GameModes.CRANKED_DM)) { 
			
			
		  playername = Stats.GetTopPlayerforDeathMach();
		  kills = Stats.GetTopKillsforDeathMach();
		
			// The test is >=, so reaching exactly the limit wins: with MAX_POINTS 25, a top score
			// of 25 ends the game.
			if (kills >= Main.MAX_POINTS) {
				Bukkit.broadcastMessage(Language.PREFIX+"§a"+playername+" §8"+Language.CHECKPOINT_MADE+" §d"+Main.MAX_POINTS+" §8"+Language.CHECKPOINT_ANDWIN);
				Main.GAMESTATE = GameState.END_GAME;
				EndGame.End(playername);
			} 
			
			
		} else {
		
			if (Main.GAMEMODE.equals(GameModes.KILL_THE_TARGET)) { 
				
					// The string is expected as "name;points" and split twice. A points part that
					// is not a number makes Integer.valueOf throw.
					String TopPlayerAndPoints = ListenerKTT.GetTopPlayer();
					String Name = TopPlayerAndPoints.split(";")[0];
					int points = Integer.valueOf(TopPlayerAndPoints.split(";")[1]);
						
					if (points >= Main.MAX_POINTS) {
						Bukkit.broadcastMessage(Language.PREFIX+"§a"+Name+" §8"+Language.CHECKPOINT_MADE+" §d"+Main.MAX_POINTS+" §8"+Language.CHECKPOINT_ANDWIN);
						Main.GAMESTATE = GameState.END_GAME; 
						EndGame.End(Name);
					} 
				
			} else
			
			
			if (Main.GAMEMODE.equals(GameModes.HORDE)) { 
				
				// Shared lives at zero or below, or a level past the round limit, end the game. The
				// summary shows the level reached and the top mob killer.
				if (ListenerHORDE.LIFE <= 0 || ListenerHORDE.LEVEL > Main.MAX_POINTS) {
					// When both Horde conditions hold, the no-lives message is the one shown.
					Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+(ListenerHORDE.LIFE <= 0 ? Language.CHECKPOINT_NOLIFE : Language.CHECKPOINT_ROUND));
					Main.GAMESTATE = GameState.END_GAME; 
					EndGame.End("§cGame Over."+"\n "+Language.CHECKPOINT_LEVELREACHED+" : "+ListenerHORDE.LEVEL+" "+"\n§dTop "+Stats.GetTopPlayerMobsKill());
				} 
			} else
				
			if (Main.GAMEMODE.equals(GameModes.SPLEEF)) { 
						
					// The test is strictly greater, so ROUND has moved past the last round played.
					// With MAX_POINTS 5 the game ends at ROUND 6, and the summary shows 6-1 = 5
					// rounds.
					if (ListenerSPLEEF.ROUND > Main.MAX_POINTS) {
						Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.CHECKPOINT_ROUND);
						Main.GAMESTATE = GameState.END_GAME; 
						EndGame.End("§cGame Over."+"\n "+Language.CHECKPOINT_ROUNDPLAYED+" : "+(ListenerSPLEEF.ROUND-1));
					} 
					
			} else
					
					
			if (Main.GAMEMODE.equals(GameModes.DESTROY_THE_CORE)) { 
							
				// Blue's cores are checked first, so if both core lists are empty, only Red's win
				// is announced.
				if (ListenerDTC.CORE_BLUE.size() <= 0) {
					Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.CHECKPOINT_THETEAM+" "+Language.TEAM_RED+" §a"+ Language.CHECKPOINT_WINTHEGAME);
					Main.GAMESTATE = GameState.END_GAME; 
					EndGame.End("Rossa");
				} else
			
				if (ListenerDTC.CORE_RED.size() <= 0) {
					Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.CHECKPOINT_THETEAM+" "+Language.TEAM_BLUE+" §a"+Language.CHECKPOINT_WINTHEGAME);
					Main.GAMESTATE = GameState.END_GAME; 
					EndGame.End("Blu");
				} 
				
			} else 

			{
				
				// Fallback for the other team modes. The four checks are independent rather than
				// chained with else, so several teams at the limit in one call each trigger a
				// broadcast and an EndGame call.
				if (Main.RedTeamPoints >= Main.MAX_POINTS) {
					Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.CHECKPOINT_THETEAM+" "+Language.TEAM_RED+" §a"+ Language.CHECKPOINT_WINTHEGAME);
					Main.GAMESTATE = GameState.END_GAME; 
					EndGame.End("Rossa");
				} 
				
				if (Main.BlueTeamPoints >= Main.MAX_POINTS) {
					Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.CHECKPOINT_THETEAM+" "+Language.TEAM_BLUE+" §a"+Language.CHECKPOINT_WINTHEGAME);
					Main.GAMESTATE = GameState.END_GAME; 
					EndGame.End("Blu");
					} 
				
				if (Main.GreenTeamPoints >= Main.MAX_POINTS) {
					Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.CHECKPOINT_THETEAM+" "+Language.TEAM_GREEN+" §a"+Language.CHECKPOINT_WINTHEGAME);
					Main.GAMESTATE = GameState.END_GAME; 
					EndGame.End("Verde");
				} 
				if (Main.YellowTeamPoints >= Main.MAX_POINTS) {
					Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.CHECKPOINT_THETEAM+" "+Language.TEAM_YELLOW+" §a"+Language.CHECKPOINT_WINTHEGAME);
					Main.GAMESTATE = GameState.END_GAME; 
					EndGame.End("Gialla");
				} 
				
			}
		}
		
	}

}
