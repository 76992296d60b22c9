/*
 * Runs the pre-game countdown as a chain of delayed tasks. Each run announces the seconds left to
 * every player, and on the boss bar when enabled, logs selected values, lowers timer and schedules
 * the next run. When timer reaches zero, Start.StartGame is called instead. timer and delaytimer
 * are shared static state that Start resets when it sends play back here.
 */
package it.mri.pvpgames.timers;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.main.Start;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlaySound;

import java.util.logging.Logger;

import me.confuser.barapi.BarAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PreGame {

	static Logger log = Logger.getLogger("Minecraft");
	public static int timerid = 0;
	public static int timer = 60;
	public static int delaytimer = 10;

	public static void Timer() {

		// The wait uses delaytimer as set by the previous run, at 20 ticks per second. From 60 the
		// messages come every 10 seconds down to 30, then every 5 seconds down to 10, then every
		// second down to 1.
		timerid = Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
			public void run() {
				// Any exception ends the chain, since nothing reschedules the task.
				try {
					for (Player player : Bukkit.getOnlinePlayers()) {
						if(timer == 1){
							player.sendMessage(Language.PREFIX + "§dGamemode : " + Main.STRING_GAMEMODE + Language.GAME_PREGAMETIMER + timer + Language.GAME_PREGAMETIMERSECOND);
						}else{
							player.sendMessage(Language.PREFIX + "§dGamemode : " + Main.STRING_GAMEMODE + Language.GAME_PREGAMETIMER + timer + Language.GAME_PREGAMETIMERSECONDS);
						}
					}
					if (Main.instance.USE_BARAPI) {
						for (Player player : Bukkit.getOnlinePlayers()) {
							if(timer == 1){
								BarAPI.setMessage(player, "§dGamemode : " + Main.STRING_GAMEMODE + Language.GAME_PREGAMETIMER + timer + Language.GAME_PREGAMETIMERSECOND, Float.valueOf(timer));
							}else{
								BarAPI.setMessage(player, "§dGamemode : " + Main.STRING_GAMEMODE + Language.GAME_PREGAMETIMER + timer + Language.GAME_PREGAMETIMERSECONDS, Float.valueOf(timer));
							}
						}
					}
					if (timer > 60) {
						log.info(Main.CONSOLE_PREFIX + " Gamemode : " + Main.STRING_GAMEMODE + " - " + timer + " seconds left to start.");
					} else if (timer == 60) {
						log.info(Main.CONSOLE_PREFIX + " Gamemode : " + Main.STRING_GAMEMODE + " - " + timer + " seconds left to start.");
					} else if (timer == 30) {
						log.info(Main.CONSOLE_PREFIX + " Gamemode : " + Main.STRING_GAMEMODE + " - " + timer + " seconds left to start.");
					} else if (timer == 10) {
						log.info(Main.CONSOLE_PREFIX + " Gamemode : " + Main.STRING_GAMEMODE + " - " + timer + " seconds left to start.");
					}

					if (timer > 30) {
						timer -= 10;
					} else if (timer <= 30) {
						if (timer <= 10) {
							delaytimer = 1;
							timer--;
						} else {
							delaytimer = 5;
							timer -= 5;
						}
					}

					PlaySound.Click();
					if (timer <= 0) {
						Start.StartGame();
					} else {
						Timer();
					}

				} catch (Exception e) {

				}
			}
		}, delaytimer * 20L);
	}
}
