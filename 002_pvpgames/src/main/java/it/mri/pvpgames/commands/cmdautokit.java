/*
 * Handles the autokit command, which lets a player store a default kit name, clear it, or view it.
 * Each stored choice lives in two parallel lists on the plugin instance, AutoKitPlayerName and
 * AutoKitNome, kept aligned by index so a player's name and kit share one position. Setting a kit
 * first passes player, permission, kits-enabled and game-mode gates. It then runs a cost check
 * against points (Main.PlayerNamePointsID/PointsCount) and kills
 * (ListenerMain.PlayerKillNameID/KillCount), which are also paired lists looked up by the player's
 * name.
 */
package it.mri.pvpgames.commands;

import it.mri.pvpgames.listeners.ListenerHORDE;
import it.mri.pvpgames.listeners.ListenerMain;
import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Kit;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.enums.GameModes;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Registered as a Bukkit command executor; under Bukkit's rule, returning false makes the server
 * print the command's usage text, so some failure paths here message the player and return false
 * while others return true after their message.
 */
public class cmdautokit implements CommandExecutor {
	/**
	 * Plugin instance holding the shared autokit lists; set once by the constructor.
	 */
	Main plugin;
	Logger log = Logger.getLogger("Minecraft");
	public cmdautokit(Main plugin)
	{
		this.plugin = plugin;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label,
			String[] args) {
		Player player=null;
		if (sender instanceof Player) {
			player = (Player)sender;
		}
		// Only the "autokit" command name is handled; any other command routed here falls through
		// to the final return false.
		if (command.getName().equalsIgnoreCase("autokit")) {
			if (player == null) { sender.sendMessage(Language.PREFIX + "Only a player can use this command!"); return false; }
			// No message is sent when the permission is missing; the sender only sees the usage
			// text produced by returning false.
			if (!sender.hasPermission("sphxpvpgames.autokit")) { return false; }
			if (!Main.USE_KITS) { sender.sendMessage(Language.PREFIX + Language.KITS_DISABLED); return false; }
			// Autokits are refused outright in the spleef, weapon game and hunger games modes,
			// again without a message.
			if (Main.GAMEMODE.equals(GameModes.SPLEEF) || Main.GAMEMODE.equals(GameModes.WEAPON_GAME) || Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) { return false; }
			//azionid del cmd
			if (args.length>0) {
				//rimuovi il kit
				if (args[0].equalsIgnoreCase("remove")) {
					if (plugin.AutoKitPlayerName.contains(player.getName())) {
						// The kit entry is removed by index before the name is removed, because
						// indexOf needs the name still in the list; swapping these two lines would
						// make indexOf return -1 and throw.
						plugin.AutoKitNome.remove(plugin.AutoKitPlayerName.indexOf(player.getName()));
						plugin.AutoKitPlayerName.remove(player.getName());
						player.sendMessage(Language.PREFIX + "§a" + Language.AUTOKIT_REMOVED);
						return true;
					}
					else
					{
						// Reached when no autokit is stored; "remove" still returns true, with
						// only a hint message.
						player.sendMessage(Language.PREFIX + "§c" + Language.AUTOKIT_SETFIRST);
					}
					return true;
				}
				//assegna il kit
				else
				{
					// Kit names are matched lowercased, so "Archer" and "archer" select the same
					// kit; all later lookups and the stored value use the lowercased form.
					if (Kit.Kits.contains((args[0]).toLowerCase())) {
						// When kit permissions are switched on in cmdkit, the permission node is
						// built from the argument as typed.
						if (cmdkit.PERMISSIONS_ENABLED) { if (!player.hasPermission("sphxpvpgames.kits." + args[0])) { player.sendMessage(Language.PREFIX + Language.KITS_PERM_ERR); return false; } }
						//check punti e uccisioni
						if (Kit.KitPoints.get(Kit.Kits.indexOf((args[0]).toLowerCase())) > 0 && Kit.KitCost.get(Kit.Kits.indexOf((args[0]).toLowerCase())) > 0) {
							// Branch for a kit that needs both points (KitPoints) and kills
							// (KitCost); the player must have a record in both lists to qualify,
							// otherwise the else branch reports each missing count as 0.
							if (Main.PlayerNamePointsID.contains(player.getName()) && ListenerMain.PlayerKillNameID.contains(player.getName())) {
								int i = Main.PlayerNamePointsID.indexOf(player.getName()); int totalpoints = Main.PointsCount.get(i);
								int ik = ListenerMain.PlayerKillNameID.indexOf(player.getName()); int totalkill = ListenerMain.KillCount.get(ik);
								if (totalpoints >= Kit.KitPoints.get(Kit.Kits.indexOf((args[0]).toLowerCase()))
										&& totalkill >= Kit.KitCost.get(Kit.Kits.indexOf((args[0]).toLowerCase()))) {
									// An existing entry is overwritten in place, so each name
									// appears at most once in AutoKitPlayerName.
									if (plugin.AutoKitPlayerName.contains(player.getName()))
									{
										plugin.AutoKitNome.set(plugin.AutoKitPlayerName.indexOf(player.getName()),(args[0]).toLowerCase());
										player.sendMessage(Language.PREFIX + "§a" + Language.AUTOKIT_SELECTION + " " + (args[0]).toLowerCase() + " " + Language.AUTOKIT_ASDEFAULT);
									}
									else
									{
										plugin.AutoKitPlayerName.add(player.getName());
										// After the add, indexOf returns the new last position, n
										// for a list that had n names; AutoKitNome also holds n
										// entries, so add(n, kit) appends and keeps both lists
										// aligned.
										plugin.AutoKitNome.add(plugin.AutoKitPlayerName.indexOf(player.getName()),(args[0]).toLowerCase());
										player.sendMessage(Language.PREFIX + "§a" + Language.AUTOKIT_SELECTION + " " + (args[0]).toLowerCase() + " " + Language.AUTOKIT_ASDEFAULT);
									}
								}
								else
								{
									player.sendMessage(Language.PREFIX + "§c" + Language.AUTOKIT_NOPOINTS + " - §4" + totalpoints + "/" + Kit.KitPoints.get(Kit.Kits.indexOf((args[0]).toLowerCase())) + " §c" + Language.AUTOKIT_ANDKILLS + " §4" + totalkill + "/" + Kit.KitCost.get(Kit.Kits.indexOf((args[0]).toLowerCase())));
									return true;
								}
							}
							else
							{
								// Only one of the two records exists, so the missing count is
								// printed as a literal 0 in the message.
								if (Main.PlayerNamePointsID.contains(player.getName()))
								{
									int i = Main.PlayerNamePointsID.indexOf(player.getName()); int totalpoints = Main.PointsCount.get(i);
									player.sendMessage(Language.PREFIX + "§c" + Language.AUTOKIT_NOPOINTS + " - §4" + totalpoints + "/" + Kit.KitPoints.get(Kit.Kits.indexOf((args[0]).toLowerCase())) + " §c" + Language.AUTOKIT_ANDKILLS + " §40/" + Kit.KitCost.get(Kit.Kits.indexOf((args[0]).toLowerCase())));
									return true;
								}
								else if (ListenerMain.PlayerKillNameID.contains(player.getName()))
								{
									int ik = ListenerMain.PlayerKillNameID.indexOf(player.getName()); int totalkill = ListenerMain.KillCount.get(ik);
									player.sendMessage(Language.PREFIX + "§c" + Language.AUTOKIT_NOPOINTS + " - §40/" + Kit.KitPoints.get(Kit.Kits.indexOf((args[0]).toLowerCase())) + " §c" + Language.AUTOKIT_ANDKILLS + " §4" + totalkill + "/" + Kit.KitCost.get(Kit.Kits.indexOf((args[0]).toLowerCase())));
									return true;
								}
								else
								{
									player.sendMessage(Language.PREFIX + "§c" + Language.AUTOKIT_NOPOINTS + " - §40/" + Kit.KitPoints.get(Kit.Kits.indexOf((args[0]).toLowerCase())) + " §c" + Language.AUTOKIT_ANDKILLS + " §40/" + Kit.KitCost.get(Kit.Kits.indexOf((args[0]).toLowerCase())));
									return true;
								}
							}
						}
						else if (Kit.KitPoints.get(Kit.Kits.indexOf((args[0]).toLowerCase())) > 0)
						{
							// Points-only kit: a player with no points record cannot take it and
							// is told 0 against the cost.
							if (Main.PlayerNamePointsID.contains(player.getName()))
							{
								int i = Main.PlayerNamePointsID.indexOf(player.getName()); int totalpoints = Main.PointsCount.get(i);
								if (totalpoints >= Kit.KitPoints.get(Kit.Kits.indexOf((args[0]).toLowerCase())))
								{
									if (plugin.AutoKitPlayerName.contains(player.getName()))
									{
										plugin.AutoKitNome.set(plugin.AutoKitPlayerName.indexOf(player.getName()),(args[0]).toLowerCase());
										player.sendMessage(Language.PREFIX + "§a" + Language.AUTOKIT_SELECTION + " " + (args[0]).toLowerCase() + " " + Language.AUTOKIT_ASDEFAULT);
									}
									else
									{
										plugin.AutoKitPlayerName.add(player.getName());
										plugin.AutoKitNome.add(plugin.AutoKitPlayerName.indexOf(player.getName()),(args[0]).toLowerCase());
										player.sendMessage(Language.PREFIX + "§a" + Language.AUTOKIT_SELECTION + " " + (args[0]).toLowerCase() + " " + Language.AUTOKIT_ASDEFAULT);
									}
								}
								else
								{
									// A points shortfall here returns false, unlike the combined
									// branch, which returns true after its message.
									player.sendMessage(Language.PREFIX + "§c" + Language.AUTOKIT_NOPOINTS2 + " - §4" + totalpoints + "/" + Kit.KitPoints.get(Kit.Kits.indexOf((args[0]).toLowerCase())));
									return false;
								}
							}
							else
							{
								player.sendMessage(Language.PREFIX + "§c" + Language.AUTOKIT_NOPOINTS2 + " - §40/" + Kit.KitPoints.get(Kit.Kits.indexOf((args[0]).toLowerCase())));
								return true;
							}
						}
						else if (Kit.KitCost.get(Kit.Kits.indexOf((args[0]).toLowerCase())) > 0)
						{
							// Kills-only kit, checked first against the general kill counter.
							if (ListenerMain.PlayerKillNameID.contains(player.getName()))
							{
								int i = ListenerMain.PlayerKillNameID.indexOf(player.getName()); int totalkill = ListenerMain.KillCount.get(i);
								if (totalkill >= Kit.KitCost.get(Kit.Kits.indexOf((args[0]).toLowerCase())))
								{
									if (plugin.AutoKitPlayerName.contains(player.getName()))
									{
										plugin.AutoKitNome.set(plugin.AutoKitPlayerName.indexOf(player.getName()),(args[0]).toLowerCase());
										player.sendMessage(Language.PREFIX + "§a" + Language.AUTOKIT_SELECTION + " " + (args[0]).toLowerCase() + " " + Language.AUTOKIT_ASDEFAULT);
									}
									else
									{
										plugin.AutoKitPlayerName.add(player.getName());
										plugin.AutoKitNome.add(plugin.AutoKitPlayerName.indexOf(player.getName()),(args[0]).toLowerCase());
										player.sendMessage(Language.PREFIX + "§a" + Language.AUTOKIT_SELECTION + " " + (args[0]).toLowerCase() + " " + Language.AUTOKIT_ASDEFAULT);
									}
								}
								else
								{
									player.sendMessage(Language.PREFIX + "§c" + Language.AUTOKIT_NOKILLS + " - " + totalkill + "/" + Kit.KitCost.get(Kit.Kits.indexOf((args[0]).toLowerCase())));
									return false;
								}
							}
							else
							{
								// With no general kill record, HORDE mode falls back to mobs
								// killed, looked up by Player object rather than by name in
								// ListenerHORDE.MobsPlayerIndex.
								if (Main.GAMEMODE.equals(GameModes.HORDE) && ListenerHORDE.MobsPlayerIndex.contains(player)) {
									int i = ListenerHORDE.MobsPlayerIndex.indexOf(player); int totalkill = ListenerHORDE.MobsKilled.get(i);
									if (totalkill >= Kit.KitCost.get(Kit.Kits.indexOf((args[0]).toLowerCase()))) {
										// This branch applies the kit at once and marks the player
										// in Main.KitSelezionato instead of storing an autokit,
										// and it sends no confirmation.
										Kit.choosekit(player, args[0].toLowerCase());
										Main.KitSelezionato.add(player);
									}
									else
									{
										player.sendMessage(Language.PREFIX + "§c" + Language.AUTOKIT_NOKILLS + " - §4" + totalkill + "/" + Kit.KitCost.get(Kit.Kits.indexOf((args[0]).toLowerCase())));
										return false;
									}
								} else {
									player.sendMessage(Language.PREFIX + "§c" + Language.AUTOKIT_NOKILLS + " - 0/" + Kit.KitCost.get(Kit.Kits.indexOf((args[0]).toLowerCase())));
									return false;
								}
							}
						}
						else
						{
							// A kit with neither a points cost nor a kill cost is stored without
							// any check.
							if (plugin.AutoKitPlayerName.contains(player.getName()))
							{
								plugin.AutoKitNome.set(plugin.AutoKitPlayerName.indexOf(player.getName()),(args[0]).toLowerCase());
								player.sendMessage(Language.PREFIX + "§a" + Language.AUTOKIT_SELECTION + " " + (args[0]).toLowerCase() + " " + Language.AUTOKIT_ASDEFAULT);
							}
							else
							{
								plugin.AutoKitPlayerName.add(player.getName());
								plugin.AutoKitNome.add(plugin.AutoKitPlayerName.indexOf(player.getName()),(args[0]).toLowerCase());
								player.sendMessage(Language.PREFIX + "§a" + Language.AUTOKIT_SELECTION + " " + (args[0]).toLowerCase() + " " + Language.AUTOKIT_ASDEFAULT);
							}
						}
						// Reached after every successful store and after the HORDE immediate pick.
						return true;
					}
					else
					{
						// An unknown kit name prints these messages and then falls through to the
						// final return false, which also shows the usage text.
						sender.sendMessage(Language.PREFIX + Language.AUTOKIT_NOVALIDKIT);
						sender.sendMessage(Language.PREFIX + Language.AUTOKIT_HELP);
					}
				}
			}
			//vedi il kit
			else
			{
				// With no arguments the command only reports the stored kit, read through the
				// player's index in the paired lists.
				if (plugin.AutoKitPlayerName.contains(player.getName()))
				{
					sender.sendMessage(Language.PREFIX + "§b" + Language.AUTOKIT_CURRENT + " : §a" + plugin.AutoKitNome.get(plugin.AutoKitPlayerName.indexOf(player.getName())));
				}
				else
				{
					sender.sendMessage(Language.PREFIX + "§b" + Language.AUTOKIT_NOAUTOKIT);
					sender.sendMessage(Language.PREFIX + Language.AUTOKIT_HELP);
				}
				return true;
			}
		}
		return false;
	}
}
