package it.mri.pvpgames.timers;

import it.mri.pvpgames.listeners.ListenerKTK;
import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.Prefix;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class KTKLoop {
	public static int schedid = 0;

	/**
	 * Old kings lose resistance and the lists are cleared.
	 */
	public static void RimuoviKing() {
		if (!Main.instance.BlueKing.isEmpty()) {
			for (Player p : Main.instance.BlueKing) {
				p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
			}
		}
		if (!Main.instance.RedKing.isEmpty()) {
			for (Player p : Main.instance.RedKing) {
				p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
			}
		}
		
		Main.instance.BlueKing.clear();
		Main.instance.RedKing.clear();
	}

	/**
	 * The old kings are removed, prefixes are refreshed, and new kings are chosen.
	 */
	public static void CambioKing() {
		RimuoviKing();
		for (Player player : Bukkit.getOnlinePlayers()) {
			Prefix.prefix(player);
			if (Main.instance.USE_TAGAPI) {org.kitteh.tag.TagAPI.refreshPlayer(player);}
		}
		ListenerKTK.SelezionaKing();
	}

	/**
	 * Rotates kings every 60 * 60 = 3600 ticks through CambioKing. schedid always holds the
	 * pending task so EndGame can cancel it. An exception stops the rotation.
	 */
	public static void LoopCambioKing() {
		schedid = Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
			public void run()
			{
				try {
					Bukkit.broadcastMessage(Language.PREFIX + Language.KTK_CHANGEKING);
					CambioKing();
					LoopCambioKing();

				} catch (Exception e) {

				}
			}
		}, 60L * 60L);
	}
}
