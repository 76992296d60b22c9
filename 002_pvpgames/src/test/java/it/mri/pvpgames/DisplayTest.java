/*
 * Checks what players see in each state: the sidebar in pregame, in a TDM game and at the end,
 * team-coloured name prefixes and TagAPI tags, and the BarAPI countdown, start and kill bars in
 * cranked deathmatch with its kill-count prefix.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Sidebar per state and mode, name prefixes, TagAPI name colours, BarAPI bars. */
class DisplayTest {

	@Test
	void sidebarPrefixesAndTags() {
		// TDM_MAX_POINTS 1 makes the first kill end the game, and tagapi() makes the tag lines
		// appear.
		try (Host h = Host.mode("TDM").set("MAIN.CHECKLOGIN", false).set("GAME_SETTINGS.INVINCIBILITY_SEC", 0).set("GAME_SCORE.TDM_MAX_POINTS", 1).tagapi()) {
			h.start();
			assertTrue(h.run("join A", "join B", "look A").contains("[look A] sidebar: §aPreGame | §cTimer (sec):=60\n"));
			String out = h.run("wait 50", "/admin start", "wait 2", "look A");
			assertTrue(out.contains("[tag A] §cA\n") && out.contains("[tag B] §9B\n"), out);
			assertTrue(out.contains("[look A] display name: §0[§cRed§0]§r §cA§f\n") && out.contains("[look A] sidebar: §6Team Deathmatch | §cRed:=0, §9Blue:=0\n"), out);
			// A's kill ends the game; in END_GAME a newcomer brings the top killer's sidebar
			out = h.run("wait 30", "A move 50 64 0", "A kill B", "join C", "look C", "look A");
			assertTrue(out.contains("[look C] sidebar: §aTop Kills | A=1\n") && out.contains("[look A] sidebar: §aTop Kills | A=1\n"), out);
			clean(h);
		}
	}

	@Test
	void barsAndDeathmatchPrefix() {
		// A 5-second pregame timer lets the countdown bar show the value 5.
		try (Host h = Host.mode("CDM").set("PROTECTION_RANGE.LOUNGE", 0).set("GAME_SETTINGS.PREGAME_TIMER", 5).barapi()) {
			h.start();
			String out = h.run("join A", "join B", "wait 200", "look A");
			// The sidebar reads "-" during this pregame.
			assertTrue(out.contains("[bar A] §dGamemode : CDM §9Il gioco inizierà tra §c5 §9secondi!\n") && out.contains("[look A] sidebar: -\n"), out);
			assertTrue(h.run("wait 100").contains("[bar A] §cLa partita è iniziata!\n"));
			out = h.run("wait 130", "A kill B", "look A");
			// In DM modes the prefix shows the kill count, here 1, instead of a team name.
			assertTrue(out.contains("[bar A] §aUccisioni effettuate : §d1 §d/50\n") && out.contains("[look A] display name: §0[§a1§0]§r §7A§f\n"), out);
			clean(h);
		}
	}
}
