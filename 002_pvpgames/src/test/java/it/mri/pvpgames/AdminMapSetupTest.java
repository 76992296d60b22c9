/*
 * Checks that the /admin set... commands, run by an op with bypass on a saved map named Arena,
 * answer at once, that each setting is stored so the next start prints it for its mode, and that
 * the generate and reset commands rebuild objectives in place. arena builds the Host and lists
 * Arena under nine modes. The single test chains run, has and start calls on one host, so every
 * step relies on the state the earlier steps left behind.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static it.mri.pvpgames.Host.has;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The /admin set... commands on a saved map ("Arena"), what they change at once,
 * what the next start reads back from mapsconfig.yml, and the objective rebuilds.
 */
class AdminMapSetupTest {

	/** The map folder is copied to a world folder inside the run folder, not the working directory. */
	static Host arena(String mode) {
		Host h = Host.mode(mode);
		// The run folder is two levels above the data folder, and world_dir points into it.
		File run = h.dataFolder().getParentFile().getParentFile();
		new File(h.dataFolder(), "Arena").mkdirs();
		h.set("system.world_dir", new File(run, "world").getPath()).set("MAIN.CHECKLOGIN", false);
		// Arena is listed for every mode the test later picks with nextgamemode, so each start can
		// find it.
		for (String m : List.of("CTF", "TDM4", "DM", "HORDE", "DOM", "S&D", "RUN", "DTC", "RTP")) {
			h.set("MAPS." + m, List.of("Arena"));
		}
		return h;
	}

	@Test
	void setupTakesEffectAndIsReadBackAtTheNextStart() {
		try (Host h = arena("CTF")) {
			h.start();
			// The console lines come first and fail. Bypass must be on before Bob places the stone
			// at 10 65 9, and setredflag then turns that stone into red wool (WOOL:14).
			String out = h.run("join Bob op", "Bob /admin bypass", "/admin setbluespawn", "/admin setchest",
					"Bob move 10.5 64 5.5", "Bob place 10 65 9 STONE", "Bob /admin setbluespawn", "Bob /admin setredspawn",
					"Bob /admin setgreenspawn", "Bob /admin setyellowspawn", "Bob /admin setredflag", "block 10 65 9");
			// Spawns need a player: the console gets the usage or no command at all.
			has(out, "[to CONSOLE] /admin [page|subcommand]", "[to CONSOLE] §aNo valid command found.",
					"§aBlue spawn setted at  : §9 X:10.5 Y:64.0 Z:5.5", "§aRed spawn setted at", "[block 10 65 9] WOOL:14");
			// setcore blue twice on one stone gives the duplicate answer, and green gets the usage
			// line because only blue and red are taken. The DM, dom, bomb, RTP and horde points
			// are taken at Bob's position, first -20.5 and then -30.5, with dom C at -40.5. Cy
			// joins at the spawn set from -7.5 64 8.5, read back as -8.0 64 8.0, and after 41
			// ticks stands at the lounge.
			out = h.run("Bob move 14.5 64 5.5", "Bob place 14 65 9 STONE", "Bob /admin setblueflag", "Bob /admin setbutton",
					"Bob /admin setcore blue", "Bob /admin setcore blue", "Bob /admin setcore red", "Bob /admin setcore green",
					"Bob move -20.5 64 -5.5", "Bob /admin setchest", "Bob /admin setdmspawn", "Bob /admin setdom A",
					"Bob /admin setbomb A", "Bob /admin setrtp red", "Bob /admin horde addplayerspawn",
					"Bob /admin horde addmobspawn", "Bob move -30.5 64 -5.5", "Bob /admin setdmspawn", "Bob /admin setdom B",
					"Bob /admin setbomb B", "Bob /admin setrtp blue", "Bob move -40.5 64 -5.5", "Bob /admin setdom C",
					"Bob move 3.5 64 3.5", "Bob /admin setlounge", "Bob move -7.5 64 8.5", "Bob /admin setspawn",
					"Bob /admin tp bluespawn", "look Bob", "join Cy", "look Cy", "wait 41", "look Cy");
			has(out, "Button configurated.", "§aCore blue added at", "This block it's duplicate.",
					"Use /admin setcore <blue/red>", "§aChest location", "§aDM spawn point added at", "§aHorde spawn point added at",
					"§aLounge location setted at : §9 X:3 Y:64 Z:3", "§bSpawn setted.", "Button configurated.\n[to Bob] §b*",
					"[look Bob] location: world 10.5 64.0 5.5", "[look Cy] location: world -8.0 64.0 8.0",
					"[look Cy] location: world 3.5 64.0 3.5");
			// Objectives are rebuilt where they were set (bomb A at the lounge's height too).
			out = h.run("/admin generatebomb", "block -21 64 -6", "block -31 64 -6", "/admin generatedom", "block -41 63 -6",
					"Bob /admin resetcore", "block 14 65 9", "Bob break 10 65 9", "/admin resetflag", "block 10 65 9");
			// Blocks land on the floor of the stored point: bomb A from -20.5 64 -5.5 is rebuilt
			// at -21 64 -6, and dom C sits one block lower at y 63. resetflag puts back the red
			// flag that Bob broke.
			has(out, "[block -21 64 -6] GOLD_BLOCK", "[block -31 64 -6] GOLD_BLOCK", "[block -41 63 -6] OBSIDIAN",
					"[block 14 65 9] GOLD_BLOCK", "§cReset Complete!", "[block 10 65 9] WOOL:14");
			// Each row is a mode name followed by lines its start must print. Some points are
			// printed cut toward zero (10.5 as 10, -20.5 as -20), while DM, horde, dom and S&D
			// points keep their decimals.
			String[][] modes = { { "CTF", "> Spawn loc : X: -8, Y: 64 , Z: 8", "> Lounge loc : X: 3, Y: 64 , Z: 3",
					"> Blue spawn loc : X: 10, Y: 64 , Z: 5", "> Red spawn loc : X: 10, Y: 64 , Z: 5",
					"> Chest Location : X: -20, Y: 64 , Z: -5", "> Red Flag Loc : X: 10, Y: 65 , Z: 9",
					"> Blue Flag Loc : X: 14, Y: 65 , Z: 9" },
					{ "TDM4", "> Green spawn loc : X: 10", "> Yellow spawn loc : X: 10" },
					{ "DM", "> DeathMatch spawns : X: -20.5, Y: 64.0 , Z: -5.5", "> DeathMatch spawns : X: -30.5" },
					{ "HORDE", "> Horde Player spawns : X: -20.5", "> Horde Mobs spawns : X: -20.5" },
					{ "DOM", "> Domination A set at : X: -20.5", "> Domination B set at : X: -30.5",
							"> Domination C set at : X: -40.5" },
					{ "S&D", "> Search&Destroy A set at : X: -20.5", "> Search&Destroy B set at : X: -30.5" },
					{ "RUN", "> Button set at : X: 14, Y: 65 , Z: 9" },
					{ "RTP", "> RTP red : X: -21, Y: 64 , Z: -6", "> RTP blue : X: -31, Y: 64 , Z: -6" },
					{ "DTC", "> Core blue : X: 14, Y: 65 , Z: 9", "> Core red : X: 14, Y: 65 , Z: 9" } };
			for (String[] m : modes) {
				// stop ends the run so that the following start reads the saved setup with the
				// chosen mode. copyOfRange drops the mode name from the expected lines.
				h.run("/admin nextgamemode " + m[0], "stop");
				has(h.start(), java.util.Arrays.copyOfRange(m, 1, m.length));
			}
			// A core added during a DTC game can be hit at once (Bob plays red).
			out = h.run("join Bob op", "join Al", "wait 41", "/admin start", "wait 5", "Bob /admin bypass",
					"Bob place 10 65 9 STONE", "Bob /admin setcore blue", "Bob break 10 65 9");
			has(out, "[to Bob] §7DTC§8>§r Sei nella squadra §cRossa!", "[to Bob] §7DTC§8>§r §cEnergia nucleo : §43/4");
			clean(h);
		}
	}
}
