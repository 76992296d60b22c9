/*
 * Ends the running match when its time limit runs out. It broadcasts the time-limit banner, picks
 * the outcome from Main.GAMEMODE, sets Main.GAMESTATE to END_GAME and passes a winner name or
 * closing message to EndGame.End. Single-player modes take the leader from Stats or from the
 * mode's listener, and team modes compare the team point fields or the sizes of the core lists.
 * Any mode not listed falls through to a red-against-blue comparison. Every branch calls End
 * exactly once.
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

public class TimeLimitCheck {

	                                    
	public static void TempolimiteCheck(){
		Bukkit.broadcastMessage("§c ---- "+Language.TIMELIMIT_REACHED+" ----");
		Bukkit.broadcastMessage("§c X--- "+Language.TIMELIMIT_REACHED+" ---X");
		Bukkit.broadcastMessage("§c ---- "+Language.TIMELIMIT_REACHED+" ----");
		Bukkit.broadcastMessage("§c X--- "+Language.TIMELIMIT_REACHED+" ---X");
		Bukkit.broadcastMessage("§c ---- "+Language.TIMELIMIT_REACHED+" ----");
		Bukkit.broadcastMessage("§c X--- "+Language.TIMELIMIT_REACHED+" ---X");
		
		
	
		// DEATH_MATCH and CRANKED_DM share the kill ranking in ListenerMain: most kills wins, and
		// on a tie the earliest listed player wins.
		if(Main.GAMEMODE.equals(GameModes.DEATH_MATCH) || (Main.GAMEMODE.equals(GameModes.CRANKED_DM) ) ){
		//--------------------------------SE TEMPO FINITO  = | ( MODALITA DEATH MATCH O CRANKED DM )  | = ---------- CALCOLO CHI HA PIU KILLS-----
				String playername = Stats.GetTopPlayerforDeathMach();
				// With no kills recorded, no player is named.
				if (playername == null) {
					playername = Language.STATS_NOPLAYERFOUND;
				}
				Bukkit.broadcastMessage(Language.PREFIX+"§a"+playername+" §8"+Language.TIMELIMIT_DMMADETOP+" §d("+Main.MAX_POINTS+") §8"+Language.TIMELIMIT_DMINSIDE);
				Main.GAMESTATE = GameState.END_GAME;
				EndGame.End(playername);
				
			}else if(Main.GAMEMODE.equals(GameModes.KILL_THE_TARGET)){
				//*********************************SE TEMPO FINITO *****///////////// MODALITA KILL THE TARGET //////// CALCOLARE CHI E IL PIU PUNTI *********************
				String TopPlayerAndPoints = ListenerKTT.GetTopPlayer();
				
				
				// GetTopPlayer returns the pair as "name;points", so a value such as "name;12"
				// splits into the winner's name and 12 points.
				final String Name = TopPlayerAndPoints.split(";")[0];
				final int points = Integer.valueOf(TopPlayerAndPoints.split(";")[1]);
				
				
				Bukkit.broadcastMessage(Language.PREFIX+"§a"+Name+" §8"+Language.TIMELIMIT_DMMADETOP+" §d("+points+" / "+Main.MAX_POINTS+") §8"+Language.TIMELIMIT_DMINSIDE);
				
				Main.GAMESTATE = GameState.END_GAME;
				EndGame.End(Name);	
				
			}else if(Main.GAMEMODE.equals(GameModes.WEAPON_GAME)){
				//*********************************SE TEMPO FINITO *****///////////// MODALITA WEAPON GAME *********************
				Main.GAMESTATE = GameState.END_GAME;
				// No winner is named for the weapon game; the match closes with the generic
				// game-over text.
				EndGame.End(Language.TIMELIMIT_GAMEOVER);
				
			}
			 else if(Main.GAMEMODE.equals(GameModes.HORDE)){
				 //*********************************SE TEMPO FINITO *****///////////// MODALITA IN INCREMENTO  
					Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.TIMELIMIT_GAMEOVER);
					Main.GAMESTATE = GameState.END_GAME;
					// The end message reports the level reached and the mob-kill leader line from
					// Stats.GetTopPlayerMobsKill, which becomes STATS_NOPLAYERFOUND when no mob
					// kills were tracked.
					EndGame.End("§cGame Over.\n "+Language.CHECKPOINT_LEVELREACHED+" : "+ListenerHORDE.LEVEL+" \n§dTop "+Stats.GetTopPlayerMobsKill());
					
				}else if(Main.GAMEMODE.equals(GameModes.SPLEEF)){
				 //*********************************SE TEMPO FINITO *****///////////// MODALITA SPLEEF  
					Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.TIMELIMIT_GAMEOVER);
					Main.GAMESTATE = GameState.END_GAME;
					// Spleef names no winner either; the message reports how many rounds were
					// played.
					EndGame.End("§cGame Over.\n "+Language.CHECKPOINT_ROUNDPLAYED+" : "+ListenerSPLEEF.ROUND);
					
				}else if(Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS)){
				 //*********************************SE TEMPO FINITO *****///////////// MODALITA 4 TEAMS  
					if(Main.RedTeamPoints > Main.BlueTeamPoints && Main.RedTeamPoints > Main.GreenTeamPoints && Main.RedTeamPoints > Main.YellowTeamPoints ){
						// This line is reached only when red has strictly more points than each
						// other team. Every team check is strict, so a shared top score such as
						// red 5, blue 5, green 3, yellow 1 matches none of them and ends in the
						// draw below.
						Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.CHECKPOINT_THETEAM+" "+Language.TEAM_RED+" §a"+Language.CHECKPOINT_WINTHEGAME);
						
						// End receives a fixed team label, not the Language text used in the
						// broadcast.
						EndGame.End("Rossa");
						Main.GAMESTATE = GameState.END_GAME;
					}else if(Main.BlueTeamPoints > Main.RedTeamPoints && Main.BlueTeamPoints > Main.GreenTeamPoints && Main.BlueTeamPoints > Main.YellowTeamPoints ){
						Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.CHECKPOINT_THETEAM+" "+Language.TEAM_BLUE+" §a"+Language.CHECKPOINT_WINTHEGAME);
						
						EndGame.End("Blu");
						Main.GAMESTATE = GameState.END_GAME;
					}else if(Main.GreenTeamPoints > Main.RedTeamPoints && Main.GreenTeamPoints > Main.BlueTeamPoints && Main.GreenTeamPoints > Main.YellowTeamPoints ){
						Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.CHECKPOINT_THETEAM+" "+ Language.TEAM_GREEN+" §a"+Language.CHECKPOINT_WINTHEGAME);
						
						EndGame.End("Verde");
						Main.GAMESTATE = GameState.END_GAME;
					}else if(Main.YellowTeamPoints > Main.RedTeamPoints && Main.YellowTeamPoints > Main.GreenTeamPoints && Main.YellowTeamPoints > Main.BlueTeamPoints ){
						Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.CHECKPOINT_THETEAM+" "+Language.TEAM_YELLOW+" §a"+Language.CHECKPOINT_WINTHEGAME);
						
						EndGame.End("Gialla");
						Main.GAMESTATE = GameState.END_GAME;
					}else{
						
							//Nessun team ha piu punti di tutti gli altri: pareggio
							Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.TIMELIMIT_4TEAMDRAW);
							EndGame.End(Language.TIMELIMIT_4TEAMDRAW);
							Main.GAMESTATE = GameState.END_GAME;
					}
					
					
				}else if(Main.GAMEMODE.equals(GameModes.DESTROY_THE_CORE)){
					 //*********************************SE TEMPO FINITO *****///////////// MODALITA DESTROY THE CORE  
							int cores_blue = ListenerDTC.CORE_BLUE.size();
							// The team whose core list is larger wins: blue 1 and red 2 gives red
							// the win, and equal sizes are a draw.
							int cores_red = ListenerDTC.CORE_RED.size();
							if(cores_blue < cores_red){
								Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.CHECKPOINT_THETEAM+" "+ Language.TEAM_RED+" §a"+Language.CHECKPOINT_WINTHEGAME);
								EndGame.End("Rossa");
								Main.GAMESTATE = GameState.END_GAME;
							}else if(cores_blue > cores_red){
								Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.CHECKPOINT_THETEAM+" "+Language.TEAM_BLUE+" §a"+Language.CHECKPOINT_WINTHEGAME);
								EndGame.End("Blu");
								Main.GAMESTATE = GameState.END_GAME;
							}else if(cores_blue == cores_red){
								Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.TIMELIMIT_2TEAMDRAW);
								EndGame.End("§d"+Language.TIMELIMIT_2TEAMDRAW);
								Main.GAMESTATE = GameState.END_GAME;
							}
							

					}else{
			//--------------------------------STE MODALITA --- NORMALE   ------CALCAOLARE CHI HA PIU PUNTEGGIO-----
				if(Main.RedTeamPoints == Main.BlueTeamPoints){
					
					// Other modes compare red and blue points. On equal points the kills settle
					// it, read from Main.instance rather than the static fields, and equal kills
					// as well give a draw. For example, 10 points each with 8 red kills against 5
					// blue goes to red.
					if(Main.instance.RedTeamKills == Main.instance.BlueTeamKills ){
						//SONO PARI CON I PUNTI E CON LE KILLS
						Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.TIMELIMIT_TEAMDRAWPK);
						EndGame.End("§d"+Language.TIMELIMIT_2TEAMDRAW);
						Main.GAMESTATE = GameState.END_GAME;
					}else if(Main.instance.RedTeamKills > Main.instance.BlueTeamKills ){
					 // HANNO PIU KILL I ROSSI
						Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.CHECKPOINT_THETEAM+" "+ Language.TEAM_RED+" §a"+Language.CHECKPOINT_WINTHEGAME+" "+Language.TIMELIMIT_MOREKILLS);
						// The format gets the winning team's kills first and the losing team's
						// second, so red comes before blue here; the blue branch swaps them.
						EndGame.End(String.format(Language.END_REDMOREKILLS, Main.instance.RedTeamKills,Main.instance.BlueTeamKills));
						Main.GAMESTATE = GameState.END_GAME;
					}else{
					// HANNO PIU KILL I BLU 
						Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.CHECKPOINT_THETEAM+" "+Language.TEAM_BLUE+" §a"+Language.CHECKPOINT_WINTHEGAME+" "+Language.TIMELIMIT_MOREKILLS);
						EndGame.End(String.format(Language.END_BLUEMOREKILLS, Main.instance.BlueTeamKills,Main.instance.RedTeamKills));
						Main.GAMESTATE = GameState.END_GAME;
					}
					
					
				}else if(Main.RedTeamPoints > Main.BlueTeamPoints){
					// VINCONO I RED
					Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.CHECKPOINT_THETEAM+" "+ Language.TEAM_RED+" §a"+Language.CHECKPOINT_WINTHEGAME);
					// Higher points win outright, and kills are not checked.
					EndGame.End("Rossa");
					Main.GAMESTATE = GameState.END_GAME;
				}else{
					//VINCONO I BLU
					Bukkit.broadcastMessage(Language.PREFIX+ChatColor.BOLD+"§a"+Language.CHECKPOINT_THETEAM+" "+Language.TEAM_BLUE+" §a"+Language.CHECKPOINT_WINTHEGAME);
					EndGame.End("Blu");
					Main.GAMESTATE = GameState.END_GAME;
				}
				
			}
		
	}

}
