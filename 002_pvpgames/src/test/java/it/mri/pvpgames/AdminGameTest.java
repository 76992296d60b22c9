/*
 * Runs the /admin game controls against a test host in TDM, HORDE, SPLEEF and Hunger Games. Each
 * test builds the host from a mode and config overrides, starts it, feeds it scripted lines
 * (player joins, commands, waits in ticks) and asserts on the printed transcript, then cleans up
 * through the try-with-resources close and clean. Outputs are compared as full strings, colour
 * codes included, so a changed message text breaks these tests.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static it.mri.pvpgames.Host.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Game control through /admin. */
class AdminGameTest {

	/**
	 * The refusal each in-game control sends outside a game; tests count it to know how many
	 * commands were turned down.
	 */
	static final String DENIED = "Non puoi utilizzare questo comando ora!";

	@Test
	void startAndInGameControlsAndMaxPoints() {
		try (Host h = Host.mode("TDM").set("MAIN.CHECKLOGIN", false)) {
			h.start();
			// Outside a game the team controls are refused; maxpoints wants a number.
			String out = h.run("join Bob op", "join Al", "wait 41", "/admin resetpoints", "/admin resetkills",
					"/admin killstest", "/admin resetteam", "/admin respawnall", "Bob /admin changeking", "/admin maxpoints",
					"/admin maxpoints x", "/admin maxpoints 1");
			// Exactly six commands are refused: resetpoints, resetkills, killstest, resetteam,
			// respawnall and changeking, while the maxpoints lines answer with their own messages
			// instead.
			assertEquals(6, count(out, DENIED), out);
			assertTrue(out.contains("[to CONSOLE]  ---- Put an Integer -----"));
			assertTrue(out.contains("[to CONSOLE]  ---- MAX Score/Points now is = 1"));
			// The second start in the same run must be refused with the already-begun message.
			out = h.run("/admin start", "/admin start");
			assertTrue(out.contains("[to CONSOLE] §7TDM§8>§r Initializing ..."));
			assertTrue(out.contains("[broadcast] §7TDM§8>§r §cLa partita è iniziata!"));
			assertTrue(out.contains("The game has already begun!"));
			out = h.run("/admin killstest", "/admin resetkills", "/admin resetpoints", "/admin resetteam",
					"/admin respawnall", "/admin changeking", "/admin spawnchest", "/admin updatescore", "wait 200");
			assertTrue(out.contains("red +1") && out.contains("Kills resetted") && out.contains("Points resetted"));
			assertTrue(out.contains("[to Bob] §7TDM§8>§r Sei nella squadra") && out.contains("[to Al] §7TDM§8>§r Sei nella squadra"));
			assertTrue(out.contains("Team resetted!") && out.contains("Respawn complete.") && out.contains("è il nuovo King"));
			assertTrue(out.contains("[broadcast] §7TDM§8>§r §aUna cesta è spawnata") && out.contains("Updated."));
			// The pre-game countdown was stopped by the start.
			assertFalse(out.contains(DENIED) || out.contains("§dGamemode : "));
			// The new maximum holds: one kill wins the game.
			out = h.run("Bob kill Al");
			// Because maxpoints was set to 1 before the start, this single kill is enough to end
			// the game.
			assertTrue(out.contains("§avince la partita!"), out);
			clean(h);
		}
	}

	@Test
	void gamestateStopgameAndTimelimit() {
		// ENDGAME_TIMER is set to 1 so the time limit ends the game within the 100 ticks waited
		// below.
		try (Host h = Host.mode("TDM").set("MAIN.CHECKLOGIN", false).set("GAME_SETTINGS.ENDGAME_TIMER", 1)) {
			h.start();
			// Three calls walk the state GAME, then END_GAME, then back to PRE_GAME, each printed
			// with its newline.
			String out = h.run("/admin gamestate", "/admin gamestate", "/admin gamestate");
			assertTrue(out.contains("GameState now is : GAME\n") && out.contains("GameState now is : END_GAME\n")
					&& out.contains("GameState now is : PRE_GAME\n"));
			// stopgame ends the game with the minimum-players broadcast, after which resetpoints
			// counts as out of game and is refused.
			out = h.run("join Bob op", "join Al", "wait 41", "/admin start", "/admin stopgame", "/admin resetpoints");
			assertTrue(out.contains("[broadcast] §7TDM§8>§r §c Non è stato raggiunto il numero minimo di giocatori!"));
			assertTrue(out.contains(DENIED));
			// With equal team scores the time limit ends in a draw and the host reports itself
			// stopped.
			out = h.run("/admin timelimit", "wait 100");
			assertTrue(out.contains("[broadcast] §c ---- Tempo limite raggiunto! ----"));
			assertTrue(out.contains("Le due squadre pareggiano"));
			assertTrue(h.stopped());
			clean(h);
		}
	}

	@Test
	void hordeSpleefAndHungerGamesControls() {
		try (Host h = Host.mode("HORDE").set("MAIN.CHECKLOGIN", false)) {
			h.start();
			// A non-numeric life count is answered with the usage text, while setlife 2 is
			// accepted and shown in Bob's look.
			String out = h.run("join Bob op", "join Al", "wait 41", "Bob /admin start", "Bob /admin horde setlife x",
					"Bob /admin horde setlife 2", "look Bob", "Bob /admin horde newround", "/admin horde");
			assertTrue(out.contains("[to Bob] Put an Integer , §d/admin horde setlife <n>"));
			assertTrue(out.contains("[to Bob] §dLife edited") && out.contains("§cLife:=2"));
			assertTrue(out.contains("§aLIVELLO §b2") && out.contains("[to Bob] §dNew round incoming."));
			// Player-only: the console finds no command.
			assertTrue(out.contains("[to CONSOLE] §aNo valid command found."));
			clean(h);
		}
		try (Host h = Host.mode("SPLEEF").set("MAIN.CHECKLOGIN", false)) {
			h.start();
			// A spleef reset ends the current game and starts the countdown to the next, from 10.
			String out = h.run("join Bob op", "join Al", "wait 41", "Bob /admin start", "wait 5", "Bob /admin spleef reset",
					"wait 120");
			assertTrue(out.contains("[broadcast] §7Spleef§8>§r §lLA PARTITA SI E' CONCLUSA!"));
			assertTrue(out.contains("La partita inizierà in 10"));
			assertFalse(out.contains("No valid command found."));
			clean(h);
		}
		// INVINCIBILITY is set to 1 so that the final battle is reached within the waits this test
		// can afford.
		try (Host h = Host.mode("HG").set("GAME_SETTINGS.HG.INVINCIBILITY", 1)) {
			h.start();
			String out = h.run("join Bob op", "join Al", "Bob /admin start", "Bob /admin hg finalbattle");
			assertTrue(out.contains("[broadcast] §7HG§8>§r §cLa battaglia finale inizierà tra 1 minuto!"));
			// Two runs of the final-battle timer (one a minute) bring the battle, not 25 minutes.
			out = h.run("wait 2500");
			assertTrue(out.contains("Battaglia finale! Tutti i giocatori vengono teleportati!"), out);
			clean(h);
		}
	}
}
