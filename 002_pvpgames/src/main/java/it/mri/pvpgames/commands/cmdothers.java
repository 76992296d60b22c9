/*
 * One executor serves five commands, picked by command.getName: an info line, a spawn teleport,
 * leaving the current game, a creative toggle and a team roster. The blocks are separate ifs
 * rather than else-ifs, and every path ends by returning false. Membership lives in the plugin's
 * team, king and chat sets and in Main's static Horde and Spleef sets; leave drops a player from
 * all of them before the respawn teleport, and team reads them to build colored name lists for
 * each game mode.
 */
package it.mri.pvpgames.commands;

import it.mri.pvpgames.listeners.ListenerCTF;
import it.mri.pvpgames.listeners.ListenerKTK;
import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.enums.GameModes;
import it.mri.pvpgames.utilities.enums.GameState;

import java.util.logging.Logger;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class cmdothers implements CommandExecutor{
	public cmdothers(Main plugin) {
		this.plugin = plugin;
	}
	
	Main plugin;
	Logger log = Logger.getLogger("Minecraft");
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) 
	{
		Player player = null;
		if (sender instanceof Player) 
		{ player = (Player) sender; }
		
		if(command.getName().equalsIgnoreCase("sphxpvpgames")){
			sender.sendMessage("This server running PvPGames developed by Sample Author a.k.a. Samplenick. (www.pvpgames.example)");
			sender.sendMessage("Version : v" + Main.PLUGIN_VERSION);
		}
		
		if(command.getName().equalsIgnoreCase("spawn")){
			if (player == null) { return false; }
			if (!sender.hasPermission("sphxpvpgames.spawn")) {	return false; }
			// During GAME only holders of sphxpvpgames.bypass may teleport; a refused player's
			// block coordinates are saved into cmdadmin.BackLoc, replacing whatever it held.
			if (Main.GAMESTATE.equals(GameState.GAME) && !sender.hasPermission("sphxpvpgames.bypass")) { sender.sendMessage(Language.PREFIX + Language.SPAWN_DENIED);  cmdadmin.BackLoc = new Location(player.getWorld(), player.getLocation().getBlockX(),  player.getLocation().getBlockY(), player.getLocation().getBlockZ());	return false; }
			// Uses the spawn of the world the player is in now.
			player.teleport(player.getWorld().getSpawnLocation());
		}
		if(command.getName().equalsIgnoreCase("leave")){
			if (player == null) { return false; }
			if (!sender.hasPermission("sphxpvpgames.leave")) return false;
			// Leaving needs membership in at least one game set, and a flag carrier is refused;
			// the flag test compares references, so it matches the exact Player object held by
			// ListenerCTF.
			if (!plugin.BlueTeam.contains(player) && !plugin.RedTeam.contains(player) && !plugin.GreenTeam.contains(player) && 
				!plugin.YellowTeam.contains(player) && !plugin.DeathMatchinGame.contains(player) && 
				!Main.HordeinGame.contains(player) && !Main.SpleefinGame.contains(player)) 
			{ sender.sendMessage(Language.PREFIX + Language.DENIED_MSG); return false; }
			if ((ListenerCTF.PlayerWithRedFlag == player) || (ListenerCTF.PlayerWithBlueFlag == player)) { sender.sendMessage(Language.PREFIX + Language.DENIED_MSG); return false; }
			
			// Blue and Red kings lose damage resistance, and ListenerKTK.SelezionaKing runs only
			// after the king set no longer holds them; Green and Yellow have no king sets here.
			if (plugin.BlueTeam.contains(player)) {  plugin.BlueTeam.remove(player); if ( plugin.BlueKing.contains(player)) {  plugin.BlueKing.remove(player); player.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE); ListenerKTK.SelezionaKing();  } }
			if (plugin.RedTeam.contains(player)) {  plugin.RedTeam.remove(player); if ( plugin.RedKing.contains(player)) {  plugin.RedKing.remove(player); player.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE); ListenerKTK.SelezionaKing();  } }
	        if (plugin.YellowTeam.contains(player)) {  plugin.YellowTeam.remove(player);}
	        if (plugin.GreenTeam.contains(player)) { plugin.GreenTeam.remove(player); }
	        if(plugin.DeathMatchinGame.contains(player)) { plugin.DeathMatchinGame.remove(player); } 
			// Chat sets are cleared as well, so no team chat set keeps a player who left.
			if(plugin.BlueTeamChat.contains(player)) { plugin.BlueTeamChat.remove(player); }
			if(plugin.RedTeamChat.contains(player)) { plugin.RedTeamChat.remove(player); }
			if(plugin.YellowTeamChat.contains(player)) { plugin.YellowTeamChat.remove(player); }
			if(plugin.GreenTeamChat.contains(player)) { plugin.GreenTeamChat.remove(player); }
			if(Main.HordeinGame.contains(player)) { Main.HordeinGame.remove(player); }
			if(Main.SpleefinGame.contains(player)) { Main.SpleefinGame.remove(player); }
			// The teleport runs last, after every set has dropped the player.
			PlayerRespawn.Teleporta(player);
			}
		if(command.getName().equalsIgnoreCase("gm")) {
			if (player == null) { return false; }
			if (!sender.hasPermission("sphxpvpgames.gm")) {	return false; }
			// SURVIVAL and ADVENTURE go to CREATIVE; CREATIVE goes to ADVENTURE in Horde and
			// Spleef and to SURVIVAL otherwise. Any other mode is left as it is, yet the message
			// is still sent.
			if (player.getGameMode() == GameMode.SURVIVAL) {
				player.setGameMode(GameMode.CREATIVE); 
			}
			else if (player.getGameMode() == GameMode.CREATIVE) {
				if (Main.GAMEMODE.equals(GameModes.HORDE) || Main.GAMEMODE.equals(GameModes.SPLEEF) ) {
				player.setGameMode(GameMode.ADVENTURE); 
				} else { player.setGameMode(GameMode.SURVIVAL);  }
			}
			else if (player.getGameMode() == GameMode.ADVENTURE) 
			{ player.setGameMode(GameMode.CREATIVE); }
			sender.sendMessage(Language.PREFIX + "§9Gamemode Changed");
		}
		if(command.getName().equalsIgnoreCase("team")){
			// Only the permission is checked, so console senders can use the roster too.
			if (!sender.hasPermission("sphxpvpgames.team")) { return false; }
			// Modes without fixed teams list the shared DeathMatchinGame set; every name ends with
			// " ,", so players A and B show as "A ,B ,".
			if (Main.GAMEMODE.equals(GameModes.DEATH_MATCH) || Main.GAMEMODE.equals(GameModes.WEAPON_GAME) || Main.GAMEMODE.equals(GameModes.HUNGER_GAMES) || Main.GAMEMODE.equals(GameModes.CRANKED_DM) || Main.GAMEMODE.equals(GameModes.KILL_THE_TARGET)) {
				String DM = "";
				for (Player p : plugin.DeathMatchinGame) { DM = DM+p.getName() + " ,"; 	}
				sender.sendMessage(Language.PREFIX + "§aDeathMatch in Game ("+ plugin.DeathMatchinGame.size() +") : §b" + DM);
				return false;
			}
			if (Main.GAMEMODE.equals(GameModes.HORDE)) {
				String HordeNames = "";
				for (Player p : Main.HordeinGame) { HordeNames = HordeNames+p.getName() + " ,"; 	}
				sender.sendMessage(Language.PREFIX + "§aHorde in Game ("+ Main.HordeinGame.size() +") : §b" + HordeNames);
				return false;
			}
			if (Main.GAMEMODE.equals(GameModes.SPLEEF)) {
				String SpleefNames = "";
				for (Player p : Main.SpleefinGame) { SpleefNames = SpleefNames+p.getName() + " ,"; 	}
				sender.sendMessage(Language.PREFIX + "§aSpleef in Game ("+ Main.SpleefinGame.size() +") : §b" + SpleefNames);
				return false;
			}
			
				// Every remaining mode shows Blue and Red; kings get the darker codes §1 and §4,
				// other members §9 and §c.
				String SB = "";
				for (Player p : plugin.BlueTeam) {	
					if (plugin.BlueKing.contains(p)) 
					{	SB = SB + " §1"+p.getName();  }
					else { SB = SB + " §9"+p.getName(); }
				
				} 
				String SR = "";
				for (Player p : plugin.RedTeam) {	
					if (plugin.RedKing.contains(p)) 
					{	SR = SR + " §4"+p.getName();  }
					else { SR = SR + " §c"+p.getName();  } 
				}
				sender.sendMessage(Language.PREFIX + "§9Blue Team ("+ plugin.BlueTeam.size() +") : " + SB);
				sender.sendMessage(Language.PREFIX + "§cRed Team ("+ plugin.RedTeam.size() +") : " + SR);
			// Only the four-team mode adds Green and Yellow lines.
			if(Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS)){
				String SV = "";
				String SG = "";
				for (Player p : plugin.GreenTeam) {	SV = SV + " §a"+p.getName();  }
				for (Player p : plugin.YellowTeam) {	SG = SG + " §e"+p.getName();  }	
				sender.sendMessage(Language.PREFIX + "§aGreen Team ("+ plugin.GreenTeam.size() +") : " + SV);
				sender.sendMessage(Language.PREFIX + "§eYellow Team ("+ plugin.YellowTeam.size() +") : " + SG);
				return false;
			}
			
				return false;
			}
		return false;
	}
}
