/*
 * Checks that worldslist prints each mode's map list, that nextgamemode and nextmap reject bad
 * input and write their choice to nextgame.yml, and that the next start uses that choice for one
 * run only. KTK and HG get their own lists, and the other modes keep GeneratedMap.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** worldslist, nextgamemode and nextmap, read once by the next start. */
class AdminNextGameTest {

	@Test
	void nextModeAndMapHoldForOneStart() {
		try (Host h = Host.mode("TDM").set("MAPS.KTK", List.of("GeneratedMap", "Old Town")).set("MAPS.HG", List.of("Arena1"))) {
			h.start();
			// The bare commands give their usage lines. Lowercase "dom" is refused here, although
			// "DOM" is taken later. Nowhere is in no list, and "Old Town" is accepted even though
			// it has a space.
			String out = h.run("/admin worldslist", "/admin nextgamemode", "/admin nextgamemode dom", "/admin nextmap",
					"/admin nextmap Nowhere", "/admin nextmap Old Town");
			assertTrue(out.contains("[to CONSOLE] §dKTK - [GeneratedMap, Old Town]\n"));
			assertTrue(out.contains("[to CONSOLE] §dHORDE - [GeneratedMap]\n") && out.contains("[to CONSOLE] §dHG - [Arena1]\n"));
			assertTrue(out.contains("§cInvalid Gamemode! Use /admin nextgamemode <gamemode>"));
			assertTrue(out.contains("§cThis gamemode can't be recognize!"));
			assertTrue(out.contains("§cInvalid map name! Use /admin nextmap <name>"));
			assertTrue(out.contains("§cThis world can't be recognize!"));
			assertTrue(out.contains("§aNext map successfully set"));
			// MAPTORUN in nextgame.yml holds the chosen map.
			File next = new File(h.dataFolder(), "nextgame.yml");
			assertEquals("Old Town", YamlConfiguration.loadConfiguration(next).getString("MAPTORUN"));
			// Every mode's maps are known; GeneratedMap in any case is stored as the lists spell it
			h.run("/admin nextmap Arena1");
			assertEquals("Arena1", YamlConfiguration.loadConfiguration(next).getString("MAPTORUN"));
			// generatedmap is typed in lower case but matches the GeneratedMap entry.
			out = h.run("/admin nextgamemode DOM", "/admin nextmap generatedmap", "stop");
			assertTrue(out.contains("§aNext gamemode successfully set"));
			out = h.start();
			// The start uses the manual choice and does not move on to KTK.
			assertTrue(out.contains("= Gamemode choosed : DOM") && out.contains("= Choosed manual map."));
			assertFalse(out.contains("Gamemode changed to KTK"));
			// the next random pick only meets maps that have a folder or are generated
			h.run("stop");
			// With the manual choice already used, a fresh start with lists holding only
			// GeneratedMap picks a map at random.
			out = h.set("MAPS.KTK", List.of("GeneratedMap")).set("MAPS.HG", List.of("GeneratedMap")).start();
			assertFalse(out.contains("Choosed manual"));
			clean(h);
		}
	}
}
