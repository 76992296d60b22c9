/*
 * Runs capture-the-flag as a Bukkit listener. Players click the enemy team's wool flag block to
 * take it, then click their own flag block to score. Who carries each flag is held in two static
 * Player fields. The interact, death, kick and quit handlers set and clear those fields, and the
 * compass, drop, pickup and flame code reads them. Taking a flag turns its block to air and later
 * fills the carrier's inventory with wool; scoring, dying, being kicked or quitting writes the
 * wool block back at Main.RedFlag or Main.BlueFlag. MakeFlag builds both flag structures, and
 * block edits near either flag are refused unless the player is in BypassPlayer.
 */
package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Fireworks;
import it.mri.pvpgames.utilities.Language;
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
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.kitteh.tag.TagAPI;

public class ListenerCTF implements Listener {

	/**
	 * Plugin instance from the constructor; its RedTeam, BlueTeam and BypassPlayer sets and its
	 * USE_TAGAPI and USE_BARAPI flags are read by the handlers below.
	 */
	Main plugin;

	public ListenerCTF(Main instance) {
		this.plugin = instance;
	}

	/**
	 * Player now carrying the red flag, or null while the flag sits at its block. Only
	 * onPlayerInteract assigns it, and only for a BlueTeam member; scoring, death, kick and quit
	 * set it back to null.
	 */
	public static Player PlayerWithRedFlag = null;
	/**
	 * Player now carrying the blue flag, or null while it is at its block; only a RedTeam member
	 * is ever assigned here by onPlayerInteract.
	 */
	public static Player PlayerWithBlueFlag = null;

	public static boolean FLAME_ON_FLAG = false;
	/**
	 * Task ids returned by the scheduler in FlameOnRedFlag and FlameOnBlueFlag; each call to those
	 * methods overwrites the stored id with the id of its new repeating task.
	 */
	public static int sched_id_flamered = 0;
	public static int sched_id_flameblue = 0;


	@EventHandler
	public void onDrop(PlayerDropItemEvent event) {
		// A drop that another handler already cancelled is left as it is.
		if (event.isCancelled())
			return;
		// Carriers may not drop items, so the wool stack given by WoolInventory stays in their
		// inventory.
		if (!(PlayerWithRedFlag == null) && PlayerWithRedFlag == event.getPlayer() || !(PlayerWithBlueFlag == null) && PlayerWithBlueFlag == event.getPlayer()) {
			event.getPlayer().sendMessage(Language.PREFIX + Language.CTF_DROPFLAG);
			event.setCancelled(true);
			return;
		}
	}

	@EventHandler
	public void onPickup(PlayerPickupItemEvent event) {
		// Carriers may not pick items up either; unlike onDrop, this check runs even when the
		// event is already cancelled.
		if (!(PlayerWithRedFlag == null) && PlayerWithRedFlag == event.getPlayer() || !(PlayerWithBlueFlag == null) && PlayerWithBlueFlag == event.getPlayer()) {
			event.getPlayer().sendMessage(Language.PREFIX + Language.CTF_PICKUPWITHFLAG);
			event.setCancelled(true);
			return;
		}
	}

	@EventHandler(priority=EventPriority.NORMAL)
	public void onPlayerKick(PlayerKickEvent event) {
		// A cancelled kick leaves the player online, so the flag must stay with them.
		if (event.isCancelled()) {
			return;
		}
		// Flags are handed back only during GAME. Outside GAME the carrier fields keep their
		// value. A kick is followed by a quit event, and because this handler clears the field
		// first, onPlayerQuit then finds no carrier and does not broadcast a second time.
		if (Main.GAMESTATE.equals(GameState.GAME)) {
			if (!(PlayerWithRedFlag == null) && PlayerWithRedFlag == event.getPlayer()) {
				Bukkit.getServer().broadcastMessage(Language.PREFIX + "§9" + event.getPlayer().getName() + Language.CTF_LEAVEWITHFLAG);
				Location block = Main.RedFlag;
				// Rewrites wool with data 14 at the red flag spot, the same value MakeFlag uses
				// there, undoing the AIR set when the flag was taken.
				block.getBlock().setType(Material.WOOL);
				block.getBlock().setData((byte) 14);
				PlayerWithRedFlag = null;
				PlaySound.SoundThunder();
			}
			if (!(PlayerWithBlueFlag == null) && PlayerWithBlueFlag == event.getPlayer()) {
				Bukkit.getServer().broadcastMessage(Language.PREFIX + "§c" + event.getPlayer().getName() + Language.CTF_LEAVEWITHFLAG);
				Location block = Main.BlueFlag;
				block.getBlock().setType(Material.WOOL);
				block.getBlock().setData((byte) 11);
				PlayerWithBlueFlag = null;
				PlaySound.SoundThunder();
			}
		}
	}

	@EventHandler(priority=EventPriority.NORMAL)
	public void onPlayerQuit(PlayerQuitEvent event) {
		// Same hand-back as onPlayerKick. There is no cancellation check because a quit cannot be
		// cancelled.
		if (Main.GAMESTATE.equals(GameState.GAME)) {
			if (!(PlayerWithRedFlag == null) && PlayerWithRedFlag == event.getPlayer()) {
				Bukkit.getServer().broadcastMessage(Language.PREFIX + "§9" + event.getPlayer().getName() + Language.CTF_LEAVEWITHFLAG);
				Location block = Main.RedFlag;
				block.getBlock().setType(Material.WOOL);
				block.getBlock().setData((byte) 14);
				PlayerWithRedFlag = null;
				PlaySound.SoundThunder();
			}
			if (!(PlayerWithBlueFlag == null) && PlayerWithBlueFlag == event.getPlayer()) {
				Bukkit.getServer().broadcastMessage(Language.PREFIX + "§c" + event.getPlayer().getName() + Language.CTF_LEAVEWITHFLAG);
				Location block = Main.BlueFlag;
				block.getBlock().setType(Material.WOOL);
				block.getBlock().setData((byte) 11);
				PlayerWithBlueFlag = null;
				PlaySound.SoundThunder();
			}			
		}
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent event){
		Player player = event.getPlayer();
		// Where the player reappears is left entirely to PlayerRespawn.Teleporta.
		PlayerRespawn.Teleporta(player);
	}

	/**
	 * Right-click with a compass in the main hand aims at the player's own team's flag and reports
	 * its carrier or that it is at base. Left-click aims at the enemy flag, following its carrier
	 * if it is taken and its home block otherwise. Any click by a carrier is then cancelled.
	 */
	@EventHandler(priority=EventPriority.NORMAL)
	public void onCompassInteract(PlayerInteractEvent event) {
		// Outside GAME every interaction is cancelled for every player. BypassPlayer members are
		// included, since this handler never checks that set.
		if (!Main.GAMESTATE.equals(GameState.GAME)) {
			event.setCancelled(true);
			return;
		}
		Player p = event.getPlayer();
		if (event.getAction() == Action.RIGHT_CLICK_AIR && p.getInventory().getItemInMainHand().getType() == Material.COMPASS || event.getAction() == Action.RIGHT_CLICK_BLOCK && p.getInventory().getItemInMainHand().getType() == Material.COMPASS) {
			// PlayerInteractEvent can fire once per hand; returning on the off-hand event keeps
			// one click from sending the message twice.
			if (event.getHand() == EquipmentSlot.OFF_HAND) {
				return;
			}
			if (plugin.BlueTeam.contains(p) && !(PlayerWithBlueFlag == null)) {
				Double distance = p.getLocation().distance(PlayerWithBlueFlag.getLocation());
				DecimalFormat df = new DecimalFormat("##.#");
				p.setCompassTarget(PlayerWithBlueFlag.getLocation());
				if (Main.instance.USE_BARAPI && Main.USE_COMPASS_WITH_BARAPI) {
					// The bar value is the distance cut to whole blocks and capped at 100. For
					// example, 37.46 blocks shows "37.5" in the text and fills the bar to 37,
					// while 250 blocks shows "250" and fills it to 100.
					Float fdistance = (float) distance.intValue();
					if (fdistance > 100)
						fdistance = 100F;
					BarAPI.setMessage(p, Language.CTF_COMPASS_ALLY + " §9" + df.format(distance) + " §7(§c" + PlayerWithBlueFlag.getName() + "§7)", fdistance);
				} else {
					p.sendMessage(Language.CTF_COMPASS_ALLY + " §9" + df.format(distance) + " §7(§c" + PlayerWithBlueFlag.getName() + "§7)");
				}
			} else if (plugin.BlueTeam.contains(p) && (PlayerWithBlueFlag == null)) {
				if (Main.instance.USE_BARAPI && Main.USE_COMPASS_WITH_BARAPI) {
					// With no carrier, only the at-base message is shown, with a fixed bar value
					// of 3; the compass target is not changed.
					BarAPI.setMessage(p, Language.CTF_FLAGATBASE, 3);	
				} else {
					p.sendMessage(Language.CTF_FLAGATBASE);
				}
			}
			if (plugin.RedTeam.contains(p) && !(PlayerWithRedFlag == null)) {
				Double distance = p.getLocation().distance(PlayerWithRedFlag.getLocation());
				DecimalFormat df = new DecimalFormat("##.#");
				p.setCompassTarget(PlayerWithRedFlag.getLocation());
				if (Main.instance.USE_BARAPI && Main.USE_COMPASS_WITH_BARAPI) {
					Float fdistance = (float) distance.intValue();
					if (fdistance > 100)
						fdistance = 100F;
					BarAPI.setMessage(p, Language.CTF_COMPASS_ALLY + " §c" + df.format(distance) + " §7(§9" + PlayerWithRedFlag.getName() + "§7)", fdistance);
				} else {
					p.sendMessage(Language.CTF_COMPASS_ALLY + " §c" + df.format(distance) + " §7(§9" + PlayerWithRedFlag.getName() + "§7)");
				}
			} else if (plugin.RedTeam.contains(p) && (PlayerWithRedFlag == null)) {
				if (Main.instance.USE_BARAPI && Main.USE_COMPASS_WITH_BARAPI) {
					BarAPI.setMessage(p, Language.CTF_FLAGATBASE, 3);	
				} else {
					p.sendMessage(Language.CTF_FLAGATBASE);
				}
			}
		}
		// Left-click branch: BlueTeam looks toward the red flag and RedTeam toward the blue flag.
		if (event.getAction() == Action.LEFT_CLICK_AIR && p.getInventory().getItemInMainHand().getType() == Material.COMPASS || event.getAction() == Action.LEFT_CLICK_BLOCK && p.getInventory().getItemInMainHand().getType() == Material.COMPASS) {
			if (event.getHand() == EquipmentSlot.OFF_HAND) {
				return;
			}
			if (plugin.BlueTeam.contains(p) && !(PlayerWithRedFlag == null)) {
				Double distance = p.getLocation().distance(PlayerWithRedFlag.getLocation());
				DecimalFormat df = new DecimalFormat("##.#");
				p.setCompassTarget(PlayerWithRedFlag.getLocation());
				if (Main.instance.USE_BARAPI && Main.USE_COMPASS_WITH_BARAPI) {
					Float fdistance = (float) distance.intValue();
					if (fdistance > 100)
						fdistance = 100F;
					BarAPI.setMessage(p, Language.CTF_ENEMIESFLAGLOC + "§9" + df.format(distance) + " §7(§c" + PlayerWithRedFlag.getName() + "§7)", fdistance);
				} else {
					p.sendMessage(Language.CTF_ENEMIESFLAGLOC + "§9" + df.format(distance) + " §7(§c" + PlayerWithRedFlag.getName() + "§7)");
				}
			} else if (plugin.BlueTeam.contains(p) && (PlayerWithRedFlag == null)) {
				// With the red flag at home, distance and target use the Main.RedFlag location
				// itself.
				Double distance = p.getLocation().distance(Main.RedFlag);
				DecimalFormat df = new DecimalFormat("##.#");
				p.setCompassTarget(Main.RedFlag);
				if (Main.instance.USE_BARAPI && Main.USE_COMPASS_WITH_BARAPI) {
					Float fdistance = (float) distance.intValue();
					if (fdistance > 100)
						fdistance = 100F;
					BarAPI.setMessage(p, Language.CTF_ENEMIESFLAGHOMELOC + "§c" + df.format(distance), fdistance);
				} else {
					p.sendMessage(Language.CTF_ENEMIESFLAGHOMELOC + "§c" + df.format(distance));
				}
			}
			if (plugin.RedTeam.contains(p) && !(PlayerWithBlueFlag == null)) {
				Double distance = p.getLocation().distance(PlayerWithBlueFlag.getLocation());
				DecimalFormat df = new DecimalFormat("##.#");
				p.setCompassTarget(PlayerWithBlueFlag.getLocation());
				if (Main.instance.USE_BARAPI && Main.USE_COMPASS_WITH_BARAPI) {
					Float fdistance = (float) distance.intValue();
					if (fdistance > 100)
						fdistance = 100F;
					BarAPI.setMessage(p, Language.CTF_ENEMIESFLAGLOC + "§9" + df.format(distance) + " §7(§9" + PlayerWithBlueFlag.getName() + "§7)", fdistance);
				} else {
					p.sendMessage(Language.CTF_ENEMIESFLAGLOC + "§9" + df.format(distance) + " §7(§9" + PlayerWithBlueFlag.getName() + "§7)");
				}
			} else if (plugin.RedTeam.contains(p) && (PlayerWithBlueFlag == null)) {
				Double distance = p.getLocation().distance(Main.BlueFlag);
				DecimalFormat df = new DecimalFormat("##.#");
				p.setCompassTarget(Main.BlueFlag);
				if (Main.instance.USE_BARAPI && Main.USE_COMPASS_WITH_BARAPI) {
					Float fdistance = (float) distance.intValue();
					if (fdistance > 100)
						fdistance = 100F;
					BarAPI.setMessage(p, Language.CTF_ENEMIESFLAGHOMELOC + "§9" + df.format(distance), fdistance);
				} else {
					p.sendMessage(Language.CTF_ENEMIESFLAGHOMELOC + "§9" + df.format(distance));
				}
			}
		}
		// Reached even when no compass is held. The message goes only with the main-hand event,
		// but both hand events are cancelled. onPlayerInteract does not check cancellation, so
		// this cancel does not stop a carrier from scoring.
		if (!(PlayerWithBlueFlag == null) && PlayerWithBlueFlag == p || !(PlayerWithRedFlag == null) && PlayerWithRedFlag == p) {
			if (event.getHand() == EquipmentSlot.HAND)
				p.sendMessage(Language.PREFIX + Language.CTF_INTERACTWITHFLAG);
			event.setCancelled(true);
			return;
		}
	}

	/**
	 * Decides capture, denial and scoring from a left or right click on a wool block at either
	 * flag position, matched by block coordinates. The branch depends on the player's team, which
	 * flag block was clicked and who carries which flag. For example, a RedTeam player carrying
	 * the blue flag who clicks the red flag block scores; one who clicks the blue flag block while
	 * nobody carries it takes it.
	 */
	@EventHandler(priority=EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent event) {
		// Bypass players skip every rule here, including the GAME-state cancel.
		if (plugin.BypassPlayer.contains(event.getPlayer())) {
			return;
		}
		if (!Main.GAMESTATE.equals(GameState.GAME)) {
			event.setCancelled(true);
			return;
		}
		if (event.getHand() == EquipmentSlot.OFF_HAND) {
			return;
		}
		Player p = event.getPlayer();
		// The clicked block must be wool, so a team can score only while its own flag is home. If
		// the enemy holds that flag, its block is AIR and none of this runs.
		if (event.getAction() == Action.LEFT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.WOOL || event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.WOOL) {
			Location block = event.getClickedBlock().getLocation();
			if ((block.getBlockX() == Main.RedFlag.getBlockX() && block.getBlockY() == Main.RedFlag.getBlockY() && block.getBlockZ() == Main.RedFlag.getBlockZ()) || (block.getBlockX() == Main.BlueFlag.getBlockX() && block.getBlockY() == Main.BlueFlag.getBlockY() && block.getBlockZ() == Main.BlueFlag.getBlockZ())) {				
				// Red scores: the player is in RedTeam, clicked the red flag block, and is the
				// blue flag's carrier.
				if (plugin.RedTeam.contains(p) && block.getBlockX() == Main.RedFlag.getBlockX() && block.getBlockY() == Main.RedFlag.getBlockY() && block.getBlockZ() == Main.RedFlag.getBlockZ() && PlayerWithBlueFlag == p) {


					// A riding carrier is told about it and keeps the flag; the event is not
					// cancelled.
					if(p.isInsideVehicle()){
						p.sendMessage(Language.PREFIX + Language.CTF_RIDINGWITHFLAGDROP);
						return;
					}


					// Hands the blue flag back by clearing its carrier and restoring its wool
					// block with data 11.
					PlayerWithBlueFlag = null;
					Location blueflag = Main.BlueFlag;
					blueflag.getBlock().setType(Material.WOOL);
					blueflag.getBlock().setData((byte) 11);
					// Points rise before the scoreboard update, the point check and the titles, so
					// all of them show the new total. For example, 2 to 1 becomes a red title
					// reading 3 - 1.
					Main.RedTeamPoints++;
					PlaySound.SoundLevelUp();
					ScoreBoard.UpdateScoreBoard();
					PointsCheck.ControlloPunteggio();
					RefreshTeam.Refresh();
					for (Player playerToSendTitle : Bukkit.getOnlinePlayers()) {
						playerToSendTitle.sendTitle("§cRed team scored!","§c" + Main.RedTeamPoints + " -§9 " + Main.BlueTeamPoints);
					}				
					Bukkit.broadcastMessage(Language.PREFIX + Language.CTF_REDTEAMPOINT);
					Bukkit.broadcastMessage(Language.PREFIX + ChatColor.BOLD + "§cRed Points : §a" + Main.RedTeamPoints);
					Bukkit.broadcastMessage(Language.PREFIX + ChatColor.BOLD + "§9Blue Points : §a" + Main.BlueTeamPoints);
					// Kit choice is dropped, and 20 ticks later the inventory is emptied, removing
					// the carried wool.
					if (Main.KitSelezionato.contains(p)) {
						Main.KitSelezionato.remove(p);
					}
					Clearinventory(p);
					p.sendMessage(Language.PREFIX + Language.CTF_FLAGSAFE);
					Fireworks.FuochiKing(p);
					Prefix.prefix(p);
					// The scorer also gets 1 personal point through Points.GivePoints.
					Points.GivePoints(p, 1);
					if (plugin.USE_TAGAPI) {
						TagAPI.refreshPlayer(p);
					}
					if (plugin.USE_BARAPI) {
						for (Player player : Bukkit.getOnlinePlayers()) {
							BarAPI.setMessage(player, Language.CTF_REDTEAMPOINT, 5);
						}
					}
					return;
				} else if (plugin.BlueTeam.contains(p) && block.getBlockX() == Main.BlueFlag.getBlockX() && block.getBlockY() == Main.BlueFlag.getBlockY() && block.getBlockZ() == Main.BlueFlag.getBlockZ() && PlayerWithRedFlag == p) {


				// Blue scoring mirrors the red branch, with the red flag returned and
				// BlueTeamPoints raised.
				if(p.isInsideVehicle()){
						p.sendMessage(Language.PREFIX + Language.CTF_RIDINGWITHFLAGDROP);
						return;
					}



					// Bandiera Rossa portata alla base dai blu
					PlayerWithRedFlag = null;
					Location redflag = Main.RedFlag;
					redflag.getBlock().setType(Material.WOOL);
					redflag.getBlock().setData((byte) 14);
					Main.BlueTeamPoints++;
					PlaySound.SoundLevelUp();
					ScoreBoard.UpdateScoreBoard();
					PointsCheck.ControlloPunteggio();
					RefreshTeam.Refresh();
					for (Player playerToSendTitle : Bukkit.getOnlinePlayers()) {
						// Title order is flipped here, so the scoring team's total is shown first.
						playerToSendTitle.sendTitle("§9Blue team scored!","§9" + Main.BlueTeamPoints + " -§c " + Main.RedTeamPoints);
					}				
					Bukkit.broadcastMessage(Language.PREFIX + Language.CTF_BLUETEAMPOINT);
					Bukkit.broadcastMessage(Language.PREFIX + ChatColor.BOLD + "§cRed Points : §a" + Main.RedTeamPoints);
					Bukkit.broadcastMessage(Language.PREFIX + ChatColor.BOLD + "§9Blue Points : §a" + Main.BlueTeamPoints);
					if (Main.KitSelezionato.contains(p)) {
						Main.KitSelezionato.remove(p);
					}
					Clearinventory(p);
					p.sendMessage(Language.PREFIX + Language.CTF_FLAGSAFE);
					Fireworks.FuochiKing(p);
					Prefix.prefix(p);
					Points.GivePoints(p, 1);
					if (plugin.USE_TAGAPI) {
						TagAPI.refreshPlayer(p);
					}
					if (plugin.USE_BARAPI) {
						for (Player player : Bukkit.getOnlinePlayers()) {
							BarAPI.setMessage(player, Language.CTF_BLUETEAMPOINT, 5);
						}
					}
					return;
					// Bandiera Rossa portata alla base dai blu (finish)
				} else if (plugin.RedTeam.contains(p) && PlayerWithBlueFlag == null && block.getBlockX() == Main.BlueFlag.getBlockX() && block.getBlockY() == Main.BlueFlag.getBlockY() && block.getBlockZ() == Main.BlueFlag.getBlockZ()) {
					// Raccogliere la bandiera blu

				if(p.isInsideVehicle()){
						// Riding players cannot take a flag.
						p.sendMessage(Language.PREFIX + Language.CTF_RIDINGWITHFLAGGET);
						return;
					}


					// A RedTeam player takes the blue flag only while nobody carries it. The block
					// becomes AIR and the wool stack arrives 20 ticks later through WoolInventory.
					Bukkit.broadcastMessage(Language.PREFIX + "§c" + p.getName() + Language.CTF_BLUEFLAGCAPTURED);
					PlayerWithBlueFlag = p;
					block.getBlock().setType(Material.AIR);
					PlaySound.SoundThunder();
					Prefix.prefix(p);
					if (plugin.USE_TAGAPI) {
						TagAPI.refreshPlayer(p);
					}
					if (plugin.USE_BARAPI) {
						for (Player player : Bukkit.getOnlinePlayers()) {
							BarAPI.setMessage(player, "§c" + p.getName() + Language.CTF_BLUEFLAGCAPTURED, 5);
						}
					}
					WoolInventory(p, "blu");
					// Raccogliere la bandiera blu (finish)
				} else if (plugin.RedTeam.contains(p) && block.getBlockX() == Main.RedFlag.getBlockX() && block.getBlockY() == Main.RedFlag.getBlockY() && block.getBlockZ() == Main.RedFlag.getBlockZ()) {
					// A RedTeam player clicking their own flag block without carrying the blue
					// flag lands here, and the click is cancelled.
					p.sendMessage(Language.PREFIX + Language.CTF_TEAMFLAGDENIED);
					event.setCancelled(true);
					return;
				}
				// Separate if rather than else-if, so it is still tested after the red capture
				// branch. It only matches BlueTeam members.
				if (plugin.BlueTeam.contains(p) && PlayerWithRedFlag == null && block.getBlockX() == Main.RedFlag.getBlockX() && block.getBlockY() == Main.RedFlag.getBlockY() && block.getBlockZ() == Main.RedFlag.getBlockZ()) {
					// Raccogliere la bandiera rossa

				if(p.isInsideVehicle()){
						p.sendMessage(Language.PREFIX + Language.CTF_RIDINGWITHFLAGGET);
						return;
					}


					// Blue capture of the red flag mirrors the red capture above, with data 14
					// wool handed over.
					Bukkit.broadcastMessage(Language.PREFIX + "§9" + p.getName() + Language.CTF_REDFLAGCAPTURED);
					PlayerWithRedFlag = p;
					block.getBlock().setType(Material.AIR);
					PlaySound.SoundThunder();
					Prefix.prefix(p);
					if (plugin.USE_TAGAPI) {
						TagAPI.refreshPlayer(p);
					}
					if (plugin.USE_BARAPI) {
						for (Player player : Bukkit.getOnlinePlayers()) {
							BarAPI.setMessage(player, "§9" + p.getName() + Language.CTF_REDFLAGCAPTURED, 5);
						}
					}
					WoolInventory(p, "rosso");
					// Raccogliere la bandiera rossa (finish)
				} else if (plugin.BlueTeam.contains(p) && block.getBlockX() == Main.BlueFlag.getBlockX() && block.getBlockY() == Main.BlueFlag.getBlockY() && block.getBlockZ() == Main.BlueFlag.getBlockZ()) {
					// A BlueTeam player clicking their own flag block without carrying the red
					// flag is refused the same way.
					p.sendMessage(Language.PREFIX + Language.CTF_TEAMFLAGDENIED);
					event.setCancelled(true);
					return;
				} 
			}
		}
	}

	/**
	 * Runs at HIGH priority and in any game state. A dead carrier's flag is put straight back on
	 * its home block, and the carrier field is cleared before the broadcast.
	 */
	@EventHandler(priority=EventPriority.HIGH)

	public void onPlayerDeath(PlayerDeathEvent event){
		Entity entity = event.getEntity();
		if(entity instanceof Player){
			Player morto = (Player) entity;
			if (!(PlayerWithRedFlag == null) && PlayerWithRedFlag == morto) {
				PlayerWithRedFlag = null;
				Bukkit.getServer().broadcastMessage(Language.PREFIX + "§9" + morto.getName() + Language.CTF_LOSTENEMIESFLAG);
				Location block = Main.RedFlag;
				block.getBlock().setType(Material.WOOL);
				block.getBlock().setData((byte) 14);
				PlaySound.SoundThunder();
				if (plugin.USE_BARAPI) {
					for (Player player : Bukkit.getOnlinePlayers()) {
						BarAPI.setMessage(player, "§9" + morto.getName() + Language.CTF_LOSTENEMIESFLAG, 5);
					}
				}
			}
			if (!(PlayerWithBlueFlag == null) && PlayerWithBlueFlag == morto) {
				PlayerWithBlueFlag = null;
				Bukkit.getServer().broadcastMessage(Language.PREFIX + "§c" + morto.getName() + Language.CTF_LOSTENEMIESFLAG);
				Location block = Main.BlueFlag;
				block.getBlock().setType(Material.WOOL);
				block.getBlock().setData((byte) 11);
				PlaySound.SoundThunder();
				if (plugin.USE_BARAPI) {
					for (Player player : Bukkit.getOnlinePlayers()) {
						BarAPI.setMessage(player, "§c" + morto.getName() + Language.CTF_LOSTENEMIESFLAG, 5);
					}
				}
			}
		}
	}

	/**
	 * Refuses placing inside a square around each flag, tested on X and Z only, with strict bounds
	 * and no height limit. With a flag at x=100 and PROT_RANGE_FLAG 5, blocks at x 96 to 104 are
	 * protected at any height, while x 95 and 105 are not.
	 */
	@EventHandler(priority=EventPriority.NORMAL)
	public void onBlockPlace(BlockPlaceEvent event) {
		// Placements already cancelled by another handler are ignored.
		if (event.isCancelled())
			return;
		if (plugin.BypassPlayer.contains(event.getPlayer())) {
			return;
		}
		Location loc = event.getBlock().getLocation();
		// The blue zone is tested first; a block inside both zones gets the same refusal either
		// way.
		if (loc.getX() < Main.BlueFlag.getX()+Main.PROT_RANGE_FLAG && loc.getX() > Main.BlueFlag.getX() -Main.PROT_RANGE_FLAG && loc.getZ() < Main.BlueFlag.getZ()+Main.PROT_RANGE_FLAG && loc.getZ() > Main.BlueFlag.getZ()-Main.PROT_RANGE_FLAG) {
			event.getPlayer().sendMessage(Language.PREFIX + Language.ZONEEDITDENIED);
			event.setCancelled(true);
			return;
		} else if (loc.getX() < Main.RedFlag.getX()+Main.PROT_RANGE_FLAG && loc.getX() > Main.RedFlag.getX()-Main.PROT_RANGE_FLAG && loc.getZ() < Main.RedFlag.getZ()+Main.PROT_RANGE_FLAG && loc.getZ() > Main.RedFlag.getZ()-Main.PROT_RANGE_FLAG) {
			event.getPlayer().sendMessage(Language.PREFIX + Language.ZONEEDITDENIED);
			event.setCancelled(true);
			return;
		}
	}

	@EventHandler(priority=EventPriority.NORMAL)
	public void onBlockBreak(BlockBreakEvent event) {
		// Breaking uses the same zone test as onBlockPlace. Normal players therefore cannot break
		// the flag structures and can only act on them by clicking.
		if (event.isCancelled())
			return;
		if (plugin.BypassPlayer.contains(event.getPlayer())) {
			return;
		}
		Location loc = event.getBlock().getLocation();
		if (loc.getX() < Main.BlueFlag.getX()+Main.PROT_RANGE_FLAG && loc.getX() > Main.BlueFlag.getX() -Main.PROT_RANGE_FLAG && loc.getZ() < Main.BlueFlag.getZ()+Main.PROT_RANGE_FLAG && loc.getZ() > Main.BlueFlag.getZ()-Main.PROT_RANGE_FLAG) {
			event.getPlayer().sendMessage(Language.PREFIX + Language.ZONEEDITDENIED);
			event.setCancelled(true);
			return;
		} else if (loc.getX() < Main.RedFlag.getX()+Main.PROT_RANGE_FLAG && loc.getX() > Main.RedFlag.getX()-Main.PROT_RANGE_FLAG && loc.getZ() < Main.RedFlag.getZ()+Main.PROT_RANGE_FLAG && loc.getZ() > Main.RedFlag.getZ()-Main.PROT_RANGE_FLAG) {
			event.getPlayer().sendMessage(Language.PREFIX + Language.ZONEEDITDENIED);
			event.setCancelled(true);
			return;
		}
	}

	/*
	 * Utility
	 */

	public void Clearinventory(Player player) {
		/* Clear Inventory */
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				// Runs on the main thread 20 ticks after the call; any exception thrown while
				// clearing is discarded.
				try {
					player.getInventory().clear();
				} catch (Exception e) {
				}
			}
		}, 20L);
	}

	/**
	 * Replaces the player's inventory with a wool stack 20 ticks after the call. The colour is
	 * compared ignoring case: "rosso" gives data 14, and any other string, such as "blu", gives
	 * data 11.
	 */
	public void WoolInventory(Player player, String colore) {
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				try {
					player.getInventory().clear();
					if (colore.equalsIgnoreCase("rosso")) {
						player.getInventory().clear();
						ItemStack bandierarossa = new ItemStack(Material.WOOL, 2304, (short)14);						
						player.getInventory().addItem(bandierarossa);						
					} else {
						player.getInventory().clear();
						ItemStack bandierablu = new ItemStack(Material.WOOL, 2304, (short)11);						
						player.getInventory().addItem(bandierablu);						
					}
				} catch (Exception e) {
				}
			}
		}, 20L);
	}

	/**
	 * Builds a flag structure at each flag position in the first loaded world, skipping a flag
	 * whose block coordinates equal Main.lounge. Relative to the flag block: wool at the origin;
	 * fence at (0,0,+1) and (0,-1,+1); air directly under the wool; and two below, a 3 by 3 layer
	 * with glowstone in the centre, bedrock on the four edges and obsidian on the four corners.
	 */
	public static void MakeFlag() {
		if (Main.RedFlag.getBlockX() != Main.lounge.getBlockX() || Main.RedFlag.getBlockY() != Main.lounge.getBlockY() || Main.RedFlag.getBlockZ() != Main.lounge.getBlockZ()) {
			// add changes the Location it is called on, so the walk uses a fresh Location built
			// from block coordinates and Main.RedFlag is never moved.
			Location redflag = new Location(Bukkit.getWorlds().get(0), Main.RedFlag.getBlockX(), Main.RedFlag.getBlockY(), Main.RedFlag.getBlockZ());
			redflag.getBlock().setType(Material.WOOL);
			redflag.getBlock().setData((byte) 14);
			redflag.add(0, 0, 1);
			redflag.getBlock().setType(Material.FENCE);
			redflag.add(0, -1, 0);
			redflag.getBlock().setType(Material.FENCE);
			redflag.add(0, -1, 0);
			// From here the walk goes around the ring two blocks below the flag, alternating
			// bedrock edges and obsidian corners.
			redflag.getBlock().setType(Material.BEDROCK);
			redflag.add(1, 0, 0);
			redflag.getBlock().setType(Material.OBSIDIAN);
			redflag.add(0, 0, -1);
			redflag.getBlock().setType(Material.BEDROCK);
			redflag.add(0, 0, -1);
			redflag.getBlock().setType(Material.OBSIDIAN);
			redflag.add(-1, 0, 0);
			redflag.getBlock().setType(Material.BEDROCK);
			redflag.add(-1, 0, 0);
			redflag.getBlock().setType(Material.OBSIDIAN);
			redflag.add(0, 0, 1);
			redflag.getBlock().setType(Material.BEDROCK);
			redflag.add(0, 0, 1);
			redflag.getBlock().setType(Material.OBSIDIAN);
			redflag.add(1, 0, 0);
			// Steps back to the centre column at (0,-2,0) to place the glowstone.
			redflag.add(0, 0, -1);
			redflag.getBlock().setType(Material.GLOWSTONE);
			// The block at (0,-1,0) is cleared so the wool has air directly beneath it.
			redflag.add(0, 1, 0);
			redflag.getBlock().setType(Material.AIR);
			redflag.add(0, 1, 0);
		}
		if (Main.BlueFlag.getBlockX() != Main.lounge.getBlockX() || Main.BlueFlag.getBlockY() != Main.lounge.getBlockY() || Main.BlueFlag.getBlockZ() != Main.lounge.getBlockZ()) {
			// Blue structure is the same shape, with data 11 wool.
			Location blueflag = new Location(Bukkit.getWorlds().get(0), Main.BlueFlag.getBlockX(), Main.BlueFlag.getBlockY(), Main.BlueFlag.getBlockZ());
			blueflag.getBlock().setType(Material.WOOL);
			blueflag.getBlock().setData((byte) 11);
			blueflag.add(0, 0, 1);
			blueflag.getBlock().setType(Material.FENCE);
			blueflag.add(0, -1, 0);
			blueflag.getBlock().setType(Material.FENCE);
			blueflag.add(0, -1, 0);
			blueflag.getBlock().setType(Material.BEDROCK);
			blueflag.add(1, 0, 0);
			blueflag.getBlock().setType(Material.OBSIDIAN);
			blueflag.add(0, 0, -1);
			blueflag.getBlock().setType(Material.BEDROCK);
			blueflag.add(0, 0, -1);
			blueflag.getBlock().setType(Material.OBSIDIAN);
			blueflag.add(-1, 0, 0);
			blueflag.getBlock().setType(Material.BEDROCK);
			blueflag.add(-1, 0, 0);
			blueflag.getBlock().setType(Material.OBSIDIAN);
			blueflag.add(0, 0, 1);
			blueflag.getBlock().setType(Material.BEDROCK);
			blueflag.add(0, 0, 1);
			blueflag.getBlock().setType(Material.OBSIDIAN);
			blueflag.add(1, 0, 0);
			blueflag.add(0, 0, -1);
			blueflag.getBlock().setType(Material.GLOWSTONE);
			blueflag.add(0, 1, 0);
			blueflag.getBlock().setType(Material.AIR);
			blueflag.add(0, 1, 0);
		}
	}
	public static void FlameOnRedFlag() {
		// Starts a repeating sync task, first after 20 ticks and then every 20 ticks. It shows
		// spawner flames at the red flag's home block while nobody carries it, and at the
		// carrier's position while it is carried. Each call starts another task.
		sched_id_flamered = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.instance, new Runnable() {
			public void run() {
				Location l;
				if (PlayerWithRedFlag == null) {
					// Only the home location is null-checked; when a carrier is set, their
					// location is used directly.
					if (Main.RedFlag != null) {
						l = Main.RedFlag;
						l.getWorld().playEffect(l,  Effect.MOBSPAWNER_FLAMES, 0);
					}

				} else {
					l = PlayerWithRedFlag.getLocation();
					l.getWorld().playEffect(l,  Effect.MOBSPAWNER_FLAMES, 0);
				}
			}
		}, 20L, 20L);
	}

	public static  void FlameOnBlueFlag() {
		// Same flame task for the blue flag, with its id kept in sched_id_flameblue.
		sched_id_flameblue = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.instance, new Runnable() {
			public void run() {
				Location l;
				if (PlayerWithBlueFlag == null) {
					if (Main.BlueFlag != null) {
						l = Main.BlueFlag;
						l.getWorld().playEffect(l,  Effect.MOBSPAWNER_FLAMES, 0);
					}

				} else {
					l = PlayerWithBlueFlag.getLocation();
					l.getWorld().playEffect(l,  Effect.MOBSPAWNER_FLAMES, 0);
				}		
			}
		}, 20L, 20L);
	}

}
