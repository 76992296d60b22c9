/*
 * Plays SPLEEF rounds on a ModePlay host with players A, B and C. The checks cover the arena
 * blocks, falls into the water, round wins and the game end at the round limit. Each step runs
 * script lines on the host and matches the printed output.
 */
package it.mri.pvpgames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** SPLEEF: the generated arena (grass at y 64, water at y 55, radius 19 around 0 0), rounds. */
class SpleefTest {

	@Test
	void grassBreaksAfterGoWaterPutsOutAndRoundsEndTheGame() {
		Host h = ModePlay.host("SPLEEF").set("GAME_SCORE.SPLEEF_MAX_ROUND", 3);
		// Before GO, a left click leaves the grass at 0 64 0, and A stands on it at y 65.5.
		String s = ModePlay.begin(h) + h.run("A click left 0 64 0", "block 0 64 0", "look A");
		assertTrue(s.contains("La partita inizierà in 10 §a(sec)") && s.contains("[block 0 64 0] GRASS") && s.contains("location: world 0.0 65.5 0.0"), s);
		// After 240 ticks the countdown is past GO: a click now breaks the grass, but the glass at
		// 20 65 0, beyond radius 19, stays.
		s = h.run("wait 240", "A click left 0 64 0", "A click left 20 65 0", "block 0 64 0", "block 20 65 0", "look A");
		assertTrue(s.contains("§l§6GO!") && s.contains("[block 0 64 0] AIR") && s.contains("[block 20 65 0] GLASS")
				&& s.contains("hand: 0=STONE_SPADE x1 \"§aSpleef!\""), s);
		// A moves twice in the water but falls only once. When B falls too, C wins round 1, the
		// grass is back and round 2 is shown.
		s = h.run("A move 0 55 0", "A move 0 55 1", "B move 1 55 0", "block 0 64 0", "look A");
		assertEquals(1, Host.count(s, "A è caduto dall'arena"), s);
		assertTrue(s.contains("B è caduto dall'arena") && s.contains("§aC §6VINCE IL ROUND.") && s.contains("[block 0 64 0] GRASS")
				&& s.contains("§cRound:=2"), s);
		// After 400 ticks A is back at 0 65.5 0, and the falls of A and B give C the next round
		// without a game over.
		s = h.run("wait 400", "look A", "A move 0 55 0", "B move 0 55 0");
		assertTrue(s.contains("location: world 0.0 65.5 0.0") && s.contains("§aC §6VINCE IL ROUND.") && !s.contains("Game Over"), s);
		// the winner steps into the water before the next round: the round is not ended again
		s = h.run("C move 0 55 0", "wait 110", "look A");
		assertEquals(0, Host.count(s, "LA PARTITA SI E' CONCLUSA!"), s);
		assertTrue(s.contains("§cRound:=3"), s);
		// the third round is the last
		s = h.run("wait 300", "A move 0 55 0", "B move 0 55 0", "wait 300");
		// With GAME_SCORE.SPLEEF_MAX_ROUND 3, the third round ends the game: A is kicked with the
		// count 3 and the host stops.
		assertTrue(s.contains("Limite round raggiunto! Game Over.") && s.contains("[kick A] §cGame Over.\n Round Giocati : 3"), s);
		assertTrue(h.stopped());
		Host.clean(h);
	}

	@Test
	void noPvpOutPlayersGoToTheLoungeAndALeaverEndsTheRound() {
		Host h = ModePlay.host("SPLEEF");
		ModePlay.begin(h);
		// B's hit leaves C at 20 of 20 health, since the test expects no PvP in spleef. A's fall
		// sends A to the lounge at 0 155 0.
		String s = h.run("wait 240", "B hit C 5", "look C", "A move 0 55 0", "wait 2", "look A");
		assertTrue(s.contains("[look C] health: 20.0/20.0"), s);
		assertTrue(s.contains("[to A] §7Spleef§8>§r §eStai per essere teleportato nella lounge") && s.contains("location: world 0.0 155.0 0.0"), s);
		// With A already out and B gone, C is left alone and wins the round, and A's fall is not
		// announced again.
		s = h.run("quit B");
		assertTrue(s.contains("§aC §6VINCE IL ROUND.") && !s.contains("Game Over"), s);
		assertFalse(s.contains("A è caduto"), s);
		ModePlay.stop(h);
	}

	@Test
	void aRoundEndedInItsCountdownLeavesOneCountdown() {
		Host h = ModePlay.host("SPLEEF");
		ModePlay.begin(h);
		// B and C quit 40 ticks in, so A wins the round, and a single GO over the next 400 ticks
		// shows that only one countdown ran.
		String s = h.run("wait 40", "quit B", "quit C", "wait 400");
		assertTrue(s.contains("§aA §6VINCE IL ROUND."), s);
		assertEquals(1, Host.count(s, "§l§6GO!"), s);
		ModePlay.stop(h);
	}
}
