/*
 * Checks domination on the generated map: capturing a point by standing in its zone, points scored
 * while a zone is held up to the cap, enemies in a zone blocking and resetting capture, and
 * leaving a zone stopping capture and freeing it. The tests reuse START, host and acceptance from
 * TeamDeathmatchTest.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.TeamDeathmatchTest.START;
import static it.mri.pvpgames.TeamDeathmatchTest.acceptance;
import static it.mri.pvpgames.Host.clean;
import static it.mri.pvpgames.Host.has;
import static it.mri.pvpgames.TeamDeathmatchTest.host;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * DOM on the generated map: A at 75 63 0, B at 0 63 20, C at -75 63 0. A move check sees where the
 * player stood before the move and then rests 40 ticks, so a player enters a zone with two moves.
 */
class DomTest {

	@Test
	void aHeldPointScoresEveryFiveSecondsUntilTheMaxPoints() {
		try (Host h = host("DOM").set("GAME_SCORE.DOM_MAX_POINTS", 2)) {
			h.start();
			// All three zones start as white wool (WOOL:0).
			has(h.run(START) + h.run("block 75 63 0", "block 0 63 20", "block -75 63 0"), "[block 75 63 0] WOOL:0", "[block 0 63 20] WOOL:0",
					"[block -75 63 0] WOOL:0");
			// After the two moves, capture rises in steps of 10% until red holds A and its wool
			// turns red (WOOL:14). A further move inside only reports that A is already held.
			String out = h.run("Alice move 75 64 0", "wait 41", "Alice move 75 64 0", "wait 205", "block 75 63 0", "Alice move 75 64 1", "look Alice");
			has(out, "[to Alice] §7DOM§8>§r §aConquista di A : §d10%", "Conquista di A : §d100%", "§aLa squadra §cRossa §aconquista §aA!",
					"[block 75 63 0] WOOL:14", "[to Alice] §7DOM§8>§r §cA §aè già sotto controllo!", "- §cA§r -=3");
			// After 200 more ticks, holding A has reached DOM_MAX_POINTS 2. The game is already
			// over, so Carl's kill is not broadcast.
			out = h.run("wait 200", "Carl kill Bob");
			has(out, "Game finished! Winner(s) Rossa");
			assertFalse(out.contains("ha ucciso"), out);
			has(h.run("wait 300"), "[kick Bob] §8La Squadra §c§cRossa§8 ha vinto la partita!");
			assertTrue(h.stopped());
			clean(h);
		}
	}

	@Test
	void anEnemyInTheZoneStopsTheCaptureAndResetsIt() {
		try (Host h = host("DOM")) {
			h.start();
			h.run(START);
			// With both teams in zone B, each player is told enemies are there and no capture
			// starts.
			String out = h.run("Bob move 0 64 20", "Alice move 0 64 20", "wait 41", "Bob move 0 64 20", "Alice move 0 64 20", "wait 20");
			has(out, "[to Alice] §7DOM§8>§r §cCi sono nemici in zona!", "[to Bob] §7DOM§8>§r §cCi sono nemici in zona!");
			assertFalse(out.contains("Conquista di B"), out);
			// Once Alice is dead, Bob's capture of B starts again from 10%.
			out = h.run("Bob kill Alice", "wait 41", "Bob move 0 64 20", "wait 20");
			has(out, "[to Bob] §7DOM§8>§r §aConquista di B : §d10%");
			clean(h);
		}
	}

	@Test
	void leavingThroughACornerStopsTheCaptureAndFreesTheZone() {
		try (Host h = host("DOM")) {
			h.start();
			h.run(START);
			// Bob reaches 20%, then leaves through the corner at 7 64 27. He never reaches 40% or
			// takes B.
			String out = h.run("Bob move 0 64 20", "wait 41", "Bob move 0 64 20", "wait 45", "Bob move 7 64 27", "Bob move 7 64 27", "wait 240");
			has(out, "[to Bob] §7DOM§8>§r §aConquista di B : §d20%");
			assertFalse(out.contains("Conquista di B : §d40%") || out.contains("conquista §aB!"), out);
			// Alice can start capturing B at once, so the zone was freed.
			has(h.run("Alice move 0 64 20", "wait 41", "Alice move 0 64 20", "wait 20"), "[to Alice] §7DOM§8>§r §aConquista di B : §d");
			clean(h);
		}
	}

	@Test
	void startRunsClean() {
		acceptance("DOM", "Alice move 75 64 0", "wait 41", "Alice move 75 64 0", "Bob move 75 64 0", "wait 41", "Bob move 75 64 0", "wait 40");
	}
}
