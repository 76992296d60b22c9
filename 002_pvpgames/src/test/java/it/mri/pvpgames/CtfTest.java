/*
 * Checks capture the flag on the generated map: taking the enemy flag, scoring by bringing it to
 * one's own flag, the compass pointing at carriers, winning at the point cap, and a flag going
 * back when its carrier dies or quits. The tests reuse START, host and acceptance from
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

/** CTF on the generated map: the red flag stands at -93 65 0, the blue one at 93 65 0. */
class CtfTest {

	/**
	 * Each value starts with a space so it can be appended straight to a command such as "block".
	 */
	static final String RED = " -93 65 0", BLUE = " 93 65 0";

	@Test
	void carryingTheEnemyFlagHomeScoresUntilTheMaxPoints() {
		try (Host h = host("CTF").set("GAME_SCORE.CTF_MAX_POINTS", 2).set("GAME_SETTINGS.CTF.FLAME_ON_FLAG", true)) {
			h.start();
			// The red flag is red wool (WOOL:14) and the blue flag blue wool (WOOL:11). Bob starts
			// with a compass in slot 8.
			has(h.run(START) + h.run("block" + RED, "block" + BLUE, "look Bob"), "[block -93 65 0] WOOL:14", "[block 93 65 0] WOOL:11", "[look Bob] inventory: 8=COMPASS x1");
			// Alice takes the blue flag, which leaves AIR at its stand and puts the wool in her
			// hand. With FLAME_ON_FLAG, flames show at her spot by the red spawn. Bob is 200
			// blocks away at the blue spawn, and his compass names her as the carrier.
			String out = h.run("Alice click right" + BLUE, "wait 25", "look Alice", "block" + BLUE, "Bob hold COMPASS", "Bob click right");
			has(out, "§cAlice §bha catturato la bandiera della squadra §9Blu!", "[look Alice] hand: 0=WOOL:11 x64", "[block 93 65 0] AIR:0",
					"[effect] MOBSPAWNER_FLAMES 0 at -100 64 0", "[to Bob] §aLoc. bandiera alleata!.§r §7Distanza : §9200 §7(§cAlice§7)");
			// Right-clicking her own flag while carrying the enemy flag scores for red, puts the
			// blue flag back and empties her inventory.
			out = h.run("Alice click right" + RED, "block" + BLUE, "wait 25", "look Alice");
			has(out, "La squadra §cRossa §aeffettua un punto", "[title Bob] §cRed team scored! | §c1 -§9 0", "[block 93 65 0] WOOL:11",
					"[look Alice] inventory: \n", "sidebar: §6Capture the Flag | §cRed:=1, §9Blue:=0");
			// A second capture reaches CTF_MAX_POINTS = 2, so red wins and the host stops after
			// the wait.
			has(h.run("Carl click left" + BLUE, "Carl click left" + RED, "wait 300"), "La Squadra §cRossa §avince la partita!");
			assertTrue(h.stopped());
			clean(h);
		}
	}

	@Test
	void ownFlagRefusedAFlagAwayStopsScoringAndALostFlagGoesBack() {
		try (Host h = host("CTF").set("GAME_SETTINGS.GIVE_COMPASS", false)) {
			h.start();
			has(h.run(START) + h.run("look Carl"), "[look Carl] inventory: \n");
			// Alice cannot take her own flag. Bob takes the red flag, and Alice's later click on
			// the red stand does not score, because the red flag is away.
			String out = h.run("Alice click right" + RED, "Bob click right" + RED, "Alice click right" + BLUE, "Alice click right" + RED,
					"Carl hold COMPASS", "Carl click left");
			has(out, "[to Alice] §7CTF§8>§r §cNon puoi prendere la bandiera della tua squadra!", "§9Bob §bha catturato la bandiera della squadra §cRossa!",
					"[to Carl] §cLoc. bandiera nemica!.§r §7Distanza : §90 §7(§9Alice§7)");
			assertFalse(out.contains("effettua un punto"), out);
			// The killed carrier drops the red flag back to its stand, and the carrier who quits
			// sends the blue flag back.
			out = h.run("Carl kill Bob", "block" + RED, "quit Alice", "block" + BLUE);
			has(out, "§9Bob §asi è fatto sfuggire la bandiera nemica!", "[block -93 65 0] WOOL:14",
					"§cAlice §aha abbandonato la partita mentre possedeva la bandiera.", "[block 93 65 0] WOOL:11");
			clean(h);
		}
	}

	@Test
	void startRunsClean() {
		acceptance("CTF", "Alice click right" + BLUE, "Bob click right" + RED, "wait 25", "Carl kill Bob", "Alice hold COMPASS", "Alice click left");
	}
}
