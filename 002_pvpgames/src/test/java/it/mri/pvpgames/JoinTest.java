/*
 * Checks what a login does. The welcome text shows the map, the mode, the target score and the
 * rules. Stored stats and the best player are read from statsdatabase.yml, the book is given, and
 * the player is moved from the world spawn to the lounge. It also checks late joins, quits, and
 * the full-server kick that an op avoids. Each test closes Host before clean, so the stop output
 * is included in the check.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Login and join: welcome, lounge, stored stats, book; joining a running game; full server; quit. */
class JoinTest {

	@Test
	void joinWelcomesGivesBookLoadsStatsAndSendsToLounge() throws Exception {
		// The map Arena has its lounge at 10 70 10. Bob's stored "5;2" comes out as 5 kills and 2
		// deaths in /stats.
		Host h = Host.mode("TDM").set("MAPS.TDM", List.of("Arena")).set("MAIN.SAVE_BEST_PLAYER", true)
				.set("mapsconfig.yml", "Arena.lounge", "10;70;10;0;0")
				.set("statsdatabase.yml", "players.Bob", "5;2").set("statsdatabase.yml", "BEST_PLAYER", "Zed");
		// The world directory points into this run's folder, and Arena gets a folder inside the
		// data folder.
		h.set("system.world_dir", h.world().getAbsolutePath());
		Files.createDirectories(new File(h.dataFolder(), "Arena").toPath());
		h.start();
		String s = h.run("join Bob", "look Bob");
		assertTrue(s.contains("[to Bob] §c .§4:§c. §bBenvenuto ! §c.§4:§c.\n[to Bob] §c - Mappa Attuale : §aArena\n"
				+ "[to Bob] §c - Modalità : §aTeam deathmatch (deathmatch a squadre)\n[to Bob] §c - Punteggio da raggiungere : §a150\n"
				+ "[to Bob] §c - Regole : \n[to Bob] §a- Ogni uccisione vale 1 punto alla tua squadra.\n"), s);
		assertTrue(s.contains("[to Bob] §7TDM§8>§r §aMiglior giocatore dell'ultima partita : §bZed"), s);
		assertTrue(s.contains("[broadcast] §7TDM§8>§r §eBob§8 si è unito al gioco."), s);
		assertTrue(s.contains("[look Bob] location: world 0.0 64.0 0.0") && s.contains("inventory: 0=WRITTEN_BOOK x1 title=\"PvPGames\""), s);
		// After the short wait, Bob has moved from the world spawn to the Arena lounge.
		assertTrue(h.run("wait 40", "look Bob").contains("[look Bob] location: world 10.0 70.0 10.0"));
		s = h.run("Bob /stats Bob");
		assertTrue(s.contains("Uccisioni (tutte) : §d5") && s.contains("Morti (tutte) : §d2"), s);
		h.close();
		clean(h);
	}

	@Test
	void lateJoinFullServerAndQuit() {
		Host h = Host.mode("TDM").set("GAME_SETTINGS.PREGAME_TIMER", 10).set("MAIN.CHECKLOGIN", false);
		h.start();
		// Cy joins after the 10-second countdown has run out, so Cy gets the score line and the
		// hint to type /join.
		String s = h.run("join Bob", "join Al", "wait 400", "join Cy", "wait 40");
		assertTrue(s.contains("[to Cy] §7TDM§8>§r §cRedTeam Points: §a0§c - RedKills : §a0"), s);
		assertTrue(s.contains("[to Cy] §7TDM§8>§r §aDigita §8/join §aper entrare in partita!"), s);
		assertTrue(h.run("Bob /team").contains("[to Bob] §7TDM§8>§r §9Blue Team (1) :  §9Al"));
		// After Al quits, the blue team lists no one.
		s = h.run("quit Al", "Bob /team");
		assertTrue(s.contains("[broadcast] §7TDM§8>§r §7Al§8 ha abbandonato la partita.") && s.contains("§9Blue Team (0) : "), s);
		// P2 to P19 add 18 players. With Bob and Cy, that makes 20 online.
		for (int i = 2; i < 20; i++) {
			h.run("join P" + i);
		}
		s = h.run("join Nina", "join Oscar op", "look Oscar");
		// At that point Nina is kicked as the server is full, while Oscar, joining as op, gets in.
		assertTrue(s.contains("[kick Nina] The server is full!") && s.contains("[look Oscar] location:"), s);
		h.close();
		clean(h);
	}
}
