// Stand-in for the TagAPI plug-in: refreshPlayer fires the name-tag event once for each other online player and prints "[tag NAME] tag".
package org.kitteh.tag;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TagAPI extends JavaPlugin {
	/** As without its jar on a server: the class is missing unless the stand-in was started with --tagapi. */
	private static void present() {
		if (Bukkit.getServer().getPluginManager().getPlugin("TagAPI") == null) {
			throw new NoClassDefFoundError("org/kitteh/tag/TagAPI");
		}
	}

	public static void refreshPlayer(Player player) {
		present();
		for (Player viewer : Bukkit.getOnlinePlayers()) {
			if (viewer != player) {
				AsyncPlayerReceiveNameTagEvent event = new AsyncPlayerReceiveNameTagEvent(player, player.getName());
				Bukkit.getPluginManager().callEvent(event);
				Bukkit.getServer().print("[tag " + player.getName() + "] " + event.getTag());
			}
		}
	}
}
