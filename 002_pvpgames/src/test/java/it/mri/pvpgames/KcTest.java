/*
 * Plays Kill Confirmed games with the team setup and START lines from TeamDeathmatchTest. A kill
 * places a wool tag of the victim's colour. Breaking the tag scores for the killer's team when a
 * teammate of the killer breaks it, and only cancels the tag when a teammate of the victim breaks
 * it. Reaching KC_MAX_POINTS ends the game and stops the server.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.TeamDeathmatchTest.START;
import static it.mri.pvpgames.TeamDeathmatchTest.acceptance;
import static it.mri.pvpgames.Host.clean;
import static it.mri.pvpgames.Host.has;
import static it.mri.pvpgames.TeamDeathmatchTest.host;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** KC: a kill leaves a wool tag where the victim fell; the killer's team confirms it, the victim's denies it. */
class KcTest {

	@Test
	void confirmedTagsScoreUntilTheMaxPoints() {
		// A limit of two confirmed kills lets the test reach the win quickly.
		try (Host h = host("KC").set("GAME_SCORE.KC_MAX_POINTS", 2)) {
			h.start();
			h.run(START);
			// Bob's death leaves WOOL:11 at 100 64 0, and the score stays 0 until the tag is
			// broken.
			String out = h.run("Alice kill Bob", "block 100 64 0", "look Alice");
			has(out, "[block 100 64 0] WOOL:11", "sidebar: §6Kill Confirmed | §cRed:=0, §9Blue:=0");
			out = h.run("Alice break 100 64 0", "block 100 64 0", "look Alice");
			has(out, "§cAlice§a conferma l'uccisione per la squadra §cRossa", "[block 100 64 0] AIR:0", "§cRed:=1, §9Blue:=0");
			// A second confirmed tag brings red to 2, which ends the game.
			has(h.run("wait 25", "Carl kill Bob", "Carl break 100 64 0", "wait 300"), "La Squadra §cRossa §avince la partita!");
			assertTrue(h.stopped());
			clean(h);
		}
	}

	@Test
	void theVictimsTeamDeniesATagAndWoolCannotBePlaced() {
		try (Host h = host("KC")) {
			h.start();
			h.run(START);
			// Bob (blue) kills Alice, and Carl (red) breaks her tag at -100 64 0, which denies
			// blue the point. Bob's wool place is refused and the block stays air.
			String out = h.run("Bob kill Alice", "block -100 64 0", "Carl break -100 64 0", "look Bob", "Bob place 30 64 30 WOOL", "block 30 64 30");
			has(out, "[block -100 64 0] WOOL:14", "§cCarl§c nega l'uccisione per la squadra §9Blu", "§cRed:=0, §9Blue:=0",
					"[to Bob] §7KC§8>§r Non puoi posizionare questo blocco.", "[block 30 64 30] AIR:0");
			clean(h);
		}
	}

	@Test
	void startRunsClean() {
		acceptance("KC", "Alice kill Bob", "Alice break 100 64 0", "wait 25", "Bob kill Carl", "Carl break -100 64 0");
	}
}
