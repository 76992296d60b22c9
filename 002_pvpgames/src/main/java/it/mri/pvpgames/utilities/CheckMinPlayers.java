/*
 * Stops a running game and returns the server to the pre-game countdown when the online player
 * count drops below the given minimum. It wipes the team, roster and team-chat lists, rereads the
 * pregame timer and MIN_PLAYERS from config and restarts the PreGame timer. It then cancels the
 * scheduled tasks and resets the state of whichever mode is active, and finally teleports every
 * online player. The static flags RESET_GAME_POINTS and RESET_GAME_MAXTIME decide whether scores
 * and the game clock are reset.
 */
package it.mri.pvpgames.utilities;

import it.mri.pvpgames.listeners.ListenerCTF;
import it.mri.pvpgames.listeners.ListenerDOM;
import it.mri.pvpgames.listeners.ListenerHORDE;
import it.mri.pvpgames.listeners.ListenerKTK;
import it.mri.pvpgames.listeners.ListenerSPLEEF;
import it.mri.pvpgames.listeners.ListenerSandD;
import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.timers.ChestTimer;
import it.mri.pvpgames.timers.Game;
import it.mri.pvpgames.timers.KTKLoop;
import it.mri.pvpgames.timers.PreGame;
import it.mri.pvpgames.timers.SandDTimeLimit;
import it.mri.pvpgames.utilities.enums.GameModes;
import it.mri.pvpgames.utilities.enums.GameState;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CheckMinPlayers {

	/**
	 * Both flags default to false, so points and the game clock carry over unless a caller sets
	 * them.
	 */
	public static Boolean RESET_GAME_MAXTIME = false;
	public static Boolean RESET_GAME_POINTS = false;

	public static void Check(int MinPlayerforStop) {
		// The game stops only on a strict shortfall: with a minimum of 2, one player online stops
		// it and two do not.
		if (!(Bukkit.getOnlinePlayers().size() < MinPlayerforStop))
			return;
		Bukkit.broadcastMessage(Language.PREFIX + "§c Non è stato raggiunto il numero minimo di giocatori! Il gioco verrà stoppato!");
		Main.GAMESTATE = GameState.PRE_GAME;
		Main.instance.RedTeam.clear();
		Main.instance.BlueTeam.clear();
		Main.instance.YellowTeam.clear();
		Main.instance.GreenTeam.clear();
		Main.instance.DeathMatchinGame.clear();
		Main.HordeinGame.clear();
		Main.SpleefinGame.clear();
		KTKLoop.RimuoviKing();
		Main.instance.BlueTeamChat.clear();
		Main.instance.RedTeamChat.clear();
		Main.instance.YellowTeamChat.clear();
		Main.instance.GreenTeamChat.clear();
		if(RESET_GAME_POINTS){
			Main.instance.RedTeamKills = 0;
			Main.instance.BlueTeamKills = 0;
			Main.instance.YellowTeamKills = 0;
			Main.instance.GreenTeamKills = 0;
			Main.RedTeamPoints = 0;
			Main.BlueTeamPoints = 0;
			Main.YellowTeamPoints = 0;
			Main.GreenTeamPoints = 0;
		}
		// delaytimer is always reset to 10. The timer and MIN_PLAYERS are reread from the plugin
		// config before PreGame.Timer is started.
		PreGame.delaytimer = 10;
		PreGame.timer = Main.instance.getConfig().getInt("GAME_SETTINGS.PREGAME_TIMER");
		Main.MIN_PLAYERS = Main.instance.getConfig().getInt("GAME_SETTINGS.MIN_PLAYERS");
		PreGame.Timer();
		ScoreBoard.PreGameUpdate();
		Bukkit.getScheduler().cancelTask(ChestTimer.sched_id);
		// Mode tasks are cancelled only for the active mode, while the ChestTimer task above is
		// cancelled for every mode.
		if (Main.GAMEMODE.equals(GameModes.KILL_THE_KING)) {
			Bukkit.getScheduler().cancelTask(KTKLoop.schedid);
			Bukkit.getScheduler().cancelTask(ListenerKTK.sched_id_retry);
		}
		if (Main.GAMEMODE.equals(GameModes.SEARCH_AND_DESTROY)) {
			Bukkit.getScheduler().cancelTask(Main.instance.SHED_ID_BOMB_A);
			Bukkit.getScheduler().cancelTask(Main.instance.SHED_ID_BOMB_B);
			Bukkit.getScheduler().cancelTask(SandDTimeLimit.timertimelimitid);
			// Bomb progress, holders and team labels are zeroed before MakeBombA and MakeBombB are
			// called.
			ListenerSandD.percentageA = 0;
			ListenerSandD.percentageB = 0;
			ListenerSandD.BOMB_TIMER_DEFAULT =40;
			ListenerSandD.BOMB_A_STATUS = "";
			ListenerSandD.BOMB_B_STATUS = "";
			ListenerSandD.DEFENCE_TEAM = "";
			ListenerSandD.LATEST_DEFENCE_TEAM = "";
			ListenerSandD.BOMB_A_IS_EXPLODED = false;
			ListenerSandD.BOMB_B_IS_EXPLODED = false;
			ListenerSandD.Player_BOMB_A = null;
			ListenerSandD.Player_BOMB_B = null;
			ListenerSandD.timer_a = 0;
			ListenerSandD.timer_b = 0;
			ListenerSandD.MakeBombA();
			ListenerSandD.MakeBombB();
		}
		if (Main.GAMEMODE.equals(GameModes.CAPTURE_THE_FLAG)) {
			Bukkit.getScheduler().cancelTask(ListenerCTF.sched_id_flamered);
			Bukkit.getScheduler().cancelTask(ListenerCTF.sched_id_flameblue);
			ListenerCTF.PlayerWithRedFlag = null;
			ListenerCTF.PlayerWithBlueFlag = null;
			ListenerCTF.MakeFlag();
		}
		if (Main.GAMEMODE.equals(GameModes.DOMINATION)) {
			Bukkit.getScheduler().cancelTask(ListenerDOM.sched_id_CA);
			Bukkit.getScheduler().cancelTask(ListenerDOM.sched_id_CB);
			Bukkit.getScheduler().cancelTask(ListenerDOM.sched_id_CC);
			Bukkit.getScheduler().cancelTask(ListenerDOM.sched_id_points);
			// Each control point goes back to the "empty" owner with zero progress and no tracked
			// players before Initialize runs.
			ListenerDOM.DOM_A = "empty";
			ListenerDOM.DOM_B = "empty";
			ListenerDOM.DOM_C = "empty";
			ListenerDOM.percentageA = 0;
			ListenerDOM.percentageB = 0;
			ListenerDOM.percentageC = 0;
			ListenerDOM.DelayMoveEventA.clear();
			ListenerDOM.DelayMoveEventB.clear();
			ListenerDOM.DelayMoveEventC.clear();
			ListenerDOM.RedPlayersinA.clear();
			ListenerDOM.BluePlayersinA.clear();
			ListenerDOM.RedPlayersinB.clear();
			ListenerDOM.BluePlayersinB.clear();
			ListenerDOM.RedPlayersinC.clear();
			ListenerDOM.BluePlayersinC.clear();
			ListenerDOM.DeathPlayer.clear();
			ListenerDOM.Initialize();
		}
		if (Main.GAMEMODE.equals(GameModes.SPLEEF)) {
			Bukkit.getScheduler().cancelTask(ListenerSPLEEF.sched_id_nr);
			Bukkit.getScheduler().cancelTask(ListenerSPLEEF.sched_id_st);
		}
		if (Main.GAMEMODE.equals(GameModes.HORDE)) {
			Bukkit.getScheduler().cancelTask(ListenerHORDE.SpawnMobsShedId);
			Bukkit.getScheduler().cancelTask(ListenerHORDE.TimerCountShedId);
		}
		// The game time-limit task and the elapsed-time count keep running unless
		// RESET_GAME_MAXTIME is set.
		if(RESET_GAME_MAXTIME){
			Bukkit.getScheduler().cancelTask(Game.sched_id);
			Bukkit.getScheduler().cancelTask(Game.conteggio_sched_id);
			Game.elapsedtime = 0;
			Game.TimeLimitProtection = false;
		}
		// Teleporting comes last, after every list is cleared and the state is PRE_GAME, and
		// covers all online players, not just team members.
		for (Player player : Bukkit.getOnlinePlayers()) {
			PlayerRespawn.Teleporta(player);
		}
	}
}
