/*
 * Handles the /join command by adding a player to one roster of the running game, either a team
 * they name or one picked to even out team sizes, then teleporting them and refreshing the
 * scoreboard. A request is refused for a console sender, a missing permission, SPLEEF mode, a
 * player already on any roster, or a game state other than GAME. The red, blue, green, yellow and
 * death-match rosters are fields of the plugin instance, while the game mode, state, horde roster
 * and point target are static on Main, so all of this state is shared with code outside the
 * command. Only a completed join returns true.
 */
package it.mri.pvpgames.commands;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.ScoreBoard;
import it.mri.pvpgames.utilities.enums.GameModes;
import it.mri.pvpgames.utilities.enums.GameState;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmdjoin implements CommandExecutor{

	/**
	 * Plugin instance whose team lists are read for sizes and written when the player is added.
	 */
	Main plugin;
	Logger log = Logger.getLogger("Minecraft");

	
	public cmdjoin(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Each refusal returns false, and most of them first send the player a denial or a help line.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) 
	{

		Player player = null;
		if (sender instanceof Player) player = (Player) sender;
		
		// Any other command name falls through to the final return false without a message.
		if(command.getName().equalsIgnoreCase("join")){
			
			// Console senders cannot join; they get no reply (the usage in plugin.yml is empty).
			if( player == null ){
				return false;
			}
			
			// A sender without the join permission is refused with no message.
			if (!sender.hasPermission("sphxpvpgames.join")) return false;
			
			// SPLEEF is refused before the state is checked, so it is denied whether or not a game
			// is running.
			if (Main.GAMEMODE.equals(GameModes.SPLEEF)){
				sender.sendMessage(Language.PREFIX + Language.DENIED_MSG);
		        return false;
			}
			
			// Checking all six rosters keeps a player from being listed twice or on two teams at
			// once.
			if(plugin.BlueTeam.contains(player) || plugin.RedTeam.contains(player) || plugin.DeathMatchinGame.contains(player) 
					|| plugin.GreenTeam.contains(player)|| plugin.YellowTeam.contains(player)||Main.HordeinGame.contains(player)){
				
				sender.sendMessage(Language.PREFIX + Language.DENIED_MSG);
		        return false;
				
			}
			
			//Mette Giocatore in un team in modo che vengano bilanciati
			if(Main.GAMESTATE.equals(GameState.GAME)){
				
				//Join Player con Argomenti
				if(args.length>0){
					// The extra permission is needed only for naming a team; a bare /join works
					// without it.
					if(!sender.hasPermission("sphxpvpgames.join.choose"))
					{
						player.sendMessage(Language.PREFIX + Language.JOIN_HELP + " /join");
				        return false;
					}
					
					// The single-roster modes and HORDE have no teams, so any argument is rejected
					// with the plain /join hint.
					if(Main.GAMEMODE.equals(GameModes.DEATH_MATCH) || Main.GAMEMODE.equals(GameModes.WEAPON_GAME) || Main.GAMEMODE.equals(GameModes.HUNGER_GAMES) || Main.GAMEMODE.equals(GameModes.CRANKED_DM) || Main.GAMEMODE.equals(GameModes.KILL_THE_TARGET) || Main.GAMEMODE.equals(GameModes.HORDE)){
						player.sendMessage(Language.PREFIX + Language.JOIN_HELP + " /join");
				        return false;
					}else{
					
						// Only args[0] is read and the match ignores case. Naming a team does not
						// check its size, so a chosen join can leave the teams uneven.
						if(args[0].equalsIgnoreCase("red")){

							plugin.RedTeam.add(player);
							player.sendMessage(Language.PREFIX + String.format(Language.GAME_YOURTEAM,Language.TEAM_RED)+ "!");
							Bukkit.broadcastMessage(Language.PREFIX + "§c" + player.getName() + " §8" + Language.JOIN_JOINEDTEAM + " "+Language.TEAM_RED);
						}
						else if(args[0].equalsIgnoreCase("blue")){

							plugin.BlueTeam.add(player);
							player.sendMessage(Language.PREFIX + String.format(Language.GAME_YOURTEAM,Language.TEAM_BLUE) + "!");
							Bukkit.broadcastMessage(Language.PREFIX + "§9" + player.getName() + " §8" + Language.JOIN_JOINEDTEAM + " "+Language.TEAM_BLUE);
						}
							
						else if(args[0].equalsIgnoreCase("green") && Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS)){

							plugin.GreenTeam.add(player);
							player.sendMessage(Language.PREFIX + String.format(Language.GAME_YOURTEAM,Language.TEAM_GREEN) + "!");
							Bukkit.broadcastMessage(Language.PREFIX + "§9" + player.getName() + " §8" + Language.JOIN_JOINEDTEAM +" "+Language.TEAM_GREEN);
						}
						else if(args[0].equalsIgnoreCase("yellow") && Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS)){

							plugin.YellowTeam.add(player);
							player.sendMessage(Language.PREFIX +  String.format(Language.GAME_YOURTEAM,Language.TEAM_YELLOW) + "!");
							Bukkit.broadcastMessage(Language.PREFIX + "§9" + player.getName() + " §8" + Language.JOIN_JOINEDTEAM +" "+Language.TEAM_YELLOW);
						}
						else {
							
							// The hint lists four colours in the four-team mode and two otherwise.
							if(Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS)) player.sendMessage(Language.PREFIX + Language.JOIN_HELP + " /join <blue-red-yellow-green>");
							else player.sendMessage(Language.PREFIX + Language.JOIN_HELP + " /join <blue-red>");
					         return false;
						}
					}
				}
				
				
				//Join Player SENZA Argomenti
				else{
						
						// These five modes share the single death-match roster, and the player is
						// told the kill target taken from MAX_POINTS.
						if(Main.GAMEMODE.equals(GameModes.DEATH_MATCH) || Main.GAMEMODE.equals(GameModes.WEAPON_GAME) || Main.GAMEMODE.equals(GameModes.HUNGER_GAMES) || Main.GAMEMODE.equals(GameModes.CRANKED_DM) || Main.GAMEMODE.equals(GameModes.KILL_THE_TARGET)){
							
							plugin.DeathMatchinGame.add(player);
							player.sendMessage(Language.PREFIX + Language.JOIN_PERFORM + " " + Main.MAX_POINTS +" "+ Language.JOIN_KILLS);
							Bukkit.broadcastMessage(Language.PREFIX + "§c" + player.getName() + " §8" + Language.JOIN_JOINGAME);
							
						}else if(Main.GAMEMODE.equals(GameModes.HORDE)){
							
							// The horde roster is static on Main, and only a broadcast is sent,
							// with no message to the player.
							Main.HordeinGame.add(player);
							Bukkit.broadcastMessage(Language.PREFIX + "§c" + player.getName() + " §8" + Language.JOIN_JOINGAME);
						
							
						}else if(Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS)){
							
							// The two lists run in parallel, so the count at index i in Players
							// belongs to the name at index i in TeamName. Each indexOf returns the
							// next free index (0 to 3 in order), so every add appends.
							List<String> TeamName = new ArrayList<String>();
							List<Integer> Players = new ArrayList<Integer>();
							
							TeamName.add("red");
							TeamName.add("blue");
							TeamName.add("green");
							TeamName.add("yellow");
							
			
							Players.add(TeamName.indexOf("red"), plugin.RedTeam.size());
				
							Players.add(TeamName.indexOf("blue"), plugin.BlueTeam.size());
					
							Players.add(TeamName.indexOf("green"), plugin.GreenTeam.size());
							
							Players.add(TeamName.indexOf("yellow"), plugin.YellowTeam.size());
							
							String TeamWithlessplayers="";
							// 1000 is a starting ceiling. If every team held more than 1000
							// players, no name would be set and the final else would pick blue.
							int np=1000;
							// Players.indexOf(i) finds the first team holding that count, so ties
							// go to the earliest of red, blue, green, yellow. Example with sizes
							// 2,1,1,3: red is taken at 2, then blue at 1, and green's 1 also maps
							// back to blue, so blue wins.
							for(int i:Players){
								if(i<=np){
									np=i;
						
									TeamWithlessplayers=TeamName.get(Players.indexOf(i));
								}
							}
							
							if( TeamWithlessplayers.equalsIgnoreCase("blue") ){
								plugin.BlueTeam.add(player);
								player.sendMessage(Language.PREFIX + String.format(Language.GAME_YOURTEAM,Language.TEAM_BLUE) +"!");
								Bukkit.broadcastMessage(Language.PREFIX + "§9" + player.getName() + " §8" + Language.JOIN_JOINEDTEAM + " "+Language.TEAM_BLUE);
								
							}
							else if( TeamWithlessplayers.equalsIgnoreCase("red") ){
								plugin.RedTeam.add(player);
								player.sendMessage(Language.PREFIX + String.format(Language.GAME_YOURTEAM,Language.TEAM_RED)+ "!");
								Bukkit.broadcastMessage(Language.PREFIX + "§c" + player.getName() + " §8" + Language.JOIN_JOINEDTEAM + " "+Language.TEAM_RED);
							}
							else if( TeamWithlessplayers.equalsIgnoreCase("green") ){
								plugin.GreenTeam.add(player);
								player.sendMessage(Language.PREFIX + String.format(Language.GAME_YOURTEAM,Language.TEAM_GREEN)+ "!");
								Bukkit.broadcastMessage(Language.PREFIX + "§c" + player.getName() + " §8" + Language.JOIN_JOINEDTEAM + " "+Language.TEAM_GREEN);
								
							}
							
							else if( TeamWithlessplayers.equalsIgnoreCase("yellow") ){
								plugin.YellowTeam.add(player);
								player.sendMessage(Language.PREFIX + String.format(Language.GAME_YOURTEAM,Language.TEAM_YELLOW)+ "!");
								Bukkit.broadcastMessage(Language.PREFIX + "§c" + player.getName() + " §8" + Language.JOIN_JOINEDTEAM + " "+Language.TEAM_YELLOW);						
							}
							
							else{
								// Reached only when the loop set no name, the case of every team
								// being over the 1000 ceiling.
								plugin.BlueTeam.add(player);
								player.sendMessage(Language.PREFIX + String.format(Language.GAME_YOURTEAM,Language.TEAM_BLUE) +"!");
								Bukkit.broadcastMessage(Language.PREFIX + "§9" + player.getName() + " §8" + Language.JOIN_JOINEDTEAM + " "+Language.TEAM_BLUE);
							}
							
						}else{
							//SE CI SONO PIU BLU MANDA ROSSO, SE CI SONO PIU ROSSI MANDA BLU		
							if(plugin.BlueTeam.size()>plugin.RedTeam.size()){
								// This branch serves every team mode not handled above. Ties go to
								// blue: 3 blue and 3 red gives blue, while 4 blue and 3 red gives
								// red.
								plugin.RedTeam.add(player);
								player.sendMessage(Language.PREFIX + String.format(Language.GAME_YOURTEAM,Language.TEAM_RED) +"!");
							Bukkit.broadcastMessage(Language.PREFIX + "§c" + player.getName() + " §8" + Language.JOIN_JOINEDTEAM + " "+Language.TEAM_RED);
							}
							else{
								plugin.BlueTeam.add(player);
								player.sendMessage(Language.PREFIX + String.format(Language.GAME_YOURTEAM,Language.TEAM_BLUE) +"!");
								Bukkit.broadcastMessage(Language.PREFIX + "§9" + player.getName() + " §8" + Language.JOIN_JOINEDTEAM + " "+Language.TEAM_BLUE);
							}
						}
					} //Fine else
					
					//TELEPORTA
					PlayerRespawn.Teleporta(player);
					//UpDATE SCOREBOARD
					ScoreBoard.UpdateScoreBoard();
					
					// The teleport and scoreboard update run after the player is added, on both
					// the chosen and the balanced paths.
					return true;
					
				} //Fine join player
				 
			
			}
		// Reached when the command is not join or no game is in progress, with no reply to the
		// sender.
		return false;
			
		}
}
