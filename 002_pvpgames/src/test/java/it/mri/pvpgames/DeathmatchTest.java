/*
 * Checks free-for-all deathmatch and the cranked variant: a win at the kill cap, the top killer
 * named when the time limit ends, and in CDM a killer who explodes unless the next kill follows
 * soon enough. The tests reuse START, spread and acceptance from TeamDeathmatchTest.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.TeamDeathmatchTest.START;
import static it.mri.pvpgames.TeamDeathmatchTest.acceptance;
import static it.mri.pvpgames.Host.clean;
import static it.mri.pvpgames.Host.has;
import static it.mri.pvpgames.TeamDeathmatchTest.spread;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** DM and CDM (cranked) on the generated map. */
class DeathmatchTest {

	@Test
	void firstPlayerToTheMaxKillsWins() {
		try (Host h = spread("DM").set("GAME_SCORE.DM_MAX_POINTS", 2)) {
			// The start lists the DeathMatch spawns, and Alice is placed at one of them rather
			// than in the lounge.
			String out = h.start() + h.run(START) + h.run("look Alice");
			has(out, "= DeathMatch spawns : X: ", "[look Alice] location: world ");
			assertFalse(out.contains("location: world 0.0 155.0"), out);
			// With DM_MAX_POINTS 2, Alice's second kill wins the game and the other players are
			// kicked with the winner's name.
			out = h.run("Alice kill Bob", "wait 25", "look Alice", "Alice kill Carl", "wait 300");
			has(out, "[to Alice] §7DM§8>§r §aUccisioni effettuate : §d1 §d/2", "[look Alice] display name: §0[§a1§0]§r §7Alice",
					"§aAlice §8ha raggiunto le §d2 §8e vince la partita!", "[kick Bob] §8La Squadra §9Alice§8 ha vinto la partita!");
			// the last victim's death is saved
			assertTrue("0;1".equals(StatsTest.stats(h).getString("players.Carl")), out);
			assertTrue(h.stopped());
			clean(h);
		}
	}

	@Test
	void timeLimitNamesTheTopKiller() {
		// A 1200-tick wait outlasts TIMELIMIT 1, and Carl, with the only kill, is named winner.
		try (Host h = spread("DM").set("GAME_SETTINGS.TIMELIMIT", 1)) {
			h.start();
			h.run(START);
			has(h.run("Carl kill Bob", "wait 1200"), "§aCarl §8ha effettuato più uccisioni", "Game finished! Winner(s) Carl");
			clean(h);
		}
	}

	@Test
	void crankedKillerExplodesUnlessHeKillsWithinThirtySeconds() {
		try (Host h = spread("CDM")) {
			h.start();
			h.run(START);
			// Each kill keeps the cranked effects: level 10 and SPEED at amplifier 2. The second
			// kill, 300 ticks after the first, restarts the count, so the 400-tick wait passes
			// without an explosion.
			String out = h.run("Alice kill Bob", "wait 300", "Alice kill Carl", "wait 400", "look Alice");
			has(out, "[look Alice] health: 20.0/20.0 food: 20 level: 10 ", "effects: SPEED:2:");
			assertFalse(out.contains("Alice§8 è morto"), out);
			// 600 ticks (30 seconds at 20 ticks a second) after the last kill, Alice dies. She
			// comes back at full health with level 0 and no SPEED.
			out = h.run("wait 200", "look Alice");
			has(out, "[broadcast] §7CDM§8>§r Alice§8 è morto", "[look Alice] health: 20.0/20.0 food: 20 level: 0 ");
			assertFalse(out.contains("SPEED"), out);
			clean(h);
		}
	}

	@Test
	void startRunsBothModesClean() {
		acceptance("DM", "Alice kill Bob", "wait 25", "Bob kill Alice");
		acceptance("CDM", "Alice kill Bob", "wait 100", "Carl kill Alice");
	}
}
