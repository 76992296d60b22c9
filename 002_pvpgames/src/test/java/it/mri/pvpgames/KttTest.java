/*
 * Drives the KTT mode on the spread host and reads its chat output. target() pulls the latest
 * target announced to a player. The tests check that the compass reports that target, and that
 * only killing it or its leaving scores. They also check that a relogging or departed player is
 * not handed out again. Each test that builds a host calls clean on it inside its try block.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.TeamDeathmatchTest.START;
import static it.mri.pvpgames.TeamDeathmatchTest.acceptance;
import static it.mri.pvpgames.Host.clean;
import static it.mri.pvpgames.Host.has;
import static it.mri.pvpgames.TeamDeathmatchTest.spread;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** KTT: each player's target on the generated map's spawns, its compass, points for target kills. */
class KttTest {

	/** The last target the player was given. */
	static String target(String out, String player) {
		// The player name goes into the pattern unescaped, so it must hold no regex
		// metacharacters; group 1 is the word after Uccidi.
		Matcher m = Pattern.compile("\\[to " + player + "\\] §c§lBersaglio Localizzato!.§r §7Uccidi (\\w+)").matcher(out);
		String t = null;
		// Keeps only the last match, so a later reassignment wins; the result is null when the
		// player was never given a target.
		while (m.find()) {
			t = m.group(1);
		}
		return t;
	}

	@Test
	void killingTheTargetScoresUntilTheMaxPoints() {
		try (Host h = spread("KTT").set("GAME_SCORE.KTT_MAX_POINTS", 2)) {
			h.start();
			String out = h.run(START);
			String t = target(out, "Alice");
			assertTrue(t != null, out);
			// Of Bob and Carl, picks whichever is not Alice's target, to check that a wrong kill
			// neither scores nor moves Alice.
			String other = t.equals("Bob") ? "Carl" : "Bob";
			out = h.run("look Alice", "Alice hold COMPASS", "Alice click right", "Alice kill " + other, "wait 25");
			has(out, "[to Alice] §cLoc. §lBersaglio!.§r §7Distanza : §9", " §7(§c" + t + "§7)", "[look Alice] inventory: 8=COMPASS x1");
			assertFalse(out.contains("[to Alice] §aHai ottenuto un punto!") || out.contains("[look Alice] location: world 0.0 155.0"), out);
			out = h.run("Alice kill " + t, "wait 25");
			has(out, "[to Alice] §aPunti conquistati §21§a / §22");
			// the summary counts the kill that ends the game (three kills)
			has(h.run("Alice kill " + target(out, "Alice"), "wait 300"), "§aAlice §8ha raggiunto le §d2 §8e vince la partita!", "Miglior §dPlayer : §bAlice§d Kills : §b3");
			assertTrue(h.stopped());
			clean(h);
		}
	}

	@Test
	void aLeavingTargetScoresForItsHunterAndTheTimeLimitNamesTheLeader() {
		try (Host h = spread("KTT").set("GAME_SETTINGS.TIMELIMIT", 1)) {
			h.start();
			// The target quits at once; 1200 ticks are the one-minute TIMELIMIT at 20 ticks a
			// second.
			String out = h.run("quit " + target(h.run(START), "Alice"), "wait 1200");
			has(out, "[to Alice] §c§lIl tuo Bersaglio ha abbandonato la partita", "[to Alice] §aPunti conquistati §21§a / §250",
					"Tempo limite raggiunto!", " §8ha effettuato più uccisioni §d(1 / 50)");
			clean(h);
		}
	}

	@Test
	void aReloggingTargetScoresOnceAndIsNotGivenAgain() {
		try (Host h = spread("KTT")) {
			h.start();
			String out = h.run(START);
			// the re-login kicks the old player: Alice scores once and gets a target still in the game
			for (int i = 1; i <= 8; i++) {
				String t = target(out, "Alice");
				out = h.run("join " + t, t + " /join");
				has(out, "[to Alice] §aPunti conquistati §2" + i + "§a / §250");
				// Each relog must give exactly one point, count i and not i+1, and a new target
				// different from the one that relogged.
				assertFalse(out.contains("§2" + (i + 1) + "§a / §250") || t.equals(target(out, "Alice")), out);
			}
			h.run("Alice hold COMPASS", "Alice click right");
			clean(h);
		}
	}

	@Test
	void aHunterLeftWithNoTargetScoresOnceAndHuntsNoOne() {
		try (Host h = spread("KTT")) {
			h.start();
			h.run("join Alice", "join Bob", "wait 405");
			// the re-login kicks the old Bob, then he quits: one point, and no one is left to hunt
			String out = h.run("join Bob");
			has(out, "[to Alice] §aPunti conquistati §21§a / §250");
			assertFalse(out.contains("§22§a / §250"), out);
			// With Bob gone Alice holds no target, and the compass says so.
			has(h.run("quit Bob", "Alice hold COMPASS", "Alice click right"), "[to Alice] §7Non hai nessun bersaglio valido.");
			out = h.run("join Bob", "Bob /join", "wait 25", "Alice kill Bob", "wait 25");
			// Bob, back in the game, is not made Alice's target again, so killing him prints no
			// score.
			assertFalse(out.contains("Punti conquistati"), out);
			clean(h);
		}
	}

	@Test
	void startRunsClean() {
		acceptance("KTT", "Alice hold COMPASS", "Alice click left", "Alice kill Bob", "wait 25", "Bob kill Carl");
	}
}
