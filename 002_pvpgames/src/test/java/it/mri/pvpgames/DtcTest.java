/*
 * Plays Destroy the Core matches through Host console lines and checks what the chat, the blocks
 * and the scoreboard print. The first test sets the core health to 1 so that each core block takes
 * two breaks, then breaks the whole blue core so that red wins. The second test sets the health to
 * 0 and a time limit of 1. It checks the refusals for a team's own core and for the zone beside
 * it, and that the limit gives the win to the team with more core left.
 */
package it.mri.pvpgames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** DTC: two gold cores of 8 blocks beside the spawns (blue at x 87..88, red at x -88..-87, z -1..0, y 64..65). */
class DtcTest {

	/**
	 * The eight blue core blocks as "x y z" strings. Index 0 is broken by hand before the loop, so
	 * the loop starts at 1.
	 */
	static final String[] BLUE_CORE = { "88 64 0", "88 64 -1", "87 64 0", "87 64 -1", "88 65 0", "88 65 -1", "87 65 0", "87 65 -1" };

	@Test
	void breakingTheWholeEnemyCoreWins() {
		Host h = ModePlay.host("DTC").set("GAME_SETTINGS.DTC.COREHEALTH", 1);
		ModePlay.begin(h);
		String k = h.run("A /kit warrior", "look A");
		assertTrue(k.contains("IRON_PICKAXE x1 \"Piccone §bDistruggi il nucleo nemico!\""), k);
		// With health 1, the first break leaves the block in place and reports 1/2, and the second
		// break turns it to air. The block reads print GOLD_BLOCK three times: the blue block, the
		// red block, and the blue block again after its first break.
		String s = h.run("block 88 64 0", "block -88 65 -1", "A break 88 64 0", "block 88 64 0", "A break 88 64 0", "block 88 64 0", "look A");
		assertEquals(3, Host.count(s, "GOLD_BLOCK"), s);
		assertTrue(s.contains("[to A] §7DTC§8>§r §cEnergia nucleo : §41/2") && s.contains("§9Blu §eè stato distrutto da §c A"), s);
		// The scoreboard counts blocks left, so after one block falls blue reads 8/=7 while red
		// stays at 8/=8.
		assertTrue(s.contains("[block 88 64 0] AIR") && s.contains("§9Blue: 8/=7") && s.contains("§cRed: 8/=8"), s);
		// Each remaining block takes two breaks. Only the output of the last pair is kept, so the
		// win message has to come with the eighth block.
		for (int i = 1; i < BLUE_CORE.length; i++) {
			s = h.run("A break " + BLUE_CORE[i], "A break " + BLUE_CORE[i]);
		}
		assertTrue(s.contains("La Squadra §cRossa §avince la partita!"), s);
		ModePlay.stop(h);
	}

	@Test
	void ownCoreAndCoreZoneAreGuardedAndTimeLimitCountsCores() {
		// With core health 0, a single break is enough to destroy a block, as the later break of
		// 88 65 0 shows.
		Host h = ModePlay.host("DTC").set("GAME_SETTINGS.DTC.COREHEALTH", 0).set("GAME_SETTINGS.TIMELIMIT", 1);
		ModePlay.begin(h);
		// B is refused on 88 64 0 as its own core, so B is blue and A is red. The zone near the
		// core refuses both A's break and A's place, so the same warning appears twice and the
		// grass and air stay as they were.
		String s = h.run("B break 88 64 0", "A break 84 63 3", "A place 84 64 3 STONE", "block 88 64 0", "block 84 63 3", "block 84 64 3");
		assertTrue(s.contains("[to B] §7DTC§8>§r §cNon puoi distruggere il nucleo della tua squadra!"), s);
		assertEquals(2, Host.count(s, "[to A] §7DTC§8>§r §cNon puoi editare questa zona"), s);
		assertTrue(s.contains("[block 88 64 0] GOLD_BLOCK") && s.contains("[block 84 63 3] GRASS") && s.contains("[block 84 64 3] AIR"), s);
		// one blue block gone: at the time limit red has more core left
		s = h.run("A break 88 65 0", "wait 1100");
		assertTrue(s.contains("distrutto da §c A") && !s.contains("vince"), s);
		// The extra wait crosses the limit, and the win goes to red because red has more core
		// blocks left.
		s = h.run("wait 150");
		assertTrue(s.contains("Tempo limite raggiunto!") && s.contains("La Squadra §cRossa §avince la partita!"), s);
		// Red leads on blocks, so the tie message must not appear.
		assertFalse(s.contains("pareggiano"), s);
		ModePlay.stop(h);
	}
}
