/*
 * Enforces the game's rules through Bukkit events for the whole server. Each handler checks
 * Main.GAMESTATE and Main.GAMEMODE, then cancels, rewrites or records the event. Block, bucket,
 * flint and damage rules share one pattern: a box of a configured half-width around a team spawn
 * or the lounge, with BypassPlayer members exempt from the block and item rules. Join loads each
 * player's lifetime kills and deaths into the plugin's parallel lists, and onPlayerDeath builds
 * the death message, raises team and personal counters, and only then asks PointsCheck whether the
 * game is won. The static lists hold per-match state across events: sign cooldowns, drop delays,
 * per-name kill and death counts, and thrown ender pearls.
 */
package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.sql.SQLClass;
import it.mri.pvpgames.timers.PreGame;
import it.mri.pvpgames.utilities.Bonus;
import it.mri.pvpgames.utilities.Book;
import it.mri.pvpgames.utilities.CheckMinPlayers;
import it.mri.pvpgames.utilities.Kit;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.Perks;
import it.mri.pvpgames.utilities.PointsCheck;
import it.mri.pvpgames.utilities.Prefix;
import it.mri.pvpgames.utilities.ScoreBoard;
import it.mri.pvpgames.utilities.WorldEdit;
import it.mri.pvpgames.utilities.enums.GameModes;
import it.mri.pvpgames.utilities.enums.GameState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import me.confuser.barapi.BarAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.projectiles.ProjectileSource;

public class ListenerMain implements Listener {
	Main plugin;
	/**
	 * Writes to the server's shared "Minecraft" logger, so the team chat lines and error notes
	 * below appear in the normal server log.
	 */
	static Logger log = Logger.getLogger("Minecraft");

	/**
	 * Keeps the plugin instance whose team lists, chat toggles, kill counters and stat indexes the
	 * instance handlers read and change.
	 */
	public ListenerMain(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Players who used a JOIN or KIT sign within the last 100 ticks. onPlayerInteract adds a
	 * player, and RemoveSignDelay takes them out again.
	 */
	public static ArrayList<Player> SignDelay = new ArrayList<Player>();
	/**
	 * Players in this list can neither drop items (onDrop) nor open chests (onPlayerInteract).
	 * This class only reads it.
	 */
	public static ArrayList<Player> PlayerDropDelay = new ArrayList<Player>();
	/**
	 * Parallel with KillCount: the name at index i here owns the kill count at index i there.
	 * onPlayerDeath appends to both lists together, so removing from only one would shift every
	 * later player's count.
	 */
	public static ArrayList<String> PlayerKillNameID = new ArrayList<String>();
	public static ArrayList<Integer> KillCount = new ArrayList<Integer>();
	/**
	 * Parallel with DeathCount in the same way as the kill lists. Entries are added only by
	 * onPlayerDeath.
	 */
	public static ArrayList<String> PlayerDeathNameID = new ArrayList<String>();
	public static ArrayList<Integer> DeathCount = new ArrayList<Integer>();
	/**
	 * Player name to the entity ids of ender pearls that player threw during GAME. onPlayerDeath
	 * removes the matching pearl entities and then drops the entry.
	 */
	public static HashMap<String, List<Integer>> EnderPearltoRemoveOnDeath = new HashMap<String, List<Integer>>();
	public int penaltyred = 0;
	public int penaltyblue = 0;

	@EventHandler
	public void onServerPing(ServerListPingEvent event) {
		if (Main.USE_MOTD) {
			String motd = "Check your servermotd.yml";
			try {
				if (!Main.GAMESTATE.equals(GameState.GAME)) {
					motd = Main.servermotdconfig.getString("MOTD.PREGAME");
				} else {
					if (Main.servermotdconfig.isSet("MOTD." + Main.STRING_GAMEMODE)) {
						motd = Main.servermotdconfig.getString("MOTD." + Main.STRING_GAMEMODE);
					} else {
						motd = Main.servermotdconfig.getString("MOTD.DEFAULT");
					}
				}
				// Each placeholder is replaced by literal text, and every occurrence is replaced,
				// so a template may repeat one.
				motd = motd.replace("%redteampoints%", String.valueOf(Main.RedTeamPoints));
				motd = motd.replace("%blueteampoints%", String.valueOf(Main.BlueTeamPoints));
				motd = motd.replace("%yellowteampoints%", String.valueOf(Main.YellowTeamPoints));
				motd = motd.replace("%greenteampoints%", String.valueOf(Main.GreenTeamPoints));
				motd = motd.replace("%worldname%", plugin.WORLDNAME);
				motd = motd.replace("%pregamesec%", String.valueOf(PreGame.timer));
				motd = motd.replace("%gamemode%", Main.STRING_GAMEMODE);
				// replaceAll takes a regex, but "&" has no special meaning there, so every
				// ampersand becomes the section sign that the client reads as a color code.
				motd = motd.replaceAll("&", "§");
			} catch (Exception e) {
				log.info("an error occurred on the server motd.");
			}
			event.setMotd(motd);
		}
	}

	@EventHandler
	public void onProjectileLaunchEvent(ProjectileLaunchEvent event) {
		if (!Main.GAMESTATE.equals(GameState.GAME)) {
			return;
		}
		Projectile entity = event.getEntity();
		if (entity.getType() == EntityType.ENDER_PEARL) {
			EnderPearl ep = (EnderPearl) entity;
			ProjectileSource shooter = ep.getShooter();
			if (shooter instanceof Player) {
				Player player = (Player) shooter;
				List<Integer> oldids = new ArrayList<Integer>();
				// Appends to the shooter's existing id list in place. A first pearl creates a
				// one-element list. Keys are player names, not Player objects.
				if (EnderPearltoRemoveOnDeath.containsKey(player.getName())) {
					oldids = EnderPearltoRemoveOnDeath.get(player.getName());
					oldids.add(ep.getEntityId());
					EnderPearltoRemoveOnDeath.put(player.getName(), oldids);
				} else {
					oldids.add(ep.getEntityId());
					EnderPearltoRemoveOnDeath.put(player.getName(), oldids);
				}

			}
		}
	}


	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerLogin(PlayerLoginEvent event) {
		final Player p = event.getPlayer();
		if (event.getResult() == PlayerLoginEvent.Result.KICK_FULL && (p.hasPermission("sphxpvpgames.login.full"))) {
			event.allow();
		}
		// Deferred by 40 ticks (two seconds at the normal 20 ticks per second) because the login
		// event fires before the player is in the world. Any exception from the teleport or
		// message is ignored.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				try {
					p.teleport(Main.lounge);
					if (Main.GAMESTATE.equals(GameState.GAME)) {
						p.sendMessage(Language.PREFIX + Language.LOGIN_LOGINMESSAGE);
					}
				} catch (Exception e) {
				}
			}
		}, 40L);
	}

	@EventHandler
	public void onPlayerJoin(final PlayerJoinEvent event) {

		// The scoreboard is refreshed on join only outside GAME.
		if (!Main.GAMESTATE.equals(GameState.GAME)) {
			ScoreBoard.UpdateScoreBoard();
		}
		Player p = event.getPlayer();
		event.setJoinMessage(Language.PREFIX + "§e" + p.getName() + "§8 " + Language.MAIN_JOINMSG);
		// Clearing the inventory does not clear armour slots here, so each of the four slots is
		// set to null explicitly.
		p.getInventory().clear();
		p.getInventory().setHelmet(null);
		p.getInventory().setChestplate(null);
		p.getInventory().setLeggings(null);
		p.getInventory().setBoots(null);
		p.setGameMode(GameMode.SURVIVAL);
		p.setHealth(20);
		p.setFoodLevel(20);
		p.setExp(0);
		// Sends the player to the first world's spawn straight away. The task scheduled in
		// onPlayerLogin moves them to Main.lounge 40 ticks after login.
		p.teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
		p.sendMessage("§c .§4:§c. §dPVPGames v" + Main.PLUGIN_VERSION + " by Example Author §c.§4:§c.");
		p.sendMessage("§c .§4:§c. §b" + Language.MAIN_WELCOME + " ! §c.§4:§c.");
		p.sendMessage("§c - " + Language.STATS_CURRENTMAP + " : §a" + plugin.WORLDNAME);
		// Picks the localized mode name. A mode with no branch here, such as CRANKED_DM, gets no
		// mode line at all.
		if (Main.GAMEMODE.equals(GameModes.KILL_THE_KING)) {
			p.sendMessage("§c - " + Language.STATS_MODE + " : §a" + Language.MAIN_KTK);
		} else if (Main.GAMEMODE.equals(GameModes.CAPTURE_THE_FLAG)) {
			p.sendMessage("§c - " + Language.STATS_MODE + " : §a" + Language.MAIN_CTF);
		} else if (Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH)) {
			p.sendMessage("§c - " + Language.STATS_MODE + " : §a" + Language.MAIN_TDM);
		} else if (Main.GAMEMODE.equals(GameModes.DEATH_MATCH)) {
			p.sendMessage("§c - " + Language.STATS_MODE + " : §a" + Language.MAIN_DM);
		} else if (Main.GAMEMODE.equals(GameModes.KILL_CONFIRMED)) {
			p.sendMessage("§c - " + Language.STATS_MODE + " : §a" + Language.MAIN_KC);
		} else if (Main.GAMEMODE.equals(GameModes.DOMINATION)) {
			p.sendMessage("§c - " + Language.STATS_MODE + " : §a" + Language.MAIN_DOM);
		} else if (Main.GAMEMODE.equals(GameModes.RUN_GAME)) {
			p.sendMessage("§c - " + Language.STATS_MODE + " : §a" + Language.MAIN_RUN);
		} else if (Main.GAMEMODE.equals(GameModes.SEARCH_AND_DESTROY)) {
			p.sendMessage("§c - " + Language.STATS_MODE + " : §a" + Language.MAIN_SandD);
		}else if (Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS)) {
			p.sendMessage("§c - " + Language.STATS_MODE + " : §a" + Language.MAIN_TDM4);
		}else if (Main.GAMEMODE.equals(GameModes.HORDE)) {
			p.sendMessage("§c - " + Language.STATS_MODE + " : §a" + Language.MAIN_HORDE);
		}else if (Main.GAMEMODE.equals(GameModes.SPLEEF)) {
			p.sendMessage("§c - " + Language.STATS_MODE + " : §a" + Language.MAIN_SPLEEF);
		}else if (Main.GAMEMODE.equals(GameModes.DESTROY_THE_CORE)) {
			p.sendMessage("§c - " + Language.STATS_MODE + " : §a" + Language.MAIN_DTC);
		}else if (Main.GAMEMODE.equals(GameModes.REACH_THE_POINT)) {
			p.sendMessage("§c - " + Language.STATS_MODE + " : §a" + Language.MAIN_RTP);
		}else if (Main.GAMEMODE.equals(GameModes.WEAPON_GAME)) {
			p.sendMessage("§c - " + Language.STATS_MODE + " : §a" + Language.MAIN_WG);
		}else if (Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {
			p.sendMessage("§c - " + Language.STATS_MODE + " : §a" + Language.MAIN_HG);
		}
		// Hunger Games has no point target, so the cap line is left out only for that mode.
		if (!Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {
			p.sendMessage("§c - " + Language.MAIN_POINTSREACH + " : §a" + Main.MAX_POINTS);
		}
		if (Main.STRING_GAMEMODE.equalsIgnoreCase(Main.STRING_GAMEMODE)) {
			// Rules are an optional string list under the key equal to the current mode name in
			// the rules config. Each line gets the same ampersand-to-color conversion as the MOTD.
			if (Main.rulesconfig.isSet(Main.STRING_GAMEMODE)) {
				p.sendMessage("§c - " + Language.MAIN_RULES + " : ");
				for (String s : Main.rulesconfig.getStringList(Main.STRING_GAMEMODE)) {
					s = s.replaceAll("&", "§");
					p.sendMessage(s);
				}
			}
		}
		p.sendMessage("§c .§4:§c. §b" + Language.MAIN_HAVEFUN + " §c.§4:§c.");
		// The team summary is shown only mid-game and never in DEATH_MATCH. The 4-team mode adds
		// the green and yellow lines.
		if (Main.GAMESTATE.equals(GameState.GAME)) {
			if (!Main.GAMEMODE.equals(GameModes.DEATH_MATCH)) {
				p.sendMessage(Language.PREFIX + "§9 " + Language.MAIN_SUMMARY + ":");
				p.sendMessage(Language.PREFIX + "§cRedTeam Points: §a" + Main.RedTeamPoints + "§c - RedKills : §a"
						+ plugin.RedTeamKills);
				p.sendMessage(Language.PREFIX + "§9BlueTeam Points: §a" + Main.BlueTeamPoints + "§9 - BlueKills : §a"
						+ plugin.BlueTeamKills);
				if (Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS)){
					p.sendMessage(Language.PREFIX + "§aGreenTeam Points: " + Main.GreenTeamPoints + " - GreenKills : " + plugin.GreenTeamKills);
					p.sendMessage(Language.PREFIX + "§eYellowTeam Points: §a" + Main.YellowTeamPoints + "§e - YellowKills : §a" + plugin.YellowTeamKills);
				}
			}
		}
		p.sendMessage(Language.PREFIX + Language.JOIN_HELPMESSAGE);
		if (Main.SAVE_BEST_PLAYER) {
			// The best player's name is printed only when SAVE_BEST_PLAYER is on and the stats
			// file holds a BEST_PLAYER entry.
			if (Main.statsdatabase.isSet("BEST_PLAYER")) {
				p.sendMessage(Language.PREFIX + Language.MAIN_BEST_PLAYER + Main.statsdatabase.getString("BEST_PLAYER"));
			}
		}
		// Book.GiveBook is used both as a flag and as the method that builds the book item.
		if (Book.GiveBook) {
			p.getInventory().addItem(Book.GiveBook());
		}
		// Lifetime stats come from SQL when SQLClass.SQL_USE is on, otherwise from the stats file.
		// SQL stores them as "kills:deaths" and the file as "kills;deaths". For example, "12:5"
		// loads 12 kills and 5 deaths. A player who joins again keeps the entry loaded first.
		if (plugin.PlayerNameDataIndex.contains(p.getName())) {
			return;
		}
		// This early return keeps a rejoining player's in-memory counts from being reloaded or
		// duplicated in the index.
		if (SQLClass.SQL_USE) {
			int kills = 0;
			int death = 0;
			String data = SQLClass.getPlayerData(p.getName());
			// A null row means the player is new to the database: a row with zero kills and deaths
			// is inserted, and the in-memory entry starts at 0 and 0.
			if (data != null) {
				// Parsing expects exactly two integers around the separator. A malformed value
				// throws NumberFormatException or ArrayIndexOutOfBoundsException, which stops the
				// handler before the name is indexed.
				kills = Integer.valueOf(data.split(":")[0]);
				death = Integer.valueOf(data.split(":")[1]);
			} else {
				// quotes in the name are doubled so they cannot end the SQL string literal
				SQLClass.SQLquery("INSERT INTO PLAYERS (NAME,KILLS,DEATHS) VALUES ('" + p.getName().replace("'", "''") + "' , '0' , '0') ;");
			}
			// The name was absent before, so indexOf returns the newly appended last slot. With
			// three names stored, the new name gets index 3, and add(3, value) appends to the kill
			// and death lists at that same position.
			plugin.PlayerNameDataIndex.add(p.getName());
			plugin.PlayerStoredKills.add(plugin.PlayerNameDataIndex.indexOf(p.getName()), kills);
			plugin.PlayerStoredDeath.add(plugin.PlayerNameDataIndex.indexOf(p.getName()), death);
		} else {
			if (Main.statsdatabase.isSet("players." + p.getName())) {
				String data = Main.statsdatabase.getString("players." + p.getName());
				// File entries use a semicolon. A stored "7;2" gives 7 kills and 2 deaths.
				int kills = Integer.valueOf(data.split(";")[0]);
				int death = Integer.valueOf(data.split(";")[1]);
				plugin.PlayerNameDataIndex.add(p.getName());
				plugin.PlayerStoredKills.add(plugin.PlayerNameDataIndex.indexOf(p.getName()), kills);
				plugin.PlayerStoredDeath.add(plugin.PlayerNameDataIndex.indexOf(p.getName()), death);
			} else {
				// A player with no stored entry starts at zero, but nothing is written to the
				// stats file here.
				plugin.PlayerNameDataIndex.add(p.getName());
				plugin.PlayerStoredKills.add(plugin.PlayerNameDataIndex.indexOf(p.getName()), 0);
				plugin.PlayerStoredDeath.add(plugin.PlayerNameDataIndex.indexOf(p.getName()), 0);
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onEntityDamage(EntityDamageEvent event) {
		if (event.isCancelled()) {
			return;
		}
		if (!Main.GAMESTATE.equals(GameState.GAME)) {
			event.setCancelled(true);
			return;
		}
		{
			if (event.getEntity() instanceof Player
					&& this.plugin.Invincibilità.contains(event.getEntity())) {
				event.setCancelled(true);
				return;
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
		if (event.isCancelled()) {
			return;
		}
		if (!Main.GAMESTATE.equals(GameState.GAME)) {
			event.setCancelled(true);
			return;
		}
		if (Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {
			return;
		}
		if (Main.GAMESTATE.equals(GameState.GAME)) {
			if (event.getDamager() instanceof Player) {
				Entity damager = event.getDamager();
				Location loc = damager.getLocation();
				// The attacker's position is tested, not the victim's. The box is
				// PROT_RANGE_LOUNGE wide on X and Z, but only 5 blocks below the lounge. With the
				// lounge at y 64 and a range of 10, attackers between y 59 and 74 (exclusive)
				// cannot deal damage.
				if ((loc.getX() < Main.lounge.getX() + Main.PROT_RANGE_LOUNGE)
						&& (loc.getX() > Main.lounge.getX() - Main.PROT_RANGE_LOUNGE)
						&& (loc.getZ() < Main.lounge.getZ() + Main.PROT_RANGE_LOUNGE)
						&& (loc.getZ() > Main.lounge.getZ() - Main.PROT_RANGE_LOUNGE)
						&& (loc.getY() < Main.lounge.getY() + Main.PROT_RANGE_LOUNGE)
						&& (loc.getY() > Main.lounge.getY() - 5)) {
					Player p = (Player) damager;
					p.sendMessage(Language.PREFIX + Language.PVPLOUNGE);
					event.setCancelled(true);
					return;
				}
			}
			{
				if ((event.getDamager() instanceof Player) && (event.getEntity() instanceof Player)) {
					Entity damager = event.getDamager();
					Entity defender = event.getEntity();
					// Only player-on-player hits reach here. The attacker is told the target has
					// just respawned.
					if (this.plugin.Invincibilità.contains((Player) defender)) {
						Player p = (Player) damager;
						p.sendMessage(Language.PREFIX + Language.PLAYER_JUSTRESPAWNED);
						event.setCancelled(true);
						return;
					}
					// Two players share a team when both sit in the same list, and the Horde list
					// counts as one team. In DEATH_MATCH the hit goes through, but the handler
					// still returns, so the later checks never run for player-on-player hits.
					if (((this.plugin.BlueTeam.contains(damager)) && (this.plugin.BlueTeam.contains(defender)))
							|| ((this.plugin.RedTeam.contains(damager)) && (this.plugin.RedTeam.contains(defender)))
							|| ((this.plugin.GreenTeam.contains(damager)) && (this.plugin.GreenTeam.contains(defender)))
							|| ((this.plugin.YellowTeam.contains(damager)) && (this.plugin.YellowTeam.contains(defender)))
							|| ((Main.HordeinGame.contains(damager)) && (Main.HordeinGame.contains(defender)))) {
						Player p = (Player) damager;
						if (!Main.GAMEMODE.equals(GameModes.DEATH_MATCH)) {
							p.sendMessage(Language.PREFIX + Language.ALLYPVP);
							event.setCancelled(true);
						}
						return;
					}
				}
				// Covers damagers that are not players, such as mobs and projectiles, hitting a
				// respawn-immune player.
				if ((event.getEntity() instanceof Player)
						&& (this.plugin.Invincibilità.contains(event.getEntity()))) {
					event.setCancelled(true);
					return;
				}
				{
					// A projectile whose shooter is a player is checked against the same team
					// lists, with the shooter standing in as the damager.
					if ((event.getDamager() != null)
							&& ((event.getDamager() instanceof Projectile))
							&& ((((Projectile) event.getDamager()).getShooter() instanceof Player))
							&& ((event.getEntity() instanceof Player))) {
						Entity defender = event.getEntity();
						Entity damager = (Player) ((Projectile) event.getDamager()).getShooter();
						if (((this.plugin.BlueTeam.contains((Player) damager)) && (this.plugin.BlueTeam
								.contains((Player) defender)))
								|| ((this.plugin.RedTeam.contains((Player) damager)) && (this.plugin.RedTeam
								.contains((Player) defender)))
								|| ((this.plugin.GreenTeam.contains((Player) damager)) && (this.plugin.GreenTeam
								.contains((Player) defender)))
								|| ((this.plugin.YellowTeam.contains((Player) damager)) && (this.plugin.YellowTeam
								.contains((Player) defender)))
								|| ((Main.HordeinGame.contains((Player) damager)) && (Main.HordeinGame
								.contains((Player) defender)))) {
							Player p = (Player) damager;
							Material killerWeapon = p.getInventory().getItemInMainHand().getType();

							// Ally projectile hits are cancelled only when the shooter holds a bow
							// or the projectile is an arrow. Other projectiles between teammates
							// pass through.
							if (killerWeapon == Material.BOW || event.getDamager() instanceof Arrow) {
								if (this.plugin.Invincibilità.contains((Player) defender)) {
									p.sendMessage(Language.PREFIX + Language.PLAYER_JUSTRESPAWNED);
									event.setCancelled(true);
									return;
								}
								if (!Main.GAMEMODE.equals(GameModes.DEATH_MATCH)) {
									p.sendMessage(Language.PREFIX + Language.ALLYPVP);
									event.setCancelled(true);
								}
								return;
							}
						}
					}
					{
						// A tamed horse is protected when its owner's name matches, ignoring case,
						// any member of the attacker's team. Green and yellow teams are checked
						// only in the 4-team mode.
						if ((event.getDamager() instanceof Player)
								&& (event.getEntity() instanceof Horse)) {
							Player p = (Player) event.getDamager();
							Horse cavallo = (Horse) event.getEntity();
							if ((this.plugin.BlueTeam.contains(p)) && (cavallo.isTamed())) {
								for (Player player : this.plugin.BlueTeam) {
									String Playername = player.getName();
									// getOwner() is read for each team member, and the horse
									// branch requires isTamed() first, so only tamed horses reach
									// this comparison.
									if (Playername.equalsIgnoreCase(cavallo.getOwner().getName())) {
										p.sendMessage(Language.PREFIX + Language.ALLYHORSEPVP);
										event.setCancelled(true);
										return;
									}
								}
							} else if ((this.plugin.RedTeam.contains(p)) && (cavallo.isTamed())) {
								for (Player player : this.plugin.RedTeam) {
									String Playername = player.getName();
									if (Playername.equalsIgnoreCase(cavallo.getOwner().getName())) {
										p.sendMessage(Language.PREFIX + Language.ALLYHORSEPVP);
										event.setCancelled(true);
										return;
									}
								}
							} else if ((this.plugin.GreenTeam.contains(p)) && (cavallo.isTamed())
									&& (Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS))) {
								for (Player player : this.plugin.GreenTeam) {
									String Playername = player.getName();
									if (Playername.equalsIgnoreCase(cavallo.getOwner().getName())) {
										p.sendMessage(Language.PREFIX + Language.ALLYHORSEPVP);
										event.setCancelled(true);
										return;
									}
								}
							} else if ((this.plugin.YellowTeam.contains(p)) && (cavallo.isTamed())
									&& (Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS))) {
								for (Player player : this.plugin.YellowTeam) {
									String Playername = player.getName();
									if (Playername.equalsIgnoreCase(cavallo.getOwner().getName())) {
										p.sendMessage(Language.PREFIX + Language.ALLYHORSEPVP);
										event.setCancelled(true);
										return;
									}
								}
							}
						}
						if ((event.getDamager() instanceof Player) && (event.getEntity() instanceof Wolf)) {
							Player p = (Player) event.getDamager();
							Wolf lupo = (Wolf) event.getEntity();
							if (lupo.isTamed()) {
								// Any tamed wolf hit by a player gets a name tag showing its
								// owner, whether or not the hit is then cancelled.
								lupo.setCustomName(String.format(Language.WOLF_OWNER, lupo.getOwner().getName()));
							}
							// Same owner-in-team test as for horses, with the wolf-specific
							// message.
							if ((this.plugin.BlueTeam.contains(p)) && (lupo.isTamed())) {
								for (Player player : this.plugin.BlueTeam) {
									String Playername = player.getName();
									if (Playername.equalsIgnoreCase(lupo.getOwner().getName())) {
										p.sendMessage(Language.PREFIX + Language.ALLYWOLFPVP);
										event.setCancelled(true);
										return;
									}
								}
							} else if ((this.plugin.RedTeam.contains(p)) && (lupo.isTamed())) {
								for (Player player : this.plugin.RedTeam) {
									String Playername = player.getName();
									if (Playername.equalsIgnoreCase(lupo.getOwner().getName())) {
										p.sendMessage(Language.PREFIX + Language.ALLYWOLFPVP);
										event.setCancelled(true);
										return;
									}
								}
							} else if ((this.plugin.GreenTeam.contains(p)) && (lupo.isTamed())
									&& (Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS))) {
								for (Player player : this.plugin.GreenTeam) {
									String Playername = player.getName();
									if (Playername.equalsIgnoreCase(lupo.getOwner().getName())) {
										p.sendMessage(Language.PREFIX + Language.ALLYWOLFPVP);
										event.setCancelled(true);
										return;
									}
								}
							} else if ((this.plugin.YellowTeam.contains(p)) && (lupo.isTamed())
									&& (Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS))) {
								for (Player player : this.plugin.YellowTeam) {
									String Playername = player.getName();
									if (Playername.equalsIgnoreCase(lupo.getOwner().getName())) {
										p.sendMessage(Language.PREFIX + Language.ALLYWOLFPVP);
										event.setCancelled(true);
										return;
									}
								}
							}
							// A wolf hit always ends the handler here, whether or not it was
							// cancelled.
							return;
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void onPlayerPickupItem(PlayerPickupItemEvent event) {
		if (event.isCancelled()) {
			return;
		}
		if (this.plugin.BypassPlayer.contains(event.getPlayer())) {
			return;
		}
		if (!Main.GAMESTATE.equals(GameState.GAME)) {
			event.setCancelled(true);
			return;
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
		if (event.isCancelled()) {
			return;
		}
		if (this.plugin.BypassPlayer.contains(event.getPlayer())) {
			return;
		}
		if (!Main.GAMESTATE.equals(GameState.GAME)) {
			event.setCancelled(true);
			return;
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockPlace(BlockPlaceEvent event) {
		if (event.isCancelled()) {
			return;
		}
		if (this.plugin.BypassPlayer.contains(event.getPlayer())) {
			return;
		}
		if (!Main.GAMESTATE.equals(GameState.GAME)) {
			event.setCancelled(true);
			return;
		}
		{
			if ((!this.plugin.BannedItems.contains(event.getBlock().getType())) && (!Main.PROTECT_MAP)) {
				// Hunger Games allows any permitted block anywhere and skips the zone checks.
				if (Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {
					return;
				}
				Location loc = event.getBlock().getLocation();
				// Spawn zones test X and Z only, so they cover the full height of the world. Only
				// the blue and red spawns are checked here.
				if ((loc.getX() < Main.BlueTeamSpawn.getX() + Main.PROT_RANGE_SPAWNS)
						&& (loc.getX() > Main.BlueTeamSpawn.getX() - Main.PROT_RANGE_SPAWNS) && (loc.getZ() < Main.BlueTeamSpawn.getZ() + Main.PROT_RANGE_SPAWNS)
						&& (loc.getZ() > Main.BlueTeamSpawn.getZ() - Main.PROT_RANGE_SPAWNS)) {
					event.getPlayer().sendMessage(Language.PREFIX + Language.PLACEDENIED);
					event.setCancelled(true);
					return;
				}
				if ((loc.getX() < Main.RedTeamSpawn.getX() + Main.PROT_RANGE_SPAWNS)
						&& (loc.getX() > Main.RedTeamSpawn.getX() - Main.PROT_RANGE_SPAWNS) && (loc.getZ() < Main.RedTeamSpawn.getZ() + Main.PROT_RANGE_SPAWNS)
						&& (loc.getZ() > Main.RedTeamSpawn.getZ() - Main.PROT_RANGE_SPAWNS)) {
					event.getPlayer().sendMessage(Language.PREFIX + Language.PLACEDENIED);
					event.setCancelled(true);
					return;
				}
				// The lounge zone also bounds Y, at PROT_RANGE_LOUNGE above and below, unlike the
				// damage check's fixed 5 below.
				if ((loc.getX() < Main.lounge.getX() + Main.PROT_RANGE_LOUNGE)
						&& (loc.getX() > Main.lounge.getX() - Main.PROT_RANGE_LOUNGE) && (loc.getZ() < Main.lounge.getZ() + Main.PROT_RANGE_LOUNGE)
						&& (loc.getZ() > Main.lounge.getZ() - Main.PROT_RANGE_LOUNGE) && (loc.getY() < Main.lounge.getY() + Main.PROT_RANGE_LOUNGE)
						&& (loc.getY() > Main.lounge.getY() - Main.PROT_RANGE_LOUNGE)) {
					event.getPlayer().sendMessage(Language.PREFIX + Language.PLACEDENIED);
					event.setCancelled(true);
					return;
				}
			} else {
				event.setCancelled(true);
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockBreak(BlockBreakEvent event) {
		if (event.isCancelled()) {
			return;
		}
		if (this.plugin.BypassPlayer.contains(event.getPlayer())) {
			return;
		}
		if (!Main.GAMESTATE.equals(GameState.GAME)) {
			event.setCancelled(true);
			return;
		}
		Location loc = event.getBlock().getLocation();
		if (Main.GAMEMODE.equals(GameModes.KILL_CONFIRMED)){
			// Locations are compared with the stored block locations, so only a block at exactly
			// that position matches.
			if (ListenerKC.BluedeathDB.contains(loc) || ListenerKC.ReddeathDB.contains(loc)) {
				return;
			}
		}
		if (Main.GAMEMODE.equals(GameModes.DESTROY_THE_CORE)){
			if (ListenerDTC.CORE_BLUE.contains(loc) || ListenerDTC.CORE_RED.contains(loc)) {
				return;
			}
		}
		// The rules match onBlockPlace, except that the third zone is centred on the first world's
		// spawn point rather than on Main.lounge, and the message differs.
		if ((!this.plugin.BannedItems.contains(event.getBlock().getType())) && (!Main.PROTECT_MAP)) {
			if (Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {
				return;
			}
			if ((loc.getX() < Main.BlueTeamSpawn.getX() + Main.PROT_RANGE_SPAWNS)
					&& (loc.getX() > Main.BlueTeamSpawn.getX() - Main.PROT_RANGE_SPAWNS) && (loc.getZ() < Main.BlueTeamSpawn.getZ() + Main.PROT_RANGE_SPAWNS)
					&& (loc.getZ() > Main.BlueTeamSpawn.getZ() - Main.PROT_RANGE_SPAWNS)) {
				event.getPlayer().sendMessage(Language.PREFIX + Language.ZONEEDITDENIED);
				event.setCancelled(true);
				return;
			}
			if ((loc.getX() < Main.RedTeamSpawn.getX() + Main.PROT_RANGE_SPAWNS)
					&& (loc.getX() > Main.RedTeamSpawn.getX() - Main.PROT_RANGE_SPAWNS) && (loc.getZ() < Main.RedTeamSpawn.getZ() + Main.PROT_RANGE_SPAWNS)
					&& (loc.getZ() > Main.RedTeamSpawn.getZ() - Main.PROT_RANGE_SPAWNS)) {
				event.getPlayer().sendMessage(Language.PREFIX + Language.ZONEEDITDENIED);
				event.setCancelled(true);
				return;
			}
			if ((loc.getX() < Bukkit.getWorlds().get(0).getSpawnLocation().getX() + Main.PROT_RANGE_LOUNGE)
					&& (loc.getX() > Bukkit.getWorlds().get(0).getSpawnLocation().getX() - Main.PROT_RANGE_LOUNGE)
					&& (loc.getZ() < Bukkit.getWorlds().get(0).getSpawnLocation().getZ() + Main.PROT_RANGE_LOUNGE)
					&& (loc.getZ() > Bukkit.getWorlds().get(0).getSpawnLocation().getZ() - Main.PROT_RANGE_LOUNGE)
					&& (loc.getY() < Bukkit.getWorlds().get(0).getSpawnLocation().getY() + Main.PROT_RANGE_LOUNGE)
					&& (loc.getY() > Bukkit.getWorlds().get(0).getSpawnLocation().getY() - Main.PROT_RANGE_LOUNGE)) {
				event.getPlayer().sendMessage(Language.PREFIX + Language.ZONEEDITDENIED);
				event.setCancelled(true);
				return;
			}
		} else {
			event.setCancelled(true);
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerBucketEmpty(PlayerBucketEmptyEvent event) {
		if (this.plugin.BypassPlayer.contains(event.getPlayer())) {
			return;
		}
		if (Main.PROTECT_MAP) {
			event.setCancelled(true);
			return;
		}
		if (Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {
			return;
		}
		// The player's own position is tested, not the block being filled, using the separate
		// PROT_RANGE_BUCKET half-width on X and Z around the blue and red spawns.
		Location loc = event.getPlayer().getLocation();
		if ((loc.getX() < Main.BlueTeamSpawn.getX() + Main.PROT_RANGE_BUCKET)
				&& (loc.getX() > Main.BlueTeamSpawn.getX() - Main.PROT_RANGE_BUCKET) && (loc.getZ() < Main.BlueTeamSpawn.getZ() + Main.PROT_RANGE_BUCKET)
				&& (loc.getZ() > Main.BlueTeamSpawn.getZ() - Main.PROT_RANGE_BUCKET)) {
			event.getPlayer().sendMessage(Language.PREFIX + Language.BUCKETDENIED);
			event.setCancelled(true);
			return;
		}
		if ((loc.getX() < Main.RedTeamSpawn.getX() + Main.PROT_RANGE_BUCKET)
				&& (loc.getX() > Main.RedTeamSpawn.getX() - Main.PROT_RANGE_BUCKET) && (loc.getZ() < Main.RedTeamSpawn.getZ() + Main.PROT_RANGE_BUCKET)
				&& (loc.getZ() > Main.RedTeamSpawn.getZ() - Main.PROT_RANGE_BUCKET)) {
			event.getPlayer().sendMessage(Language.PREFIX + Language.BUCKETDENIED);
			event.setCancelled(true);
			return;
		}
	}


	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent event) {
		if (this.plugin.BypassPlayer.contains(event.getPlayer())) {
			return;
		}
		if (!Main.GAMESTATE.equals(GameState.GAME)) {
			event.setCancelled(true);
			return;
		}
		{
			if (Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {
				return;
			}
			// Bukkit fires one interact event per hand. Ignoring the off hand keeps a single click
			// from setting a selection or using a sign twice.
			if (event.getHand() == EquipmentSlot.OFF_HAND)
				return;
			Player p = event.getPlayer();
			// For players in WorldEdit.WE_Player_Index a blaze rod sets selection corners. Left
			// click sets A and right click sets B, on a block only. They are stored at the
			// player's index in WE_Loc_A and WE_Loc_B.
			if (WorldEdit.WE_Player_Index.contains(p) && event.getClickedBlock() != null) {
				int index = WorldEdit.WE_Player_Index.indexOf(p);

				if (event.getAction() == Action.RIGHT_CLICK_AIR && p.getInventory().getItemInMainHand().getType() == Material.BLAZE_ROD
						|| event.getAction() == Action.RIGHT_CLICK_BLOCK && p.getInventory().getItemInMainHand().getType() == Material.BLAZE_ROD) {
					WorldEdit.WE_Loc_B.set(index, event.getClickedBlock().getLocation());
					p.sendMessage("§aPosition B - X: " + event.getClickedBlock().getLocation().getBlockX() + " Y: "
							+ event.getClickedBlock().getLocation().getBlockY() + " Z: " + event.getClickedBlock().getLocation().getBlockZ());
				} else if (event.getAction() == Action.LEFT_CLICK_AIR && p.getInventory().getItemInMainHand().getType() == Material.BLAZE_ROD
						|| event.getAction() == Action.LEFT_CLICK_BLOCK && p.getInventory().getItemInMainHand().getType() == Material.BLAZE_ROD) {
					WorldEdit.WE_Loc_A.set(index, event.getClickedBlock().getLocation());
					p.sendMessage("§aPosition A - X: " + event.getClickedBlock().getLocation().getBlockX() + " Y: "
							+ event.getClickedBlock().getLocation().getBlockY() + " Z: " + event.getClickedBlock().getLocation().getBlockZ());
				}
			}
			// Flint and steel uses the player's position, not the clicked block. The yellow and
			// green spawns are tested only in the 4-team mode, and only when the player is outside
			// both blue and red zones.
			if (event.getAction() == Action.LEFT_CLICK_BLOCK
					&& p.getInventory().getItemInMainHand().getType() == Material.FLINT_AND_STEEL
					|| event.getAction() == Action.RIGHT_CLICK_BLOCK
					&& p.getInventory().getItemInMainHand().getType() == Material.FLINT_AND_STEEL) {
				Location loc = event.getPlayer().getLocation();
				if ((loc.getX() < Main.BlueTeamSpawn.getX() + Main.PROT_RANGE_FLINT)
						&& (loc.getX() > Main.BlueTeamSpawn.getX() - Main.PROT_RANGE_FLINT) && (loc.getZ() < Main.BlueTeamSpawn.getZ() + Main.PROT_RANGE_FLINT)
						&& (loc.getZ() > Main.BlueTeamSpawn.getZ() - Main.PROT_RANGE_FLINT)) {
					event.getPlayer().sendMessage(Language.PREFIX + Language.FLINTDENIED);
					event.setCancelled(true);
					return;
				} else if ((loc.getX() < Main.RedTeamSpawn.getX() + Main.PROT_RANGE_FLINT)
						&& (loc.getX() > Main.RedTeamSpawn.getX() - Main.PROT_RANGE_FLINT) && (loc.getZ() < Main.RedTeamSpawn.getZ() + Main.PROT_RANGE_FLINT)
						&& (loc.getZ() > Main.RedTeamSpawn.getZ() - Main.PROT_RANGE_FLINT)) {
					event.getPlayer().sendMessage(Language.PREFIX + Language.FLINTDENIED);
					event.setCancelled(true);
					return;
				}else if (Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS)) {
					if ((loc.getX() < Main.YellowTeamSpawn.getX() + Main.PROT_RANGE_FLINT)
							&& (loc.getX() > Main.YellowTeamSpawn.getX() - Main.PROT_RANGE_FLINT)
							&& (loc.getZ() < Main.YellowTeamSpawn.getZ() + Main.PROT_RANGE_FLINT)
							&& (loc.getZ() > Main.YellowTeamSpawn.getZ() - Main.PROT_RANGE_FLINT)) {
						event.getPlayer().sendMessage(Language.PREFIX + Language.FLINTDENIED);
						event.setCancelled(true);
						return;
					}

					else if ((loc.getX() < Main.GreenTeamSpawn.getX() + Main.PROT_RANGE_FLINT)
							&& (loc.getX() > Main.GreenTeamSpawn.getX() - Main.PROT_RANGE_FLINT)
							&& (loc.getZ() < Main.GreenTeamSpawn.getZ() + Main.PROT_RANGE_FLINT)
							&& (loc.getZ() > Main.GreenTeamSpawn.getZ() - Main.PROT_RANGE_FLINT)) {
						event.getPlayer().sendMessage(Language.PREFIX + Language.FLINTDENIED);
						event.setCancelled(true);
						return;
					}
				}
			}
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
				final Block targetBlock = event.getClickedBlock();
				// The block state is fetched once here and cast to Sign below.
				BlockState stateBlock = targetBlock.getState();

				// A player still in PlayerDropDelay cannot open chests, matching the drop block in
				// onDrop.
				if ((targetBlock.getType() == Material.CHEST) && (PlayerDropDelay.contains(p))) {
					p.sendMessage(Language.PREFIX + Language.CHESTDENIED);
					event.setCancelled(true);
					return;
				}
				if ((targetBlock.getState() instanceof Sign)) {
					Sign sign = (Sign) stateBlock;
					// Matches the colored first line that onSignChange writes. A sign whose first
					// line is plain "[JOIN]" text without the color prefix is ignored.
					if ((sign.getLine(0).equalsIgnoreCase(ChatColor.GREEN + "[JOIN]"))
							|| (sign.getLine(0).equalsIgnoreCase(ChatColor.AQUA + "[KIT]"))) {
						if (!p.hasPermission("sphxpvpgames.sign.use")) {
							p.sendMessage(Language.PREFIX + Language.SIGN_NOPERM);
							event.setCancelled(true);
							return;
						}
						// A second click within 100 ticks only gets the warning. The event is not
						// cancelled, so the sign's normal right-click still happens.
						if (SignDelay.contains(p)) {
							p.sendMessage(Language.PREFIX + Language.TOOFAST);
							return;
						} else {
							SignDelay.add(p);
							RemoveSignDelay(p);
						}
						{
							if ((sign.getLine(0).equalsIgnoreCase(ChatColor.GREEN + "[JOIN]"))) {
								// The sign makes the player chat "/join", so it runs as that
								// player's command and passes through onPlayerCommandPreprocess
								// like a typed one.
								p.chat("/join");
							} else if (sign.getLine(0).equalsIgnoreCase(ChatColor.AQUA + "[KIT]")) {
								// The kit menu opens only for players not already in
								// Main.KitSelezionato.
								if (Main.KitSelezionato.contains(p)) {
									p.sendMessage(Language.PREFIX + Language.SIGN_ALREADY);
								} else {
									plugin.menu.open(p);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Frees the player's sign cooldown after 100 ticks, five seconds at 20 ticks per second. Any
	 * exception during removal is ignored.
	 */
	private void RemoveSignDelay(final Player player) {
		this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, new Runnable() {
			public void run() {
				try {
					ListenerMain.SignDelay.remove(player);
				} catch (Exception e) {
				}
			}
		}, 100L);
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onAsyncPlayerChatEvent(AsyncPlayerChatEvent event) {
		if (event.isCancelled()) {
			return;
		}
		final Player player = event.getPlayer();

		if (Main.GAMESTATE.equals(GameState.GAME)) {
			// Toggles are checked blue, red, green, then yellow. A player in more than one chat
			// list uses the first match.
			if (this.plugin.BlueTeamChat.contains(player)) {
				for (Player p : plugin.SpyTeamChat) {
					p.sendMessage("§cSC §9" + player.getName() + "§8>§r " + event.getMessage().toString());
				}
				for (Player p : plugin.BlueTeam) {
					p.sendMessage("§9" + player.getName() + "§8>§r " + event.getMessage().toString());
				}
				log.info("[TCBlue]" + player.getName() + " > " + event.getMessage().toString());
				event.setCancelled(true);
				return;
			}
			if (this.plugin.RedTeamChat.contains(player)) {
				for (Player p : plugin.SpyTeamChat) {
					p.sendMessage("§cSC §c" + player.getName() + "§8>§r " + event.getMessage().toString());
				}
				for (Player p : plugin.RedTeam) {
					p.sendMessage("§c" + player.getName() + "§8>§r " + event.getMessage().toString());
				}
				log.info("[TCRed]" + player.getName() + " > " + event.getMessage().toString());
				event.setCancelled(true);
				return;
			}
			if (this.plugin.GreenTeamChat.contains(player)) {
				for (Player p : plugin.SpyTeamChat) {
					p.sendMessage("§cSC §a" + player.getName() + "§8>§r " + event.getMessage().toString());
				}
				for (Player p : plugin.GreenTeam) {
					p.sendMessage("§a" + player.getName() + "§8>§r " + event.getMessage().toString());
				}
				log.info("[TCGreen]" + player.getName() + " > " + event.getMessage().toString());
				event.setCancelled(true);
				return;
			}
			if (this.plugin.YellowTeamChat.contains(player)) {
				for (Player p : plugin.SpyTeamChat) {
					p.sendMessage("§cSC §e" + player.getName() + "§8>§r " + event.getMessage().toString());
				}
				for (Player p : plugin.YellowTeam) {
					p.sendMessage("§e" + player.getName() + "§8>§r " + event.getMessage().toString());
				}
				log.info("[TCYellow]" + player.getName() + " > " + event.getMessage().toString());
				event.setCancelled(true);
				return;
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
		if (event.isCancelled()) {
			return;
		}
		// Before the game, /login is refused once the pre-game countdown is below 5. A refused
		// command returns before the player is recorded below.
		if (((!Main.GAMESTATE.equals(GameState.GAME)) && (PreGame.timer < 5))
				&& (event.getMessage().split(" ")[0].equalsIgnoreCase("/login"))) {
			event.getPlayer().sendMessage(Language.PREFIX + "§c" + Language.LOGINCMD_DENY);
			event.getPlayer().sendMessage(Language.PREFIX + "§c" + Language.LOGINCMD_DENY1);
			event.setCancelled(true);
			return;
		}
		// Each player is added to PlayerLogin once, however many times they run /login.
		if ((event.getMessage().split(" ")[0].equalsIgnoreCase("/login"))
				&& (!this.plugin.PlayerLogin.contains(event.getPlayer()))) {
			this.plugin.PlayerLogin.add(event.getPlayer());
		}
	}

	@EventHandler
	public void onEntityExplode(EntityExplodeEvent event) {
		if (event.isCancelled()) {
			return;
		}
		Entity entity = event.getEntity();
		if ((entity instanceof TNTPrimed) || (entity instanceof Creeper)
				|| ((entity != null) && (entity.getType() == EntityType.MINECART_TNT))) {
			// If even one block in the blast is a banned type, the whole list is cleared, so the
			// explosion breaks no blocks at all.
			for (Block block : event.blockList()) {
				if (this.plugin.BannedItems.contains(block.getType())) {
					event.blockList().clear();
					return;
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerKick(PlayerKickEvent event) {
		if (event.isCancelled()) {
			return;
		}
		event.setLeaveMessage(Language.PREFIX + "§7" + event.getPlayer().getName() + "§8 " + Language.MAIN_KICKMSG);
		if (Main.GAMESTATE.equals(GameState.GAME)) {
			if (this.plugin.BlueTeamChat.contains(event.getPlayer())) {
				this.plugin.BlueTeamChat.remove(event.getPlayer());
			}
			if (this.plugin.RedTeamChat.contains(event.getPlayer())) {
				this.plugin.RedTeamChat.remove(event.getPlayer());
			}
			if (this.plugin.BlueTeam.contains(event.getPlayer())) {
				this.plugin.BlueTeam.remove(event.getPlayer());
			}
			if (this.plugin.RedTeam.contains(event.getPlayer())) {
				this.plugin.RedTeam.remove(event.getPlayer());
			}
			if (this.plugin.YellowTeam.contains(event.getPlayer())) {
				this.plugin.YellowTeam.remove(event.getPlayer());
			}
			if (this.plugin.YellowTeamChat.contains(event.getPlayer())) {
				this.plugin.YellowTeamChat.remove(event.getPlayer());
			}
			if (this.plugin.GreenTeam.contains(event.getPlayer())) {
				this.plugin.GreenTeam.remove(event.getPlayer());
			}
			if (this.plugin.GreenTeamChat.contains(event.getPlayer())) {
				this.plugin.GreenTeamChat.remove(event.getPlayer());
			}
			if (this.plugin.DeathMatchinGame.contains(event.getPlayer())) {
				this.plugin.DeathMatchinGame.remove(event.getPlayer());
			}
			if (Main.HordeinGame.contains(event.getPlayer())) {
				Main.HordeinGame.remove(event.getPlayer());
			}
			// In Hunger Games, ListenerHG.CheckPoint is called after the player is gone. Other
			// modes go through CheckMinPlayers when STOPGAME_WHEN_EMPTY is set; the leaving
			// player is still online, hence the one more.
			if (Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {
				ListenerHG.CheckPoint();
			}
			if (Kit.CurrentKit.containsKey(event.getPlayer())) {
				Kit.CurrentKit.put(event.getPlayer(), "");
			}
			if (Main.STOPGAME_WHEN_EMPTY) {
				if (!Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {
					CheckMinPlayers.Check(Main.MIN_PLAYERS + 1);
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerQuit(PlayerQuitEvent event) {
		event.setQuitMessage(Language.PREFIX + "§7" + event.getPlayer().getName() + "§8 " + Language.MAIN_LEFTMSG);
		if (Main.GAMESTATE.equals(GameState.GAME)) {
			if (this.plugin.BlueTeamChat.contains(event.getPlayer())) {
				this.plugin.BlueTeamChat.remove(event.getPlayer());
			}
			if (this.plugin.RedTeamChat.contains(event.getPlayer())) {
				this.plugin.RedTeamChat.remove(event.getPlayer());
			}
			if (this.plugin.BlueTeam.contains(event.getPlayer())) {
				this.plugin.BlueTeam.remove(event.getPlayer());
			}
			if (this.plugin.RedTeam.contains(event.getPlayer())) {
				this.plugin.RedTeam.remove(event.getPlayer());
			}
			if (this.plugin.YellowTeam.contains(event.getPlayer())) {
				this.plugin.YellowTeam.remove(event.getPlayer());
			}
			if (this.plugin.YellowTeamChat.contains(event.getPlayer())) {
				this.plugin.YellowTeamChat.remove(event.getPlayer());
			}
			if (this.plugin.GreenTeam.contains(event.getPlayer())) {
				this.plugin.GreenTeam.remove(event.getPlayer());
			}
			if (this.plugin.GreenTeamChat.contains(event.getPlayer())) {
				this.plugin.GreenTeamChat.remove(event.getPlayer());
			}
			if (this.plugin.DeathMatchinGame.contains(event.getPlayer())) {
				this.plugin.DeathMatchinGame.remove(event.getPlayer());
			}
			if (Main.HordeinGame.contains(event.getPlayer())) {
				Main.HordeinGame.remove(event.getPlayer());
			}
			if (Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {
				ListenerHG.CheckPoint();
			}
			if (Kit.CurrentKit.containsKey(event.getPlayer())) {
				Kit.CurrentKit.put(event.getPlayer(), "");
			}
			if (Main.STOPGAME_WHEN_EMPTY) {
				if (!Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {
					CheckMinPlayers.Check(Main.MIN_PLAYERS + 1);
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerDeath(PlayerDeathEvent event) {
		Entity entity = event.getEntity();
		// With REMOVE_DROPS set, the dead player drops nothing, except in Hunger Games where loot
		// stays.
		if (Main.REMOVE_DROPS) {
			if (!Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {
				event.getDrops().clear();
			}
		}
		if ((entity instanceof Player)) {
			String DeathMessage = "";
			String P1;
			String P2;
			Player morto = (Player) entity;
			Player killer = event.getEntity().getKiller();
			if ((morto instanceof Player) && (killer instanceof Player)) {
				P1 = morto.getName();
				P2 = killer.getName();

				// Names are colored by team: §9 blue, §c red, §a green, §e yellow. A player in no
				// team list keeps the plain name.
				if (this.plugin.BlueTeam.contains(morto)) {
					P1 = "§9" + morto.getName();
				} else if (this.plugin.RedTeam.contains(morto)) {
					P1 = "§c" + morto.getName();
				} else if (this.plugin.GreenTeam.contains(morto)) {
					P1 = "§a" + morto.getName();
				} else if (this.plugin.YellowTeam.contains(morto)) {
					P1 = "§e" + morto.getName();
				}
				if (this.plugin.BlueTeam.contains(killer)) {
					P2 = "§9" + killer.getName();
				} else if (this.plugin.RedTeam.contains(killer)) {
					P2 = "§c" + killer.getName();
				} else if (this.plugin.GreenTeam.contains(killer)) {
					P2 = "§a" + killer.getName();
				} else if (this.plugin.YellowTeam.contains(killer)) {
					P2 = "§e" + killer.getName();
				}
				// A player credited with their own kill gets the self-kill message. This also sets
				// the flag for the self-kill branch below.
				if (morto == killer) {
					DeathMessage = Language.PREFIX + P1 + "§8 " + Language.DEATH_SELFKILL;
				} else {
					// The weapon is read from the killer's main hand at the moment of death. An
					// empty hand and a bow get "has killed" wording; anything else uses the
					// "killed by" form.
					if (killer.getInventory().getItemInMainHand().getType() == Material.AIR) {
						DeathMessage = Language.PREFIX + P2 + "§8 " + Language.DEATH_HAVEKILLED + " " + P1 + " §8" + Language.DEATH_KILLEDWITHHAND;
					} else if (killer.getInventory().getItemInMainHand().getType() == Material.BOW) {
						DeathMessage = Language.PREFIX + P2 + "§8 " + Language.DEATH_HAVEKILLED + " " + P1 + " §8" + Language.DEATH_KILLEDWITHBOW;
					} else {
						DeathMessage = Language.PREFIX + P1 + "§8 " + Language.DEATH_KILLEDBY + " " + P2;
					}
				}
				event.setDeathMessage(DeathMessage);

				// Only the two team-deathmatch modes turn a kill into a team point; the score is
				// re-checked below, once the kill and the death are counted. Other modes raise only
				// the team kill counters.
				if (!(Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH)) && !(Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS))) {
					// A killer in no team list raises no team counter.
					if (this.plugin.BlueTeam.contains(killer)) {
						this.plugin.BlueTeamKills += 1;
					} else if (this.plugin.RedTeam.contains(killer)) {
						this.plugin.RedTeamKills += 1;
					} else if (this.plugin.GreenTeam.contains(killer)) {
						this.plugin.GreenTeamKills += 1;
					} else if (this.plugin.YellowTeam.contains(killer)) {
						this.plugin.YellowTeamKills += 1;
					}
				} else {
					if (this.plugin.BlueTeam.contains(killer)) {
						this.plugin.BlueTeamKills += 1;
						Main.BlueTeamPoints += 1;
					} else if (this.plugin.RedTeam.contains(killer)) {
						this.plugin.RedTeamKills += 1;
						Main.RedTeamPoints += 1;
					} else if (this.plugin.GreenTeam.contains(killer)) {
						this.plugin.GreenTeamKills += 1;
						Main.GreenTeamPoints += 1;
					} else if (this.plugin.YellowTeam.contains(killer)) {
						this.plugin.YellowTeamKills += 1;
						Main.YellowTeamPoints += 1;
					}
					// The scoreboard is refreshed after every kill in the team-deathmatch modes
					// only.
					ScoreBoard.UpdateScoreBoard();
				}
			}
			// A wolf as the last damager replaces any message set above, including a player-kill
			// message, with this fixed one.
			if ((morto instanceof Player) && (event.getEntity().getLastDamageCause() instanceof EntityDamageByEntityEvent)
					&& (((EntityDamageByEntityEvent) event.getEntity().getLastDamageCause()).getDamager() instanceof Wolf)) {
				P1 = morto.getName();
				if (this.plugin.BlueTeam.contains(morto)) {
					P1 = "§9" + morto.getName();
				} else if (this.plugin.RedTeam.contains(morto)) {
					P1 = "§c" + morto.getName();
				} else if (this.plugin.GreenTeam.contains(morto)) {
					P1 = "§a" + morto.getName();
				} else if (this.plugin.YellowTeam.contains(morto)) {
					P1 = "§e" + morto.getName();
				}
				event.setDeathMessage(Language.PREFIX + P1 + "§8 è stato sbranato da un lupo");
			} else if ((morto instanceof Player) && (!(killer instanceof Player))) {
				P1 = morto.getName();
				if (this.plugin.BlueTeam.contains(morto)) {
					P1 = "§9" + morto.getName();
				} else if (this.plugin.RedTeam.contains(morto)) {
					P1 = "§c" + morto.getName();
				} else if (this.plugin.GreenTeam.contains(morto)) {
					P1 = "§a" + morto.getName();
				} else if (this.plugin.YellowTeam.contains(morto)) {
					P1 = "§e" + morto.getName();
				}
				if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.SUICIDE) {
					DeathMessage = Language.PREFIX + P1 + "§8 " + Language.DEATH_SUICIDE;
				} else if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.FIRE) {
					DeathMessage = Language.PREFIX + P1 + "§8 " + Language.DEATH_FIRE;
				} else if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.SUFFOCATION) {
					DeathMessage = Language.PREFIX + P1 + "§8 " + Language.DEATH_SUFFOCATION;
				} else if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.FALL) {
					DeathMessage = Language.PREFIX + P1 + "§8 " + Language.DEATH_FALL;
				} else if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.LAVA) {
					DeathMessage = Language.PREFIX + P1 + "§8 " + Language.DEATH_LAVA;
				} else if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.VOID) {
					DeathMessage = Language.PREFIX + P1 + "§8 " + Language.DEATH_VOID;
				} else if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.POISON) {
					DeathMessage = Language.PREFIX + P1 + "§8 " + Language.DEATH_POISON;
				} else if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.LIGHTNING) {
					DeathMessage = Language.PREFIX + P1 + "§8 " + Language.DEATH_LIGHTNING;
				} else if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.DROWNING) {
					DeathMessage = Language.PREFIX + P1 + "§8 " + Language.DEATH_DROWNING;
				} else if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.MAGIC) {
					DeathMessage = Language.PREFIX + P1 + "§8 " + Language.DEATH_MAGIC;
				} else {
					DeathMessage = Language.PREFIX + P1 + "§8 " + Language.DEATH_DIED;
				}
				event.setDeathMessage(DeathMessage);
			}
			if ((killer instanceof Player) && (morto instanceof Player)) {
				// The self-kill notice is the only effect here. No personal kill is counted for
				// it.
				if (morto == killer) {
					// Personal kills count only for killers in a team, the deathmatch list or the
					// Horde list.
					killer.sendMessage(Language.PREFIX + "§c" + Language.DEATH_SELFKILL);
				} else if ((this.plugin.RedTeam.contains(killer)) || (this.plugin.BlueTeam.contains(killer))
						|| (this.plugin.GreenTeam.contains(killer)) || (this.plugin.YellowTeam.contains(killer))
						|| (this.plugin.DeathMatchinGame.contains(killer)) || (Main.HordeinGame.contains(killer))) {
					// Bonus.GiveBonus runs only from a player's second kill onward, because the
					// first-kill branch below does not call it. Kill 1 stores 1 without a bonus;
					// kill 2 stores 2 and gives one.
					if (PlayerKillNameID.contains(killer.getName())) {
						int i = PlayerKillNameID.indexOf(killer.getName());
						int totalkill = KillCount.get(i);
						totalkill += 1;
						KillCount.set(i, totalkill);
						Bonus.GiveBonus(killer);
						// In the deathmatch modes the personal kill count is the score, so each
						// kill refreshes the scoreboard and updates the prefix; the win is checked
						// below, once the death is counted too.
						if (Main.GAMEMODE.equals(GameModes.DEATH_MATCH) || Main.GAMEMODE.equals(GameModes.CRANKED_DM)) {
							if (Main.instance.USE_BARAPI) {
								// The bar fill is the kills' share of the cap as a percentage, so 5
								// of 20 shows 25 and 20 of 50 shows 40.
								BarAPI.setMessage(killer, Language.MAIN_KILLSMADED + totalkill + " §d/" + Main.MAX_POINTS, Float.valueOf(totalkill) * 100 / Main.MAX_POINTS);
							} else {
								killer.sendMessage(Language.PREFIX + Language.MAIN_KILLSMADED + totalkill + " §d/" + Main.MAX_POINTS);
							}
							ScoreBoard.UpdateScoreBoard();
							Prefix.prefix(killer);
						} else {
							killer.sendMessage(Language.PREFIX + Language.MAIN_KILLSMADED + totalkill);
						}
					} else {
						// First kill by this name: it is appended, so indexOf gives the last slot
						// and KillCount.add(i, 1) appends in step with it.
						PlayerKillNameID.add(killer.getName());
						int i = PlayerKillNameID.indexOf(killer.getName());
						KillCount.add(i, 1);
						if (Main.GAMEMODE.equals(GameModes.DEATH_MATCH) || Main.GAMEMODE.equals(GameModes.CRANKED_DM)) {
							if (Main.instance.USE_BARAPI) {
								// One kill as a percentage of the cap. With MAX_POINTS 20 the bar
								// shows 5.
								BarAPI.setMessage(killer, Language.MAIN_KILLSMADED + "1 §d/" + Main.MAX_POINTS, 100f / Main.MAX_POINTS);
							} else {
								killer.sendMessage(Language.PREFIX + Language.MAIN_KILLSMADED + "1 §d/" + Main.MAX_POINTS);
							}
							ScoreBoard.UpdateScoreBoard();
							Prefix.prefix(killer);
						} else {
							killer.sendMessage(Language.PREFIX + Language.MAIN_KILLSMADED + "1");
						}
					}
				}
			}
			if (morto instanceof Player) {
				// A death is counted for any listed player, including self-kills and environmental
				// deaths. A first death appends the name and a count of 1 at the same index.
				if ((this.plugin.RedTeam.contains(morto)) || (this.plugin.BlueTeam.contains(morto))
						|| (this.plugin.GreenTeam.contains(morto)) || (this.plugin.YellowTeam.contains(morto))
						|| (this.plugin.DeathMatchinGame.contains(morto)) || (Main.HordeinGame.contains(morto))) {
					if (PlayerDeathNameID.contains(morto.getName())) {
						int i = PlayerDeathNameID.indexOf(morto.getName());
						int totalDeath = DeathCount.get(i);
						totalDeath += 1;
						DeathCount.set(i, totalDeath);
						morto.sendMessage(Language.PREFIX + Language.MAIN_DIED + totalDeath + Language.MAIN_DIED_TIMES);
					} else {
						PlayerDeathNameID.add(morto.getName());
						int i = PlayerDeathNameID.indexOf(morto.getName());
						DeathCount.add(i, 1);
						morto.sendMessage(Language.PREFIX + Language.MAIN_DIED + "1" + Language.MAIN_DIED_TIMES);
					}
				}
				// After both counts, so the end summary and the saved stats hold the kill that ends
				// the game.
				if ((killer instanceof Player) && (Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH) || Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS)
						|| Main.GAMEMODE.equals(GameModes.DEATH_MATCH) || Main.GAMEMODE.equals(GameModes.CRANKED_DM))) {
					PointsCheck.ControlloPunteggio();
				}
				// Removes tamed horses owned by the dead player from the first world only. Errors
				// are logged, not rethrown.
				if (Kit.Horse_Player.contains(morto)) {
					try {
						for (Entity e : Bukkit.getWorlds().get(0).getEntities()) {
							if ((e instanceof Horse) && (((Horse) e).isTamed()) && (((Horse) e).getOwner().equals(morto))) {
								e.remove();
							}
						}
					} catch (Exception e1) {
						log.info("Error on remove entities (horse)");
					}
					try {
						// The Horse_ID slot is found by the player's index in Horse_Player, so it
						// must be removed before the player is removed from that list.
						Kit.Horse_ID.remove(Kit.Horse_Player.indexOf(morto));
						Kit.Horse_Player.remove(morto);
					} catch (Exception e) {
						log.info("Error on remove player from horse ability");
					}
				}
				// The kit is reset to "" rather than removed, so the key stays and later
				// containsKey checks still find the player.
				if (Kit.CurrentKit.containsKey(morto)) {
					Kit.CurrentKit.put(morto, "");
				}
				if (EnderPearltoRemoveOnDeath.containsKey(morto.getName())) {
					// Every stored pearl id is matched against the first world's entities, and
					// matching ender pearls still in flight are removed. The name's entry is then
					// dropped, even if none were found.
					for (Iterator iterator = EnderPearltoRemoveOnDeath.get(morto.getName()).iterator(); iterator.hasNext();) {
						int eid = ((Integer) iterator.next());
						for (Entity e : Bukkit.getWorlds().get(0).getEntities()) {
							if ((e instanceof EnderPearl) && (e.getEntityId() == eid)) {
								e.remove();
							}
						}
					}
					EnderPearltoRemoveOnDeath.remove(morto.getName());
				}
			}
			// The killer's perk is the name stored at their index in Main.Perks_PlayerPerkName,
			// and it must also appear in Perks.Perks_NAME. A self-kill passes this test too and
			// advances the streak.
			if ((killer instanceof Player) && (Main.Perks_PlayerIndex.contains(killer))
					&& (Perks.Perks_NAME.contains(Main.Perks_PlayerPerkName.get(Main.Perks_PlayerIndex.indexOf(killer))))) {
				int index = Main.Perks_PlayerIndex.indexOf(killer);
				String PerkName = Perks.Perks_NAME
						.get(Perks.Perks_NAME.indexOf(Main.Perks_PlayerPerkName.get(Main.Perks_PlayerIndex.indexOf(killer))));
				int killconsegutive = Main.Perks_PlayerKills.get(index);
				killconsegutive++;
				Main.Perks_PlayerKills.set(index, killconsegutive);
				// The perk is granted only when the counter equals the perk's threshold, not at
				// every kill past it. With a threshold of 3, kills 1 and 2 do nothing, kill 3
				// grants the perk, and kill 4 does not.
				if (killconsegutive == Perks.Perks_KILLS.get(Perks.Perks_NAME.indexOf(PerkName))) {
					Perks.GivePerks(killer, PerkName);
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onSignChange(SignChangeEvent event) {
		if (event.isCancelled()) {
			return;
		}
		Player player = event.getPlayer();
		if (player.hasPermission("sphxpvpgames.sign.make")) {
			if (event.getLine(0).equalsIgnoreCase("[JOIN]")) {
				event.setLine(0, ChatColor.GREEN + "[JOIN]");
				event.setLine(1, Language.SIGN_LINE_JOIN_1);
				event.setLine(2, Language.SIGN_LINE_JOIN_2);
				event.setLine(3, Language.SIGN_LINE_JOIN_3);
			}
			if (event.getLine(0).equalsIgnoreCase("[KIT]")) {
				event.setLine(0, ChatColor.AQUA + "[KIT]");
				event.setLine(1, Language.SIGN_LINE_KIT_1);
				event.setLine(2, Language.SIGN_LINE_KIT_2);
				event.setLine(3, Language.SIGN_LINE_KIT_3);
			}
		}
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent event) {
		if (event.isCancelled()){
			return;
		}
		if (this.plugin.BypassPlayer.contains(event.getPlayer())) {
			return;
		}
		if (PlayerDropDelay.contains(event.getPlayer())) {
			event.getPlayer().sendMessage(Language.PREFIX + Language.GAME_DROPITEMAFTERRESPAWN);
			event.setCancelled(true);
			return;
		}
	}
}
