/*
 * Checks /vote in a TDM game from Host.game. The cases are a vote maximum that ends the game at
 * once, the most-voted map picked when the game ends, and one vote per player with removal and a
 * ranking. The chosen map is read back from the MAPTORUN key of nextgame.yml in the data folder.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static it.mri.pvpgames.Host.game;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** /vote [map|remove]. */
class VoteTest {

	@Test
	void votesReachingTheMaximumPickTheNextMapAndEndTheGame() {
		// With VOTE.MAX 2, the second vote for a map ends the game at once.
		try (Host h = game(Host.mode("TDM").set("GAME_SETTINGS.VOTE.MAX", 2))) {
			// Voting is refused right after the start, as the first call of the third test shows,
			// hence the 230 ticks.
			h.run("wait 230");
			assertEquals("[to Al] §7TDM§8>§r §a Il tuo voto è stato registrato!\n"
					+ "[to Al] §7TDM§8>§r Voti totali per la mappa GeneratedMap : 1\n", h.run("Al /vote GeneratedMap"));
			// Another spelling counts for the same map, stored as the list spells it
			String out = h.run("Bo /vote GENERATEDMAP");
			assertTrue(out.contains("Voti totali per la mappa GeneratedMap : 2"), out);
			assertTrue(out.contains("[broadcast] §a Il server verrà riavviato con la seguente mappa : GeneratedMap"), out);
			assertTrue(out.contains("[broadcast] §c ---- Tempo limite raggiunto! ----"), out);
			// The picked map is written for the next start.
			File next = new File(h.dataFolder(), "nextgame.yml");
			assertEquals("GeneratedMap", YamlConfiguration.loadConfiguration(next).getString("MAPTORUN"));
			clean(h);
		}
	}

	@Test
	void theEndPicksTheMostVotedMapOnce() {
		// MAPTORUN starts as GeneratedMap, so reading Arena later proves the vote replaced it.
		try (Host h = game(Host.mode("TDM").set("MAPS.TDM", List.of("GeneratedMap", "Arena")).set("nextgame.yml", "MAPTORUN", "GeneratedMap")
				.set("GAME_SETTINGS.VOTE.MIN", 1))) {
			// Arena gets two votes and GeneratedMap one, so Arena should win.
			h.run("join Cy", "wait 230", "Al /vote Arena", "Bo /vote Arena", "Cy /vote GeneratedMap");
			String out = h.run("/admin timelimit", "wait 20");
			// The result is announced exactly once over the 20 ticks waited.
			assertEquals(1, Host.count(out, "Prossima mappa scelta tramite votazione"), out);
			assertTrue(out.contains("votazione :\n[broadcast] §aArena\n"), out);
			assertEquals("Arena", YamlConfiguration.loadConfiguration(new File(h.dataFolder(), "nextgame.yml")).getString("MAPTORUN"));
			clean(h);
		}
	}

	@Test
	void oneVoteAPlayerRemoveAndTheRanking() {
		// A TDM4 map list makes Arena4 votable although the game runs TDM.
		try (Host h = game(Host.mode("TDM").set("MAPS.TDM4", List.of("Arena4")))) {
			assertEquals("[to Al] §7TDM§8>§r §cNon puoi utilizzare questo comando ora!\n", h.run("Al /vote GeneratedMap"));
			h.run("wait 230");
			String out = h.run("Al /vote Nowhere");
			assertTrue(out.startsWith("[to Al] §7TDM§8>§r §bLa mappa inserita non è valida!"), out);
			// The reply to an invalid map also lists the valid maps.
			assertTrue(out.contains("[to Al] §dKTK  - [GeneratedMap]"), out);
			h.run("Al /vote GeneratedMap");
			// A second vote for the same map is refused.
			assertTrue(h.run("Al /vote GeneratedMap").contains("§a Hai già votato la mappa : GeneratedMap"));
			out = h.run("Bo /vote");
			assertTrue(out.contains("§d - /vote remove") && out.endsWith("[to Bo] §7TDM§8>§r §a GeneratedMap - Vote : 1\n"), out);
			assertEquals("[to Al] §7TDM§8>§r §a Voto rimosso con successo!\n", h.run("Al /vote remove"));
			assertEquals("[to Al] §7TDM§8>§r §a Non hai ancora votato!\n", h.run("Al /vote remove"));
			assertFalse(h.run("Bo /vote").contains("Vote :"), "a map without votes leaves the ranking");
			// A map of a listed mode's maps can be voted
			assertTrue(h.run("Bo /vote Arena4").contains("Arena4 : 1"));
			clean(h);
		}
	}
}
