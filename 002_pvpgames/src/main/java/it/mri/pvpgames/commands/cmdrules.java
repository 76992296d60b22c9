/*
 * Prints the rules stored in rulesconfig under the current game mode's key, one message per list
 * entry, when that key is set.
 */
package it.mri.pvpgames.commands;

import it.mri.pvpgames.main.Main;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class cmdrules
  implements CommandExecutor
{
  Main plugin;
  Logger log = Logger.getLogger("Minecraft");

  public cmdrules(Main plugin) {
    this.plugin = plugin;
  }

  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    if (command.getName().equalsIgnoreCase("rules")) {
      if (!sender.hasPermission("sphxpvpgames.rules")) {
        return false;
      }
      if ((Main.STRING_GAMEMODE.equalsIgnoreCase(Main.STRING_GAMEMODE)) && 
        (Main.rulesconfig.isSet(Main.STRING_GAMEMODE))) {
        for (String s : Main.rulesconfig.getStringList(Main.STRING_GAMEMODE)) {
          // Config lines use & for colour codes; swapping to § turns them into Minecraft
          // formatting codes before sending.
          s = s.replaceAll("&", "§");
          sender.sendMessage(s);
        }
      }
    }
    


    return false;
  }
}
