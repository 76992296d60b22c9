/*
 * Plays RTP on the generated map with three players. Stepping onto 0 64 0 scores for the team,
 * sends the scorer to his spawn and wins at RTP_MAX_POINTS. Edits in the point zones are refused,
 * and players without a team score nothing.
 */
package it.mri.pvpgames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** RTP: reaching the enemy point scores; the generated map sets no points, so both stay at 0 64 0. */
class RtpTest {

	@Test
	void reachingTheEnemyPointScoresUpToTheWin() {
		Host h = ModePlay.host("RTP").set("GAME_SCORE.RTP_MAX_POINTS", 2);
		ModePlay.begin(h);
		// Two moves step onto the point; exactly one score must follow, with B back at the blue
		// spawn at x 100.
		String s = h.run("B move 0 64 0", "B move 0 64 1", "wait 2", "look B");
		assertEquals(1, Host.count(s, "[broadcast] §7RTP§8>§r §9B §aeffettua un punto raggiungendo il punto nemico!"), s);
		assertTrue(s.contains("§9Blue:=1") && s.contains("[look B] location: world 100.0 64.0 0.0"), s);
		// A scores twice, reaching the set maximum of 2, which ends the game for red.
		s = h.run("A move 0 64 0", "A move 0 64 1", "wait 2", "A move 0 64 0", "A move 0 64 1");
		assertEquals(2, Host.count(s, "§cA §aeffettua un punto"), s);
		assertTrue(s.contains("La Squadra §cRossa §avince la partita!"), s);
		ModePlay.stop(h);
	}

	@Test
	void pointZonesAreGuardedAndPlayersWithoutTeamDoNotScore() {
		Host h = ModePlay.host("RTP").set("MAIN.CHECKLOGIN", true);
		h.start();
		// C skips /login, so he joins no team and his move onto the point scores nothing.
		String s = h.run("join A", "join B", "join C", "A /login", "B /login", "wait 420", "C move 0 64 0", "C move 0 64 1");
		assertTrue(s.contains("La partita è iniziata!") && !s.contains("effettua un punto"), s);
		s = h.run("A break 3 63 3", "A place 3 64 3 STONE", "A break 10 63 10", "block 3 63 3", "block 3 64 3", "block 10 63 10");
		assertEquals(2, Host.count(s, "[to A] §7RTP§8>§r §cNon puoi editare questa zona"), s);
		assertTrue(s.contains("[block 3 63 3] GRASS") && s.contains("[block 3 64 3] AIR") && s.contains("[block 10 63 10] AIR"), s);
		assertFalse(s.contains("vince"), s);
		ModePlay.stop(h);
	}
}
