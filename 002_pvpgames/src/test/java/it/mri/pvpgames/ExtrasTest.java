/*
 * Checks optional features that come from data-folder files, which Host writes before start: a
 * bonus chest on a timer, rotating broadcast text, the join book, language overrides, and the map
 * options for game rules, protection and kits. Each test opens Host in try-with-resources, so
 * close sends "stop" to a running server. Each test ends with clean, which fails if any output
 * since the first start contains "Exception".
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Bonus chest, broadcast messages, book, language.yml texts, map options and game rules. */
class ExtrasTest {

	@Test
	void chestBroadcastBookAndTexts() {
		// The short delays let the broadcast and the chest spawn fire inside the waits below. The
		// book title and the GAME_START text override the defaults.
		try (Host h = Host.mode("TDM").set("chest.yml", "ENABLED", true).set("chest.yml", "DELAYSEC", 1).set("chest.yml", "CHANGE", 1)
				.set("broadcastmsg.yml", "ENABLED", true).set("broadcastmsg.yml", "DELAYSEC", 2).set("broadcastmsg.yml", "TEXT", List.of("&aCiao &8tutti"))
				.set("book.yml", "TITLE", "Guida").set("language.yml", "GAME_START", "&aVia!")) {
			h.start();
			String out = h.run("join A", "join B", "look A", "wait 50");
			// the two general pages and the TDM one
			assertTrue(out.contains("[look A] inventory: 0=WRITTEN_BOOK x1 title=\"Guida\" author=PvPGames pages=3\n"), out);
			assertTrue(out.contains("[broadcast] §7TDM§8>§r §aCiao §8tutti\n"), out);
			// The overridden GAME_START text replaces the start broadcast, and its & codes come
			// out as § codes.
			assertTrue(h.run("/admin start").contains("[broadcast] §7TDM§8>§r §aVia!\n"));
			out = h.run("wait 25");
			// Extracts the chest coordinates from the spawn broadcast into "x y z". If the message
			// is missing, the replace leaves the whole output unchanged and the match on the next
			// step fails.
			String at = out.replaceAll("(?s).*\\[broadcast\\] §7TDM§8>§r §aUna cesta è spawnata alle coordinate : §b X: (-?\\d+)\\.0 Y: (\\d+)\\.0 Z: (-?\\d+)\\.0\n.*", "$1 $2 $3");
			assertTrue(at.matches("-?\\d+ 64 -?\\d+"), out);
			// The chest at those coordinates must hold exactly one item stack.
			assertTrue(h.run("block " + at).matches("\\[block " + at + "\\] CHEST:0 items=\\[\\d+=[\\w:]+ x\\d+\\]\n"));
			clean(h);
		}
	}

	@Test
	void defaultTextsAndMapOptions() {
		// With USE_LANGUAGE_CONFIG false, the GAME_START override is ignored and the built-in
		// start text is broadcast instead.
		try (Host h = Host.mode("TDM").set("MAIN.CHECKLOGIN", false).set("language.yml", "USE_LANGUAGE_CONFIG", false).set("language.yml", "GAME_START", "&aVia!")
				.set("book.yml", "GIVE_BOOK", false).set("mapsconfig.yml", "GeneratedMap.Options.protectmap", true)
				.set("mapsconfig.yml", "GeneratedMap.Options.kits", false).set("mapsconfig.yml", "GeneratedMap.GameRule", List.of("doDaylightCycle:false"))) {
			String out = h.start();
			assertTrue(out.contains("[INFO] = = Applied gamerule(s) : doDaylightCycle to false\n") && out.contains("[INFO] = = Map protected \n"), out);
			// GIVE_BOOK false leaves a joining player's inventory empty.
			assertTrue(h.run("join A", "join B", "look A").contains("[look A] inventory: \n"));
			// With protectmap on, A's place and A's break are both undone, so the target stays air
			// and the ground stays grass. With kits off, no kit menu opens at the start.
			out = h.run("wait 50", "/admin start", "wait 30", "A move 50 64 0", "A place 50 64 5 DIRT", "A break 50 63 6", "block 50 64 5", "block 50 63 6");
			assertTrue(out.contains("[broadcast] §7TDM§8>§r §cLa partita è iniziata!\n") && !out.contains("[menu A]"), out);
			assertTrue(out.contains("[block 50 64 5] AIR:0\n[block 50 63 6] GRASS:0\n"), out);
			clean(h);
		}
	}
}
