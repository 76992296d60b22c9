/*
 * During the GAME state, except in Hunger Games, any player on a team or in the death match, horde
 * or spleef lists who moves into a box around the lounge loses 2 health and gets a deny message.
 * PlayerDelay and RemoveDelay limit this to once per 20-tick delay per player. RemoveDelay relies
 * on the static plugin, so the listener must be constructed first.
 */
package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.enums.GameModes;
import it.mri.pvpgames.utilities.enums.GameState;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Pushes in-game players out of the lounge by damaging them; Hunger Games, whose spawn is the
 * lounge, has no lounge rule.
 */
public class PlayerMove implements Listener {

	static Main plugin;

	public PlayerMove(Main instance) {
		plugin = instance;
	}

	/**
	 * Holds players hurt within the last 20 ticks; moves by them are ignored until RemoveDelay
	 * takes them out.
	 */
	public static ArrayList<Player> PlayerDelay = new ArrayList<Player>();

	@EventHandler
	public void onPlayerMove(final PlayerMoveEvent event) {
		if (event.isCancelled()) {
			return;
		} else if (!Main.GAMESTATE.equals(GameState.GAME) || Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {
			return;
		}
		Player player = event.getPlayer();
		if (plugin.Invincibilità.contains(player)) {
			return;
		} else if (PlayerDelay.contains(player)) {
			return;
		}
		if (!(plugin.BlueTeam.contains(player) || plugin.RedTeam.contains(player) || plugin.GreenTeam.contains(player)
				|| plugin.YellowTeam.contains(player)) && !(plugin.DeathMatchinGame.contains(player))
				&& !(Main.HordeinGame.contains(player)) && !(Main.SpleefinGame.contains(player))) {
			return;
		}
		Location loc = player.getLocation();
		// The box is open on each side: with lounge X of 100 and range 10, X must lie strictly
		// between 90 and 110. Y spans 5 below the lounge up to the range above it.
		if ((loc.getX() < (Main.lounge.getX() + Main.PROT_RANGE_LOUNGE))
				&& (loc.getX() > (Main.lounge.getX() - Main.PROT_RANGE_LOUNGE))
				&& (loc.getZ() < (Main.lounge.getZ() + Main.PROT_RANGE_LOUNGE))
				&& (loc.getZ() > (Main.lounge.getZ() - Main.PROT_RANGE_LOUNGE)) && (loc.getY() < (Main.lounge.getY()
						+ Main.PROT_RANGE_LOUNGE) && ((loc.getY() > (Main.lounge.getY() - 5))))) {
			if (!PlayerDelay.contains(player)) {
				PlayerDelay.add(player);
				RemoveDelay(player);
			}
			// Health under 2 is set straight to 0, so 1.5 health kills rather than damaging by 2.
			if (player.getHealth() >= 2)
				player.damage(2);
			else
				player.setHealth(0);
			player.sendMessage(Language.PREFIX + Language.LOUNGE_DENY);
		}
	}

	public static void RemoveDelay(final Player player) {
		// Runs on the main thread 20 ticks later, so the next move inside the box damages again.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				try {
					if (PlayerDelay.contains(player))
						PlayerDelay.remove(player);
				} catch (Exception e) {
				}
			}
		}, 20L);
	}
}
