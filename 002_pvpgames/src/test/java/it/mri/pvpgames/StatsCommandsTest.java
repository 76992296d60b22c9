/*
 * Checks /stats and /results in a TDM game from Host.game with players Al and Bo, using a stats
 * file seeded before the start. Both commands are refused before play. After 230 ticks and a kill,
 * they print the live game figures, the stored per-player totals and a ranking of stored players
 * in pages of 15.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static it.mri.pvpgames.Host.game;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** /stats [player], /results [top [page]]. */
class StatsCommandsTest {

	@Test
	void statsOfTheGameAndOfAPlayer() {
		// Stored as "kills;deaths": Bo starts with 5 kills and 2 deaths.
		try (Host h = game(Host.mode("TDM").set("statsdatabase.yml", "players.Bo", "5;2"))) {
			assertTrue(h.run("Al /stats").endsWith("§6GeneratedMap\n[to Al] §7TDM§8>§r §cNon puoi utilizzare questo comando ora!\n"));
			h.run("wait 230", "Al kill Bo");
			String out = h.run("Al /stats");
			assertTrue(out.contains("[to Al] §7TDM§8>§r §cRedTeam Points : §a1§c - RedKills  : §a1"), out);
			assertTrue(out.contains("[to Al] §7TDM§8>§r §dBest Player : §bAl§d Kills : §b1"), out);
			assertTrue(out.contains("[to Al] §7TDM§8>§r §aUccisioni partita corrente : §d1"), out);
			// The lowercase name still finds Bo. His death in this game shows, but the all-time
			// figures stay at the stored 5 and 2.
			out = h.run("Al /stats bo");
			assertTrue(out.contains("§aMorti partita corrente : §d1\n") && out.contains("§aUccisioni (tutte) : §d5\n")
					&& out.contains("§aMorti (tutte) : §d2\n"), out);
			assertTrue(h.run("Al /stats Nobody").endsWith("§cThis player it's not online!\n"));
			// The console is no player, so only the game figures print, without the personal
			// section.
			out = h.run("/stats");
			assertTrue(out.contains("Best Player") && !out.contains("Personali"), out);
			// the game timer adds 10 s every 10 s: 30 s are half a minute
			assertTrue(h.run("wait 600", "/stats").contains("Tempo trascorso §7 : 0.5 / 30min."));
			clean(h);
		}
	}

	@Test
	void resultsLiveBoardAndSavedBoardPages() {
		Host h = Host.mode("TDM");
		// 31 stored players, P1 to P31, with 99 down to 69 kills: pages of 15 give 15, 15 and 1
		// entries.
		for (int i = 1; i <= 31; i++) {
			h.set("statsdatabase.yml", "players.P" + i, (100 - i) + ";0");
		}
		try (Host g = game(h)) {
			assertEquals("[to Al] §7TDM§8>§r §cNon puoi utilizzare questo comando ora!\n", g.run("Al /results"));
			g.run("wait 230");
			// The live ranking is not available before any kill.
			assertTrue(g.run("Al /results").contains("[to Al] §7TDM§8>§r Classifica non Disponibile"));
			g.run("Al kill Bo");
			assertTrue(g.run("Al /results").contains("[to Al] §7SpHx§8>§r     1°      - Al - 1\n"));
			String out = g.run("Al /results top");
			assertTrue(out.contains("[to Al] §b1° - §aP1§8 - §d99\n") && out.contains("§b15° - §aP15§8 - §d85\n")
					&& !out.contains("16°"), out);
			assertTrue(out.endsWith("[to Al] §7TDM§8>§r /results top 2 per la pagina seguente.\n"), out);
			out = g.run("Al /results top 2");
			assertTrue(out.contains("§ePagina 2----") && out.contains("[to Al] §b16° - §aP16§8 - §d84\n")
					&& out.contains("§b30° - §aP30§8 - §d70\n") && !out.contains("31°"), out);
			out = g.run("Al /results top 3");
			assertTrue(out.contains("[to Al] §b31° - §aP31§8 - §d69\n") && !out.contains("30°"), out);
			// A page that is not a number falls back to page 1.
			assertTrue(g.run("Al /results top x").contains("§ePagina 1----"));
			clean(g);
		}
	}
}
