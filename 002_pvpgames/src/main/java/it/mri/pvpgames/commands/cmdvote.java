/*
 * Handles the /vote command, through which players pick the map for the next game while a game is
 * running. Votes live in four parallel lists on the plugin: VOTE_MAPNAME and VOTE_MAPVOTE share
 * indexes (map name and its tally), and VOTE_PLAYER and VOTE_MAPNAME_FORPLAYER share indexes
 * (voter name and chosen map). Each branch moves between the pairs by chaining indexOf lookups, so
 * every add or remove must keep both pairs aligned. When a map's tally reaches MAX_VOTE, that map
 * is saved as MAPTORUN in the next-game config and TimeLimitCheck.TempolimiteCheck is called.
 */
package it.mri.pvpgames.commands;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.TimeLimitCheck;
import it.mri.pvpgames.utilities.enums.GameState;

import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmdvote implements CommandExecutor {
	
	
	Main plugin;
	Logger log = Logger.getLogger("Minecraft");
	
	public cmdvote(Main plugin) {
		this.plugin = plugin;
	}
	
	//Voti neccessari per far iniziare la partita con la mappa votata
	public static int MAX_VOTE = 20;
	/**
	 * Compared against a map's tally after every new vote: with 20, the twentieth vote for one map
	 * triggers the switch.
	 */
	public static int MIN_VOTE = 20;
	
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player player = null;
		if ( sender instanceof Player ) { player=(Player)sender; }
        if (command.getName().equalsIgnoreCase("vote")) {
        // Senders without the permission, and the console (player null), get false back with no
        // message.
        if (!(sender.hasPermission("sphxpvpgames.vote"))) return false;
			if ( player==null) return false;
			
    		// Voting is only accepted while the game state is GAME; any other state sends
    		// DENIED_MSG.
    		if (Main.GAMESTATE.equals(GameState.GAME)) {
    		    if (args.length>0) {
    		    
    		    	if (args[0].equalsIgnoreCase("remove")) {
    				if (plugin.VOTE_PLAYER.contains(player.getName())) {
    					int votimappa=0;
    					// Chained lookup: the player's index in VOTE_PLAYER gives their map in
    					// VOTE_MAPNAME_FORPLAYER, whose index in VOTE_MAPNAME gives that map's
    					// current tally in VOTE_MAPVOTE.
    					votimappa=plugin.VOTE_MAPVOTE.get(plugin.VOTE_MAPNAME.indexOf(plugin.VOTE_MAPNAME_FORPLAYER.get(plugin.VOTE_PLAYER.indexOf(player.getName()))));
        					// A tally of one means this was the map's only vote, so the map leaves
        					// both lists instead of dropping to zero; the tally is removed first
        					// because its index is found through VOTE_MAPNAME.
        					if (votimappa<=1) {
        						plugin.VOTE_MAPVOTE.remove(plugin.VOTE_MAPNAME.indexOf(plugin.VOTE_MAPNAME_FORPLAYER.get(plugin.VOTE_PLAYER.indexOf(player.getName()))));
        						plugin.VOTE_MAPNAME.remove(plugin.VOTE_MAPNAME_FORPLAYER.get(plugin.VOTE_PLAYER.indexOf(player.getName())));   	
        					}
        					else
        						{	votimappa--;
        						plugin.VOTE_MAPVOTE.set(plugin.VOTE_MAPNAME.indexOf(plugin.VOTE_MAPNAME_FORPLAYER.get(plugin.VOTE_PLAYER.indexOf(player.getName()))),votimappa);
        						}
        			        					
    					// The player's map entry is removed by index before the player's name is
    					// removed, because the index comes from VOTE_PLAYER and would be -1 once
    					// the name is gone.
    					plugin.VOTE_MAPNAME_FORPLAYER.remove(plugin.VOTE_PLAYER.indexOf(player.getName()));
    					plugin.VOTE_PLAYER.remove(player.getName());
    					sender.sendMessage(Language.PREFIX+Language.VOTE_REMOVED);
    					
    				}
    				else
    					sender.sendMessage(Language.PREFIX+Language.VOTE_NEVERVOTED);
    				
    				return true;
    			}
    		    
    		    
    		    // Each player holds at most one vote; changing it needs /vote remove first.
    		    if ( plugin.VOTE_PLAYER.contains(player.getName())) {
    		    	//Player ha già votato
    		    	sender.sendMessage(Language.PREFIX+Language.VOTE_ALREADYVOTED+plugin.VOTE_MAPNAME_FORPLAYER.get(plugin.VOTE_PLAYER.indexOf(player.getName())));
    		    	sender.sendMessage(Language.PREFIX+Language.VOTE_REMOVEOLD);
					
    		    	return true;
    		    }
    		    
    		    //args[0] contiene il nome della mappa. Verifica se è compresa tra le liste di mappe di
    		    //KTK - CTF - TDM - DM - KC - DOM - TDM4 - S&D - DTC, oppure se è GeneratedMap
    		    
    		    if (args[0].equalsIgnoreCase("GeneratedMap")) {
    		    	// Any casing of GeneratedMap is stored as "GeneratedMap", so all such votes
    		    	// add to one tally; other map names are matched case-sensitively against the
    		    	// world lists.
    		    	args[0] = "GeneratedMap";
    		    }
    		    if (plugin.WorldListKTK.contains(args[0])||(plugin.WorldListCTF.contains(args[0]))||(plugin.WorldListTDM.contains(args[0]))||(plugin.WorldListDM.contains(args[0]))||(plugin.WorldListKC.contains(args[0]))||(plugin.WorldListDOM.contains(args[0]))||(plugin.WorldListTDM4.contains(args[0]))||(plugin.WorldListSandD.contains(args[0]))||(plugin.WorldListDTC.contains(args[0])||args[0].equalsIgnoreCase("GeneratedMap"))){
    		    	boolean done=false;
    		    	if (plugin.VOTE_MAPNAME.contains(args[0])) {
    		    		// Existing map: its tally at the same index is increased by one.
    		    		plugin.VOTE_MAPVOTE.set(plugin.VOTE_MAPNAME.indexOf(args[0]),plugin.VOTE_MAPVOTE.get(plugin.VOTE_MAPNAME.indexOf(args[0]))+1);
    		    		done=true;
    		    	}
    		    	else {
    		    		plugin.VOTE_MAPNAME.add(args[0]);
    		    		// The new name was just appended, so its indexOf is the last position and
    		    		// the tally of 1 lands at the matching index.
    		    		plugin.VOTE_MAPVOTE.add(plugin.VOTE_MAPNAME.indexOf(args[0]), 1);
    		    		done=true;
    		    	}
    		    	if (done) {
    		    		sender.sendMessage(Language.PREFIX+Language.VOTE_REGISTERED);
    		    		sender.sendMessage(Language.PREFIX+Language.VOTE_TOTALVOTEFOR+args[0]+" : "+plugin.VOTE_MAPVOTE.get(plugin.VOTE_MAPNAME.indexOf(args[0])));
    		    		plugin.VOTE_PLAYER.add( player.getName());
    		    		// Same alignment as for maps: the name was just appended, so the map name
    		    		// goes to the same last index.
    		    		plugin.VOTE_MAPNAME_FORPLAYER.add(plugin.VOTE_PLAYER.indexOf(player.getName()), args[0]);
    		    		
    		    		//Controllo se è stato raggiunto il numero minimo di voti richiesti
    		    		if (plugin.VOTE_MAPVOTE.get(plugin.VOTE_MAPNAME.indexOf(args[0]))>=MAX_VOTE) {
    		    			Bukkit.broadcastMessage(Language.VOTE_MAXVOTEREACHED);
    		    		    Bukkit.broadcastMessage(Language.VOTE_MAXVOTERESTARTWITH+args[0]);
    		    		    // The chosen map is persisted so the next game can read it; a failed
    		    		    // save is ignored and the check still runs.
    		    		    Main.nextgameconfig.set("MAPTORUN", args [0]);
    		    		    try {
    		    		    	Main.nextgameconfig.save(Main.nextgameconfigFile);
    		    		    } catch (IOException e) {}
    		    		    TimeLimitCheck.TempolimiteCheck();
    		    		}
    		    		
    		    	}
    		    	return true;
    		    }
    		    else
    		    {
    		    	// Unknown map name: the reply lists every accepted name, grouped by game mode.
    		    	sender.sendMessage(Language.PREFIX+Language.VOTE_INVALIDMAP);
    		    	sender.sendMessage(ChatColor.LIGHT_PURPLE+"Others- GeneratedMap");
    		    	sender.sendMessage(ChatColor.LIGHT_PURPLE+"KTK  - "+plugin.WorldListKTK);
    		    	sender.sendMessage(ChatColor.LIGHT_PURPLE+"CTF  - "+plugin.WorldListCTF);
    		    	sender.sendMessage(ChatColor.LIGHT_PURPLE+"DM   - "+plugin.WorldListDM);
    		    	sender.sendMessage(ChatColor.LIGHT_PURPLE+"KC   - "+plugin.WorldListKC);
    		    	sender.sendMessage(ChatColor.LIGHT_PURPLE+"DOM  - "+plugin.WorldListDOM);
    		    	sender.sendMessage(ChatColor.LIGHT_PURPLE+"TDM4 - "+plugin.WorldListTDM4);
    		    	sender.sendMessage(ChatColor.LIGHT_PURPLE+"S&D  - "+plugin.WorldListSandD);
    		    	sender.sendMessage(ChatColor.LIGHT_PURPLE+"DTC  - "+plugin.WorldListDTC);
    		    }
    		    
    		    }
    		    
         else {
        	  	// With no arguments the command prints usage, followed by the current tally for
        	  	// every voted map.
        	  	sender.sendMessage(Language.PREFIX+Language.VOTE_EXAMPLE);
        	  	sender.sendMessage(Language.PREFIX+Language.VOTE_EXAMPLE1);
        	  	sender.sendMessage(Language.PREFIX+ChatColor.LIGHT_PURPLE+ " - /vote <nomemappa>");
        	  	sender.sendMessage(Language.PREFIX+Language.VOTE_EXAMPLE2);
        	  	sender.sendMessage(Language.PREFIX+ChatColor.LIGHT_PURPLE+ " - /vote remove");
        	  	
        		//Stampo la classifica voti
        		if (!plugin.VOTE_MAPNAME.isEmpty())
        			{
        			sender.sendMessage(Language.PREFIX+Language.VOTE_MAPVOTED);
        			for (String s : plugin.VOTE_MAPNAME) {
        				sender.sendMessage(Language.PREFIX+ChatColor.GREEN+" "+s+" - Vote : "+plugin.VOTE_MAPVOTE.get(plugin.VOTE_MAPNAME.indexOf(s)));
        			}
    		    	// False is returned only after the tally list is printed, so Bukkit also shows
    		    	// the command's usage text; with no votes yet the method ends at the final
    		    	// return false.
    		    	return false;
        			}
        		}  
    		
            }
            else {
            	sender.sendMessage(Language.PREFIX+Language.DENIED_MSG);
            }
          
        	
            }

        return false; 
    }
}
