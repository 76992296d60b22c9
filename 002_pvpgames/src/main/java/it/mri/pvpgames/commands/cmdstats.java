/*
 * Answers the "stats" command for senders holding the sphxpvpgames.stats permission. With exactly
 * one argument it finds that online player and reports their current-game kills and deaths, read
 * from ListenerMain's parallel name and count lists, plus their stored totals, read from the
 * plugin's parallel lists. Otherwise it prints the mode and map, and only while the state is GAME
 * it adds elapsed time, per-mode team or leader lines, and then the sender's own kills, points,
 * kit and perks. All output goes to the sender as chat; the spleef branch is the only path that
 * returns true.
 */
package it.mri.pvpgames.commands;

import it.mri.pvpgames.listeners.ListenerHORDE;
import it.mri.pvpgames.listeners.ListenerKTT;
import it.mri.pvpgames.listeners.ListenerMain;
import it.mri.pvpgames.listeners.ListenerSPLEEF;
import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.timers.Game;
import it.mri.pvpgames.utilities.Kit;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.Stats;
import it.mri.pvpgames.utilities.enums.GameModes;
import it.mri.pvpgames.utilities.enums.GameState;

import java.text.DecimalFormat;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmdstats implements CommandExecutor {
	Main plugin;
	Logger log = Logger.getLogger("Minecraft");

	public cmdstats(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label,
			String[] args) {
		Player player = null;
		if (sender instanceof Player) {
			player = (Player) sender;
		}
		
		if (command.getName().equalsIgnoreCase("stats")) {
			// A sender without the permission gets false and no message from this method.
			if(!sender.hasPermission("sphxpvpgames.stats")) return false;
			
			// Exactly one argument means a lookup of another player; zero or two or more arguments
			// fall through to the game summary.
			if (args.length == 1) {
				sender.sendMessage(Language.PREFIX + "§a---- §b"+args[0]+" §astats ----");
				Player PlayerToCheck = null;
				// Only online players are searched, matched case-insensitively, and the first
				// match wins.
				for (Player p : Bukkit.getOnlinePlayers()) {
					if (p.getName().equalsIgnoreCase(args[0])) {
						PlayerToCheck = p;
						break;
					}
				}

				if (PlayerToCheck != null) {
					// Per-game kills live in two parallel lists: the name's index in
					// PlayerKillNameID selects the count in KillCount, and a name not in the list
					// shows 0.
					if (ListenerMain.PlayerKillNameID.contains(PlayerToCheck.getName())) {
						int i = ListenerMain.PlayerKillNameID.indexOf(PlayerToCheck.getName());
						int totalkill = ListenerMain.KillCount.get(i);
						sender.sendMessage(Language.PREFIX + "§a" + Language.STATS_KILLSCURRENTGAME +" : §d" + totalkill);
					} else {
						sender.sendMessage(Language.PREFIX + "§a" + Language.STATS_KILLSCURRENTGAME +" : §d0");
					}

					if (ListenerMain.PlayerDeathNameID.contains(PlayerToCheck.getName())) {
						int i = ListenerMain.PlayerDeathNameID.indexOf(PlayerToCheck.getName());
						int totaldeath = ListenerMain.DeathCount.get(i);
						sender.sendMessage(Language.PREFIX + "§a" + Language.STATS_DEATHCURRENTGAME +" : §d" + totaldeath);
					} else {
						sender.sendMessage(Language.PREFIX + "§a" + Language.STATS_DEATHCURRENTGAME +" : §d0");
					}
					// The name's index in PlayerNameDataIndex selects the entry in both
					// PlayerStoredKills and PlayerStoredDeath.
					int kills= plugin.PlayerStoredKills.get(plugin.PlayerNameDataIndex.indexOf(PlayerToCheck.getName()));
					int death= plugin.PlayerStoredDeath.get(plugin.PlayerNameDataIndex.indexOf(PlayerToCheck.getName()));
					sender.sendMessage(Language.PREFIX + "§a" + Language.STATS_TOTALKILLS +" : §d" + kills);
					sender.sendMessage(Language.PREFIX + "§a" + Language.STATS_TOTALDEATHS +" : §d" + death);
					
				} else {
					sender.sendMessage(Language.PREFIX + "§cThis player it's not online!");
				}
				return false;
			}

			sender.sendMessage(Language.PREFIX +"§a---- Stats ----");
			// Mode and map are sent in every state; the sections after this depend on the state
			// being GAME.
			sender.sendMessage(Language.PREFIX +"§c" +Language.STATS_MODE +" : §6"+Main.STRING_GAMEMODE +" §c"+Language.STATS_CURRENTMAP+" : §6"+plugin.WORLDNAME);
			if (Main.GAMESTATE.equals(GameState.GAME)) {
				// elapsedtime is divided by 60 and shown in minutes, with at most one decimal
				// through the pattern ##.#; for example, 450 gives 7.5 and 600 gives "10".
				Double time=(double)Game.elapsedtime / 60;
				DecimalFormat df = new DecimalFormat ("##.#");
				sender.sendMessage(Language.PREFIX + Language.STATS_ELAPSEDTIME+" §7 : "+df.format(time)+" / "+Main.GAME_TIMELIMIT+"min.");
				
				if(Main.GAMEMODE.equals(GameModes.SPLEEF)){
					sender.sendMessage(Language.PREFIX + "§a---- Spleef ----");
					sender.sendMessage(Language.PREFIX + "Current Round : §d"+ListenerSPLEEF.ROUND);
					sender.sendMessage(Language.PREFIX + "InGame Players : §d"+Main.SpleefinGame.size());
					// Winners is keyed by the sender's Player object, so only the sender's own
					// round wins are shown, and only when an entry exists.
					if(ListenerSPLEEF.Winners.containsKey(player)){
						int wins=ListenerSPLEEF.Winners.get(player);
						sender.sendMessage(Language.PREFIX + "Round Vinti : §d"+wins);
					}
					// Spleef ends here, so it never shows top kills or the personal section.
					return true;
				}
				
				// These nine team modes show red and blue points and kills; the four-team mode is
				// absent from this list and shows only the green and yellow lines below.
				if(Main.GAMEMODE.equals(GameModes.CAPTURE_THE_FLAG) 
						|| Main.GAMEMODE.equals(GameModes.DESTROY_THE_CORE) 
						|| Main.GAMEMODE.equals(GameModes.DOMINATION) 
						|| Main.GAMEMODE.equals(GameModes.KILL_CONFIRMED) 
						|| Main.GAMEMODE.equals(GameModes.KILL_THE_KING) 
						|| Main.GAMEMODE.equals(GameModes.REACH_THE_POINT) 
						|| Main.GAMEMODE.equals(GameModes.RUN_GAME) 
						|| Main.GAMEMODE.equals(GameModes.SEARCH_AND_DESTROY) 
						|| Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH)){
				    sender.sendMessage(Language.PREFIX + "§cRedTeam Points : §a"+Main.RedTeamPoints+ "§c" +" - RedKills  : §a"+plugin.RedTeamKills);
				    sender.sendMessage(Language.PREFIX + "§9BlueTeam Points: §a"+Main.BlueTeamPoints+"§9"+" - BlueKills : §a"+plugin.BlueTeamKills);
				}
				
				if(Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS)){
				    sender.sendMessage(Language.PREFIX + "§aGreenTeam Points: §a"+Main.GreenTeamPoints+ "§a" +" - GreenKills : §a"+plugin.GreenTeamKills);
				    sender.sendMessage(Language.PREFIX + "§eYellowTeam Points: §a"+Main.YellowTeamPoints+"§e"+" - YellowKills : §a"+plugin.YellowTeamKills);
				}
				
				if (Main.GAMEMODE.equals(GameModes.KILL_THE_TARGET)) {
					// The result is split on ";" into a name and a points value; for example,
					// "abc;12" gives the name abc and 12 points.
					String TopPlayerAndPoints = ListenerKTT.GetTopPlayer();
					String Name = TopPlayerAndPoints.split(";")[0];
					int points = Integer.valueOf(TopPlayerAndPoints.split(";")[1]);
					sender.sendMessage(Language.PREFIX + "§a---- Top Points ----");
					sender.sendMessage(Language.PREFIX + "§d1° : §b"+Name+ "§d" +" Points : §b"+points);
				}
				
				sender.sendMessage(Language.PREFIX + "§a---- Top Kills ----");

				String TopPlayerAndKills = Stats.GetTopPlayerKill();
				// GetTopPlayerKill returns either the no-player text, compared case-insensitively,
				// or "name:kills", which is split on ":".
				if (TopPlayerAndKills.equalsIgnoreCase(Language.STATS_NOPLAYERFOUND)) {
					sender.sendMessage(Language.PREFIX + Language.STATS_NOPLAYERFOUND);
				} else {
					sender.sendMessage(Language.PREFIX + "§dBest Player : §b"+TopPlayerAndKills.split(":")[0]+ "§d" +" Kills : §b"+TopPlayerAndKills.split(":")[1]);
				}

				// A console sender stops here because every later section reads the sender's own
				// player data.
				if (player == null) return false;

				if (Main.GAMEMODE.equals(GameModes.HORDE)) {
					sender.sendMessage(Language.PREFIX + "§a---- Horde ----");
					sender.sendMessage(Language.PREFIX + "§dTop " + Stats.GetTopPlayerMobsKill());
					// MobsPlayerIndex holds Player objects, and the same index selects that
					// player's count in MobsKilled.
					if (ListenerHORDE.MobsPlayerIndex.contains(player)) {
						sender.sendMessage(Language.PREFIX + "§a" + Language.STATS_MOBSKILLED + " : §d" + ListenerHORDE.MobsKilled.get(ListenerHORDE.MobsPlayerIndex.indexOf(player)));
					} else {
						sender.sendMessage(Language.PREFIX + "§a" + Language.STATS_MOBSKILLED + " : §d0");
					}
				}
				
				sender.sendMessage(Language.PREFIX +"§a---- "+Language.STATS_PERSONAL+" ----");
				if (Kit.CurrentKit.containsKey(player)) {
					sender.sendMessage(Language.PREFIX + "§a" + "Kit Attuale: "+ " : §d" + Kit.CurrentKit.get(player));
				}
				if (ListenerMain.PlayerKillNameID.contains(player.getName())) {
					int i = ListenerMain.PlayerKillNameID.indexOf(player.getName());
					int totalkill = ListenerMain.KillCount.get(i);
					sender.sendMessage(Language.PREFIX + "§a" + Language.STATS_KILLSCURRENTGAME +" : §d" + totalkill);
				} else {
					sender.sendMessage(Language.PREFIX + "§a" + Language.STATS_KILLSCURRENTGAME +" : §d0");
				}

				if (ListenerMain.PlayerDeathNameID.contains(player.getName())) {
					int i = ListenerMain.PlayerDeathNameID.indexOf(player.getName());
					int totaldeath = ListenerMain.DeathCount.get(i);
					sender.sendMessage(Language.PREFIX + "§a" + Language.STATS_DEATHCURRENTGAME +" : §d" + totaldeath);
				} else {
					sender.sendMessage(Language.PREFIX + "§a" + Language.STATS_DEATHCURRENTGAME +" : §d0");
				}
				
				// Personal points are shown only in these three modes; PlayerNamePointsID and
				// PointsCount are parallel lists, and an absent name shows 0.
				if(Main.GAMEMODE.equals(GameModes.CAPTURE_THE_FLAG) || Main.GAMEMODE.equals(GameModes.KILL_THE_KING) || Main.GAMEMODE.equals(GameModes.SEARCH_AND_DESTROY)){
					if (Main.PlayerNamePointsID.contains(player.getName())) {
						int i = Main.PlayerNamePointsID.indexOf(player.getName());
						int punti = Main.PointsCount.get(i);
						sender.sendMessage(Language.PREFIX + "§a" + Language.STATS_POINTSCURRENTGAME +" : §d" + punti);
					} else {
						sender.sendMessage(Language.PREFIX + "§a" + Language.STATS_POINTSCURRENTGAME +" : §d0");
					}
				}
				int kills= plugin.PlayerStoredKills.get(plugin.PlayerNameDataIndex.indexOf(player.getName()));
				int death= plugin.PlayerStoredDeath.get(plugin.PlayerNameDataIndex.indexOf(player.getName()));
				sender.sendMessage(Language.PREFIX + "§a" + Language.STATS_TOTALKILLS +" : §d" + kills);
				sender.sendMessage(Language.PREFIX + "§a" + Language.STATS_TOTALDEATHS +" : §d" + death);
				
				// The Perks lists are indexed by Player, and one index selects both the kill
				// streak and the perk name.
				if (Main.Perks_PlayerIndex.contains(player)) {
					sender.sendMessage(Language.PREFIX +"§a---- Perks ----");
					sender.sendMessage(Language.PREFIX + "§a" + Language.STATS_KILLSINAROW + " : §d" + Main.Perks_PlayerKills.get(Main.Perks_PlayerIndex.indexOf(player)));
					// The value "noperk" is shown as the localized no-perks text rather than the
					// raw name.
					if ("noperk".equals(Main.Perks_PlayerPerkName.get(Main.Perks_PlayerIndex.indexOf(player)))) {
						sender.sendMessage(Language.PREFIX + "§a" + Language.STATS_SELECTEDPERKS +" : §d" + Language.STATS_NOPERKS);
					} else {
						try {
							final String PerkSelectedName = Main.Perks_PlayerPerkName.get(Main.Perks_PlayerIndex.indexOf(player));
							sender.sendMessage(Language.PREFIX + "§a" + Language.STATS_SELECTEDPERKS +" : §d"+PerkSelectedName);
						} catch (Exception e) {
							sender.sendMessage("§cERROR");
						}
					}
				}
				sender.sendMessage(Language.PREFIX +"§a---- /help ----");
				sender.sendMessage(Language.PREFIX +"§a"+Language.RESULTS_LEADERBOARDS+" Top 10 : /results");
			} else {
				// Outside the GAME state, only the mode and map line is sent before this denial.
				sender.sendMessage(Language.PREFIX + Language.DENIED_MSG);
			}

		}

		return false;
	}
}
