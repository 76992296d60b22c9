package it.mri.pvpgames.utilities;

import it.mri.pvpgames.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Fireworks for game events (FuochiKing, at a player) and for the end of the game (FuochiFinal,
 * at the lounge).
 */
public class Fireworks {

	public static void FuochiKing(Player player) {
		Launch(player.getLocation(), FireworkEffect.builder().with(FireworkEffect.Type.BALL).withColor(Color.YELLOW)
				.withFade(Color.ORANGE).flicker(true).trail(true).build());
	}

	/**
	 * The colour follows the winning team ("Rossa", "Blu", "Verde", "Gialla"); any other winner,
	 * or null, gets white. The lounge coordinates are taken in the first world, as the lounge signs
	 * do.
	 */
	public static void FuochiFinal(String winner) {
		Color colore = Color.WHITE;
		if ("Rossa".equals(winner)) {
			colore = Color.RED;
		} else if ("Blu".equals(winner)) {
			colore = Color.BLUE;
		} else if ("Verde".equals(winner)) {
			colore = Color.GREEN;
		} else if ("Gialla".equals(winner)) {
			colore = Color.YELLOW;
		}
		Location loc = new Location(Bukkit.getWorlds().get(0), Main.lounge.getX(), Main.lounge.getY(), Main.lounge.getZ());
		Launch(loc, FireworkEffect.builder().with(FireworkEffect.Type.BALL_LARGE).withColor(colore)
				.flicker(true).trail(true).build());
	}

	/**
	 * A firework of power 1 with that effect, set off at loc.
	 */
	private static void Launch(Location loc, FireworkEffect effect) {
		Firework fw = (Firework) loc.getWorld().spawnEntity(loc, EntityType.FIREWORK);
		FireworkMeta meta = fw.getFireworkMeta();
		meta.addEffect(effect);
		meta.setPower(1);
		fw.setFireworkMeta(meta);
	}
}
