// Stand-in for the BarAPI plug-in: a boss-bar message shown to a player is printed as "[bar NAME] text".
package me.confuser.barapi;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class BarAPI extends JavaPlugin {
	/** As without its jar on a server: the class is missing unless the stand-in was started with --barapi. */
	private static void present() {
		if (Bukkit.getServer().getPluginManager().getPlugin("BarAPI") == null) {
			throw new NoClassDefFoundError("me/confuser/barapi/BarAPI");
		}
	}

	public static void setMessage(Player player, String message, float percent) {
		present();
		Bukkit.getServer().print("[bar " + player.getName() + "] " + message);
	}

	public static void setMessage(Player player, String message, int seconds) {
		present();
		Bukkit.getServer().print("[bar " + player.getName() + "] " + message);
	}
}
