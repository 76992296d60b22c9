/*
 * Shows game statistics during the GAME state: with top it prints one page of saved results from
 * Stats.GetSavedBoard, otherwise the current board from Stats.GetBoard, each under a header and
 * followed by a hint for the next command.
 */
package it.mri.pvpgames.commands;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.Stats;
import it.mri.pvpgames.utilities.enums.GameState;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class cmdresults
  implements CommandExecutor
{
  Main plugin;
  Logger log = Logger.getLogger("Minecraft");

  public cmdresults(Main plugin) {
    this.plugin = plugin;
  }

  public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
  {
    if (command.getName().equalsIgnoreCase("results")) {
      if (!sender.hasPermission("sphxpvpgames.results")) {
        return false;
      }
      if (Main.GAMESTATE.equals(GameState.GAME)) {
        if ((args.length > 0) && (args[0].equalsIgnoreCase("top"))) {
          // Page defaults to 1; a second argument that is not an integer falls back to 1, while
          // numbers such as 0 or negatives are passed on as given.
          int pagina = 1;
          if (args.length > 1) {
            try {
              pagina = Integer.valueOf(args[1]).intValue();
            }
            catch (NumberFormatException e) {
              pagina = 1;
            }
          }
          sender.sendMessage(Language.PREFIX + "§a---- " + Language.RESULTS_MAINTITLE + " §e" + Language.RESULTS_PAGE + " " + pagina + "----");
          sender.sendMessage(Language.PREFIX + "§b" + Language.RESULTS_HEADER);
          for (String riga : Stats.GetSavedBoard(this.plugin, pagina)) {
            sender.sendMessage(riga);
          }
          // The hint always points one page further, so top 3 suggests /results top 4, whether or
          // not that page has rows.
          pagina++;
          sender.sendMessage(Language.PREFIX + "/results top " + pagina + " " + Language.RESULTS_NEXTPAGE);
          return true;
        }
        
        sender.sendMessage(Language.PREFIX + "§a---- " + Language.RESULTS_LEADERBOARDS + " ----");
        sender.sendMessage(Language.PREFIX + "§b" + Language.RESULTS_HEADER);
        for (String riga : Stats.GetBoard()) {
          sender.sendMessage(riga);
        }
        sender.sendMessage(Language.PREFIX + "/results top " + Language.RESULTS_LBHELP);
        return true;
      }
      
      // Reached outside the GAME state, for both the top and plain forms.
      sender.sendMessage(Language.PREFIX + Language.DENIED_MSG);
    }

    return false;
  }
}
