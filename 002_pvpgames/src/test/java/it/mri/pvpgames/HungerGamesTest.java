/*
 * Plays Hunger Games on the generated platform with three or four players. It checks the chest
 * fill, the invincibility period, kicks on death and on a late join, the win for the last player
 * standing, the final battle that brings everyone back to the centre, and the compass that points
 * to the nearest player.
 */
package it.mri.pvpgames;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** HG: filled chests on the generated platform, invincibility, kick on death, last one standing, final battle. */
class HungerGamesTest {

	/**
	 * Shared setup for both tests that shortens the HG invincibility to 3.
	 */
	static Host hg() {
		return ModePlay.host("HG").set("GAME_SETTINGS.HG.INVINCIBILITY", 3);
	}

	@Test
	void lastOneStandingWinsAndTheDeadAreKicked() {
		Host h = hg();
		h.start();
		// The kit is chosen in the lounge. After the wait, A's hit on B lands during invincibility
		// and leaves B at full health.
		String s = h.run("join A", "join B", "join C", "A /kit miner", "wait 420", "block 1 64 0", "look A", "A hit B 5", "look B");
		assertTrue(s.contains("[to A] §7HG§8>§r §aE' stato selezionato il kit miner") && s.contains("[block 1 64 0] CHEST:0 items=[")
				&& s.contains("inventory: 0=STONE_PICKAXE x1, 1=TORCH x8"), s);
		assertTrue(s.contains("sidebar: §dInvincibilità") && s.contains("[look B] health: 20.0/20.0"), s);
		// the spawn is the lounge: moving by the chests costs no health
		String m = h.run("wait 80", "A move 2 66 2", "look A");
		assertTrue(!m.contains("Non puoi rimanere qui!") && m.contains("[look A] health: 20.0/20.0"), m);
		// Killing B kicks B with the killer's name and leaves a skull owned by B at 0 66 0. A
		// player who joins after the start is kicked.
		s = m + h.run("A kill B", "block 0 66 0", "join D");
		assertTrue(s.contains("Invincibilità rimossa! Che la battaglia abbia inizio!") && s.contains("[kick B] §cSei stato ucciso da §eA"), s);
		assertTrue(s.contains("§c2 giocatori rimasti!") && s.contains("[block 0 66 0] SKULL") && s.contains("owner=B"), s);
		assertTrue(s.contains("[kick D] §cLa partita è già iniziata, non puoi entrare!"), s);
		// C's fall death leaves A as the only player, which ends the game with the win text.
		s = h.run("C damage FALL 30");
		assertTrue(s.contains("[kick C] ") && s.contains("§cLa partita è terminata!") && s.contains("Winner(s) §aHai vinto gli Hunger Games!"), s);
		ModePlay.stop(h);
	}

	@Test
	void finalBattleBringsEveryoneBackAndCompassFindsPlayers() {
		// FINALBATTLE_AFTER 1 brings the final battle within the later waits.
		Host h = hg().set("GAME_SETTINGS.HG.FINALBATTLE_AFTER", 1);
		ModePlay.begin(h);
		// A moves away so that B's compass has a target. After 1300 waits only the one-minute
		// warning has appeared.
		String s = h.run("wait 80", "A move 40 64 40", "B hold COMPASS", "B click right", "wait 1300");
		assertTrue(s.contains("§aGiocatore più vicino : §c") && s.contains("La battaglia finale inizierà tra 1 minuto!") && !s.contains("Battaglia finale!"), s);
		s = h.run("wait 1200", "look A");
		// Once the final battle starts, A is teleported back to 0 66 0.
		assertTrue(s.contains("Battaglia finale! Tutti i giocatori vengono teleportati!") && s.contains("location: world 0.0 66.0 0.0"), s);
		ModePlay.stop(h);
	}
}
