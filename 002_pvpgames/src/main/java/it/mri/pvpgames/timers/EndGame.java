/*
 * Ends a match: announces the best player, stores stats and the next map, stops mode timers, then
 * runs a ten-second countdown with fireworks before kicking everyone and shutting the server down.
 * End takes the winner string, which goes to the firework call and picks the kick message, and
 * starts PreEndFireWorks, which reschedules itself once per second until finaltimer reaches zero.
 * The final kick task is scheduled in End itself, apart from that countdown, with a delay from
 * Schedtimer so it fires just after the last countdown step.
 */
package it.mri.pvpgames.timers;

import it.mri.pvpgames.commands.cmdvote;
import it.mri.pvpgames.listeners.ListenerHORDE;
import it.mri.pvpgames.listeners.ListenerKTK;
import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Fireworks;
import it.mri.pvpgames.utilities.KillsDatabase;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlaySound;
import it.mri.pvpgames.utilities.Stats;
import it.mri.pvpgames.utilities.enums.GameModes;

import java.io.IOException;
import java.util.Collections;
import java.util.logging.Logger;

import me.confuser.barapi.BarAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class EndGame {

	static Logger log = Logger.getLogger("Minecraft");
	/**
	 * Seconds left in the closing countdown; each PreEndFireWorks step lowers it by one, and
	 * nothing here resets it.
	 */
	public static int finaltimer = 10;
	public static int Schedtimer = 10;

	public static void End(final String Vincitore) {

		PlaySound.SoundOrbPickUp();
		if (Main.GAMEMODE.equals(GameModes.HORDE)) {
			Bukkit.broadcastMessage(
					Language.PREFIX + Language.END_BEST + Stats.GetTopPlayerMobsKill());
		} else {
			// Stats entries have the form "name:kills". The STATS_NOPLAYERFOUND result gets ":0" so
			// both split parts exist; a value without a colon would throw here.
			String TopPlayerAndKills = Stats.GetTopPlayerKill();
			if (TopPlayerAndKills.equalsIgnoreCase(Language.STATS_NOPLAYERFOUND)) {
				TopPlayerAndKills = Language.STATS_NOPLAYERFOUND + ":0";
			}
			Bukkit.broadcastMessage(
					Language.PREFIX + Language.END_BEST + "§dPlayer : §b" + TopPlayerAndKills.split(":")[0] + "§d Kills : §b" + TopPlayerAndKills.split(":")[1]);
			if (Main.SAVE_STATS) {
				// BEST_PLAYER is written only when a real player was found, so the placeholder
				// name is never stored.
				if (!TopPlayerAndKills.split(":")[0].equalsIgnoreCase(Language.STATS_NOPLAYERFOUND)) {
					Main.statsdatabase.set("BEST_PLAYER", TopPlayerAndKills.split(":")[0]);
				}
			}
		}

		if (Main.GAMEMODE.equals(GameModes.KILL_THE_KING)) {
			Bukkit.getScheduler().cancelTask(KTKLoop.schedid);
			Bukkit.getScheduler().cancelTask(ListenerKTK.sched_id_retry);
		}
		if (Main.GAMEMODE.equals(GameModes.HORDE)) {
			// Stops the waves, so the round limit cannot end the match a second time.
			Bukkit.getScheduler().cancelTask(ListenerHORDE.SpawnMobsShedId);
			Bukkit.getScheduler().cancelTask(ListenerHORDE.TimerCountShedId);
		}

		PreEndFireWorks(Vincitore);
		log.info("[SpHxPVPGames] Game finished! Winner(s) " + Vincitore);

		// SALVATAGGIO KILLS
		if (Main.SAVE_STATS) {
			KillsDatabase.SaveDataBase();
		}

		// The most voted map is the next one if it reaches MIN_VOTE. indexOf takes the first map
		// with that count, so a tie goes to the map voted first.
		int maxvote = Main.instance.VOTE_MAPVOTE.isEmpty() ? 0 : Collections.max(Main.instance.VOTE_MAPVOTE);
		for (int i : Main.instance.VOTE_MAPVOTE) {
			if (i >= cmdvote.MIN_VOTE && i == maxvote) {
				String mapname = Main.instance.VOTE_MAPNAME.get(Main.instance.VOTE_MAPVOTE.indexOf(i));
				Bukkit.broadcastMessage(Language.END_NEXTMAP);
				Bukkit.broadcastMessage("§a" + mapname);
				Main.nextgameconfig.set("MAPTORUN", mapname);
				try {
					Main.nextgameconfig.save(Main.nextgameconfigFile);
				} catch (IOException e) {}
				break;
			}
		}

		// With the default 10 this gives 11 seconds, 220 ticks; the countdown steps fire at ticks
		// 20 through 200, so the kick comes one second after the message for 1 second. Each
		// further call of End adds another second.
		Schedtimer++;

		Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
			public void run() {
				try {
					log.info("5");
					for (Player p : Bukkit.getOnlinePlayers()) {
						// Team names are matched without regard to case; for death match and
						// weapon game the winner is a player name shown after END_THETEAM, and any
						// other string becomes the whole first line of the kick message.
						if (Vincitore.equalsIgnoreCase("Rossa")) {
							p.kickPlayer(
									Language.END_THETEAM + " §c" + Language.TEAM_RED + Language.END_WINTHEGAME + " \n " + Language.END_THANKS + " \n §cPvPGames Automated.");
						} else if (Vincitore.equalsIgnoreCase("Blu")) {
							p.kickPlayer(
									Language.END_THETEAM + " §9" + Language.TEAM_BLUE + Language.END_WINTHEGAME + " \n " + Language.END_THANKS + " \n §cPvPGames Automated.");
						} else if (Vincitore.equalsIgnoreCase("Verde")) {
							p.kickPlayer(
									Language.END_THETEAM + " §a" + Language.TEAM_GREEN + Language.END_WINTHEGAME + " \n " + Language.END_THANKS + " \n §cPvPGames Automated.");
						} else if (Vincitore.equalsIgnoreCase("Gialla")) {
							p.kickPlayer(
									Language.END_THETEAM + " §e" + Language.TEAM_YELLOW + Language.END_WINTHEGAME + " \n " + Language.END_THANKS + " \n §cPvPGames Automated.");
						} else if (Main.GAMEMODE.equals(GameModes.DEATH_MATCH) || Main.GAMEMODE.equals(GameModes.WEAPON_GAME)) {
							p.kickPlayer(Language.END_THETEAM + " §9" + Vincitore + Language.END_WINTHEGAME + " \n " + Language.END_THANKS + " \n §cPvPGames Automated.");
						} else {
							p.kickPlayer(Vincitore + " \n " + Language.END_THANKS + " \n §cPvPGames Automated.");
						}
					}
					Bukkit.shutdown();
				} catch (Exception e) {
					Bukkit.shutdown();
				}
			}
		}, Schedtimer * 20L);
	}

	public static void PreEndFireWorks(final String Vincitore) {
		// Each step is scheduled 20 ticks after the previous one; from 10 the messages read 10
		// down to 1, and once finaltimer is 0 the recursive call schedules nothing.
		if (finaltimer > 0) {
			Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
				public void run() {
					try {
						if (Main.instance.USE_BARAPI) {
							for (Player player : Bukkit.getOnlinePlayers()) {
								// The third argument is the bar duration in seconds, set to the
								// seconds left.
								if (finaltimer == 1) {
									BarAPI.setMessage(player, Language.END_RESTARTIN + finaltimer + Language.END_SECOND, finaltimer);
								} else if (!(finaltimer == 0)) {
									BarAPI.setMessage(player, Language.END_RESTARTIN + finaltimer + Language.END_SECONDS, Float.valueOf(finaltimer));
								}
							}
						}
						if (finaltimer == 1) {
							Bukkit.broadcastMessage(Language.PREFIX + Language.END_RESTARTIN + finaltimer + Language.END_SECOND);
						} else {
							Bukkit.broadcastMessage(Language.PREFIX + Language.END_RESTARTIN + finaltimer + Language.END_SECONDS);
						}
						Fireworks.FuochiFinal(Vincitore);
						// An exception before this line skips the decrement and the next step,
						// which ends the countdown.
						finaltimer--;
						PreEndFireWorks(Vincitore);

					} catch (Exception e) {
					}
				}
			}, 20L);
		}
	}
}
