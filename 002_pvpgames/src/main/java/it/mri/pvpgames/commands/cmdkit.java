/*
 * Handles the kit command and the kit purchase rules behind it. onCommand screens the sender
 * (permission, player only, kits enabled, game mode and state, one kit per round, standing near
 * the team spawn) and then either passes a kit name to KitCheck or opens plugin.menu. KitCheck
 * reads the parallel lists Kit.Kits, Kit.KitPoints and Kit.KitCost by one shared index, and
 * compares those thresholds with the player's entries in the name-indexed point and kill lists.
 * Granting a kit pairs Kit.choosekit with adding the player to Main.KitSelezionato, which blocks
 * later picks.
 */
package it.mri.pvpgames.commands;

import it.mri.pvpgames.listeners.ListenerHORDE;
import it.mri.pvpgames.listeners.ListenerMain;
import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Kit;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.enums.GameModes;
import it.mri.pvpgames.utilities.enums.GameState;

import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmdkit implements CommandExecutor{
	public cmdkit(Main plugin) {
		this.plugin = plugin;
	}
	
	Main plugin;
	Logger log = Logger.getLogger("Minecraft");
	/**
	 * When true, KitCheck also needs the node sphxpvpgames.kits. followed by the kit name, which
	 * onCommand has lowercased.
	 */
	public static Boolean PERMISSIONS_ENABLED = false;
	/**
	 * Hunger Games pre-game choice per player; KitCheck stores the name here instead of granting a
	 * kit, and a second choice replaces the first.
	 */
	public static HashMap<Player, String> HungerGamesKitSelected = new HashMap<Player, String>();
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) 
	{
		Player player = null;
		if (sender instanceof Player) 
		{ player = (Player) sender; }
		if(command.getName().equalsIgnoreCase("kit")){
			if (!sender.hasPermission("sphxpvpgames.kit")) {
					return false;
			}
			if (player == null) { sender.sendMessage(Language.PREFIX + "Only a player can use this command!"); return false; }
			if (!Main.USE_KITS) { sender.sendMessage(Language.PREFIX + Language.KITS_DISABLED); return false;  }
			// Hunger Games kits close once the game runs, and Spleef and Weapon Game never take
			// kits; both cases return false without a message.
			if (Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)&& Main.GAMESTATE.equals(GameState.GAME)) { return false; }
			if (Main.GAMEMODE.equals(GameModes.SPLEEF) || Main.GAMEMODE.equals(GameModes.WEAPON_GAME)) { return false; }
			// Outside Hunger Games kits are allowed only in GAME, in Hunger Games only in
			// PRE_GAME; a denied player gets DENIED_MSG and reaches the final return false.
			if ((!Main.GAMESTATE.equals(GameState.GAME) && !Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) || (!Main.GAMESTATE.equals(GameState.PRE_GAME) && Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) ) { player.sendMessage(Language.PREFIX + Language.DENIED_MSG);} else { 
			if (Main.KitSelezionato.contains(player)) {  sender.sendMessage(Language.PREFIX + "§a" + Language.KIT_ALREADY); return true; }
			Location loc = player.getLocation();
			// Team players must stand inside a 10 by 10 square centred on their team spawn, with
			// bounds exclusive and height ignored: with spawn X 100, X 104.9 passes and X 105
			// fails. Deathmatch and Horde players, and anyone in Hunger Games, skip the location
			// test.
			if (( plugin.BlueTeam.contains(player)&&(loc.getX() < Main.BlueTeamSpawn.getX() + 5 ) && (loc.getX()  > Main.BlueTeamSpawn.getX() - 5 ) && (loc.getZ() < Main.BlueTeamSpawn.getZ() + 5 ) && (loc.getZ()  > Main.BlueTeamSpawn.getZ() - 5 )) ||
			( plugin.RedTeam.contains(player)&&(loc.getX()  < Main.RedTeamSpawn.getX()  + 5 ) && (loc.getX()  > Main.RedTeamSpawn.getX()  - 5 ) && (loc.getZ()  < Main.RedTeamSpawn.getZ()  + 5 ) && (loc.getZ()  > Main.RedTeamSpawn.getZ() - 5  )) || 
			( plugin.GreenTeam.contains(player)&&(loc.getX() < Main.GreenTeamSpawn.getX() + 5 ) && (loc.getX() > Main.GreenTeamSpawn.getX() - 5 ) && (loc.getZ() < Main.GreenTeamSpawn.getZ() + 5 ) && (loc.getZ() > Main.GreenTeamSpawn.getZ() - 5 )) || 
			( plugin.YellowTeam.contains(player)&&(loc.getX() < Main.YellowTeamSpawn.getX() + 5 ) && (loc.getX() > Main.YellowTeamSpawn.getX() - 5 ) && (loc.getZ() < Main.YellowTeamSpawn.getZ() + 5 ) && (loc.getZ() > Main.YellowTeamSpawn.getZ() - 5 )) || 
			   plugin.DeathMatchinGame.contains(player) || Main.HordeinGame.contains(player) || 
			  (Main.GAMEMODE.equals(GameModes.HUNGER_GAMES))) {
				// Only the first argument counts, lowercased to match Kit.Kits; with no argument
				// the menu opens instead.
				if (args.length > 0 ) {
					KitCheck(player,args[0].toLowerCase()); return true;
				}

				plugin.menu.open(player);
				return true;
			}
			else
			{ sender.sendMessage(Language.PREFIX + "§b"+Language.KIT_OUTSPAWN); }
		}
			
		}
		return false;
	}
	
	
	/**
	 * Public and static, so it repeats the one-kit check itself. A kit with both a point and a
	 * kill threshold above zero needs both, one with a single threshold needs that one, and one
	 * with neither is free.
	 */
	public static void KitCheck(Player player, String nomekit){
        if (Main.KitSelezionato.contains(player)) {  player.sendMessage(Language.PREFIX + "§c" + Language.KIT_ALREADY); return; }
		
		if (PERMISSIONS_ENABLED&&!player.hasPermission("sphxpvpgames.kits."+nomekit)){
			player.sendMessage(Language.PREFIX + Language.KITS_PERM_ERR);
			return;
		}
    	// The choice is stored before the existence check, so any name is recorded here and no kit
    	// is given yet.
    	if (Main.GAMEMODE.equals(GameModes.HUNGER_GAMES) && Main.GAMESTATE.equals(GameState.PRE_GAME)) { 
    		HungerGamesKitSelected.put(player, nomekit );
    		player.sendMessage(Language.PREFIX + "§a" + Language.ICONMENU_KITSELECTED + " " + nomekit);
    		return;
    	}
    	
		if (Kit.Kits.contains(nomekit)){
			// ***** AUTOKITS CHECKS ***
			if (Kit.KitPoints.get(Kit.Kits.indexOf(nomekit))>0 && Kit.KitCost.get(Kit.Kits.indexOf(nomekit))>0) {
				// Both records are needed to compare, so a missing one means refusal, shown as 0.
				// Example: a kit needing 10 points and 3 kills, and a player with 12 points but no
				// kill record, shows 12/10 and 0/3.
				if (!Main.PlayerNamePointsID.contains(player.getName()) || !ListenerMain.PlayerKillNameID.contains(player.getName()))
				{
					if (Main.PlayerNamePointsID.contains(player.getName())) { 
						int i = Main.PlayerNamePointsID.indexOf(player.getName());
							int totalpoints = Main.PointsCount.get(i);
							player.sendMessage(Language.PREFIX + "§c" + Language.AUTOKIT_NOPOINTS + " - §4"+totalpoints+"/"+Kit.KitPoints.get(Kit.Kits.indexOf(nomekit))+" §c"+Language.AUTOKIT_ANDKILLS+" §40/"+Kit.KitCost.get(Kit.Kits.indexOf(nomekit)));
							return;
							}
							
						else if (ListenerMain.PlayerKillNameID.contains(player.getName())) { 
								int i = ListenerMain.PlayerKillNameID.indexOf(player.getName());
								int totalkill = ListenerMain.KillCount.get(i);
								player.sendMessage(Language.PREFIX + "§c" + Language.AUTOKIT_NOPOINTS + " - §40/"+Kit.KitPoints.get(Kit.Kits.indexOf(nomekit))+" §c"+Language.AUTOKIT_ANDKILLS+" §4"+totalkill+"/"+Kit.KitCost.get(Kit.Kits.indexOf(nomekit)));
								return;
								}
						else {
							player.sendMessage(Language.PREFIX + "§c" + Language.AUTOKIT_NOPOINTS + " - §40/"+Kit.KitPoints.get(Kit.Kits.indexOf(nomekit))+" §c"+Language.AUTOKIT_ANDKILLS+" §40/"+Kit.KitCost.get(Kit.Kits.indexOf(nomekit)));
							return;
						}		
				}
				else
				{
					// Both lookups succeed here because the name was found in both lists; each
					// index pairs a name list with its count list.
					int i = Main.PlayerNamePointsID.indexOf(player.getName());
					int totalpoints = Main.PointsCount.get(i);
					int ik = ListenerMain.PlayerKillNameID.indexOf(player.getName());
					int totalkill = ListenerMain.KillCount.get(ik);
					// Both thresholds are inclusive: 10 points and 3 kills pass a 10 and 3 kit.
					if ((totalpoints>= Kit.KitPoints.get(Kit.Kits.indexOf(nomekit))) && (totalkill>= Kit.KitCost.get(Kit.Kits.indexOf(nomekit)))){
						Kit.choosekit(player, nomekit);
						Main.KitSelezionato.add(player);
					} else {
						player.sendMessage(Language.PREFIX + "§c" + Language.AUTOKIT_NOPOINTS + " - §4"+totalpoints+"/"+Kit.KitPoints.get(Kit.Kits.indexOf(nomekit))+" §c"+Language.AUTOKIT_ANDKILLS+" §4"+totalkill+"/"+Kit.KitCost.get(Kit.Kits.indexOf(nomekit)));
						return;
					}
				}
			}
			// ***** AUTOKITS CHECKS KILLS ONLY***
			else if (Kit.KitCost.get(Kit.Kits.indexOf(nomekit))>0 )
			{
				if (ListenerMain.PlayerKillNameID.contains(player.getName())) { 
					int i = ListenerMain.PlayerKillNameID.indexOf(player.getName());
					int totalkill = ListenerMain.KillCount.get(i);
					if (totalkill>= Kit.KitCost.get(Kit.Kits.indexOf(nomekit)))
					{
						Kit.choosekit(player, nomekit);
						Main.KitSelezionato.add(player);
					}
					else
					{
						player.sendMessage(Language.PREFIX + "§c" + Language.AUTOKIT_NOKILLS + " - §4"+totalkill+"/"+Kit.KitCost.get(Kit.Kits.indexOf(nomekit)));
						return;
					}
					} else {
						
							// Without a ListenerMain kill record, Horde mode falls back to
							// ListenerHORDE.MobsKilled, indexed by the player's position in
							// MobsPlayerIndex; other modes refuse and show 0 kills.
							if(Main.GAMEMODE.equals(GameModes.HORDE) ) {
								if(ListenerHORDE.MobsPlayerIndex.contains(player))
								{
									int i = ListenerHORDE.MobsPlayerIndex.indexOf(player);
									int totalkill = ListenerHORDE.MobsKilled.get(i);
								if (totalkill>= Kit.KitCost.get(Kit.Kits.indexOf(nomekit)))
								{
									Kit.choosekit(player, nomekit);
									Main.KitSelezionato.add(player);
								}
								else
								{
									player.sendMessage(Language.PREFIX + "§c" + Language.AUTOKIT_NOKILLS + " - §4"+totalkill+"/"+Kit.KitCost.get(Kit.Kits.indexOf(nomekit)));
									return;
								}
								}
							}
							else
							{
							player.sendMessage(Language.PREFIX + "§c" + Language.AUTOKIT_NOKILLS + " - §40/"+Kit.KitCost.get(Kit.Kits.indexOf(nomekit)));
							return;
							}
					}
			}
			// ***** AUTOKITS CHECKS POINTS ONLY***
			else if (Kit.KitPoints.get(Kit.Kits.indexOf(nomekit))>0) {
				// A player with no point record is refused and shown 0 points.
				if (Main.PlayerNamePointsID.contains(player.getName())) { 
					int i = Main.PlayerNamePointsID.indexOf(player.getName());
					int totalpoints = Main.PointsCount.get(i);
					if (totalpoints>= Kit.KitPoints.get(Kit.Kits.indexOf(nomekit)))
					{
						Kit.choosekit(player, nomekit);
						Main.KitSelezionato.add(player);
					}
					else
					{
						player.sendMessage(Language.PREFIX + "§c" +Language.AUTOKIT_NOPOINTS2 + " - §4"+totalpoints+"/"+Kit.KitPoints.get(Kit.Kits.indexOf(nomekit)));
						return;
					}
					} else {
						player.sendMessage(Language.PREFIX + "§c" + Language.AUTOKIT_NOPOINTS2 + " - §40/"+Kit.KitPoints.get(Kit.Kits.indexOf(nomekit)));
						return;
					}
				}	
			
			else
			{
				// Kits with neither threshold above zero are granted at once.
				Kit.choosekit(player, nomekit);
				Main.KitSelezionato.add(player);
			}
			
		}
		else
		{
			// Unknown names, including an empty argument, get the full kit list and the help text.
			player.sendMessage(Language.PREFIX + "§b" + Language.KIT_AVAILABLE);
			player.sendMessage(Language.PREFIX + "§a" + Kit.Kits.toString());
			player.sendMessage(Language.PREFIX + Language.KIT_HELP);
		}
	}
	

}
