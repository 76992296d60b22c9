/*
 * Puts every online player into the roster of the current game mode when a match starts, then
 * calls Prefix.prefix and PlayerRespawn.Teleporta for each of them. The single-roster modes add
 * everyone to one shared list with no login check. The four-team mode and every remaining mode
 * deal eligible players out in turn through a nextTeam counter. Each player is told their team
 * and, when USE_SCOREBOARD_TEAM is set, their name is added to the matching scoreboard team. Each
 * branch returns, so only one assignment path runs per call.
 */
package it.mri.pvpgames.utilities;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.enums.GameModes;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class AssignTeam {

	static Logger log = Logger.getLogger("Minecraft");

	/**
	 * Main.GAMEMODE picks the branch, and this method only adds to the roster lists, never clears
	 * them.
	 */
	public static void AssegnaSquadre() {
		// These five modes share DeathMatchinGame, so every online player joins it whether or not
		// they are in PlayerLogin.
		if (Main.GAMEMODE.equals(GameModes.DEATH_MATCH) || Main.GAMEMODE.equals(GameModes.WEAPON_GAME) || Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)
				|| Main.GAMEMODE.equals(GameModes.CRANKED_DM) || Main.GAMEMODE.equals(GameModes.KILL_THE_TARGET)) {
			for (Player player : Bukkit.getOnlinePlayers()) {
				Main.instance.DeathMatchinGame.add(player);
				Prefix.prefix(player);
				PlayerRespawn.Teleporta(player);
			}
			return;
		}
		if (Main.GAMEMODE.equals(GameModes.HORDE)) {
			for (Player player : Bukkit.getOnlinePlayers()) {
				Main.HordeinGame.add(player);
				Prefix.prefix(player);
				PlayerRespawn.Teleporta(player);
			}
			return;
		}
		if (Main.GAMEMODE.equals(GameModes.SPLEEF)) {
			for (Player player : Bukkit.getOnlinePlayers()) {
				Main.SpleefinGame.add(player);
				Prefix.prefix(player);
				PlayerRespawn.Teleporta(player);
			}
			return;
		}

		if (Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS)) {
			int nextTeam = 0;
			for (Player player : Bukkit.getOnlinePlayers()) {
				// Players who fail the login check get no team and don't advance nextTeam, but are
				// still prefixed and teleported.
				if (Main.instance.PlayerLogin.contains(player) || !Main.instance.checkplayerlogin){ 
					// nextTeam cycles 0-3, so six eligible players go red, blue, green, yellow, red,
					// blue.
					if (nextTeam == 0) {
						Main.instance.RedTeam.add(player);
						player.sendMessage(Language.PREFIX + String.format(Language.GAME_YOURTEAM, Language.TEAM_RED) + "!");
						if(Main.instance.USE_SCOREBOARD_TEAM) ScoreBoard.redteam.addEntry(player.getName());
						nextTeam = 1;
					} else if (nextTeam == 1) {
						Main.instance.BlueTeam.add(player);
						player.sendMessage(Language.PREFIX + String.format(Language.GAME_YOURTEAM, Language.TEAM_BLUE) + "!");
						if(Main.instance.USE_SCOREBOARD_TEAM) ScoreBoard.blueteam.addEntry(player.getName());
						nextTeam = 2;
					} else if (nextTeam == 2) {
						Main.instance.GreenTeam.add(player);
						player.sendMessage(Language.PREFIX + String.format(Language.GAME_YOURTEAM, Language.TEAM_GREEN) + "!");
						if(Main.instance.USE_SCOREBOARD_TEAM) ScoreBoard.greenteam.addEntry(player.getName());
						nextTeam = 3;
					} else if (nextTeam == 3) {
						Main.instance.YellowTeam.add(player);
						player.sendMessage(Language.PREFIX + String.format(Language.GAME_YOURTEAM, Language.TEAM_YELLOW) + "!");
						if(Main.instance.USE_SCOREBOARD_TEAM) ScoreBoard.yellowteam.addEntry(player.getName());
						nextTeam = 0;
					}
				}
				Prefix.prefix(player);
				PlayerRespawn.Teleporta(player);
			}
			return;
		}

		// Any mode not matched above lands here and gets a two-team split.
		int nextTeam = 0;
		// alternate players between red and blue
		for (Player player : Bukkit.getOnlinePlayers()) {
			// A player is eligible if listed in PlayerLogin, or always when checkplayerlogin is
			// off. An ineligible player is skipped without flipping nextTeam, so for players A, B,
			// C where B is ineligible, A goes red and C goes blue, and B is still prefixed and
			// teleported.
			if (Main.instance.PlayerLogin.contains(player) || !Main.instance.checkplayerlogin){
				if (nextTeam == 0) {
					Main.instance.RedTeam.add(player);
					player.sendMessage(Language.PREFIX + String.format(Language.GAME_YOURTEAM, Language.TEAM_RED) + "!");
					if(Main.instance.USE_SCOREBOARD_TEAM) ScoreBoard.redteam.addEntry(player.getName());
					nextTeam = 1;
				} else if (nextTeam == 1) {
					Main.instance.BlueTeam.add(player);
					player.sendMessage(Language.PREFIX + String.format(Language.GAME_YOURTEAM, Language.TEAM_BLUE) + "!");
					if(Main.instance.USE_SCOREBOARD_TEAM) ScoreBoard.blueteam.addEntry(player.getName());
					nextTeam = 0;
				}
			}
			// This runs for every online player after the team choice, so membership is already
			// set when these calls happen.
			Prefix.prefix(player);
			PlayerRespawn.Teleporta(player);
		}
	}
}
