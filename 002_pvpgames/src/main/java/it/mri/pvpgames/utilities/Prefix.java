/*
 * Sets a player's display name to a colored bracketed tag read from shared game state in Main and
 * ListenerMain. In the death-match modes the tag shows the kill count. In other modes it shows the
 * first matching team, king role, in-game or lobby status. The name stays until this runs again.
 */
package it.mri.pvpgames.utilities;

import it.mri.pvpgames.listeners.ListenerMain;
import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.enums.GameModes;

import org.bukkit.entity.Player;

public class Prefix {

	
	/**
	 * Uses § color codes; each name ends with §f so any chat text after it is white.
	 */
	public static void prefix(Player player) {
		if (Main.GAMEMODE.equals(GameModes.DEATH_MATCH) || Main.GAMEMODE.equals(GameModes.CRANKED_DM)) {
			// PlayerKillNameID and KillCount are parallel lists: the name's index in one picks the
			// count in the other. Unlisted players show 0.
			if (ListenerMain.PlayerKillNameID.contains(player.getName())) {
				player.setDisplayName("§0["+"§a"+ListenerMain.KillCount.get(ListenerMain.PlayerKillNameID.indexOf(player.getName()))+"§0]§r §7"+player.getName()+"§f");
			} else player.setDisplayName("§0["+"§a"+0+"§0]§r §7"+player.getName()+"§f");
		} else {
			// Team lists are checked in a fixed order and the first match wins.
			if (Main.instance.RedTeam.contains(player)) {
				// King is checked inside its team, so a king gets the king tag.
				if (Main.instance.RedKing.contains(player)) {
					player.setDisplayName("§0["+"§4RedKing§0]§r §c"+player.getName()+"§f");
				} else player.setDisplayName("§0["+"§cRed§0]§r §c"+player.getName()+"§f");
			}
			else if (Main.instance.BlueTeam.contains(player)) {
				if (Main.instance.BlueKing.contains(player)) {
					player.setDisplayName("§0["+"§1BlueKing§0]§r §9"+player.getName()+"§f");
				} else player.setDisplayName("§0["+"§9Blue§0]§r §9"+player.getName()+"§f");
		    }
			else if(Main.instance.GreenTeam.contains(player)){
				player.setDisplayName("§0["+"§aGreen§0]§r §a"+player.getName()+"§f");
			}
			else if(Main.instance.YellowTeam.contains(player)){
				player.setDisplayName("§0["+"§eYellow§0]§r §e"+player.getName()+"§f");
			}
			else if(Main.HordeinGame.contains(player) || Main.SpleefinGame.contains(player)){
				player.setDisplayName("§0["+"§8InGame§0]§r §7"+player.getName()+"§f");
			} else if (!Main.instance.RedTeam.contains(player) || !Main.instance.BlueTeam.contains(player) || !Main.instance.GreenTeam.contains(player) || !Main.instance.YellowTeam.contains(player) || !Main.instance.DeathMatchinGame.contains(player) || !Main.HordeinGame.contains(player) || !Main.SpleefinGame.contains(player)) {
				player.setDisplayName("§0["+"§8Lobby§0]§r §7"+player.getName()+"§f");
			}
		}
	}
}
