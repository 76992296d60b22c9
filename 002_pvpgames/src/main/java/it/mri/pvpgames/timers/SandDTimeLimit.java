/*
 * Counts down a Search and Destroy round in one-minute steps and announces the minutes left. When
 * the limit is reached, it gives the defending team two points and resets the round. Each run
 * reschedules itself only while time remains.
 */
package it.mri.pvpgames.timers;

import it.mri.pvpgames.listeners.ListenerSandD;
import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.PointsCheck;
import it.mri.pvpgames.utilities.ScoreBoard;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class SandDTimeLimit {

	public static int timertimelimitid = 0;
	public static int SandD_ROUND_LIMIT = 300;
	public static int SandD_ROUND_UPDATE = 60; //1 Minuto

	public static void TimeLimitSearchandDestroy() {

		timertimelimitid = Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
			public void run() {
				try {
					// From 300 the runs announce 4, 3, 2 and 1 min.; on the fifth run, 300 seconds
					// after the start, 60 >= 60 ends the round. Any DEFENCE_TEAM other than blue
					// gives red the points.
					if (SandD_ROUND_UPDATE >= SandD_ROUND_LIMIT) {

						Bukkit.broadcastMessage(Language.PREFIX + Language.SandD_TIMELIMIT_REACHED);
						String Team = "";
						if (ListenerSandD.DEFENCE_TEAM.equalsIgnoreCase("blue")) {
							Team = "§9Blue";
							Main.BlueTeamPoints += 2;
						} else {
							Team = "§cRed";
							Main.RedTeamPoints += 2;
						}
						Bukkit.broadcastMessage(Language.PREFIX + Language.SandD_THETEAM + Team + Language.SandD_GOTPOINTS);
						Main.instance.getServer().getScheduler().cancelTask(Main.instance.SHED_ID_BOMB_A);
						Main.instance.getServer().getScheduler().cancelTask(Main.instance.SHED_ID_BOMB_B);
						ScoreBoard.UpdateScoreBoard();
						PointsCheck.ControlloPunteggio();
						ListenerSandD.ResetTeamandBomb();
						for (Player p : Bukkit.getOnlinePlayers()) {
							PlayerRespawn.Teleporta(p);
						}
						// The limit is reset for the next round, but this branch schedules no
						// further run.
						SandD_ROUND_LIMIT = 300;

					} else {
						SandD_ROUND_LIMIT = (SandD_ROUND_LIMIT - SandD_ROUND_UPDATE);
						Bukkit.broadcastMessage(Language.PREFIX + Language.SandD_REMAININGTIME + (SandD_ROUND_LIMIT / 60) + " min.");
						TimeLimitSearchandDestroy();
					}
				} catch (Exception e) {
				}
			}
		}, SandD_ROUND_UPDATE * 20L);
	}
}
