/*
 * Starts a match once the pre-game countdown ends, or sends play back to that countdown when too
 * few players are online. Shared static state in Main (game mode, instance flags) picks which
 * mode-specific setup runs, and the method writes PreGame's timer fields, Game's time-limit flag
 * and Main.GAMESTATE. Setup runs in a fixed order: time limit, team assignment, world reset, mode
 * hooks, chest timer, announcement, and only then the state switch and scoreboard refresh.
 */
package it.mri.pvpgames.main;

import it.mri.pvpgames.listeners.ListenerCTF;
import it.mri.pvpgames.listeners.ListenerDOM;
import it.mri.pvpgames.listeners.ListenerDTC;
import it.mri.pvpgames.listeners.ListenerHG;
import it.mri.pvpgames.listeners.ListenerHORDE;
import it.mri.pvpgames.listeners.ListenerKTK;
import it.mri.pvpgames.listeners.ListenerSPLEEF;
import it.mri.pvpgames.listeners.ListenerSandD;
import it.mri.pvpgames.timers.ChestTimer;
import it.mri.pvpgames.timers.Game;
import it.mri.pvpgames.timers.KTKLoop;
import it.mri.pvpgames.timers.PreGame;
import it.mri.pvpgames.utilities.AssignTeam;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlaySound;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.ScoreBoard;
import it.mri.pvpgames.utilities.enums.GameModes;
import it.mri.pvpgames.utilities.enums.GameState;

import java.util.logging.Logger;

import me.confuser.barapi.BarAPI;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class Start {

	static Logger log = Logger.getLogger("Minecraft");

	@SuppressWarnings("deprecation")
	public static void StartGame() { // CONTROLLO MIN PLAYER

		// With too few players the countdown is reset to 60 seconds with a 10-second step and
		// PreGame.Timer is scheduled again, so StartGame is retried when that countdown ends;
		// nothing else is changed.
		if (Bukkit.getOnlinePlayers().size() < Main.MIN_PLAYERS) {
			Bukkit.broadcastMessage(Language.PREFIX + Language.GAME_MINPLAYER);
			PreGame.timer = 60;
			PreGame.delaytimer = 10;
			for (Player p : Bukkit.getOnlinePlayers()) {
				p.playSound(p.getLocation(), Sound.ENTITY_ITEM_BREAK, 1, 1);
			}
			PreGame.Timer();
			return;
		}

		Game.TempoLimite();
		// The time count starts when the protection flag is clear, and the flag is then set, or
		// when it is set but no time has elapsed yet; a repeated start with the flag set and time
		// already counted does not start a second count.
		if (Game.TimeLimitProtection && Game.elapsedtime == 0) {
			Game.ConteggioTempo();
		}
		if (!Game.TimeLimitProtection) {
			Game.ConteggioTempo();
			Game.TimeLimitProtection = true;
		}
		if (Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {
			ListenerHG.FillChests();
			PlayerRespawn.BLOCKRESPAWNDROP = false;
		}
		AssignTeam.AssegnaSquadre();

		// ------- SISTEMAZIONE TEMPO --------
		Bukkit.getWorlds().get(0).setTime(0L);
		Bukkit.getWorlds().get(0).setStorm(false);
		// ------- SISTEMAZIONE TEMPO --------

		if (Main.GAMEMODE.equals(GameModes.KILL_THE_KING)) {
			KTKLoop.LoopCambioKing();
			ListenerKTK.SelezionaKing();
		}

		if (Main.GAMEMODE.equals(GameModes.CAPTURE_THE_FLAG)) {
			PlaySound.SoundLevelUp();
			ListenerCTF.MakeFlag();
			if (ListenerCTF.FLAME_ON_FLAG) {
				ListenerCTF.FlameOnRedFlag();
				ListenerCTF.FlameOnBlueFlag();
			}
		}

		if (Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH)) {
			PlaySound.SoundLevelUp();
		}
		if (Main.GAMEMODE.equals(GameModes.KILL_THE_TARGET)) {
			PlaySound.SoundLevelUp();
		}
		if (Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS)) {
			PlaySound.SoundLevelUp();
		}
		if (Main.GAMEMODE.equals(GameModes.DEATH_MATCH) || Main.GAMEMODE.equals(GameModes.CRANKED_DM)) {
			PlaySound.SoundLevelUp();
		}
		if (Main.GAMEMODE.equals(GameModes.KILL_CONFIRMED)) {
			PlaySound.SoundLevelUp();
		}
		if (Main.GAMEMODE.equals(GameModes.DOMINATION)) {
			PlaySound.SoundLevelUp();
			ListenerDOM.ConteggiopuntiDominio();
		}
		if (Main.GAMEMODE.equals(GameModes.RUN_GAME)) {
			PlaySound.SoundLevelUp();
		}
		if (Main.GAMEMODE.equals(GameModes.SEARCH_AND_DESTROY)) {
			PlaySound.SoundLevelUp();
			ListenerSandD.ResetTeamandBomb();
		}
		if (Main.GAMEMODE.equals(GameModes.DESTROY_THE_CORE)) {
			PlaySound.SoundLevelUp();
			ListenerDTC.MakeCore();
		}
		if (Main.GAMEMODE.equals(GameModes.HORDE)) {
			PlaySound.SoundLevelUp();
			ListenerHORDE.SpawnMobs();
		}
		if (Main.GAMEMODE.equals(GameModes.SPLEEF)) {
			PlaySound.SoundLevelUp();
			ListenerSPLEEF.GameStartTimer();
			// Spleef turns PvP off in the first world, and nothing in this method turns it back
			// on.
			Bukkit.getWorlds().get(0).setPVP(false);
		}
		if (Main.GAMEMODE.equals(GameModes.WEAPON_GAME)) {
			PlaySound.SoundLevelUp();
		}
		if (Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {
			ListenerHG.Invincibilità();
		}
		if (Main.instance.autospawnchest) { // AUTOSPAWN CHEST ENABLED, START TIMER
			ChestTimer.Spawn();
		}
		Bukkit.broadcastMessage(Language.PREFIX + Language.GAME_START);
		if (Main.instance.USE_BARAPI) {
			for (Player player : Bukkit.getOnlinePlayers()) {
				BarAPI.setMessage(player, Language.GAME_START, 5);
			}
		}
		// GAMESTATE becomes GAME only after all the setup above, so code that checks the state
		// during setup still sees the earlier state.
		Main.GAMESTATE = GameState.GAME;
		ScoreBoard.UpdateScoreBoard();
	}
}
