/*
 * Runs the /admin (or /a) command: after a permission check it matches the first argument against
 * a long chain of independent subcommands, and each branch that matches returns straight away.
 * Map-setup subcommands write coordinates into plugin.mapsconfig under the current WORLDNAME and
 * save the file. They also update the matching static location in Main or in a mode listener, so
 * the running game sees the change without reloading. Game-control subcommands change static state
 * shared with the listeners, timers and utilities: game state, team lists, points, kills and
 * scheduler task ids. Next-game choices go to Main.nextgameconfig, and the flat-file stats
 * conversion schedules one delayed SQL insert per stored player.
 */
package it.mri.pvpgames.commands;

import it.mri.pvpgames.listeners.ListenerCTF;
import it.mri.pvpgames.listeners.ListenerDOM;
import it.mri.pvpgames.listeners.ListenerDTC;
import it.mri.pvpgames.listeners.ListenerHG;
import it.mri.pvpgames.listeners.ListenerHORDE;
import it.mri.pvpgames.listeners.ListenerMain;
import it.mri.pvpgames.listeners.ListenerRTP;
import it.mri.pvpgames.listeners.ListenerSPLEEF;
import it.mri.pvpgames.listeners.ListenerSandD;
import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.main.Start;
import it.mri.pvpgames.sql.SQLClass;
import it.mri.pvpgames.timers.KTKLoop;
import it.mri.pvpgames.timers.PreGame;
import it.mri.pvpgames.utilities.AssignTeam;
import it.mri.pvpgames.utilities.CheckMinPlayers;
import it.mri.pvpgames.utilities.Fireworks;
import it.mri.pvpgames.utilities.GiveItems;
import it.mri.pvpgames.utilities.KillsDatabase;
import it.mri.pvpgames.utilities.Kit;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.MakeIconMenu;
import it.mri.pvpgames.utilities.Perks;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.ScoreBoard;
import it.mri.pvpgames.utilities.SpawnBonusChest;
import it.mri.pvpgames.utilities.TimeLimitCheck;
import it.mri.pvpgames.utilities.WorldEdit;
import it.mri.pvpgames.utilities.enums.GameModes;
import it.mri.pvpgames.utilities.enums.GameState;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Logger;

import me.confuser.barapi.BarAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.kitteh.tag.TagAPI;

/**
 * Keeps only the plugin reference and two statics; everything else the subcommands change is
 * static state on Main, the listeners and the utility classes, or fields reached through plugin.
 */
public class cmdadmin implements CommandExecutor {

	/**
	 * Supplies mapsconfig and its file, WORLDNAME, the per-mode world lists, the team lists and
	 * kill counters, BUTTONLOC and the bypass list used by the subcommands.
	 */
	Main plugin;

	/**
	 * Console logger used by resetcore to report each loaded core and by the SQL conversion to
	 * report each inserted player.
	 */
	static Logger log = Logger.getLogger("Minecraft");

	public cmdadmin(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Holds one position for the whole server, not one per admin: every /admin tp overwrites it,
	 * whoever runs it. It is null until the first tp, and "tp back" does nothing while it is null.
	 */
	public static Location BackLoc = null;

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		// Stays null for the console. Subcommands that need a body in the world include player !=
		// null in their match condition, so from the console they are skipped and the chain
		// carries on to later checks.
		Player player = null;
		if (sender instanceof Player) {
			player = (Player) sender;
		}

		// Any other command name skips the whole block and reaches the return false at the end.
		if (command.getName().equalsIgnoreCase("admin") || command.getName().equalsIgnoreCase("a")) {
			// Returning false makes Bukkit print the command's usage text, so a sender without the
			// permission gets that and nothing else.
			if (!sender.hasPermission("sphxpvpgames.admin")) {return false;}

			// Sent on every permitted call before any argument is examined, so it also heads the
			// help pages and the "No valid command found" reply.
			sender.sendMessage("§b*  §3PvPGames §9v" + Main.PLUGIN_VERSION + " §3by §bDevStudio §3a.k.a §bDevNick ----");
			if (args.length > 0) {
				// A full give needs four or more arguments: give, player, type, name. With exactly
				// two or three arguments the help hint below is sent; with only "give" the three
				// usage lines are listed.
				if (args[0].equalsIgnoreCase("give")) {
					if (args.length > 1) {
						// The target is looked up by args[1] here and again inside each branch, so
						// the branches act on whichever player that name resolves to at that
						// moment.
						if (Bukkit.getPlayer(args[1]) != null) {
							if (args.length > 3) {
								if (args[2].equalsIgnoreCase("kit")) {
									// The kit name is checked with contains on a list of strings,
									// so it must match a loaded kit exactly, case included; on a
									// miss the full kit list is shown.
									if (Kit.Kits.contains(args[3])) {
										Kit.choosekit(Bukkit.getPlayer(args[1]), args[3]);
										sender.sendMessage("§aKit Gived");
									} else {
										sender.sendMessage("§cKit not recognized");
										sender.sendMessage("§aKits : " + Kit.Kits.toString());
									}
									return true;
								}

								if (args[2].equalsIgnoreCase("perk")) {
									// Perk names may contain spaces, so every argument from index
									// 3 onward is joined with single spaces. For example, "give
									// Bob perk Double Jump" gives perkname "Double Jump".
									String perkname = "";
									for (int x = 3; x < args.length; x++) {
										// Only the last word gets no trailing space, which keeps
										// the joined name equal to the stored one.
										if (x == args.length - 1) {
											perkname = perkname + args[x];
										} else {
											perkname = perkname + args[x] + " ";
										}
									}
									// The joined name must equal an entry in Perks_NAME exactly,
									// case and spacing included.
									if (Perks.Perks_NAME.contains(perkname)) {
										Perks.GivePerks(Bukkit.getPlayer(args[1]), perkname);
										sender.sendMessage("§aPerk Gived");
									} else {
										sender.sendMessage("§cPerks not recognized");
										sender.sendMessage("§aPerks : " + Perks.Perks_NAME.toString());
									}
									return true;
								}

								if (args[2].equalsIgnoreCase("item")) {
									// Item keys come from the top level of the "items" section.
									// The match ignores case, and GiveItems receives the stored
									// key.
									String[] items = Main.itemsconfig.getConfigurationSection("items").getKeys(false)
											.toArray(new String[0]);
									// The name list is built during the scan, so a miss reports
									// every key, each followed by " , "; a hit returns before the
									// list is complete.
									String itemlist = "";
									for (String check : items) {
										itemlist = itemlist + check + " , ";
										if (check.equalsIgnoreCase(args[3])) {
											GiveItems.Give(Bukkit.getPlayer(args[1]), check, "item");
											sender.sendMessage("§cItem gived");
											return true;
										}
									}
									sender.sendMessage("§cItem not recognized");
									sender.sendMessage("§aItems : " + itemlist);
									return true;
								}

							} else {
								sender.sendMessage("Type /admin give for the Help");
								return true;
							}
						} else {
							sender.sendMessage("§cPlayer not found");
							return true;
						}
					} else {
						sender.sendMessage("/admin give <player> kit <name>");
						sender.sendMessage("/admin give <player> perk <name>");
						sender.sendMessage("/admin give <player> item <name>");
						return true;
					}
				}

				// Each word after the subcommand is prefixed with a space and the first space is
				// then removed. For example, "b &aHello all" becomes "§aHello all". With no text
				// only the prefix is broadcast.
				if (args[0].equalsIgnoreCase("b") || args[0].equalsIgnoreCase("broadcast")) {
					String message = "";
					for (int x = 1; x < args.length; x++) {
						message = message + " " + args[x];
					}
					// With no words after the subcommand the message is empty, no space is found
					// and nothing is removed.
					message = message.replaceFirst(" ", "");
					// Every ampersand becomes the section sign, so colour codes work but a literal
					// & cannot be broadcast.
					message = message.replaceAll("&", "§");
					Bukkit.broadcastMessage(Language.PREFIX + message);

					return true;
				}

				// WE_Player_Index, WE_Loc_A and WE_Loc_B are parallel lists: a player's two
				// corners sit at that player's index in the two location lists.
				if (args[0].equalsIgnoreCase("we") && player != null) {
					if (args.length > 1) {
						if (args[1].equalsIgnoreCase("set")) {
							if (args.length > 2) {
								// "set" needs the player to have been registered by "wand" first;
								// otherwise there are no corners at the player's index to read.
								if (WorldEdit.WE_Player_Index.contains(player)) {
									try {
										// Material.getMaterial looks the material up by its enum
										// name and returns null for an unknown name; getId on null
										// throws, and any exception here lands in the catch below.
										WorldEdit.Point_A_B(
												WorldEdit.WE_Loc_A
														.get(WorldEdit.WE_Player_Index.indexOf(player)),
												WorldEdit.WE_Loc_B
														.get(WorldEdit.WE_Player_Index.indexOf(player)),
												Material.getMaterial(args[2]).getId(), player.getWorld());
										sender.sendMessage("§aOk.");
									} catch (Exception e) {
										sender.sendMessage("§cUse integer number.");
									}
								} else {
									sender.sendMessage("Set the 2 point first");
								}
							} else {
								sender.sendMessage("/admin we set ID");
								sender.sendMessage("Experimental function.Do not use asd.");
							}

						}

						// The first "wand" registers the player and seeds both corners with the
						// current position, so a later "set" always finds two corners; repeat uses
						// only hand out another blaze rod.
						if (args[1].equalsIgnoreCase("wand")) {
							if (WorldEdit.WE_Player_Index.contains(player)) {
								player.getInventory().addItem(new ItemStack(Material.BLAZE_ROD, 1));
							} else {
								WorldEdit.WE_Player_Index.add(player);
								// Right after the add, indexOf gives the player's new last index,
								// which equals the corner lists' size while all three lists stay
								// the same length, so both adds append.
								WorldEdit.WE_Loc_A.add(WorldEdit.WE_Player_Index.indexOf(player),
										player.getLocation());
								WorldEdit.WE_Loc_B.add(WorldEdit.WE_Player_Index.indexOf(player),
										player.getLocation());
								player.getInventory().addItem(new ItemStack(Material.BLAZE_ROD, 1));
							}
						}
					} else {
						sender.sendMessage("/admin we set ID");
						sender.sendMessage("/admin we wand");
					}
					// Returns true for every "we" call, including an unknown second word, so no
					// usage text is shown.
					return true;
				}

				// Arguments are volume, pitch and selector. The pitch is parsed as a byte and
				// widened to float for playSound; selector 1 plays the level-up sound and any
				// other number plays the wooden button click.
				if (args[0].equalsIgnoreCase("soundtest") && player != null) {
					if (args.length > 3) {
						float volume = 1;
						byte pitch = 1;
						volume = Float.valueOf(args[1]);
						pitch = Byte.valueOf(args[2]);
						int selector = Integer.valueOf(args[3]);
						sender.sendMessage("F = " + volume + " B =" + pitch);

						if (selector == 1) {
							player.playSound(player.getLocation(),
									Sound.ENTITY_PLAYER_LEVELUP, volume, pitch);
						} else {
							player.playSound(player.getLocation(),
									Sound.BLOCK_WOOD_BUTTON_CLICK_ON, volume, pitch);
						}
					} else {
						sender.sendMessage("/admin soundtest FLOAT BYTE SNDNUMBER");
					}
					return true;
				}

				// Both carriers are cleared before MakeFlag, so the flags are rebuilt with nobody
				// holding them.
				if (args[0].equalsIgnoreCase("resetflag")) {
					ListenerCTF.PlayerWithBlueFlag = null;
					ListenerCTF.PlayerWithRedFlag = null;
					ListenerCTF.MakeFlag();
					sender.sendMessage(Language.PREFIX + "§cReset Complete!");
					return true;
				}

				// Map names may contain spaces, so all words after "nextmap" are joined with
				// single spaces. For example, "nextmap Old Town" checks "Old Town".
				if (args[0].equalsIgnoreCase("nextmap")) {
					if (args.length > 1) {
						String TypedName = args[1];
						for (int x = 2; x < args.length; x++) {
							TypedName = TypedName + " " + args[x];
						}

						// Membership is an exact, case-sensitive match against every mode's world
						// list. "GeneratedMap" is the one name compared without regard to case,
						// only against the first word, and stored as the lists spell it.
						if (TypedName.equalsIgnoreCase("GeneratedMap")) {
							TypedName = "GeneratedMap";
						}
						if (plugin.WorldListKTK.contains(TypedName) || plugin.WorldListCTF.contains(TypedName)
								|| plugin.WorldListTDM.contains(TypedName)
								|| plugin.WorldListDM.contains(TypedName)
								|| plugin.WorldListKC.contains(TypedName)
								|| plugin.WorldListDOM.contains(TypedName)
								|| plugin.WorldListSandD.contains(TypedName)
								|| plugin.WorldListTDM4.contains(TypedName)
								|| plugin.WorldListDTC.contains(TypedName)
								|| plugin.WorldListKTT.contains(TypedName)
								|| plugin.WorldListRUN.contains(TypedName)
								|| plugin.WorldListHORDE.contains(TypedName)
								|| plugin.WorldListWG.contains(TypedName)
								|| plugin.WorldListRTP.contains(TypedName)
								|| plugin.WorldListHG.contains(TypedName)
								|| plugin.WorldListCDM.contains(TypedName)
								|| args[1].equalsIgnoreCase("GeneratedMap")) {
							// Stored under MAPTORUN and written to disk at once. An IOException on
							// save is caught silently and the success message is still sent.
							Main.nextgameconfig.set("MAPTORUN", TypedName);
							try {
								Main.nextgameconfig.save(Main.nextgameconfigFile);
							} catch (IOException e) {
							}
							sender.sendMessage("§aNext map successfully set");
							return true;
						}
						sender.sendMessage("§cThis world can't be recognize!");
						sender.sendMessage("§cType /admin worldslist for know the name");
						return true;
					}
					sender.sendMessage("§cInvalid map name! Use /admin nextmap <name>");
					return true;
				}

				if (args[0].equalsIgnoreCase("nextgamemode")) {
					if (args.length > 1) {
						// The mode must equal an entry of GAMEMODE_LIST exactly, case included; it
						// is stored under GAMEMODETORUN and saved the same way as the map.
						if (Main.GAMEMODE_LIST.contains(args[1])) {
							Main.nextgameconfig.set("GAMEMODETORUN", args[1]);
							try {
								Main.nextgameconfig.save(Main.nextgameconfigFile);
							} catch (IOException e) {
							}
							sender.sendMessage("§aNext gamemode successfully set");
							return true;
						}
						sender.sendMessage("§cThis gamemode can't be recognize!");
						sender.sendMessage(
								"§cValid PvP Game Modes : KTK , CTF , TDM , DM , KC , DOM , S&D , TDM4 , DTC , HG, KTT");
						sender.sendMessage(
								"§cValid Competitive Game Modes: HORDE , SPLEEF");
						return true;
					}
					sender.sendMessage("§cInvalid Gamemode! Use /admin nextgamemode <gamemode>");
					return true;
				}

				// All six subcommands share one block. From the console it returns false, so
				// Bukkit shows the usage text.
				if (args[0].equalsIgnoreCase("setbluespawn") || args[0].equalsIgnoreCase("setredspawn")
						|| args[0].equalsIgnoreCase("setgreenspawn")
						|| args[0].equalsIgnoreCase("setyellowspawn") || args[0].equalsIgnoreCase("setredflag")
						|| args[0].equalsIgnoreCase("setblueflag")) {
					if (player == null) {return false;}

					if (args.length > 0 && args[0] != null) {
						if (args[0].equalsIgnoreCase("setbluespawn")) {
							// Spawns are stored as "x;y;z;yaw;pitch" with block coordinates and
							// float angles. For example, standing at 10.7, 64, -3.2 facing yaw 90
							// and pitch 0 stores "10;64;-4;90.0;0.0", because getBlockZ floors
							// -3.2 to -4.
							plugin.mapsconfig.set(
									 plugin.WORLDNAME +
											".blue",

									player.getLocation().getBlockX() + ";" + player.getLocation().getBlockY() + ";"
											+ player.getLocation().getBlockZ() + ";" + player.getLocation().getYaw() + ";"
											+ player.getLocation().getPitch());
							// The in-memory spawn keeps the exact position, fractions and world
							// included, so it can differ slightly from what the config will give
							// back after a reload.
							Main.BlueTeamSpawn = player.getLocation();
						}

						if (args[0].equalsIgnoreCase("setredspawn")) {
							plugin.mapsconfig.set(
									 plugin.WORLDNAME +
											".red",

									player.getLocation().getBlockX() + ";" + player.getLocation().getBlockY() + ";"
											+ player.getLocation().getBlockZ() + ";" + player.getLocation().getYaw() + ";"
											+ player.getLocation().getPitch());
							Main.RedTeamSpawn = player.getLocation();
						}

						if (args[0].equalsIgnoreCase("setgreenspawn")) {
							plugin.mapsconfig.set(
									 plugin.WORLDNAME +
											".green",

									player.getLocation().getBlockX() + ";" + player.getLocation().getBlockY() + ";"
											+ player.getLocation().getBlockZ() + ";" + player.getLocation().getYaw() + ";"
											+ player.getLocation().getPitch());
							Main.GreenTeamSpawn = player.getLocation();
						}

						if (args[0].equalsIgnoreCase("setyellowspawn")) {
							plugin.mapsconfig.set(
									 plugin.WORLDNAME +
											".yellow",

									player.getLocation().getBlockX() + ";" + player.getLocation().getBlockY() + ";"
											+ player.getLocation().getBlockZ() + ";" + player.getLocation().getYaw() + ";"
											+ player.getLocation().getPitch());
							Main.YellowTeamSpawn = player.getLocation();
						}

						// block possibile per la bandiera.
						Block block = player.getTargetBlock((HashSet<Byte>) null, 300);
						Location loc = block.getLocation();

						// Flags are stored as three separate integer keys under redflag or
						// blueflag, unlike the spawns' joined string.
						if (args[0].equalsIgnoreCase("setredflag")) {
							plugin.mapsconfig.set(

									plugin.WORLDNAME + ".redflag.x", loc.getBlockX());

							plugin.mapsconfig.set(plugin.WORLDNAME +

									".redflag.y",  loc.getBlockY());

							plugin.mapsconfig.set(plugin.WORLDNAME +

									".redflag.z",  loc.getBlockZ());

							Main.RedFlag = block.getLocation();
							// MakeFlag runs after Main.RedFlag is updated, so the flag is built at
							// the new block.
							ListenerCTF.MakeFlag();
						}

						if (args[0].equalsIgnoreCase("setblueflag")) {
							plugin.mapsconfig.set(

									plugin.WORLDNAME + ".blueflag.x", loc.getBlockX());

							plugin.mapsconfig.set(plugin.WORLDNAME +

									".blueflag.y",  loc.getBlockY());

							plugin.mapsconfig.set(plugin.WORLDNAME +

									".blueflag.z",  loc.getBlockZ());

							Main.BlueFlag = block.getLocation();
							ListenerCTF.MakeFlag();
						}

						// Save

						try {
							try {
								plugin.mapsconfig.save(plugin.mapsconfigFile);
							} catch (IOException e) {
							}
							// Only the blue and red spawns get a named message; the other spawns
							// and both flags report the player's own position with a generic
							// message, even though the flags were placed at the targeted block.
							if (args[0].equalsIgnoreCase("setbluespawn")) {
								sender.sendMessage(Language.PREFIX + "§aBlue spawn setted at  : §9 X:"
										+ player.getLocation().getX() + " Y:" + player.getLocation().getY() + " Z:"
										+ player.getLocation().getZ());
							} else if (args[0].equalsIgnoreCase("setredspawn")) {
								sender.sendMessage(Language.PREFIX + "§aRed spawn setted at  : §9 X:"
										+ player.getLocation().getX() + " Y:" + player.getLocation().getY() + " Z:"
										+ player.getLocation().getZ());
							} else {
								sender.sendMessage(Language.PREFIX + "§aSetted at  : §9 X:" + player.getLocation().getX()
										+ " Y:" + player.getLocation().getY() + " Z:" + player.getLocation().getZ());
							}

						} catch (Exception e) {
							sender.sendMessage(Language.PREFIX + "An error occurred");
						}

						return true;
					}
					sender.sendMessage(
							"Use /admin <setbluespawn|setredspawn|setyellowspawn|setgreenspawn> ");
					return false;
				}
				// The chest position is stored as three double keys taken straight from the
				// player's location, fractions kept, not as block coordinates.
				if (args[0].equalsIgnoreCase("setchest") && player != null) {
					if (args.length > 0 && args[0] != null) {

						plugin.mapsconfig.set(

								plugin.WORLDNAME + ".chest.x", player.getLocation().getX());

						plugin.mapsconfig.set(plugin.WORLDNAME +

								".chest.y", player.getLocation().getY());

						plugin.mapsconfig.set(plugin.WORLDNAME +

								".chest.z", player.getLocation().getZ());

						Main.ChestLocation = player.getLocation();

						// Save

						try {
							try {
								plugin.mapsconfig.save(plugin.mapsconfigFile);
							} catch (IOException e) {
							}
							sender.sendMessage(Language.PREFIX + "§aChest location : §9 X:"
									+ player.getLocation().getX() + " Y:" + player.getLocation().getY() + " Z:"
									+ player.getLocation().getZ());

						} catch (Exception e) {
							sender.sendMessage(Language.PREFIX + "An error occurred");
						}

						return true;
					}
					sender.sendMessage(Language.PREFIX + "Use /admin setchest");
					return false;
				}
				
				// Uses the same "x;y;z;yaw;pitch" layout as the team spawns, so the lounge also
				// keeps the facing direction.
				if (args[0].equalsIgnoreCase("setlounge") && player != null) {
					if (args.length > 0 && args[0] != null) {
						plugin.mapsconfig.set(
								 plugin.WORLDNAME +
										".lounge",

								player.getLocation().getBlockX() + ";" + player.getLocation().getBlockY() + ";"
										+ player.getLocation().getBlockZ() + ";" + player.getLocation().getYaw() + ";"
										+ player.getLocation().getPitch());

						Main.lounge = player.getLocation();

						// Save

						try {
							try {
								plugin.mapsconfig.save(plugin.mapsconfigFile);
							} catch (IOException e) {
							}
							sender.sendMessage(Language.PREFIX + "§aLounge location setted at : §9 X:"
									+ player.getLocation().getBlockX() + " Y:" + player.getLocation().getBlockY() + " Z:"
									+ player.getLocation().getBlockZ());

						} catch (Exception e) {
							sender.sendMessage(Language.PREFIX + "An error occurred");
						}

						return true;
					}
					sender.sendMessage(Language.PREFIX + "Use /admin setlounge");
					return false;
				}

				// Each call appends one more point: the config list and Main.DeathMatchLoc grow
				// together and no duplicate check is made. Points are stored as "x;y;z" with
				// double coordinates and no angles.
				if (args[0].equalsIgnoreCase("setdmspawn") && player != null) {
					if (args.length > 0 && args[0] != null) {
						// The stored list is read, extended and written back whole under the same
						// key, so earlier points are kept.
						List<String> loadlist = plugin.mapsconfig
								.getStringList( plugin.WORLDNAME
										+ ".dm");

						loadlist.add(player.getLocation().getX() + ";" + player.getLocation().getY() + ";"
								+ player.getLocation().getZ());

						plugin.mapsconfig.set(
								 plugin.WORLDNAME +
										".dm",

								loadlist);

						Main.DeathMatchLoc.add(player.getLocation());
						try {
							try {
								plugin.mapsconfig.save(plugin.mapsconfigFile);
							} catch (IOException e) {
							}
							sender.sendMessage(Language.PREFIX + "§aDM spawn point added at : §9 X:"
									+ player.getLocation().getX() + " Y:" + player.getLocation().getY() + " Z:"
									+ player.getLocation().getZ());

						} catch (Exception e) {
							sender.sendMessage(Language.PREFIX + "An error occurred");
						}
						return true;
					}
					sender.sendMessage(Language.PREFIX + "Use /admin setdmspawn");
					return false;

				}

				// Cores come from the block the player looks at, up to 300 blocks away, and are
				// stored as "x;y;z" block coordinates in a per-team list.
				if (args[0].equalsIgnoreCase("setcore") && player != null) {
					if (args.length > 1) {
						if (!args[1].equalsIgnoreCase("red") && !args[1].equalsIgnoreCase("blue")) {
							sender.sendMessage(Language.PREFIX + "Use /admin setcore <blue/red>");
						}
						else {
							Block block = player.getTargetBlock((HashSet<Byte>) null, 300);
							Location loc = block.getLocation();

							if (args[1].equalsIgnoreCase("blue")) {
								List<String> loadlist = plugin.mapsconfig.getStringList(
										 plugin.WORLDNAME +
												".core.blue");

								String NewCore = loc.getBlockX() + ";" + loc.getBlockY() + ";" + loc.getBlockZ();

								// The duplicate test compares the coordinate string, so the same
								// block cannot be added twice to one team. Refusing returns false,
								// which also prints the usage text.
								if (loadlist.contains(NewCore)) {
									sender.sendMessage(Language.PREFIX + "This block it's duplicate.");
									return false;
								}
								loadlist.add(NewCore);
								plugin.mapsconfig.set(
										 plugin.WORLDNAME +
												".core.blue",

										loadlist);
								ListenerDTC.CORE_BLUE.add(loc);
								// CORE_BLUE and STATUS_BLUE are parallel lists, and each new core
								// starts with CoreHealth. The health entry is inserted at the
								// first index equal to the new location, which is its last
								// position when no equal location was already in the list.
								ListenerDTC.STATUS_BLUE.add(ListenerDTC.CORE_BLUE.indexOf(loc), ListenerDTC.CoreHealth);
							} else if (args[1].equalsIgnoreCase("red")) {
								List<String> loadlist = plugin.mapsconfig.getStringList(
										 plugin.WORLDNAME +
												".core.red");

								String NewCore = loc.getBlockX() + ";" + loc.getBlockY() + ";" + loc.getBlockZ();

								if (loadlist.contains(NewCore)) {
									sender.sendMessage(Language.PREFIX + "This block it's duplicate.");
									return false;
								}
								loadlist.add(NewCore);

								plugin.mapsconfig.set(
										 plugin.WORLDNAME +
												".core.red",

										loadlist);
								ListenerDTC.CORE_RED.add(loc);
								ListenerDTC.STATUS_RED.add(ListenerDTC.CORE_RED.indexOf(loc), ListenerDTC.CoreHealth);
							}

							try {
								try {
									plugin.mapsconfig.save(plugin.mapsconfigFile);
								} catch (IOException e) {
								}
								// The confirmation shows where the player stands, not the targeted
								// block whose coordinates were stored.
								sender.sendMessage(Language.PREFIX + "§aCore " + args[1] + " added at : §9 X:"
										+ player.getLocation().getX() + " Y:" + player.getLocation().getY() + " Z:"
										+ player.getLocation().getZ());

							} catch (Exception e) {
								sender.sendMessage(Language.PREFIX + "Error.");
							}
						}
						return true;
					}
					sender.sendMessage(Language.PREFIX + "Use /admin setcore <blue/red>");
					return false;
				}

				// Points A, B and C are matched case-insensitively and stored as "x;y;z" with
				// double coordinates. Any other letter changes nothing, sends no message and still
				// returns true.
				if (args[0].equalsIgnoreCase("setdom") && player != null) {
					if (args.length > 0 && args[0] != null) {
						if (args.length > 1) {
							// Set only when a point was actually changed, so the file is saved and
							// confirmed only in that case.
							Boolean save = false;
							if (args.length > 1) {
								if (args[1].equalsIgnoreCase("A")) {
									plugin.mapsconfig.set(
											 plugin.WORLDNAME +
													".domination.a",

											player.getLocation().getX() + ";" + player.getLocation().getY() + ";"
													+ player.getLocation().getZ());
									Main.DOMINATION_A = player.getLocation();
									save = true;
								}

							}
							if (args.length > 1) {
								if (args[1].equalsIgnoreCase("B")) {
									plugin.mapsconfig.set(
											 plugin.WORLDNAME +
													".domination.b",

											player.getLocation().getX() + ";" + player.getLocation().getY() + ";"
													+ player.getLocation().getZ());
									Main.DOMINATION_B = player.getLocation();
									save = true;
								}
							}

							if (args.length > 1) {
								if (args[1].equalsIgnoreCase("C")) {
									plugin.mapsconfig.set(
											 plugin.WORLDNAME +
													".domination.c",

											player.getLocation().getX() + ";" + player.getLocation().getY() + ";"
													+ player.getLocation().getZ());
									Main.DOMINATION_C = player.getLocation();
									save = true;
								}
							}

							if (save) {
								// Save
								try {
									try {
										plugin.mapsconfig.save(plugin.mapsconfigFile);
									} catch (IOException e) {
									}
									sender.sendMessage(Language.PREFIX + "§aSetted at : §9 X:"
											+ player.getLocation().getX() + " Y:" + player.getLocation().getY() + " Z:"
											+ player.getLocation().getZ());

								} catch (Exception e) {
									sender.sendMessage(Language.PREFIX + "An error occurred");
								}
							}

						}
						return true;
					}
					sender.sendMessage(Language.PREFIX + "Use /admin setdom <A/B/C>");
					return false;
				}

				// Same pattern as setdom with two sites: A or B, stored as "x;y;z" doubles, and an
				// unknown letter is ignored silently.
				if (args[0].equalsIgnoreCase("setbomb") && player != null) {
					if (args.length > 0 && args[0] != null) {
						if (args.length > 1) {
							Boolean save = false;
							if (args.length > 1) {
								if (args[1].equalsIgnoreCase("A")) {
									plugin.mapsconfig.set(
											 plugin.WORLDNAME +
													".bomb.a",

											player.getLocation().getX() + ";" + player.getLocation().getY() + ";"
													+ player.getLocation().getZ());
									Main.BOMB_A = player.getLocation();
									save = true;
								}

							}
							if (args.length > 1) {
								if (args[1].equalsIgnoreCase("B")) {
									plugin.mapsconfig.set(
											 plugin.WORLDNAME +
													".bomb.b",

											player.getLocation().getX() + ";" + player.getLocation().getY() + ";"
													+ player.getLocation().getZ());
									Main.BOMB_B = player.getLocation();
									save = true;
								}
							}
							if (save) {
								// Save
								try {
									try {
										plugin.mapsconfig.save(plugin.mapsconfigFile);
									} catch (IOException e) {
									}
									sender.sendMessage(Language.PREFIX + "§aSetted at : §9 X:"
											+ player.getLocation().getX() + " Y:" + player.getLocation().getY() + " Z:"
											+ player.getLocation().getZ());

								} catch (Exception e) {
									sender.sendMessage(Language.PREFIX + "An error occurred");
								}
							}

						}
						return true;
					}
					sender.sendMessage(Language.PREFIX + "Use /admin setbomb <A/B>");
					return false;
				}

				if (args[0].equalsIgnoreCase("setrtp") && player != null) {
					if (args.length > 0 && args[0] != null) {
						if (args.length > 1) {
							Boolean save = false;
							// Unlike the domination and bomb points, the two points here are
							// stored with block coordinates, so "x;y;z" holds integers.
							if (args.length > 1 && args[1].equalsIgnoreCase("red")) {
								plugin.mapsconfig.set(
										 plugin.WORLDNAME + ".rtp.red",
										player.getLocation().getBlockX() + ";" + player.getLocation().getBlockY() + ";"
												+ player.getLocation().getBlockZ());
								ListenerRTP.RED_LOC = player.getLocation();
								save = true;
							}

							if (args.length > 1 && args[1].equalsIgnoreCase("blue")) {
								plugin.mapsconfig.set(
										 plugin.WORLDNAME + ".rtp.blue",
										player.getLocation().getBlockX() + ";" + player.getLocation().getBlockY() + ";"
												+ player.getLocation().getBlockZ());
								ListenerRTP.BLUE_LOC = player.getLocation();
								save = true;
							}

							if (save) {
								// Save
								try {
									try {
										plugin.mapsconfig.save(plugin.mapsconfigFile);
									} catch (IOException e) {
									}
									sender.sendMessage(Language.PREFIX + "§aSetted at : §9 X:"
											+ player.getLocation().getBlockX() + " Y:"
											+ player.getLocation().getBlockY() + " Z:"
											+ player.getLocation().getBlockZ());

								} catch (Exception e) {
									sender.sendMessage(Language.PREFIX + "An error occurred");
								}
							}

						}
						return true;
					}
					sender.sendMessage(Language.PREFIX + "Use /admin setrtp <red/blue>");
					return false;
				}
				// Tasto
				if (args[0].equalsIgnoreCase("setbutton") && player != null) {

					Block block = player.getTargetBlock((HashSet<Byte>) null, 300);
					Location loc = block.getLocation();
					plugin.mapsconfig.set(
							 plugin.WORLDNAME +
									".runbutton",

							loc.getBlockX() + ";" + loc.getBlockY() + ";" + loc.getBlockZ());

					plugin.BUTTONLOC = new Location((Bukkit.getWorlds().get(0)), loc.getBlockX(), loc.getBlockY(),
							loc.getBlockZ());

					try {
						plugin.mapsconfig.save(plugin.mapsconfigFile);
					} catch (IOException e) {
					}
					sender.sendMessage(Language.PREFIX + "Button configurated.");
					return true;
				}

				// Builds both bomb sites from the current BOMB_A and BOMB_B without checking the
				// game state or mode.
				if (args[0].equalsIgnoreCase("generatebomb")) {
					ListenerSandD.MakeBombA();
					ListenerSandD.MakeBombB();
					sender.sendMessage(Language.PREFIX + "Command sended.");
					return true;
				}

				// Builds all three domination zones at once, in the order A, B, C.
				if (args[0].equalsIgnoreCase("generatedom")) {
					ListenerDOM.CreaZonaA();
					ListenerDOM.CreaZonaB();
					ListenerDOM.CreaZonaC();
					sender.sendMessage(Language.PREFIX + "Command sended.");
					return true;
				}

				// Works in any state except GAME. It drops the minimum player count to 0, zeroes
				// the pre-game timer, cancels the pre-game task by its id and then calls StartGame
				// directly.
				if (args[0].equalsIgnoreCase("start")) {
					if (!(Main.GAMESTATE.equals(GameState.GAME))) {
						sender.sendMessage(Language.PREFIX + "Initializing ...");
						Main.MIN_PLAYERS = 0;
						PreGame.timer = 0;
						PreGame.delaytimer = 1;
						plugin.getServer().getScheduler().cancelTask(PreGame.timerid);
						Start.StartGame();
					} else {
						sender.sendMessage(Language.PREFIX + "The game has already begun!");
					}
					return true;
				}
				// Advances one step on each call: PRE_GAME to GAME, GAME to END_GAME, END_GAME to
				// PRE_GAME. Any other state is left unchanged. Only the field changes; no start or
				// end routine runs.
				if (args[0].equalsIgnoreCase("gamestate")) {
					if (Main.GAMESTATE.equals(GameState.PRE_GAME)) {
						Main.GAMESTATE = GameState.GAME;
					} else if (Main.GAMESTATE.equals(GameState.GAME)) {
						Main.GAMESTATE = GameState.END_GAME;
					} else if (Main.GAMESTATE.equals(GameState.END_GAME)) {
						Main.GAMESTATE = GameState.PRE_GAME;
					}
					sender.sendMessage("GameState now is : " + Main.GAMESTATE);
					return true;
				}

				if (args[0].equalsIgnoreCase("changeking")) {
					if (Main.GAMESTATE.equals(GameState.GAME)) {
						// The king change of KTKLoop, at once.
						KTKLoop.CambioKing();
					} else {
						sender.sendMessage(Language.PREFIX + Language.DENIED_MSG);
					}
					return true;
				}

				// Only during GAME; every online player is sent through PlayerRespawn.Teleporta,
				// one after another.
				if (args[0].equalsIgnoreCase("respawnall")) {
					if (Main.GAMESTATE.equals(GameState.GAME)) {
						for (Player p : Bukkit.getOnlinePlayers()) {
							PlayerRespawn.Teleporta(p);
						}
						sender.sendMessage(Language.PREFIX + "Respawn complete.");
						return true;
					}
					sender.sendMessage(Language.PREFIX + Language.DENIED_MSG);
					return true;

				}

				// Team points are statics on Main, while the kills reset below are fields on the
				// plugin instance.
				if (args[0].equalsIgnoreCase("resetpoints")) {
					if (Main.GAMESTATE.equals(GameState.GAME)) {
						Main.RedTeamPoints = 0;
						Main.BlueTeamPoints = 0;
						Main.GreenTeamPoints = 0;
						Main.YellowTeamPoints = 0;
						sender.sendMessage(Language.PREFIX + "Points resetted");
					} else {
						sender.sendMessage(Language.PREFIX + Language.DENIED_MSG);
					}
					return true;
				}

				if (args[0].equalsIgnoreCase("resetkills")) {
					if (Main.GAMESTATE.equals(GameState.GAME)) {
						plugin.RedTeamKills = 0;
						plugin.BlueTeamKills = 0;
						plugin.GreenTeamKills = 0;
						plugin.YellowTeamKills = 0;
						sender.sendMessage(Language.PREFIX + "Kills resetted");
					} else {
						sender.sendMessage(Language.PREFIX + Language.DENIED_MSG);
					}
					return true;
				}
				// Adds one kill to the red team on each call, and only during GAME.
				if (args[0].equalsIgnoreCase("killstest")) {
					if (Main.GAMESTATE.equals(GameState.GAME)) {
						plugin.RedTeamKills = plugin.RedTeamKills + 1;
						sender.sendMessage(Language.PREFIX + "red +1 ");
					} else {
						sender.sendMessage(Language.PREFIX + Language.DENIED_MSG);
					}
					return true;
				}
				if (args[0].equalsIgnoreCase("resetteam")) {
					if (Main.GAMESTATE.equals(GameState.GAME)) {
						// Every team list is emptied first, so AssegnaSquadre distributes players from
						// scratch; in KTK the kings are then changed on the new teams.
						plugin.RedTeam.clear();
						plugin.BlueTeam.clear();
						plugin.GreenTeam.clear();
						plugin.YellowTeam.clear();
						AssignTeam.AssegnaSquadre();
						if (Main.GAMEMODE.equals(GameModes.KILL_THE_KING)) {KTKLoop.CambioKing();}
						sender.sendMessage(Language.PREFIX + "Team resetted!");
					} else {
						sender.sendMessage(Language.PREFIX + Language.DENIED_MSG);
					}
					return true;
				}
				// With no number nothing happens and true is returned. Any integer is accepted, 0
				// and negatives included, and becomes MAX_POINTS at once.
				if (args[0].equalsIgnoreCase("maxpoints")) {
					if (args.length > 1) {
						int maxpoint = 0;
						try {

							maxpoint = Integer.valueOf(args[1]);
							Main.MAX_POINTS = maxpoint;

							sender.sendMessage(" ---- MAX Score/Points now is = " + maxpoint);
						} catch (NumberFormatException e) {
							sender.sendMessage(" ---- Put an Integer -----");
						}

					}
					return true;

				}

				if (args[0].equalsIgnoreCase("timelimit")) {
					sender.sendMessage(Language.PREFIX + "Command performed, wait.");
					TimeLimitCheck.TempolimiteCheck();

					return true;
				}
				if (args[0].equalsIgnoreCase("spawnchest")) {
					SpawnBonusChest.SpawnaChest();
					sender.sendMessage(Language.PREFIX + "Chest Spawned.");
					return true;
				}
				if (args[0].equalsIgnoreCase("updatescore")) {
					ScoreBoard.UpdateScoreBoard();
					sender.sendMessage(Language.PREFIX + "Updated.");
					return true;
				}

				if (args[0].equalsIgnoreCase("forcesavedb")) {
					KillsDatabase.SaveDataBase();
					sender.sendMessage(Language.PREFIX + "Updated.");
					return true;
				}
				// kit.yml is reloaded from the data folder, and the four kit collections are
				// cleared before SetupKit so they hold only what the new file defines. The old
				// menu is destroyed and rebuilt only after the lists are filled again; any
				// exception prints a stack trace.
				if (args[0].equalsIgnoreCase("reloadkit")) {
					try {
						Main.kitconfig = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "kit.yml"));
						Kit.Kits.clear();
						Kit.KitCost.clear();
						Kit.KitPoints.clear();
						Kit.KitAbilities.clear();
						Kit.SetupKit();
						sender.sendMessage(Language.PREFIX + "Kits Reloaded.");
						Main.instance.menu.destroy();
						MakeIconMenu.MakeKitMenu();
						sender.sendMessage(Language.PREFIX + "Kits menù Reloaded.");
					} catch (Exception e) {
						sender.sendMessage(Language.PREFIX + "Error.");
						e.printStackTrace();
					}
					return true;
				}

				// Prints every mode's world list; these are the names nextmap accepts.
				if (args[0].equalsIgnoreCase("worldslist")) {
					sender.sendMessage("§dKTK - " + plugin.WorldListKTK);
					sender.sendMessage("§dCTF - " + plugin.WorldListCTF);
					sender.sendMessage("§dTDM - " + plugin.WorldListTDM);
					sender.sendMessage("§dDM  - " + plugin.WorldListDM);
					sender.sendMessage("§dKC  - " + plugin.WorldListKC);
					sender.sendMessage("§dDOM - " + plugin.WorldListDOM);
					sender.sendMessage("§dRUN - " + plugin.WorldListRUN);
					sender.sendMessage("§dDTC - " + plugin.WorldListDTC);
					sender.sendMessage("§dS&D - " + plugin.WorldListSandD);
					sender.sendMessage("§dTDM4 - " + plugin.WorldListTDM4);
					sender.sendMessage("§dHORDE - " + plugin.WorldListHORDE);
					sender.sendMessage("§dKTT - " + plugin.WorldListKTT);
					sender.sendMessage("§dWG - " + plugin.WorldListWG);
					sender.sendMessage("§dRTP - " + plugin.WorldListRTP);
					sender.sendMessage("§dHG - " + plugin.WorldListHG);
					sender.sendMessage("§dCDM - " + plugin.WorldListCDM);
					return true;
				}

				if (args[0].equalsIgnoreCase("bypass")) {

					// Toggles: a second call removes what the first one added.
					if (plugin.BypassPlayer.contains(player)) {
						plugin.BypassPlayer.remove(player);
						sender.sendMessage(Language.PREFIX + "§cBypass removed");
					} else {
						plugin.BypassPlayer.add(player);
						sender.sendMessage(Language.PREFIX + "§cBypass activated");
					}
					return true;
				}

				// "hide" hides the sender from every online player, and "show" reveals them again;
				// players who join later are not affected by this loop.
				if (args[0].equalsIgnoreCase("vanish") && player != null) {
					if (args.length > 1) {
						if (args[1].equalsIgnoreCase("hide")) {
							for (Player p : Bukkit.getOnlinePlayers()) {
								p.hidePlayer(player);
							}
							sender.sendMessage("§aNow you are invisible.");
							sender.sendMessage("§cCommand work in progress.");
						}
						if (args[1].equalsIgnoreCase("show")) {
							for (Player p : Bukkit.getOnlinePlayers()) {
								p.showPlayer(player);
							}
							sender.sendMessage("§aNow you are visible.");
							return true;
						}
					} else {
						sender.sendMessage("§c/admin vanish <hide/show>");
					}

					return true;
				}

				if (args[0].equalsIgnoreCase("setflyspeed") && player != null) {
					if (args.length > 1) {
						if (!args[1].isEmpty()) {
							// Starts at 0.1, which is also Bukkit's default fly speed; it is
							// overwritten by the parsed value before it is used.
							float velocità = 0.1f;
							try {
								velocità = Float.valueOf(args[1]);
								// The accepted range is 0.1 to 1 inclusive. 0.1f widened to double
								// is about 0.1000000015, so typing 0.1 passes the lower bound;
								// 0.05 or 2 get the usage line.
								if (velocità <= 1 && velocità >= 0.1) {
									player.setFlySpeed(velocità);
									sender.sendMessage("§aFly speed set.");
								} else {
									sender.sendMessage("§c/admin setflyspeed <0.1-1>");
								}
							} catch (NumberFormatException e) {
								sender.sendMessage("§cPut an integer!");
							}
						}
					} else {
						sender.sendMessage("§c/admin setflyspeed <0.1-1>");
					}
					return true;
				}

				if (args[0].equalsIgnoreCase("top") && player != null) {
					// getLocation returns a new Location, so changing its Y does not move the
					// player until the teleport below.
					Location loctop = player.getLocation();
					loctop.setY(Bukkit.getWorld(player.getWorld().getUID())
							.getHighestBlockYAt(player.getLocation()));
					player.teleport(loctop);
					return true;
				}
				if (args[0].equalsIgnoreCase("up") && player != null) {
					Location locup = player.getLocation();
					// Marks the block just below the feet. Standing at y 64.0 or 64.5 both give
					// block y 64, so the glass goes at 63; the player is not moved.
					locup.setY(locup.getBlockY() - 1);
					locup.getBlock().setType(Material.GLASS);
					return true;
				}
				// The spawn is stored as block "x;y;z" in the map config and is also set as the
				// world's own spawn point.
				if (args[0].equalsIgnoreCase("setspawn") && player != null) {
					plugin.mapsconfig.set(
							 plugin.WORLDNAME +
									".spawn",

							player.getLocation().getBlockX() + ";" + player.getLocation().getBlockY() + ";"
									+ player.getLocation().getBlockZ());

					try {
						plugin.mapsconfig.save(plugin.mapsconfigFile);
					} catch (IOException e) {
					}
					Bukkit.getWorld(player.getWorld().getUID()).setSpawnLocation(player.getLocation().getBlockX(),
							player.getLocation().getBlockY(), player.getLocation().getBlockZ());
					sender.sendMessage(Language.PREFIX + "§bSpawn setted.");
					return true;
				}

				if (args[0].equalsIgnoreCase("setkills") && player != null) {
					// The kill name and count lists are parallel. A name already there gets the
					// count 99 at its index; a new one is appended with it.
					if (ListenerMain.PlayerKillNameID.contains(player.getName())) {
						// Overwrites the count at that name's index, whatever it held before.
						ListenerMain.KillCount.set(ListenerMain.PlayerKillNameID.indexOf(player.getName()), 99);
					} else {
						ListenerMain.PlayerKillNameID.add(player.getName());
						ListenerMain.KillCount.add(99);
					}
					sender.sendMessage(Language.PREFIX + "§bCommand performed.");
					return true;
				}
				if (args[0].equalsIgnoreCase("setpoints") && player != null) {
					// Same parallel-list pattern as setkills, with a fixed value of 10 points.
					if (Main.PlayerNamePointsID.contains(player.getName())) {
						Main.PointsCount.set(Main.PlayerNamePointsID.indexOf(player.getName()), 10);
					} else {
						Main.PlayerNamePointsID.add(player.getName());
						Main.PointsCount.add(10);
					}
					sender.sendMessage(Language.PREFIX + "§bCommand performed.");
					return true;
				}
				if (args[0].equalsIgnoreCase("resetperk") && player != null) {
					// Removing the player from this list clears the record that they already
					// picked a perk this round.
					if (Main.Perks_PlayerRoundSelected.contains(player)) {
						Main.Perks_PlayerRoundSelected.remove(player);
						sender.sendMessage(Language.PREFIX + "§bRemoved.");
					} else {
						sender.sendMessage(Language.PREFIX + "§bAlready removed..");
					}
					return true;
				}

				// Lists only the red and blue scoreboard teams, with their size, prefix and every
				// entry name.
				if (args[0].equalsIgnoreCase("showsbteam")) {
					sender.sendMessage(
							"§cRedTeam : Size" + ScoreBoard.redteam.getSize() + " Prefix " + ScoreBoard.redteam.getPrefix());
					for (String p : ScoreBoard.redteam.getEntries()) {
						sender.sendMessage(" -> " + p);

					}

					sender.sendMessage("§9BlueTeam : Size" + ScoreBoard.blueteam.getSize() + " Prefix " + ScoreBoard.blueteam.getPrefix());
					for (String p : ScoreBoard.blueteam.getEntries()) {
						sender.sendMessage(" -> " + p);

					}
					return true;
				}

				if (args[0].equalsIgnoreCase("kitlist")) {

					sender.sendMessage(Language.PREFIX + "§bKit avalaible :");
					sender.sendMessage(Language.PREFIX + "§a" + Kit.Kits.toString());

					return true;
				}

				// Reloads the cores of the current map from the config: all four lists are emptied
				// first, so cores added earlier in memory and their health are dropped before the
				// reload.
				if (args[0].equalsIgnoreCase("resetcore")) {
					ListenerDTC.CORE_RED.clear();
					ListenerDTC.CORE_BLUE.clear();
					ListenerDTC.STATUS_RED.clear();
					ListenerDTC.STATUS_BLUE.clear();

					// Core BLUE
					if (plugin.mapsconfig.isSet( plugin.WORLDNAME + ".core.blue")) {
						// Holds the stored count for each team. When a key is not set, its initial
						// size keeps its old value and that team's lists stay empty.
						ListenerDTC.initialbluesize = plugin.mapsconfig
								.getStringList( plugin.WORLDNAME +
										".core.blue")
								.size();
						List<String> loadlist = plugin.mapsconfig.getStringList(
								 plugin.WORLDNAME +
										".core.blue");

						for (String s : loadlist) {
							// Each entry "x;y;z" becomes a location in the first loaded world. For
							// example, "12;64;-30" gives 12.0, 64.0, -30.0.
							Location coreLoc = new Location(Bukkit.getWorlds().get(0),
									Double.valueOf(s.split(";")[0]), Double.valueOf(s.split(";")[1]),
									Double.valueOf(s.split(";")[2]));
							ListenerDTC.CORE_BLUE.add(coreLoc);
							ListenerDTC.STATUS_BLUE.add(ListenerDTC.CORE_BLUE.indexOf(coreLoc),
									ListenerDTC.CoreHealth);
							log.info("[SpHxPVPGames] Core blue : X: " + s.split(";")[0] + ", Y: " + s.split(";")[1]
									+ " , Z: " + s.split(";")[2]);

						}
					}

					// Core Red

					if (plugin.mapsconfig.isSet( plugin.WORLDNAME + ".core.red")) {
						ListenerDTC.initialredsize = plugin.mapsconfig
								.getStringList( plugin.WORLDNAME +
										".core.red")
								.size();
						List<String> loadlist = plugin.mapsconfig.getStringList(
								 plugin.WORLDNAME +
										".core.red");

						for (String s : loadlist) {
							Location coreLoc = new Location(Bukkit.getWorlds().get(0),
									Double.valueOf(s.split(";")[0]), Double.valueOf(s.split(";")[1]),
									Double.valueOf(s.split(";")[2]));
							ListenerDTC.CORE_RED.add(coreLoc);
							ListenerDTC.STATUS_RED.add(ListenerDTC.CORE_RED.indexOf(coreLoc),
									ListenerDTC.CoreHealth);
							log.info("[SpHxPVPGames] Core red : X: " + s.split(";")[0] + ", Y: " + s.split(";")[1]
									+ " , Z: " + s.split(";")[2]);

						}
					}

					// MakeCore runs after both lists are rebuilt, so it sees the reloaded cores.
					ListenerDTC.MakeCore();
					return true;
				}

				if (args[0].equalsIgnoreCase("hg") && player != null) {
					if (args.length > 1) {
						if (args[1].equalsIgnoreCase("finalbattle")) {
							// The one-minute warning is broadcast first, then the final-battle
							// timer is set to 1.
							Bukkit.broadcastMessage(Language.PREFIX + Language.HG_FINALBATTLE_1MIN);
							ListenerHG.HG_FINAL_BATTLE_TIMER = 1;
							return true;
						}
					} else {
						sender.sendMessage("§d/admin hg finalbattle");
					}

					return true;
				}

				if (args[0].equalsIgnoreCase("horde") && player != null) {
					if (args.length > 1) {
						// Both add commands append "x;y;z" double coordinates to a config list and
						// to the matching in-memory list, then save once.
						if (args[1].equalsIgnoreCase("addplayerspawn") || args[1].equalsIgnoreCase("addmobspawn")) {
							if (args[1].equalsIgnoreCase("addplayerspawn")) {
								List<String> loadlist = plugin.mapsconfig
										.getStringList( plugin.WORLDNAME
												+ ".horde.playerspawn");
								loadlist.add(player.getLocation().getX() + ";" + player.getLocation().getY() + ";"
										+ player.getLocation().getZ());
								plugin.mapsconfig.set(
										 plugin.WORLDNAME +
												".horde.playerspawn",

										loadlist);
								ListenerHORDE.HORDE_PlayerSpawns.add(player.getLocation());
							} else if (args[1].equalsIgnoreCase("addmobspawn")) {
								List<String> loadlist = plugin.mapsconfig
										.getStringList( plugin.WORLDNAME
												+ ".horde.mobspawn");
								loadlist.add(player.getLocation().getX() + ";" + player.getLocation().getY() + ";"
										+ player.getLocation().getZ());
								plugin.mapsconfig.set(
										 plugin.WORLDNAME +
												".horde.mobspawn",

										loadlist);
								ListenerHORDE.HORDE_MobsSpawns.add(player.getLocation());
							}
							try {
								try {
									plugin.mapsconfig.save(plugin.mapsconfigFile);
								} catch (IOException e) {
								}
								sender.sendMessage(Language.PREFIX + "§aHorde spawn point added at : §9 X:"
										+ player.getLocation().getX() + " Y:" + player.getLocation().getY() + " Z:"
										+ player.getLocation().getZ());

							} catch (Exception e) {
								sender.sendMessage(Language.PREFIX + "An error encountered");
							}
							return true;
						} else if (args[1].equalsIgnoreCase("setlife")) {
							if (args.length > 2) {
								int life = 0;
								try {
									// Any integer is accepted; the scoreboard is refreshed at once
									// so it shows the new value.
									life = Integer.valueOf(args[2]);
									ListenerHORDE.LIFE = life;
									ScoreBoard.UpdateScoreBoard();
									sender.sendMessage("§dLife edited");
								} catch (NumberFormatException e) {
									sender.sendMessage("Put an Integer , §d/admin horde setlife <n>");
								}
							} else {
								sender.sendMessage("§d/admin horde setlife <n>");
							}
							return true;
						} else if (args[1].equalsIgnoreCase("newround")) {
							// The two tasks are cancelled by their stored ids before
							// CompleteRound, so the previous round's tasks stop before the next
							// round begins.
							Bukkit.getScheduler().cancelTask(ListenerHORDE.SpawnMobsShedId);
							Bukkit.getScheduler().cancelTask(ListenerHORDE.TimerCountShedId);
							ListenerHORDE.CompleteRound();
							sender.sendMessage("§dNew round incoming.");
							return true;
						}

					} else {
						sender.sendMessage("§bHORDE Competitive Gamemode HELP :");
						sender.sendMessage("§d/admin horde addmobspawn");
						sender.sendMessage("§d/admin horde addplayerspawn");
						sender.sendMessage("§d/admin horde setlife <n>");
						sender.sendMessage("§d/admin horde newround");
						return true;
					}
				}

				if (args[0].equalsIgnoreCase("spleef") && player != null) {

					if (args.length > 1) {
						// SpleefinGame is emptied before CheckSpleefPoints runs, so the check sees
						// no players still in the game.
						if (args[1].equalsIgnoreCase("reset")) {
							Main.SpleefinGame.clear();
							ListenerSPLEEF.CheckSpleefPoints();
							return true;
						}
					} else {
						sender.sendMessage("§SPLEEF Competitive Gamemode HELP :");
						sender.sendMessage("§d/admin spleef reset");
						sender.sendMessage("TO DO");
						return true;
					}
				}

				if (args[0].equalsIgnoreCase("resetkit") && player != null) {
					// Removing the player from this list lets them choose a kit again.
					if (Main.KitSelezionato.contains(player)) {
						Main.KitSelezionato.remove(player);
					}
					sender.sendMessage(Language.PREFIX + "§bCommand performed.");
					return true;
				}

				if (args[0].equalsIgnoreCase("fireworks") && player != null) {
					Fireworks.FuochiKing(player);
					sender.sendMessage(Language.PREFIX + "§bSpawned.");
					return true;
				}

				if (args[0].equalsIgnoreCase("stopgame")) {
					CheckMinPlayers.Check(1000);
					sender.sendMessage(Language.PREFIX + "§bCommand performed.");
					return true;
				}

				// Reports on the first loaded world only: its name and how many entities it holds.
				if (args[0].equalsIgnoreCase("gc")) {

					sender.sendMessage("World name : " + (Bukkit.getWorlds().get(0)).getName());
					sender.sendMessage("World info : N/D");
					sender.sendMessage("Entities : " + (Bukkit.getWorlds().get(0)).getEntities().size());

					return true;
				}

				if (args[0].equalsIgnoreCase("tp") && player != null) {
					if (args.length > 1) {
						// Position before teleporting, used by "back"
						Location previous = new Location(player.getWorld(), player.getLocation().getBlockX(),
								player.getLocation().getBlockY(), player.getLocation().getBlockZ());

						// The saved starting point uses block coordinates in the player's current
						// world.
						if (args[1].equalsIgnoreCase("redspawn")) {
							player.teleport(Main.RedTeamSpawn);
							sender.sendMessage("§cRed Team Spawn");
						} else if (args[1].equalsIgnoreCase("bluespawn")) {
							player.teleport(Main.BlueTeamSpawn);
							sender.sendMessage("§9Blue Team Spawn");
						} else if (args[1].equalsIgnoreCase("yellowspawn")) {
							player.teleport(Main.YellowTeamSpawn);
							sender.sendMessage("§eYellow Team Spawn");
						} else if (args[1].equalsIgnoreCase("greenspawn")) {
							player.teleport(Main.GreenTeamSpawn);
							sender.sendMessage("§aGreen Team Spawn");
						} else if (args[1].equalsIgnoreCase("lounge")) {
							player.teleport(Main.lounge);
							sender.sendMessage("§aLounge");
						} else if (args[1].equalsIgnoreCase("redflag")) {
							player.teleport(Main.RedFlag);
							sender.sendMessage("§cRed Flag");
						} else if (args[1].equalsIgnoreCase("blueflag")) {
							player.teleport(Main.BlueFlag);
							sender.sendMessage("§9Blue Flag");
						} else if (args[1].equalsIgnoreCase("back")) {
							// While BackLoc is null this branch does nothing, but BackLoc is still
							// set below.
							if (BackLoc != null) {
								player.teleport(BackLoc);
								sender.sendMessage("Returned Back");
							}
						} else {
							sender.sendMessage("§cLoc not found.");
						}

						// Set after every tp, unknown targets and "back" included, so "back" swaps
						// between two places. For example, at A, "tp redspawn" stores A; "tp back"
						// returns to A and stores the red spawn.
						BackLoc = previous;

					} else {
						sender.sendMessage(
								"§c/admin tp <redspawn|bluespawn|greenspawn|yellowspawn|lounge|redflag|blueflag|back>");
					}
					return true;
				}

				if (args[0].equalsIgnoreCase("convertflatfileinsql")) {
					// Only runs with SQL enabled; progress goes to the console log, not to the
					// sender.
					if (SQLClass.SQL_USE) {
						sender.sendMessage("§cLook in the console.");
						ConvertFlatFileinSQL();

					} else {
						sender.sendMessage("§cConfigure the mysql database first.");
					}

					return true;
				}

				if (args[0].equalsIgnoreCase("updatetag")) {
					// Every online player is refreshed only when the plugin uses TagAPI; either
					// way true is returned.
					if (plugin.USE_TAGAPI) {
						for (Player p : Bukkit.getOnlinePlayers()) {
							TagAPI.refreshPlayer(p);
						}
						return true;
					}
					return true;
				}

				if (args[0].equalsIgnoreCase("barapibroadcast")) {
					// Expects a duration in seconds, then the text. For example, "barapibroadcast
					// 10 &cHello all" shows "§cHello all" to every online player for 10 seconds. A
					// non-integer duration gives the usage line.
					if (plugin.USE_BARAPI) {
						if (args.length > 2) {
							int sec = 5;
							try {
								sec = Integer.valueOf(args[1]);
								String Message = "";
								for (int x = 2; x < args.length; x++) {
									Message = Message + " " + args[x];
								}
								Message = Message.replaceFirst(" ", "");
								Message = Message.replaceAll("&", "§");
								for (Player p : Bukkit.getOnlinePlayers()) {
									BarAPI.setMessage(p, Message, sec);
								}
								return true;

							} catch (NumberFormatException e) {
								sender.sendMessage("Try /admin barapibroadcast <sec> <message>");
							}

						} else {
							sender.sendMessage("Try /admin barapibroadcast <sec> <message>");
						}
					} else {
						sender.sendMessage(
								"BarApi not found.Download it here : http://dev.bukkit.org/bukkit-plugins/bar-api/");
					}
					return true;
				}

				if (args[0].equalsIgnoreCase("2")) {
					sender.sendMessage(ChatColor.LIGHT_PURPLE + "- Help Page 2 In-Game Configuration");
					sender.sendMessage("§c/admin changeking     §e(KILLTHEKING)");
					sender.sendMessage("§c/admin resetflag      §e(CAPTURETHEFLAG)");
					sender.sendMessage("§c/admin respawnall     §e(ALL GAMEMODES)");
					sender.sendMessage("§c/admin resetpoints    §e(ALL GAMEMODES)");
					sender.sendMessage("§c/admin resetkills     §e(ALL GAMEMODES)");
					sender.sendMessage("§c/admin resetteam      §e(ALL GAMEMODES)");
					sender.sendMessage("§c/admin maxpoints <n>  §e(ALL GAMEMODES)");
					sender.sendMessage("§c/admin spawnchest     §e(ALL GAMEMODES)");
					return true;
				}

				if (args[0].equalsIgnoreCase("3")) {
					sender.sendMessage(ChatColor.LIGHT_PURPLE + "- Help Page 3 Maps Configuration : (Current map "
							+  plugin.WORLDNAME
							+ ")");
					sender.sendMessage("§c/admin setbluespawn    §e(ALL GAMEMODES)");
					sender.sendMessage("§c/admin setredspawn     §e(ALL GAMEMODES)");
					sender.sendMessage("§c/admin setgreenspawn   §e(4PLAYERTDM)");
					sender.sendMessage("§c/admin setyellowspawn  §e(4PLAYERTDM)");
					sender.sendMessage("§c/admin setlounge       §e(ALL GAMEMODES)");
					sender.sendMessage("§c/admin setspawn        §e(ALL GAMEMODES)");
					sender.sendMessage("§c/admin setchest        §e(ALL GAMEMODES)");
					sender.sendMessage("§c/admin setredflag      §e(CAPTURETHEFLAG)");
					sender.sendMessage("§c/admin setblueflag     §e(CAPTURETHEFLAG)");
					sender.sendMessage("§c/admin setdmspawn      §e(DEATHMATCH,HG;WG;KTT)");
					sender.sendMessage("§c/admin setbutton       §e(RUN GAME)");
					sender.sendMessage("§c/admin setbomb <A/B>   §e(SEARCH&DESTROY)");
					sender.sendMessage("§c/admin setdom <A/B/C>  §e(DOMINATION)");
					sender.sendMessage("§c/admin setcore <blue/red>§e(DESTROYTHECORE)");
					sender.sendMessage("§c/admin setrtp <blue/red>§e(REACHTHEPOINT)");
					return true;
				}

				if (args[0].equalsIgnoreCase("4")) {
					sender.sendMessage(ChatColor.LIGHT_PURPLE + "- Help Page 4 Admin Utilities");
					sender.sendMessage("§c/admin horde (Show help)§e(HORDE)");
					sender.sendMessage("§c/admin spleef (Show help)§e(SPLEEF)");
					sender.sendMessage("§c/admin hg (Show help)§e(HUNGERGAMES)");
					sender.sendMessage("§c/tc spy               §e(TeamChat Spy)");
					sender.sendMessage("§c/admin vanish         §e(Invisibility)");
					sender.sendMessage("§c/admin bypass         §e(Break anything)");
					sender.sendMessage("§c/admin resetkit       §e(Remove kit check)");
					sender.sendMessage("§c/admin setkills       §e(Set 99Kills to sender)");
					sender.sendMessage("§c/admin resetperk      §e(ResetPerk)");
					sender.sendMessage("§c/admin setpoints      §e(Set 10Points to sender)");
					sender.sendMessage("§c/admin setflyspeed    §e(Change fly speed)");
					sender.sendMessage("§c/admin top    §e(Teleport to hightest block)");
					sender.sendMessage("§c/admin up    §e(Drop a block below you)");
					sender.sendMessage("§c/admin tp    §e(Teleport to GameLoc)");
					sender.sendMessage("§c/admin give    §e(For test purpose)");
					return true;
				}

				if (args[0].equalsIgnoreCase("5")) {
					sender.sendMessage(ChatColor.LIGHT_PURPLE + "- Help Page 5 Debug :");
					sender.sendMessage("§c/admin generatedom    §e(DOMINATION)");
					sender.sendMessage("§c/admin generatebomb   §e(SEARCH&DESTROY)");
					sender.sendMessage("§c/admin resetcore      §e(DESTROYTHECORE)");
					sender.sendMessage("§c/admin updatescore    §e(ALL GAMEMODES)");
					sender.sendMessage("§c/admin updatetag");
					sender.sendMessage("§c/admin forcesavedb    §e(ALL GAMEMODES)");
					sender.sendMessage("§c/admin reloadkit");
					sender.sendMessage("§c/admin gamestate");
					sender.sendMessage("§c/admin worldslist");
					sender.sendMessage("§c/admin kitlist");
					sender.sendMessage("§c/admin soundtest");
					sender.sendMessage("§c/admin gc");
					sender.sendMessage("§c/admin convertflatfileinsql");

					return true;
				}

				if (args[0].equalsIgnoreCase("6")) {
					sender.sendMessage(ChatColor.LIGHT_PURPLE + "- Help Page 6 NextGame Setup:");
					sender.sendMessage("§c/admin nextmap <worldname>");
					sender.sendMessage("§c/admin nextgamemode <gamemode>");
					return true;
				}

				if (args[0].equalsIgnoreCase("7")) {
					sender.sendMessage(ChatColor.LIGHT_PURPLE + "- Others:");
					sender.sendMessage("§c/admin fireworks");
					sender.sendMessage("§c/admin <b | broadcast> <text>");
					sender.sendMessage("§c/admin barapibroadcast <sec> <message>");
					return true;
				}
				// Both this reply and help page 1 end at the return false below, so Bukkit also
				// prints the command's usage text.
				sender.sendMessage(ChatColor.GREEN + "No valid command found.");
			} else {
				// With no arguments the first help page is shown; pages 2 to 7 are reached as
				// "/admin 2" to "/admin 7".
				sender.sendMessage(ChatColor.GREEN + "- Help Page 1 Main Page");
				sender.sendMessage("§c/admin start          §e(Start the game)");
				sender.sendMessage("§c/admin timelimit      §e(Call the timelimit and stop the server)");
				sender.sendMessage("§c/admin stopgame     §e(Return in the lobby)");
				sender.sendMessage("§c/admin 2              §e(In-Game Configuration)");
				sender.sendMessage("§c/admin 3              §e(Maps Configuration)");
				sender.sendMessage("§c/admin 4              §e(Admin Utilities)");
				sender.sendMessage("§c/admin 5              §e(Debug)");
				sender.sendMessage("§c/admin 6              §e(NextGame Setup)");
				sender.sendMessage("§c/admin 7              §e(Others)");
			}
		}
		// Reached by other command names, unmatched subcommands, some subcommands whose second
		// word is unknown, and the no-argument help.
		return false;
	}

	// SQL

	public static void ConvertFlatFileinSQL() {

		// Takes each top-level key under "players" as a player name, without reading the values
		// yet.
		String[] playerNames = Main.statsdatabase.getConfigurationSection("players").getKeys(false).toArray(new String[0]);
		// The first insert runs after 20 ticks (one second) and each later one a tick after the
		// previous. For example, three players run at ticks 20, 21 and 22, one query per tick.
		int ticks = 20;
		for (String s : playerNames) {
			ConvertFlatFileinSQLSched(s, ticks);
			ticks++;
		}
	}

	/**
	 * The name is final because the anonymous Runnable captures it; the tick count is used only
	 * for the delay.
	 */
	public static void ConvertFlatFileinSQLSched(final String s, int ticks) {
		// A synchronous delayed task, so the insert runs on the server's main thread after the
		// given ticks.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
			@Override
			public void run() {
				// The value is read again when the task runs, and names whose value is missing at
				// that point are skipped.
				if (Main.statsdatabase.getString("players." + s) != null) {
					// Values have the form "kills;deaths". For example, "15;7" gives 15 kills and
					// 7 deaths.
					int kills = Integer.valueOf(Main.statsdatabase.getString("players." + s).split(";")[0]);
					int deaths = Integer.valueOf(Main.statsdatabase.getString("players." + s).split(";")[1]);
					log.info("Insert " + s + " K:" + kills + " D:" + deaths);
					// Escape the name so it cannot break out of the SQL string literal
					String safeName = s.replace("\\", "\\\\").replace("'", "''");
					// Kills and deaths are sent as quoted string literals in the VALUES list, one
					// INSERT per player.
					SQLClass.SQLquery("INSERT INTO PLAYERS (NAME,KILLS,DEATHS) VALUES " + "('" + safeName + "' , '"
							+ kills + "' , '" + deaths + "') ;");

				}

			}
		}, ticks * 1L);
	}
}
