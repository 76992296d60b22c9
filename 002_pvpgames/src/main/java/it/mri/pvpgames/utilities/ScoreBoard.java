/*
 * Draws the game's sidebar and below-name scoreboards for the current game state and mode.
 * UpdateScoreBoard builds a new board on every call, fills it from static state held by Main,
 * Stats, PreGame and the per-mode listeners, and gives it to every online player. PreGameUpdate
 * repeats that redraw once a second until the state becomes GAME. A separate shared board holds
 * the four colored teams, whose prefixes RegisterTeam sets. PlayerBelowName gives one player a
 * board that shows their team label under their name.
 */
package it.mri.pvpgames.utilities;

import it.mri.pvpgames.listeners.ListenerCTF;
import it.mri.pvpgames.listeners.ListenerDOM;
import it.mri.pvpgames.listeners.ListenerDTC;
import it.mri.pvpgames.listeners.ListenerHG;
import it.mri.pvpgames.listeners.ListenerHORDE;
import it.mri.pvpgames.listeners.ListenerKTT;
import it.mri.pvpgames.listeners.ListenerSPLEEF;
import it.mri.pvpgames.listeners.ListenerSandD;
import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.timers.PreGame;
import it.mri.pvpgames.utilities.enums.GameModes;
import it.mri.pvpgames.utilities.enums.GameState;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class ScoreBoard {
	
	/**
	 * Static initialisers run once, when the class is first used, so the shared team board and its
	 * teams are created a single time; registering the same team name twice on one board would
	 * fail.
	 */
	static ScoreboardManager manager = Bukkit.getScoreboardManager();
	static Scoreboard teamboard = manager.getNewScoreboard();
	
	public static Team redteam = teamboard.registerNewTeam("red");
	public static Team blueteam = teamboard.registerNewTeam("blue");
	public static Team greenteam = teamboard.registerNewTeam("green");
	public static Team yellowteam = teamboard.registerNewTeam("yellow");
	
	
	/**
	 * Each call starts from an empty board, so entries left over from the last call never linger;
	 * the sidebar sorts entries by score, highest first.
	 */
	public static void UpdateScoreBoard() {
		
		Scoreboard board = manager.getNewScoreboard();
		Objective objective = board.registerNewObjective("Statistiche", "dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		
		if (Main.GAMESTATE.equals(GameState.PRE_GAME)) {
			// When the boss bar is in use, the method returns before any player's board is
			// touched, so players keep whatever board they already had.
			if (Main.instance.USE_BARAPI) {
				return;
			} else {
				objective.setDisplayName("§aPreGame");
				Score score = objective.getScore( ChatColor.RED + "Timer (sec):");
				score.setScore(PreGame.timer);

				for(Player pla : Bukkit.getOnlinePlayers()) {
					pla.setScoreboard(board);
				}
				return;
			}
		}
		if (Main.GAMESTATE.equals(GameState.END_GAME)) {
			
			// In HORDE and SPLEEF the method returns here without setting any board, so the last
			// in-game sidebar stays on screen after the game ends.
			if (!Main.GAMEMODE.equals(GameModes.HORDE) && !Main.GAMEMODE.equals(GameModes.SPLEEF)) {
				objective.setDisplayName("§aTop Kills");
				
				// The top player is fetched again for the entry name, so both calls must agree; a
				// null name skips the entry and leaves only the title.
				if (Stats.GetTopPlayerforDeathMach() != null) {
					Score score = objective.getScore(Stats.GetTopPlayerforDeathMach());
					score.setScore(Stats.GetTopKillsforDeathMach());
				}
				for(Player pla : Bukkit.getOnlinePlayers()) {
					pla.setScoreboard(board);
				}
			}
			return;
		}
		// This chain only picks the title; the entries are filled by the second chain below, and a
		// mode not listed here gets "Stats." plus the mode name.
		if (Main.GAMEMODE.equals(GameModes.DOMINATION)) {
			objective.setDisplayName(Language.SB_DOM);		
		} else if (Main.GAMEMODE.equals(GameModes.KILL_THE_KING)) {
			objective.setDisplayName(Language.SB_KTK);
		} else if (Main.GAMEMODE.equals(GameModes.CAPTURE_THE_FLAG)) {
			objective.setDisplayName(Language.SB_CTF);
		} else if (Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH)) {
			objective.setDisplayName(Language.SB_TDM);
		} else if (Main.GAMEMODE.equals(GameModes.DEATH_MATCH)) {
			objective.setDisplayName(Language.SB_DM);
		} else if (Main.GAMEMODE.equals(GameModes.KILL_CONFIRMED)) {
			objective.setDisplayName(Language.SB_KC);
		} else if (Main.GAMEMODE.equals(GameModes.RUN_GAME)) {
			objective.setDisplayName(Language.SB_RUN);
		}  else if (Main.GAMEMODE.equals(GameModes.SEARCH_AND_DESTROY)) {
			objective.setDisplayName(Language.SB_SandD);
		} else if (Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS)) {
			objective.setDisplayName(Language.SB_TDM4);
		} else if (Main.GAMEMODE.equals(GameModes.DESTROY_THE_CORE)) {
			objective.setDisplayName(Language.SB_DTC);
		} else if (Main.GAMEMODE.equals(GameModes.HORDE)) {
			objective.setDisplayName(Language.SB_HORDE);
		} else if (Main.GAMEMODE.equals(GameModes.SPLEEF)) {
			objective.setDisplayName(Language.SB_SPLEEF);
		} else if (Main.GAMEMODE.equals(GameModes.WEAPON_GAME)) {
			objective.setDisplayName(Language.SB_WG);
		} else if (Main.GAMEMODE.equals(GameModes.REACH_THE_POINT)) {
			objective.setDisplayName(Language.SB_RTP);
		} else if (Main.GAMEMODE.equals(GameModes.KILL_THE_TARGET)) {
			objective.setDisplayName(Language.SB_KTT);
		} else if (Main.GAMEMODE.equals(GameModes.CRANKED_DM)) {
			objective.setDisplayName("§6Cranked");	
		} else if (Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {
			// The title follows the phase: invincibility while the game is running, survival once
			// it ends, and a plain title in any other state.
			if (ListenerHG.HG_INVINCIBILITY && Main.GAMESTATE.equals(GameState.GAME)) {
				objective.setDisplayName(Language.SB_HG_INV);	
			} else if (!ListenerHG.HG_INVINCIBILITY && Main.GAMESTATE.equals(GameState.GAME)) {
				objective.setDisplayName(Language.SB_HG_SURVIVE);	
			} else {
				objective.setDisplayName(Language.SB_HG);	
			}
		} else {
			objective.setDisplayName("Stats." + Main.GAMEMODE);
		}
		if (Main.GAMEMODE.equals(GameModes.DEATH_MATCH) || Main.GAMEMODE.equals(GameModes.CRANKED_DM)) {
			if (Stats.GetTopPlayerforDeathMach() != null) { 
				Score score = objective.getScore(Stats.GetTopPlayerforDeathMach());
				score.setScore(Stats.GetTopKillsforDeathMach());
			}
		} else if (Main.GAMEMODE.equals(GameModes.KILL_THE_TARGET)) {
			// GetTopPlayer must return "name;points"; for "abc;4" the entry is "abc" with score 4,
			// and a string without ";" or with a non-numeric second part throws.
			String TopPlayerAndPoints = ListenerKTT.GetTopPlayer();
			String Name = TopPlayerAndPoints.split(";")[0];
			int points = Integer.valueOf(TopPlayerAndPoints.split(";")[1]);
			Score score = objective.getScore(Name);
			score.setScore(points);
		} else if (Main.GAMEMODE.equals(GameModes.DOMINATION)) {
				Score scorered = objective.getScore(ChatColor.RED + "Red:");
				scorered.setScore(Main.RedTeamPoints);
				Score scoreblue = objective.getScore(ChatColor.BLUE + "Blue:");
				scoreblue.setScore(Main.BlueTeamPoints);
			
			// Points A, B and C get fixed scores 3, 2 and 1 so they keep that order in the
			// sidebar; their color shows the owner, and a value other than empty, red or blue
			// leaves that point out.
			if (ListenerDOM.DOM_A.equalsIgnoreCase("empty")) {
				Score scorea = objective.getScore("- A -");
				scorea.setScore(3);
			} else {
			if (ListenerDOM.DOM_A.equalsIgnoreCase("red")) {
				Score scorea = objective.getScore("- §cA§r -");
				scorea.setScore(3);
			} else if (ListenerDOM.DOM_A.equalsIgnoreCase("blue")) {
				Score scorea = objective.getScore("- §9A§r -");
				scorea.setScore(3);
			}}
			if (ListenerDOM.DOM_B.equalsIgnoreCase("empty")) {
				Score scoreb = objective.getScore("- B -");
				scoreb.setScore(2);
			} else {
			if (ListenerDOM.DOM_B.equalsIgnoreCase("red")) {
				Score scoreb = objective.getScore("- §cB§r -");
				scoreb.setScore(2);
			} else if (ListenerDOM.DOM_B.equalsIgnoreCase("blue")) {
				Score scoreb = objective.getScore("- §9B§r -");
				scoreb.setScore(2);
			}}
			if (ListenerDOM.DOM_C.equalsIgnoreCase("empty")) {
				
				Score scorec = objective.getScore("- C -");
				scorec.setScore(1);
			} else {
			if (ListenerDOM.DOM_C.equalsIgnoreCase("red")) {
				Score scorec = objective.getScore("- §cC§r -");
				scorec.setScore(1);
			} else if (ListenerDOM.DOM_C.equalsIgnoreCase("blue")) {
				Score scorec = objective.getScore("- §9C§r -");
				scorec.setScore(1);
			}}
		} else if (Main.GAMEMODE.equals(GameModes.SEARCH_AND_DESTROY)) {
			Score scorered = objective.getScore(ChatColor.RED + "Red:");
			scorered.setScore(Main.RedTeamPoints);
			Score scoreblue = objective.getScore(ChatColor.BLUE + "Blue:");
			scoreblue.setScore(Main.BlueTeamPoints);
			
			// An exploded bomb drops its line; otherwise the line's score is that bomb's timer, an
			// empty status draws it uncolored, and a status other than empty, red or blue adds no
			// line.
			if (!ListenerSandD.BOMB_A_IS_EXPLODED) {
				if (ListenerSandD.BOMB_A_STATUS.equalsIgnoreCase("")) {
					Score scorea = objective.getScore("- A -");
					scorea.setScore(ListenerSandD.timer_a);
				} else {
					if (ListenerSandD.BOMB_A_STATUS.equalsIgnoreCase("red")) {
						Score scorea = objective.getScore("- §cA§r -");
						scorea.setScore(ListenerSandD.timer_a);
					} else if (ListenerSandD.BOMB_A_STATUS.equalsIgnoreCase("blue")) {
						Score scorea = objective.getScore("- §9A§r -");
						scorea.setScore(ListenerSandD.timer_a);
					}
				}
			}
			if (!ListenerSandD.BOMB_B_IS_EXPLODED) {
				if (ListenerSandD.BOMB_B_STATUS.equalsIgnoreCase("")) {
					Score scoreb = objective.getScore("- B -");
					scoreb.setScore(ListenerSandD.timer_b);
				} else {
					if (ListenerSandD.BOMB_B_STATUS.equalsIgnoreCase("red")) {
						Score scoreb = objective.getScore("- §cB§r -");
						scoreb.setScore(ListenerSandD.timer_b);
					} else if (ListenerSandD.BOMB_B_STATUS.equalsIgnoreCase("blue")) {
						Score scoreb = objective.getScore("- §9B§r -");
						scoreb.setScore(ListenerSandD.timer_b);
					}
				}
			}
		}
		else if (Main.GAMEMODE.equals(GameModes.DESTROY_THE_CORE)) {
			// The starting core size is part of the entry name and the current size is the score,
			// so with 10 blocks at the start and 7 left the line reads "Red: 10/" next to 7.
			Score scorered = objective.getScore(ChatColor.RED + "Red: "+ListenerDTC.initialredsize+"/");
			scorered.setScore(ListenerDTC.CORE_RED.size());
			Score scoreblue = objective.getScore(ChatColor.BLUE + "Blue: "+ListenerDTC.initialbluesize+"/");
			scoreblue.setScore(ListenerDTC.CORE_BLUE.size());
		} else if (Main.GAMEMODE.equals(GameModes.HORDE)) {
			Score level = objective.getScore(ChatColor.BLUE + "Level:");
			level.setScore(ListenerHORDE.LEVEL);
			Score life = objective.getScore(ChatColor.RED + "Life:");
			life.setScore(ListenerHORDE.LIFE);
			Score time = objective.getScore(ChatColor.RED + "Timer:");
			time.setScore(ListenerHORDE.TIMERCOUNT);
		} else if (Main.GAMEMODE.equals(GameModes.SPLEEF)) {
			Score round = objective.getScore(ChatColor.RED + "Round:");
			round.setScore(ListenerSPLEEF.ROUND);
			Score pingame = objective.getScore(ChatColor.RED + "Players:");
			pingame.setScore(Main.SpleefinGame.size());
		} else if (Main.GAMEMODE.equals(GameModes.WEAPON_GAME)) {
			String TopPlayer = Stats.GetTopPlayerWeaponGame();
			// GetTopPlayerWeaponGame must return "name:level"; for "abc:3" the entry is "abc" with
			// score 3.
			int level = Integer.valueOf(TopPlayer.split(":")[1]);
			TopPlayer = TopPlayer.split(":")[0];

			Score top = objective.getScore(TopPlayer);
			top.setScore(level);
		} else if (Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {
			Score tributes = objective.getScore(Language.SB_HG_TRIBUTES);
			tributes.setScore(Main.instance.DeathMatchinGame.size());
			
			// During the invincibility phase of a running game the invincibility countdown is
			// shown; in any other case the final battle countdown is shown.
			if (ListenerHG.HG_INVINCIBILITY && Main.GAMESTATE.equals(GameState.GAME)) {
				Score sec = objective.getScore("§dTimer (sec)");
				sec.setScore(ListenerHG.HG_INV_TIMER);
			} else {
				Score sec = objective.getScore("§bFinal battle");
				sec.setScore(ListenerHG.HG_FINAL_BATTLE_TIMER);
			}
		} else {
			// Every mode not handled above, such as the flag, king, kill and team death match
			// modes, shows the red and blue team points, and the four-team mode adds green and
			// yellow.
			Score scorered = objective.getScore(ChatColor.RED + "Red:");
			scorered.setScore(Main.RedTeamPoints);
			Score scoreblue = objective.getScore(ChatColor.BLUE + "Blue:");
			scoreblue.setScore(Main.BlueTeamPoints);
			if (Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS)) {
				Score scoregreen = objective.getScore(ChatColor.GREEN + "Green:");
				scoregreen.setScore(Main.GreenTeamPoints);
				Score scoreyellow = objective.getScore(ChatColor.YELLOW + "Yellow:");
				scoreyellow.setScore(Main.YellowTeamPoints);
				}
			}
		
		// Every online player gets the same board instance, which replaces any below-name board
		// that PlayerBelowName gave them.
		for(Player pla : Bukkit.getOnlinePlayers()) {
			pla.setScoreboard(board);
		}
		
	}
	/**
	 * Schedules a single task 20 ticks ahead, one second at the normal tick rate, that redraws the
	 * board and schedules itself again until the state becomes GAME; each extra call starts
	 * another loop.
	 */
	public static void PreGameUpdate() {
		Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
			@Override
			public void run() {
				ScoreBoard.UpdateScoreBoard();
				if (!Main.GAMESTATE.equals(GameState.GAME)) {
					ScoreBoard.PreGameUpdate();	
				}
			}
		}, 20L);
	}
	
	/**
	 * Sets the colored chat prefixes on the four teams of the shared team board; the teams
	 * themselves exist from class load.
	 */
	public static void RegisterTeam() {
		redteam.setPrefix("§c[Red]");
		blueteam.setPrefix("§9[Blue]");
		greenteam.setPrefix("§a[Green]");
		yellowteam.setPrefix("§e[Yellow]");

	}
	
	/**
	 * Builds a private board for one player whose below-name objective shows their team label;
	 * setting it replaces that player's sidebar until the next UpdateScoreBoard call.
	 */
	public static void PlayerBelowName(Player playerbelow) {
		
		ScoreboardManager manager = Bukkit.getScoreboardManager();
		Scoreboard tag = manager.getNewScoreboard();

		Objective objective = tag.registerNewObjective("team", "dummy");
		objective.setDisplaySlot(DisplaySlot.BELOW_NAME);
		if (Main.instance.BlueTeam.contains(playerbelow)) {
			// A king, or the player holding the other team's flag, gets the darker shade; the flag
			// holder is matched by object identity.
			if (Main.instance.BlueKing.contains(playerbelow) || ListenerCTF.PlayerWithRedFlag == playerbelow) {
				objective.setDisplayName(ChatColor.DARK_BLUE + "[Team Blue]");
				playerbelow.setScoreboard(tag);
			} else {
				objective.setDisplayName(ChatColor.BLUE + "[Team Blue]");
				playerbelow.setScoreboard(tag);
			}
		} 
		// The team checks run one after another on the same objective, so a player listed in more
		// than one team ends up with the label of the last match; a player in no team keeps their
		// current board.
		if (Main.instance.RedTeam.contains(playerbelow)) {
			if (Main.instance.RedKing.contains(playerbelow) || ListenerCTF.PlayerWithBlueFlag == playerbelow) {
				objective.setDisplayName(ChatColor.DARK_RED + "[Team Red]");
				playerbelow.setScoreboard(tag);
			} else {
				objective.setDisplayName(ChatColor.RED + "[Team Red]");
				playerbelow.setScoreboard(tag);
			}	}
		if (Main.instance.GreenTeam.contains(playerbelow)) {
			objective.setDisplayName(ChatColor.GREEN + "[Team Green]");
			playerbelow.setScoreboard(tag);
		}
		if (Main.instance.YellowTeam.contains(playerbelow)) {
			objective.setDisplayName(ChatColor.YELLOW + "[Team Yellow]");
			playerbelow.setScoreboard(tag);
		}
	}
}
