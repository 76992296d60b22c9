/*
 * Handles the help command by sending a sender who holds the help permission a credit line, a
 * header, and one line per game command, each joining the command name to its description text
 * from Language.
 */
package it.mri.pvpgames.commands;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Language;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class cmdhelp implements CommandExecutor{

	Main plugin;
	Logger					log				= Logger.getLogger("Minecraft");


	public cmdhelp(Main plugin){
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// Matches the command name case-insensitively; any other command falls through to false.
		if((command.getName().equalsIgnoreCase("help"))){
			if(!sender.hasPermission("sphxpvpgames.help")){
				// Returning false makes Bukkit show the command's usage text instead of the list.
				return false;
			}
			
			// The § code sets the chat colour for the text that follows.
			sender.sendMessage("§a -- www.pvpserver.example PvPGames by Alex a.k.a Alpine --");
			sender.sendMessage("§9 -------- Commands list --------");
			sender.sendMessage("§d /join §7" + Language.HELP_JOIN);
			sender.sendMessage("§d /kit §7" + Language.HELP_KIT);
			sender.sendMessage("§d /autokit §7" + Language.HELP_AUTOKIT);
			sender.sendMessage("§d /perks §7" + Language.HELP_PERKS);
			sender.sendMessage("§d /team §7" + Language.HELP_TEAM);
			sender.sendMessage("§d /rules §7" + Language.HELP_RULES);
			sender.sendMessage("§d /tc §7" + Language.HELP_TC);
			sender.sendMessage("§d /stats §7" + Language.HELP_STATS);
			sender.sendMessage("§d /results §7" + Language.HELP_RESULTS);
			sender.sendMessage("§d /spawn §7" + Language.HELP_SPAWN);
			sender.sendMessage("§d /vote §7" + Language.HELP_VOTE);
			return true;
		}
		return false;
	}

}
