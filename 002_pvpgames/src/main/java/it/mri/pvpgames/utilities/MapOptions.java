/*
 * Reads the current world's section of the maps configuration and applies it. Each "name:value"
 * string under GameRule is set on the first loaded world. Keys under Options control lounge
 * generation, kits, map protection and the world border, and set border coordinates and respawn
 * delay in static fields of other classes. A setting is written only when its key is present, so
 * absent keys leave the earlier value in place.
 */
package it.mri.pvpgames.utilities;

import it.mri.pvpgames.listeners.WorldBorder;
import it.mri.pvpgames.main.Main;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;

public class MapOptions {
	static Logger log = Logger.getLogger("Minecraft");
	public static void Check() {
		if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".GameRule")) {
			log.info("= Map GameRules : ");
			List<String> Gamerules = Main.instance.mapsconfig.getStringList(Main.instance.WORLDNAME + ".GameRule");
			try {
				// A string such as "doDaylightCycle:false" splits into rule "doDaylightCycle" and
				// value "false". A string without a colon throws on index 1, and the catch below
				// then ends the whole loop, so later rules are not applied.
				for (String s : Gamerules) {						
					Bukkit.getWorlds().get(0).setGameRuleValue(s.split(":")[0], s.split(":")[1]);
					log.info("= = Applied gamerule(s) : " + s.split(":")[0] + " to " + s.split(":")[1]);							
				}
			} catch (Exception err2) { log.info("= = An Error encourred on world gamerule(s)"); }
		}
		if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".Options")) {
			log.info("= Map Options : ");
			// Only a value of true generates the lounge.
			if (Main.instance.mapsconfig.getBoolean(Main.instance.WORLDNAME + ".Options.generatelounge")) {
				GeneratedMap.MakeLounge();
				log.info("= = Generate Lounge ");
			}
			if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".Options.kits")) {
				// Kits can only be switched off here; a value of true leaves USE_KITS as it was.
				if (!Main.instance.mapsconfig.getBoolean(Main.instance.WORLDNAME + ".Options.kits")) {
					Main.USE_KITS = false;
					log.info("= = Kit(s) disabled. ");
				}
			}
			if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".Options.protectmap")) {
				// Protection, like the border flag below, can only be switched on here.
				if (Main.instance.mapsconfig.getBoolean(Main.instance.WORLDNAME + ".Options.protectmap")) {
					Main.PROTECT_MAP = true;
					log.info("= = Map protected ");
				}
			}
			
			if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".Options.worldborder")) {
				if (Main.instance.mapsconfig.getBoolean(Main.instance.WORLDNAME + ".Options.worldborder")) {
					Main.USE_WORLD_BORDER = true;
					log.info("= = WorldBorder : true ");
				}
			}
			// The coordinates are stored whether or not the worldborder flag is true.
			if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".Options.worldborder_X")) {
				int x = Main.instance.mapsconfig.getInt(Main.instance.WORLDNAME + ".Options.worldborder_X");
				WorldBorder.x = x;
				log.info("= = WorldBorder X : " + x);
			}
			if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".Options.worldborder_Z")) {
				int z = Main.instance.mapsconfig.getInt(Main.instance.WORLDNAME + ".Options.worldborder_Z");
				WorldBorder.z = z;
				log.info("= = WorldBorder Z : " + z);
			}
			
			if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".Options.respawntime_in_ticks")) {
				try {
				int ticks = Main.instance.mapsconfig.getInt(Main.instance.WORLDNAME + ".Options.respawntime_in_ticks");
				PlayerRespawn.RESPAWN_TIME_TICKS = ticks;
				log.info("= = Respawn time after " + ticks + " server ticks");
				} catch (Exception err) { }
			}
		}
	}
}
