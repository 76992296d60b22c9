/*
 * Handles the perks command during a game and records perk choices in index-aligned lists held
 * statically on Main: players, kill counts and perk names, plus a list of players who already
 * picked a perk this round. With no arguments the command opens the plugin's perks menu, and
 * PerksCheck stores a chosen perk and resets the kill count. The remove argument sets a player's
 * perk back to noperk and frees their round selection. Spleef mode and any state other than GAME
 * turn the command away.
 */
package it.mri.pvpgames.commands;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.Perks;
import it.mri.pvpgames.utilities.enums.GameModes;
import it.mri.pvpgames.utilities.enums.GameState;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmdperks
  implements CommandExecutor
{
  Main plugin;
  static Logger log = Logger.getLogger("Minecraft");

  public cmdperks(Main plugin) {
    this.plugin = plugin;
  }
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    Player player = null;
    if ((sender instanceof Player)) {
      player = (Player)sender;
    }
    
    // Console senders leave player null and fall through to return false without any message.
    if ((command.getName().equalsIgnoreCase("perks")) && (player != null)) {
      if (!sender.hasPermission("sphxpvpgames.perks")) {
        return false;
      }
      if (!Perks.PERKS_ENABLED) {
        sender.sendMessage(Language.PREFIX + "§cThis feature are disabled");
        return false;
      }
      
      if (Main.GAMEMODE.equals(GameModes.SPLEEF)) {
        return false;
      }
      if (Main.GAMESTATE.equals(GameState.GAME)) {
        // An unrecognised first argument, or remove from a player with no perk entry, does
        // nothing.
        if (args.length > 0) {
          if ((args[0].equalsIgnoreCase("remove")) && (Main.Perks_PlayerIndex.contains(player)))
          {
            // Removal is only carried out when the stored kill count is exactly zero; any other
            // count gets the remove-info message instead.
            if (Main.Perks_PlayerKills.get(Main.Perks_PlayerIndex.indexOf(player)).intValue() != 0)
            {
              sender.sendMessage(Language.PREFIX + "§c" + Language.PERKS_REMOVEINFO);
            }
            else
            {
              Main.Perks_PlayerKills.set(Main.Perks_PlayerIndex.indexOf(player), Integer.valueOf(0));
              // Entries are overwritten rather than deleted so the three lists keep the same index
              // for every player.
              Main.Perks_PlayerPerkName.set(Main.Perks_PlayerIndex.indexOf(player), "noperk");
              if (Main.Perks_PlayerRoundSelected.contains(player)) {
                Main.Perks_PlayerRoundSelected.remove(player);
              }
              sender.sendMessage(Language.PREFIX + "§a" + Language.PERKS_REMOVED);
            }
            
          }
          
        }
        else
        {
          sender.sendMessage(Language.PREFIX + "§a" + Language.PERKS_ONEFORROUND);
          this.plugin.PerksMenù.open(player);
        }
        
      }
      else {
        sender.sendMessage(Language.PREFIX + Language.DENIED_MSG);
      }
    }
    return false;
  }
  
  /**
   * Three cases: a player already in the round list is refused; a known player has kills reset and
   * perk replaced in place; a new player is appended to all lists.
   */
  public static void PerksCheck(Player player, String PerkName) {
    if (Main.Perks_PlayerRoundSelected.contains(player)) {
      player.sendMessage(Language.PREFIX + "§a" + Language.PERKS_ALREADYSEL);
    }
    else if (Main.Perks_PlayerIndex.contains(player)) {
      Main.Perks_PlayerKills.set(Main.Perks_PlayerIndex.indexOf(player), Integer.valueOf(0));
      Main.Perks_PlayerPerkName.set(Main.Perks_PlayerIndex.indexOf(player), PerkName);
      Main.Perks_PlayerRoundSelected.add(player);
      player.sendMessage(Language.PREFIX + "§a" + Language.PERKS_SELECTED + " §d" + PerkName + ". §a" + Language.PERKS_COUNTRESETTED);
    }
    else
    {
      Main.Perks_PlayerIndex.add(player);
      // The new player sits at the last index, so with two existing entries indexOf returns 2 and
      // add(2, 0) appends, keeping the kill and name lists aligned with the index list.
      Main.Perks_PlayerKills.add(Main.Perks_PlayerIndex.indexOf(player), Integer.valueOf(0));
      Main.Perks_PlayerPerkName.add(Main.Perks_PlayerIndex.indexOf(player), PerkName);
      Main.Perks_PlayerRoundSelected.add(player);
      player.sendMessage(Language.PREFIX + "§a" + Language.PERKS_SELECTED + " §d" + PerkName + ".");
    }
  }
}
