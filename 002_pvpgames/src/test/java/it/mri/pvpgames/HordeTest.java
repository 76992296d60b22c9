/*
 * Plays HORDE games, with waves of mobs at rising levels, a mob-kill count for each player and a
 * pool of lives shared by all players. Each test starts through ModePlay and ends the game in one
 * of three ways: the lives run out, the time limit passes, or the round limit is reached.
 */
package it.mri.pvpgames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** HORDE: mob waves on the generated arena, shared lives, mob kills per player. */
class HordeTest {

	@Test
	void wavesMobKillsAndLivesToGameOver() {
		// With LIFE 2, the first death leaves 1 life and the second ends the game.
		Host h = ModePlay.host("HORDE").set("GAME_SETTINGS.HORDE.LIFE", 2);
		String s = ModePlay.begin(h);
		assertTrue(s.contains("§cPreparatevi!") && s.contains("§aLIVELLO §b1"), s);
		s = h.run("wait 200", "entities");
		// An entity with id 4 must exist and must not be a player, so that A can kill it by id on
		// the next step.
		assertTrue(s.contains("§d10 mostri spawnati!") && s.contains("[entity 4] ") && !s.contains("[entity 4] PLAYER"), s);
		s = h.run("A kill 4", "entities");
		assertTrue(s.contains("Completamento ondata attuale §b1 §8/§b 10") && s.contains("Totale Mobs uccisi §b1") && !s.contains("[entity 4]"), s);
		// A void death takes one shared life. B then comes back at y 65 in adventure mode.
		s = h.run("B damage VOID 30", "wait 2", "look B");
		assertTrue(s.contains("§d1 vite rimaste!") && s.contains("§cLife:=1") && s.contains(" 65.0 ") && s.contains("mode: ADVENTURE"), s);
		s = h.run("wait 800");
		assertTrue(s.contains("Nuova ondata in arrivo!") && s.contains("§aLIVELLO §b2") && s.contains("§d20 mostri spawnati!"), s);
		// C's death uses up the last life, and the game-over text lists each player's mob kills.
		s = h.run("C damage VOID 30");
		assertTrue(s.contains("§d0 vite rimaste!") && s.contains("Tutte le vite sono esaurite! Game Over.")
				&& s.contains("§dPlayer : §bA§d Mobs Killed : §b1"), s);
		ModePlay.stop(h);
	}

	@Test
	void playersAreAlliesAndTimeLimitEndsAtTheLevelReached() {
		// ROUNDTIMER 5 shortens the waves, so level 3 is reached before the time limit ends the
		// game.
		Host h = ModePlay.host("HORDE").set("GAME_SETTINGS.TIMELIMIT", 1).set("GAME_SETTINGS.HORDE.ROUNDTIMER", 5);
		ModePlay.begin(h);
		// A hit on a teammate is refused, and B keeps full health.
		String s = h.run("wait 120", "A hit B 5", "look B");
		assertTrue(s.contains("[to A] §7HORDE§8>§r §8Non è consentito il PVP amico") && s.contains("health: 20.0/20.0"), s);
		s = h.run("wait 1200");
		assertTrue(s.contains("§aLIVELLO §b3") && s.contains("Il tempo è scaduto! Game Over.") && s.contains("Livello raggiunto : 3"), s);
		ModePlay.stop(h);
	}

	@Test
	void theRoundLimitEndsTheGame() {
		// With HORDE_MAX_ROUND 2 the game ends during level 2, yet the summary reports 3 as the
		// level reached.
		Host h = ModePlay.host("HORDE").set("GAME_SETTINGS.HORDE.ROUNDTIMER", 5).set("GAME_SCORE.HORDE_MAX_ROUND", 2);
		ModePlay.begin(h);
		String s = h.run("wait 1100");
		assertTrue(s.contains("§aLIVELLO §b2") && !s.contains("LIVELLO §b3") && s.contains("Limite round raggiunto! Game Over.")
				&& s.contains("Livello raggiunto : 3"), s);
		ModePlay.stop(h);

		// the lives run out in the last wave: its timer stops with the game, which ends once
		Host g = ModePlay.host("HORDE").set("GAME_SETTINGS.HORDE.LIFE", 1).set("GAME_SCORE.HORDE_MAX_ROUND", 1);
		ModePlay.begin(g);
		s = g.run("wait 700", "B damage VOID 30", "wait 300");
		assertEquals(1, Host.count(s, "Game finished!"), s);
		// The game ending must also stop the server. g is not used in try-with-resources, so clean
		// is called on it directly.
		assertTrue(g.stopped(), s);
		Host.clean(g);
	}
}
