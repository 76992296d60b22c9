package it.mri.pvpgames.utilities;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Game event sounds, each played to every online player at his own location.
 */
public class PlaySound {

	private static void Play(Sound sound) {
		for (Player player : Bukkit.getOnlinePlayers()) {
			player.playSound(player.getLocation(), sound, 1, 1);
		}
	}

	public static void SoundLevelUp() {
		Play(Sound.ENTITY_PLAYER_LEVELUP);
	}

	public static void SoundThunder() {
		Play(Sound.ENTITY_LIGHTNING_THUNDER);
	}

	public static void Click() {
		Play(Sound.UI_BUTTON_CLICK);
	}

	public static void SoundOrbPickUp() {
		Play(Sound.ENTITY_EXPERIENCE_ORB_PICKUP);
	}
}
