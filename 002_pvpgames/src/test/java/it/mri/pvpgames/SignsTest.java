/*
 * Drives one TDM host through a scripted session that checks two kinds of join sign: those spawned
 * around the lounge and those players place. Each block query prints the block type, its data
 * value and the sign lines, so every assertion compares that printed text. Later steps log A in,
 * start the game and click the signs.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Join and kit signs, and the join signs around the lounge (0 155 0 on the generated map). */
class SignsTest {

	/**
	 * Printed form of a finished join sign: its four lines joined by |.
	 */
	static final String JOIN = "lines=§a[JOIN]|Clicca qui|per entrare|nel gioco!\n";

	@Test
	void joinAndKitSigns() {
		try (Host h = Host.mode("TDM").set("GAME_SETTINGS.SPAWN_JOINSIGN", true)) {
			h.start();
			// The four posts two blocks from 0 155 0 carry data values 4, 8, 0 and 12, and the
			// block below the post at -2 155 0 is a log.
			String out = h.run("join A op", "join B", "block 2 155 0", "block 0 155 2", "block 0 155 -2", "block -2 155 0", "block -2 154 0");
			assertTrue(out.contains("[block 2 155 0] SIGN_POST:4 " + JOIN + "[block 0 155 2] SIGN_POST:8 " + JOIN + "[block 0 155 -2] SIGN_POST:0 " + JOIN
					+ "[block -2 155 0] SIGN_POST:12 " + JOIN + "[block -2 154 0] LOG:0\n"), out);
			// A's lowercase [join] with extra lines becomes a full join sign and [Kit] a kit sign.
			// B, who joined without op, keeps [JOIN] as typed.
			out = h.run("A sign 3 155 3 [join]|x|y|z", "B sign 4 155 3 [JOIN]", "A sign 5 155 3 [Kit]", "block 3 155 3", "block 4 155 3", "block 5 155 3");
			assertTrue(out.endsWith("[block 3 155 3] SIGN_POST:0 " + JOIN + "[block 4 155 3] SIGN_POST:0 lines=[JOIN]|||\n"
					+ "[block 5 155 3] SIGN_POST:0 lines=§b[KIT]|Clicca qui|per selezionare|un kit.\n"), out);
			// signs do nothing before the game; B has not typed /login, so the game starts without him
			assertTrue(h.run("B click right 2 155 0").isEmpty());
			out = h.run("A /login", "wait 50", "/admin start", "wait 2", "B click right 2 155 0", "B click right 2 155 0");
			// Of two clicks with no wait between, the first puts B in the blue team and the second
			// is refused as too frequent.
			assertTrue(out.contains("[to B] §7TDM§8>§r Sei nella squadra §9Blu!\n") && out.contains("[to B] §7TDM§8>§r Stai interagendo troppo frequentemente!\n"), out);
			assertTrue(h.run("A click right 5 155 3").startsWith("[menu A] SpHx PvPGames. §cSelezione Kit\n"));
			// Menu slot 0 picks a kit, so 100 ticks later the kit sign refuses a second pick for
			// the round.
			out = h.run("A menu 0", "wait 100", "A click right 5 155 3");
			assertTrue(out.endsWith("[to A] §7TDM§8>§r §cHai già selezionato un kit per questo round!\n"), out);
			clean(h);
		}
	}
}
