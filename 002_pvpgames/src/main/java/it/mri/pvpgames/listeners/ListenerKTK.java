/*
 * Runs a team mode in which Blue and Red each have one king, kept at index 0 of plugin.BlueKing
 * and plugin.RedKing. When a king dies, the other team scores a point and SelezionaKing crowns a
 * replacement. When a king quits or is kicked during the game, his team's penalty counter rises,
 * and once it has reached KTK_PENALTYMAX the opponents score and the counter resets. A compass
 * click aims the compass at a king and shows the distance, either in chat or on a BarAPI bar.
 * After the team points in Main change, PointsCheck.ControlloPunteggio checks the score, and the
 * scoreboard is refreshed after each king change.
 */
package it.mri.pvpgames.listeners;

import static it.mri.pvpgames.main.Main.BlueTeamPoints;
import static it.mri.pvpgames.main.Main.GAMESTATE;
import static it.mri.pvpgames.main.Main.RedTeamPoints;
import static it.mri.pvpgames.main.Main.USE_COMPASS_WITH_BARAPI;
import static it.mri.pvpgames.main.Main.instance;
import static it.mri.pvpgames.utilities.Language.KTK_BLUEGOTPENALTY;
import static it.mri.pvpgames.utilities.Language.KTK_BLUEKINGLEFT;
import static it.mri.pvpgames.utilities.Language.KTK_COMPASS_ALLY;
import static it.mri.pvpgames.utilities.Language.KTK_COMPASS_ENEMY;
import static it.mri.pvpgames.utilities.Language.KTK_COMPASS_KING;
import static it.mri.pvpgames.utilities.Language.KTK_KINGDEADBLUE1;
import static it.mri.pvpgames.utilities.Language.KTK_KINGDEADBLUE2;
import static it.mri.pvpgames.utilities.Language.KTK_KINGDEADRED1;
import static it.mri.pvpgames.utilities.Language.KTK_KINGDEADRED2;
import static it.mri.pvpgames.utilities.Language.KTK_NEWKINGOFTEAM;
import static it.mri.pvpgames.utilities.Language.KTK_NOPLAYERSTOGIVESTATUS;
import static it.mri.pvpgames.utilities.Language.KTK_PENALTY;
import static it.mri.pvpgames.utilities.Language.KTK_REDGOTPENALTY;
import static it.mri.pvpgames.utilities.Language.KTK_REDKINGLEFT;
import static it.mri.pvpgames.utilities.Language.PREFIX;
import static it.mri.pvpgames.utilities.Language.TEAM_BLUE;
import static it.mri.pvpgames.utilities.Language.TEAM_RED;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Fireworks;
import it.mri.pvpgames.utilities.PlaySound;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.Points;
import it.mri.pvpgames.utilities.PointsCheck;
import it.mri.pvpgames.utilities.Prefix;
import it.mri.pvpgames.utilities.RefreshTeam;
import it.mri.pvpgames.utilities.ScoreBoard;
import it.mri.pvpgames.utilities.enums.GameState;

import java.text.DecimalFormat;

import me.confuser.barapi.BarAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ListenerKTK implements Listener {
	Main plugin;

	public ListenerKTK(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Counts king departures per team on this listener instance. For example, with KTK_PENALTYMAX
	 * at 3, the first three departures raise the count 1, 2, 3; the fourth gives the opponents a
	 * point and sets it back to 0.
	 */
	public int penaltyred = 0;
	public int penaltyblue = 0;

	@EventHandler
	public void onRespawn(PlayerRespawnEvent event) {
		Player player = event.getPlayer();
		PlayerRespawn.Teleporta(player);
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerKick(PlayerKickEvent event) {
		// A kick that another handler has cancelled leaves the player online, so his king status
		// is kept.
		if (event.isCancelled()) {
			return;
		}
		// Only departures while GAMESTATE is GAME touch the king lists and penalties.
		if (GAMESTATE.equals(GameState.GAME)) {
		CheckKickQuitKing(event.getPlayer());
		}
	}
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerQuit(PlayerQuitEvent event) {
		if (GAMESTATE.equals(GameState.GAME)) {
			CheckKickQuitKing(event.getPlayer());
		}
	}
	public void CheckKickQuitKing(Player player) {
			// SelezionaKing adds only into an empty list, so clearing the list drops just this
			// king and lets the later SelezionaKing call crown a replacement.
			if (plugin.BlueKing.contains(player)) {
				plugin.BlueKing.clear();
				Bukkit.broadcastMessage(PREFIX + player.getName() + KTK_BLUEKINGLEFT);
				// The test is strict less-than, so the counter climbs all the way to
				// KTK_PENALTYMAX before the next departure turns into a point for the other team.
				if (penaltyblue < plugin.KTK_PENALTYMAX) {
					penaltyblue++;
					Bukkit.broadcastMessage(PREFIX + KTK_PENALTY + "§9Blu §r" + penaltyblue + "/" + plugin.KTK_PENALTYMAX);
				} else {
					Bukkit.broadcastMessage(PREFIX + KTK_BLUEGOTPENALTY);
					penaltyblue = 0;
					RedTeamPoints++;
					// The score check runs right after the point is added, so a game-winning
					// penalty is seen at once.
					PointsCheck.ControlloPunteggio();
				}
				// Reselection runs before the scoreboard update, so the board shows the new king
				// together with the new points.
				SelezionaKing();
				ScoreBoard.UpdateScoreBoard();
			} else if (plugin.RedKing.contains(player)) {
				plugin.RedKing.clear();
				Bukkit.broadcastMessage(PREFIX + player.getName() + KTK_REDKINGLEFT);
				if (penaltyred < plugin.KTK_PENALTYMAX) {
					penaltyred++;
					Bukkit.broadcastMessage(PREFIX + KTK_PENALTY + "§cRossa §r" + penaltyred + "/" + plugin.KTK_PENALTYMAX);

				} else {
					Bukkit.broadcastMessage(PREFIX + KTK_REDGOTPENALTY);
					penaltyred = 0;
					BlueTeamPoints++;
					PointsCheck.ControlloPunteggio();
				}
				SelezionaKing();
				ScoreBoard.UpdateScoreBoard();
			}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent event) {
		// Outside the GAME state every interaction by every player is cancelled, not only compass
		// clicks.
		if (!GAMESTATE.equals(GameState.GAME)) {
			event.setCancelled(true);
			return;
		}
		// Bukkit can fire this event once per hand, so skipping the off-hand copy handles each
		// click only once.
		if (event.getHand() == EquipmentSlot.OFF_HAND) {
			return;
		}
		Player p = event.getPlayer();
		// Because && binds tighter than ||, this reads as a right click, in the air or on a block,
		// while holding a compass in the main hand.
		if (event.getAction() == Action.RIGHT_CLICK_AIR
				&& p.getInventory().getItemInMainHand().getType() == Material.COMPASS
				|| (event.getAction() == Action.RIGHT_CLICK_BLOCK
						&& p.getInventory().getItemInMainHand().getType() == Material.COMPASS)) {
			// Right click aims at the enemy king. When the enemy has no king, nothing happens and
			// no message is sent.
			if (plugin.BlueTeam.contains(p) && !plugin.RedKing.isEmpty()) {
				Double distance = p.getLocation().distance(plugin.RedKing.get(0).getLocation());
				// The pattern keeps one decimal, so a distance of 42.37 blocks is shown as "42.4".
				DecimalFormat df = new DecimalFormat("##.#");
				p.setCompassTarget(plugin.RedKing.get(0).getLocation());
				if ((instance.USE_BARAPI) && (USE_COMPASS_WITH_BARAPI)) {
					 // The bar value is the distance truncated to an int and capped at 100. For
					 // example, 57.9 gives 57 and 250.3 gives 100.
					 Float fdistance = (float)distance.intValue();
					 if (fdistance > 100) { fdistance = 100f; }
					BarAPI.setMessage(p, KTK_COMPASS_ENEMY + df.format(distance) + " §7(§c" + plugin.RedKing.get(0).getName() + "§7)", fdistance);
				} else { p.sendMessage(KTK_COMPASS_ENEMY + df.format(distance) + " §7(§c" + plugin.RedKing.get(0).getName() + "§7)"); }
				return;
			} else if (plugin.RedTeam.contains(p) && !plugin.BlueKing.isEmpty()) {
				Double distance = p.getLocation().distance(plugin.BlueKing.get(0).getLocation());
				DecimalFormat df = new DecimalFormat("##.#");
				p.setCompassTarget(plugin.BlueKing.get(0).getLocation());
				if ((instance.USE_BARAPI) && (USE_COMPASS_WITH_BARAPI)) {
					Float fdistance = (float)distance.intValue();
					 if (fdistance > 100) { fdistance = 100f; }
					BarAPI.setMessage(p, KTK_COMPASS_ENEMY + df.format(distance) + " §7(§9" + plugin.BlueKing.get(0).getName() + "§7)",fdistance);
				} else { p.sendMessage(KTK_COMPASS_ENEMY + df.format(distance) + " §7(§9" + plugin.BlueKing.get(0).getName() + "§7)"); }
				return;
			}
		} else if (event.getAction() == Action.LEFT_CLICK_AIR
				&& p.getInventory().getItemInMainHand().getType() == Material.COMPASS
				|| (event.getAction() == Action.LEFT_CLICK_BLOCK
						&& p.getInventory().getItemInMainHand().getType() == Material.COMPASS)) {
			// The kings themselves are checked first, so a king gets only the KTK_COMPASS_KING
			// notice and no target, even though he is also a team member.
			if (plugin.BlueKing.contains(p) || plugin.RedKing.contains(p)) {
				if ((instance.USE_BARAPI) && (USE_COMPASS_WITH_BARAPI)) {
				BarAPI.setMessage(p, KTK_COMPASS_KING,3);
				} else { p.sendMessage(KTK_COMPASS_KING); }
				return;
			} else if (plugin.BlueTeam.contains(p) && !plugin.BlueKing.isEmpty()) {
				Double distance = p.getLocation().distance(plugin.BlueKing.get(0).getLocation());
				DecimalFormat df = new DecimalFormat("##.#");
				p.setCompassTarget(plugin.BlueKing.get(0).getLocation());
				if ((instance.USE_BARAPI) && (USE_COMPASS_WITH_BARAPI)) {
					 Float fdistance = (float)distance.intValue();
					 if (fdistance > 100) { fdistance = 100f; }
					BarAPI.setMessage(p, KTK_COMPASS_ALLY + df.format(distance) + " §7(§d" + plugin.BlueKing.get(0).getName() + "§7)", fdistance);
				} else {
					 p.sendMessage(KTK_COMPASS_ALLY + df.format(distance) + " §7(§d" + plugin.BlueKing.get(0).getName() + "§7)");
					}
				return;
			} else if (plugin.RedTeam.contains(p) && !plugin.RedKing.isEmpty()) {
				Double distance = p.getLocation().distance(plugin.RedKing.get(0).getLocation());
				DecimalFormat df = new DecimalFormat("##.#");
				p.setCompassTarget(plugin.RedKing.get(0).getLocation());
				if ((instance.USE_BARAPI) && (USE_COMPASS_WITH_BARAPI)) {
					Float fdistance = (float)distance.intValue();
					 if (fdistance > 100) { fdistance = 100f; }
					BarAPI.setMessage(p, KTK_COMPASS_ALLY + df.format(distance) + " §7(§d" + plugin.RedKing.get(0).getName() + "§7)", fdistance);
				} else { p.sendMessage(KTK_COMPASS_ALLY + df.format(distance) + " §7(§d" + plugin.RedKing.get(0).getName() + "§7)"); }
				return;
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerDeath(PlayerDeathEvent event) {
		Entity entity = event.getEntity();
		if (entity instanceof Player) {
			Player morto = (Player) entity;
			// getKiller gives null for deaths not caused by a player. The instanceof tests below
			// are false for null, so only player kills award personal points.
			Player killer = (event.getEntity().getKiller());
			// The two king checks are separate ifs, not else-if, so each king list is checked on
			// its own.
			if (plugin.BlueKing.contains(morto)) {
				plugin.BlueKing.clear();
				// Runs after the clear, so the player is no longer in the king list when
				// Prefix.prefix handles him.
				Prefix.prefix(morto);
				Bukkit.broadcastMessage(PREFIX + KTK_KINGDEADBLUE1);
				Bukkit.broadcastMessage(PREFIX + KTK_KINGDEADBLUE2);
				// The team point comes from the king's death alone. A death by fall or lava still
				// scores, and only the personal point needs a killer.
				RedTeamPoints++;
				if (killer instanceof Player) {
					Points.GivePoints(killer, 1);
				}
				SelezionaKing();
				ScoreBoard.UpdateScoreBoard();
				if ((instance.USE_BARAPI)) {
					for (Player player : Bukkit.getOnlinePlayers()) {
					BarAPI.setMessage(player , KTK_KINGDEADBLUE1, 5);
					}
				}
			}
			if (plugin.RedKing.contains(morto)) {
				plugin.RedKing.clear();
				Prefix.prefix(morto);
				Bukkit.broadcastMessage(PREFIX + KTK_KINGDEADRED1);
				Bukkit.broadcastMessage(PREFIX + KTK_KINGDEADRED2);
				BlueTeamPoints++;
				if (killer instanceof Player) {
					Points.GivePoints(killer, 1);
				}
				SelezionaKing();
				ScoreBoard.UpdateScoreBoard();
				if ((instance.USE_BARAPI)) {
					for (Player player : Bukkit.getOnlinePlayers()) {
						BarAPI.setMessage(player , KTK_KINGDEADRED1, 5);
						}
				}
			}
			// Called for every player death, whether or not a king died.
			PointsCheck.ControlloPunteggio();
		}
	}

	/**
	 * Holds the task id of the pending retry. It is static, so every call and every instance
	 * shares one slot, and it stays 0 until the first retry is scheduled.
	 */
	public static int sched_id_retry = 0;

	/**
	 * Crowns a random player for each team that has no king and at least one member. If a team is
	 * still kingless afterwards, it retries itself; a new retry replaces the one still pending.
	 */
	public static void SelezionaKing() {
		RefreshTeam.Refresh();
		if (instance.RedKing.isEmpty() && instance.RedTeam.size() != 0) {
			// Math.random() is in [0,1), so the cast gives an index from 0 to size-1. For example,
			// with 4 members a draw of 0.73 gives 2.92, which becomes 2.
			int rnd = (int) (instance.RedTeam.size() * Math.random());
			Player p = instance.RedTeam.get(rnd);
			instance.RedKing.add(p);
			Prefix.prefix(p);
			p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_USE, 1, 1);
			// Amplifier 1 is resistance level II, and the Integer.MAX_VALUE duration in ticks
			// keeps it on the king for the rest of his life. The true flag marks it as ambient.
			p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 1, true));
			Bukkit.broadcastMessage(PREFIX + ChatColor.BOLD + p.getName() + String.format(KTK_NEWKINGOFTEAM, TEAM_RED));
			Fireworks.FuochiKing(p);
			if ((instance.USE_BARAPI)) {
				for (Player player : Bukkit.getOnlinePlayers()) {
					BarAPI.setMessage(player , ChatColor.BOLD + p.getName() + String.format(KTK_NEWKINGOFTEAM, TEAM_RED), 5);
					}
			}
		if ((instance.USE_TAGAPI)) {
			org.kitteh.tag.TagAPI.refreshPlayer(p);
		}
		}
		if (instance.BlueKing.isEmpty() && instance.BlueTeam.size() != 0) {
			int rnd = (int) (instance.BlueTeam.size() * Math.random());
			Player p = instance.BlueTeam.get(rnd);
			instance.BlueKing.add(p);
			Prefix.prefix(p);
			p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_USE, 1, 1);
			p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 1, true));
			Bukkit.broadcastMessage(PREFIX + ChatColor.BOLD + p.getName() + String.format(KTK_NEWKINGOFTEAM, TEAM_BLUE));
			Fireworks.FuochiKing(p);
			if ((instance.USE_BARAPI)) {
				for (Player player : Bukkit.getOnlinePlayers()) {
				BarAPI.setMessage(player , ChatColor.BOLD + p.getName() + String.format(KTK_NEWKINGOFTEAM, TEAM_BLUE), 5);
				}
            }
		if ((instance.USE_TAGAPI)) {
			org.kitteh.tag.TagAPI.refreshPlayer(p);
		}
		}
		// When both teams lack a king, only Blue is named in the message, but one retry still
		// covers both teams.
		if (instance.BlueKing.isEmpty() || instance.RedKing.isEmpty()) {
			if (instance.BlueKing.isEmpty()) {
				Bukkit.broadcastMessage(PREFIX + KTK_NOPLAYERSTOGIVESTATUS + " " + TEAM_BLUE);
			} else {
				Bukkit.broadcastMessage(PREFIX + KTK_NOPLAYERSTOGIVESTATUS + " " + TEAM_RED);
			}
			// retry the king selection after 1200 ticks
			Bukkit.getScheduler().cancelTask(sched_id_retry);
			// The Runnable swallows every exception, so a failing retry ends silently. A retry
			// that still finds a team without a king schedules the next one in turn.
			sched_id_retry = Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(instance, new Runnable() {
				@Override
				public void run() {
					try {
						SelezionaKing();
					} catch (Exception e) {
					}
				}
			}, 1200L);
		}
		// The level-up sound plays on every call, retries included, even when no king was crowned.
		PlaySound.SoundLevelUp();
	}
}
