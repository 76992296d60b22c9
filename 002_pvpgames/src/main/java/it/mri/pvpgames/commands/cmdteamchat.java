/*
 * Handles the "tc" command, which toggles a player's team chat or team-chat spy mode by adding
 * them to or removing them from the plugin's shared collections. It accepts only player senders
 * with the sphxpvpgames.teamchat permission, only in the GAME state, and only in team modes. With
 * an argument, "spy" plus the spy permission toggles membership in SpyTeamChat. With no argument,
 * the sender is toggled in the chat list of each team list that contains them. Every path returns
 * false.
 */
package it.mri.pvpgames.commands;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.enums.GameModes;
import it.mri.pvpgames.utilities.enums.GameState;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmdteamchat implements CommandExecutor {
	Main plugin;
	Logger log = Logger.getLogger("Minecraft");

	public cmdteamchat(Main plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command command, String label,String[] args) {
		Player player = null;
		if (sender instanceof Player) {
			player = (Player) sender;
		}

		if (command.getName().equalsIgnoreCase("tc")) {
			// The console is rejected before the permission check, since the rest of the method
			// works on a Player.
			if(player==null){
				sender.sendMessage(Language.PREFIX + "Only a player can use this command!");
				return false;
			}
			if(!sender.hasPermission("sphxpvpgames.teamchat")) return false;
			
			if (Main.GAMESTATE.equals(GameState.GAME)) {
				// These six modes have no team chat and are refused with a message.
				if(Main.GAMEMODE.equals(GameModes.DEATH_MATCH) || Main.GAMEMODE.equals(GameModes.HORDE) || Main.GAMEMODE.equals(GameModes.SPLEEF) || Main.GAMEMODE.equals(GameModes.HUNGER_GAMES) || Main.GAMEMODE.equals(GameModes.CRANKED_DM) || Main.GAMEMODE.equals(GameModes.KILL_THE_TARGET)){
					sender.sendMessage(Language.PREFIX + Language.GAME_COMMAND_UNAVAIBLE);
					return false;
				}else{
					// Any argument ends the command here; an argument other than "spy", or "spy"
					// without the spy permission, returns with no message and no change.
					if(args.length>0){
						if(args[0].equalsIgnoreCase("spy")&&player.hasPermission("sphxpvpgames.teamchatspy")){
							// Membership works as a toggle, so a second call undoes the first.
							if(plugin.SpyTeamChat.contains(player)){
								plugin.SpyTeamChat.remove(player);
								sender.sendMessage(Language.PREFIX +"§cSpy Chat Disabled! ");
							}
							else{
								plugin.SpyTeamChat.add(player);
								sender.sendMessage(Language.PREFIX +"§cSpy Chat Enabled! ");
							}
						}
						return false;
					}
					// Each team is checked on its own, so a player found in several team lists
					// gets each of those chats toggled, with one message per team; a player in no
					// team gets no reply.
					if (plugin.RedTeam.contains(player) || plugin.BlueTeam.contains(player) || plugin.GreenTeam.contains(player) || plugin.YellowTeam.contains(player)) {
						if (plugin.RedTeam.contains(player)) {
							if (plugin.RedTeamChat.contains(player)) {
								sender.sendMessage(Language.PREFIX + Language.TC_DISABLED);
								plugin.RedTeamChat.remove(player);
							} else {
								sender.sendMessage(Language.PREFIX + Language.TC_ENABLED);
								plugin.RedTeamChat.add(player);
							}
						}
						if (plugin.BlueTeam.contains(player)) {
							if (plugin.BlueTeamChat.contains(player)) {
								sender.sendMessage(Language.PREFIX + Language.TC_DISABLED);
								plugin.BlueTeamChat.remove(player);
							} else {
								sender.sendMessage(Language.PREFIX + Language.TC_ENABLED);
								plugin.BlueTeamChat.add(player);
							}
						}
						if (plugin.GreenTeam.contains(player)) {
							if (plugin.GreenTeamChat.contains(player)) {
								sender.sendMessage(Language.PREFIX + Language.TC_DISABLED);
								plugin.GreenTeamChat.remove(player);
							} else {
								sender.sendMessage(Language.PREFIX + Language.TC_ENABLED);
								plugin.GreenTeamChat.add(player);
							}
						}

						if (plugin.YellowTeam.contains(player)) {
							if (plugin.YellowTeamChat.contains(player)) {
								sender.sendMessage(Language.PREFIX + Language.TC_DISABLED);
								plugin.YellowTeamChat.remove(player);
							} else {
								sender.sendMessage(Language.PREFIX + Language.TC_ENABLED);
								plugin.YellowTeamChat.add(player);
							}
						}

					}
				}
			}
			else {
				// Outside the GAME state the command only replies with the denial message.
				sender.sendMessage(Language.PREFIX + Language.DENIED_MSG);
			}
		}
		return false;
	}
}
