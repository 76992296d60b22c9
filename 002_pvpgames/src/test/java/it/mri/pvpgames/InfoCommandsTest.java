/*
 * Checks that /rules, /help and /sphxpvpgames answer a player with "[to name]" lines and the
 * console with "[to CONSOLE]" lines, using the text of the S&D mode.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** /rules, /help, /sphxpvpgames. */
class InfoCommandsTest {

	@Test
	void rulesHelpAndInfoAnswerPlayersAndConsole() {
		try (Host h = Host.mode("S&D")) {
			h.start();
			h.run("join Al");
			// The S&D rules are exactly two lines, with nothing printed before or after them.
			assertEquals("[to Al] §a- Una squadra difende le bombe A e B, l'altra le innesca con la TNT.\n"
					+ "[to Al] §a- I difensori disinnescano con la TNT le bombe innescate prima che esplodano.\n", h.run("Al /rules"));
			// The console gets the same rules text, addressed to CONSOLE.
			assertTrue(h.run("/rules").startsWith("[to CONSOLE] §a- Una squadra"));
			String help = h.run("Al /help");
			assertTrue(help.startsWith("[to Al] §a -- www.pvpserver.example PvPGames by Alex a.k.a Alpine --\n"), help);
			assertTrue(help.contains("[to Al] §d /join §7(Per joinare nella partita se già iniziata)\n"), help);
			// The help list ends with the /vote line.
			assertTrue(help.endsWith("[to Al] §d /vote §7(Vota la prossima mappa.)\n"), help);
			assertTrue(h.run("/help").contains("[to CONSOLE] §d /kit §7"));
			assertEquals("[to Al] This server running PvPGames developed by Sample Author a.k.a. Samplenick. (www.pvpgames.example)\n"
					+ "[to Al] Version : v1.3.0\n", h.run("Al /sphxpvpgames"));
			// The console answer ends with the same version line a player gets.
			assertTrue(h.run("/sphxpvpgames").endsWith("[to CONSOLE] Version : v1.3.0\n"));
			clean(h);
		}
	}
}
