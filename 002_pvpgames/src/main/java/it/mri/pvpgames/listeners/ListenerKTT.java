/*
 * Runs a hunt mode in which each player in DeathMatchinGame is given another player as a target. A
 * kill on that target, or the target quitting or being kicked, earns one point and a fresh target
 * through AssignTarget. PlayerAndTarget maps hunter names to target names, and PlayerPoints keeps
 * each name's total. Both maps are static, so every instance of the listener shares them. A
 * compass click aims at the stored target and shows the distance, and GivePoint hands each new
 * total to PointsCheck.ControlloPunteggio.
 */
package it.mri.pvpgames.listeners;

import static it.mri.pvpgames.main.Main.GAMESTATE;
import static it.mri.pvpgames.main.Main.KTT_MAX_POINTS;
import static it.mri.pvpgames.main.Main.USE_COMPASS_WITH_BARAPI;
import static it.mri.pvpgames.main.Main.instance;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.PlaySound;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.PointsCheck;
import it.mri.pvpgames.utilities.ScoreBoard;
import it.mri.pvpgames.utilities.enums.GameState;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.confuser.barapi.BarAPI;

import org.bukkit.Bukkit;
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

public class ListenerKTT implements Listener {
	Main plugin;

	public ListenerKTT(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Keys are names exactly as getName returns them, and only players who have scored have an
	 * entry.
	 */
	static HashMap<String, Integer> PlayerPoints = new HashMap<String, Integer>(); // GIOCATORE / PUNTI RACCOLTI
	/**
	 * A null value means no other player was available when a target was picked.
	 */
	static HashMap<String, String> PlayerAndTarget = new HashMap<String, String>(); // GIOCATORE / TARGET ASSEGNATO

	/**
	 * Returns "name;points". The strict > keeps the first maximum in HashMap order, so ties go to
	 * whichever name comes first. For example, {A=2, B=5} gives "B;5", and an empty map gives
	 * "Nessuno;0".
	 */
	public static String GetTopPlayer() {
		int Points = 0;
		String Name = "Nessuno";
		for (String s : PlayerPoints.keySet()) {
			if (PlayerPoints.get(s) > Points) {
				Points = PlayerPoints.get(s);
				Name = s;
			}
		}
		return Name + ";" + Points;
	}

	public static void GivePoint(String PlayerName) {
		if (PlayerPoints.containsKey(PlayerName)) {
			int points = PlayerPoints.get(PlayerName);
			points++;
			PlayerPoints.put(PlayerName, points);
		} else {
			PlayerPoints.put(PlayerName, 1);
		}
		// Resolves the name through Bukkit.getPlayer, so the player must be online when the point
		// is given.
		Bukkit.getPlayer(PlayerName).sendMessage("§aHai ottenuto un punto!");
		Bukkit.getPlayer(PlayerName)
				.sendMessage("§aPunti conquistati §2" + PlayerPoints.get(PlayerName) + "§a / §2" + KTT_MAX_POINTS);
		// The score check runs after the new total is stored, so a point reaching KTT_MAX_POINTS
		// is seen at once.
		PointsCheck.ControlloPunteggio();
	}

	/**
	 * Picks a random player in DeathMatchinGame other than this one, compared by name ignoring
	 * case; ListenerMain's leave handlers, which run before the ones below, have taken a leaving
	 * player out of it. A player alone in the game gets no new target, and his entry holds null.
	 */
	public static void AssignTarget(Player player) {
		List<Player> Playerlist = new ArrayList<Player>();
		for (Player p : Main.instance.DeathMatchinGame) {
			if (!player.getName().equalsIgnoreCase(p.getName())) {
				Playerlist.add(p);
			}
		}
		int maxrnd = Playerlist.size();
		// This is the same floor-of-random index as king selection. When the list is empty, rnd is
		// 0 but the list is never indexed.
		int rnd = (int) (maxrnd * Math.random());
		Player target = Playerlist.isEmpty() ? null : Playerlist.get(rnd);
		if (target != null) {
			player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
			PlayerAndTarget.put(player.getName(), target.getName());
			player.sendMessage("§c§lBersaglio Localizzato!.§r §7Uccidi " + target.getName());
		} else {
			PlayerAndTarget.put(player.getName(), null);
		}
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent event) {
		PlayerRespawn.Teleporta(event.getPlayer());
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		if (GAMESTATE.equals(GameState.GAME)) {
			// The leaving player hunts no one any more, so no later departure looks him up.
			PlayerAndTarget.remove(event.getPlayer().getName());
			// Each hunter whose target name matches the leaver, ignoring case, scores and is given
			// a new target. AssignTarget puts under the existing key, which only replaces the
			// value.
			for (String s : PlayerAndTarget.keySet()) {
				if (event.getPlayer().getName().equalsIgnoreCase(PlayerAndTarget.get(s))) {
					PlaySound.SoundLevelUp();
					Bukkit.getPlayer(s).sendMessage("§c§lIl tuo Bersaglio ha abbandonato la partita");
					GivePoint(s);
					AssignTarget(Bukkit.getPlayer(s));
				}
			}
		}
	}

	@EventHandler
	public void onPlayerKick(PlayerKickEvent event) {
		if (GAMESTATE.equals(GameState.GAME)) {
			// Rewards hunters just as a quit does. The kicked player's own entry stays in
			// PlayerAndTarget.
			for (String s : PlayerAndTarget.keySet()) {
				if (event.getPlayer().getName().equalsIgnoreCase(PlayerAndTarget.get(s))) {
					PlaySound.SoundLevelUp();
					Bukkit.getPlayer(s).sendMessage("§c§lIl tuo Bersaglio ha abbandonato la partita");
					GivePoint(s);
					AssignTarget(Bukkit.getPlayer(s));
				}
			}
		}
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		if (!GAMESTATE.equals(GameState.GAME)) {
			event.setCancelled(true);
			return;
		}
		if (event.getHand() == EquipmentSlot.OFF_HAND) {
			return;
		}
		Player p = event.getPlayer();
		// Any left or right click with a compass in the main hand counts, but only for players who
		// hold an entry in PlayerAndTarget.
		if ((event.getAction() == Action.LEFT_CLICK_AIR
				&& p.getInventory().getItemInMainHand().getType() == Material.COMPASS
				|| (event.getAction() == Action.LEFT_CLICK_BLOCK
						&& p.getInventory().getItemInMainHand().getType() == Material.COMPASS)
				|| (event.getAction() == Action.RIGHT_CLICK_AIR
						&& p.getInventory().getItemInMainHand().getType() == Material.COMPASS)
				|| (event.getAction() == Action.RIGHT_CLICK_BLOCK
						&& p.getInventory().getItemInMainHand().getType() == Material.COMPASS))
				&& PlayerAndTarget.containsKey(p.getName())) {
			if (PlayerAndTarget.get(p.getName()) == null) {
				p.sendMessage("§7Non hai nessun bersaglio valido.");
				return;
			}
			Player target = Bukkit.getPlayer(PlayerAndTarget.get(event.getPlayer().getName()));
			Double distance = p.getLocation().distance(target.getLocation());
			DecimalFormat df = new DecimalFormat("##.#");
			p.setCompassTarget(target.getLocation());
			if ((instance.USE_BARAPI) && (USE_COMPASS_WITH_BARAPI)) {
				// The bar value is the distance truncated and capped at 100. For example, 37.6
				// blocks gives 37.
				Float fdistance = (float) distance.intValue();
				if (fdistance > 100) {
					fdistance = 100f;
				}
				BarAPI.setMessage(p,
						"§cLoc. §lBersaglio!.§r §7Distanza : §9" + df.format(distance) + " §7(§c"
								+ target.getName() + "§7)",
						fdistance);
			} else {
				p.sendMessage("§cLoc. §lBersaglio!.§r §7Distanza : §9" + df.format(distance) + " §7(§c"
						+ target.getName() + "§7)");
			}
			return;
		}
	}

	// HIGH, after ListenerMain's handler, so a game-ending point comes once the kill is counted.
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerDeath(PlayerDeathEvent event) {
		Entity entity = event.getEntity();
		if (entity instanceof Player) {
			Player morto = (Player) entity;
			Player killer = (event.getEntity().getKiller());
			if (killer instanceof Player) {
				if (morto instanceof Player) {
					// Scores only when the victim is the killer's own target. A killer with no
					// entry gets null from the map, and equalsIgnoreCase(null) is false.
					if (morto.getName().equalsIgnoreCase(PlayerAndTarget.get(killer.getName()))) {
						GivePoint(killer.getName());
						AssignTarget(killer);
					}
				}
			}
			// The scoreboard is refreshed on every player death, whether or not a point was given.
			ScoreBoard.UpdateScoreBoard();
		}
	}
}
