package it.mri.pvpgames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** RUN: the button of the generated map gives the presser's team a point, up to RUN_MAX_POINTS. */
class RunTest {

	@Test
	void buttonScoresForTheTeamUpToTheWin() {
		Host h = ModePlay.host("RUN").set("GAME_SCORE.RUN_MAX_POINTS", 2);
		ModePlay.begin(h);
		assertTrue(h.run("block 0 65 1").contains("STONE_BUTTON"));
		String s = h.run("A move 0 65 2", "A click right 0 65 1", "A click right 0 65 1", "B click right 0 65 1", "wait 2", "look A");
		assertEquals(1, Host.count(s, "§cA§a effettua un punto premendo il pulsante"), s);
		assertTrue(s.contains("§9B§a effettua un punto") && s.contains("§cRed:=1") && s.contains("§9Blue:=1"), s);
		// the scorer is sent back to his spawn, and once there may score again
		assertTrue(s.contains("[look A] location: world -100.0 64.0 0.0"), s);
		s = h.run("A click right 0 65 1");
		assertTrue(s.contains("La Squadra §cRossa §avince la partita!"), s);
		ModePlay.stop(h);
	}

	@Test
	void buttonZoneIsProtectedAndOnlyTeamsInGameScore() {
		Host h = ModePlay.host("RUN").set("MAIN.CHECKLOGIN", true);
		h.start();
		String s = h.run("join A", "join B", "join C", "A /login", "B /login", "A click right 0 65 1", "wait 420");
		assertTrue(s.contains("La partita è iniziata!") && !s.contains("effettua un punto"), s);
		// C skipped /login, so he is in no team
		s = h.run("C click right 0 65 1", "A break 0 64 0", "A place 5 64 5 STONE", "A break 20 63 20", "A place 20 64 20 STONE",
				"block 0 64 0", "block 5 64 5", "block 20 63 20", "block 20 64 20");
		assertTrue(s.contains("[to C] §7RUN§8>§r §aThis button it's configured for RUN mode") && !s.contains("effettua"), s);
		assertEquals(2, Host.count(s, "[to A] §7RUN§8>§r §cNon puoi editare questa zona"), s);
		assertTrue(s.contains("[block 0 64 0] BEDROCK") && s.contains("[block 5 64 5] AIR") && s.contains("[block 20 63 20] AIR")
				&& s.contains("[block 20 64 20] STONE"), s);
		ModePlay.stop(h);
	}
}
