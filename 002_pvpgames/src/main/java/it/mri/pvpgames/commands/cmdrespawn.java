/*
 * Announces the wait and then schedules a delayed teleport back into play for a player who runs
 * the respawn command, outside Spleef and Horde modes.
 */
package it.mri.pvpgames.commands;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.enums.GameModes;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmdrespawn
  implements CommandExecutor
{
  Main plugin;
  Logger log = Logger.getLogger("Minecraft");

  public cmdrespawn(Main plugin) {
    this.plugin = plugin;
  }
  /**
   * Delay in seconds; it is public and static, and each scheduled respawn uses the value it holds
   * when the command runs.
   */
  public static int RESPAWNTIME = 10;

  public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
  {
    Player player = null;
    if ((sender instanceof Player)) {
      player = (Player)sender;
    }
    if ((command.getName().equalsIgnoreCase("respawn")) && (player != null)) {
      if (!sender.hasPermission("sphxpvpgames.respawn")) {
        return false;
      }
      if ((Main.GAMEMODE.equals(GameModes.SPLEEF)) || (Main.GAMEMODE.equals(GameModes.HORDE))) {
        return false;
      }
      
      sender.sendMessage(Language.PREFIX + "§a" + Language.RESPAWN_IN + " §d" + RESPAWNTIME + " (sec)");
      // The anonymous Runnable needs an effectively final reference to capture the player.
      final Player fplayer = player;
      this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, new Runnable()
      {
        public void run() {
          try {
            // If teleporting throws, the Respawn message is skipped and the exception goes no
            // further.
            PlayerRespawn.Teleporta(fplayer);
            fplayer.sendMessage(Language.PREFIX + "§aRespawn!");
          }
          catch (Exception e) {
          }
        }
      }
      , RESPAWNTIME * 20L);
      return true;
    }
    return false;
  }
}
