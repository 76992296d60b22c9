/*
 * Checks /join for players who arrive after the game has started. Host.game starts the server with
 * a 1-second countdown and joins Al and Bo, so the team counts below include them. Without a team
 * name, /join balances the teams. A team name needs a permission, here given by joining with "op",
 * and must be a team of the current mode. Modes with a single roster use a deathmatch list instead
 * of teams.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static it.mri.pvpgames.Host.game;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** /join [team]. */
class JoinCommandTest {

	@Test
	void lateJoinerGoesToTheSmallerTeamOnce() {
		try (Host h = game(Host.mode("TDM"))) {
			// no game yet, and the console: no answer, and no usage line either
			assertEquals("", h.run("Al /join", "/join"));
			// After the wait the game is running. Cy and Dy are on the server but not yet in the
			// game.
			h.run("wait 230", "join Cy", "join Dy");
			String out = h.run("Cy /join", "Dy /join", "wait 2");
			// Cy goes to blue and Dy then goes to red, so each joiner fills the smaller team.
			assertTrue(out.contains("[broadcast] §7TDM§8>§r §9Cy §8è entrato nel team §9Blu"), out);
			assertTrue(out.contains("[broadcast] §7TDM§8>§r §cDy §8è entrato nel team §cRossa"), out);
			assertTrue(out.contains("[to Cy] §7TDM§8>§r §cRespawn!"), out);
			// Blue lists Bo and Cy, so Al is on red.
			assertTrue(h.run("/team").contains("Blue Team (2) :  §9Bo §9Cy"));
			// /join works only once for each player.
			assertEquals("[to Cy] §7TDM§8>§r §cNon puoi utilizzare questo comando ora!\n", h.run("Cy /join"));
			clean(h);
		}
	}

	@Test
	void teamByNameNeedsThePermissionAndATeamOfTheMode() {
		try (Host h = game(Host.mode("TDM"))) {
			h.run("wait 230", "join Op op", "join Cy");
			// Without the permission, a team name gets the plain usage line. Op gets the mode's
			// team list, and green is not a TDM team.
			assertEquals("[to Cy] §7TDM§8>§r Utilizza il comando /join\n", h.run("Cy /join red"));
			assertEquals("[to Op] §7TDM§8>§r Utilizza il comando /join <blue-red>\n", h.run("Op /join green"));
			String out = h.run("Op /join red");
			assertTrue(out.contains("[broadcast] §7TDM§8>§r §cOp §8è entrato nel team §cRossa"), out);
			clean(h);
		}
	}

	@Test
	void singleRosterModeJoinsTheDeathmatchList() {
		try (Host h = game(Host.mode("CDM"))) {
			h.run("wait 230", "join Cy", "join Op op");
			String out = h.run("Cy /join", "wait 2");
			assertTrue(out.contains("[broadcast] §7CDM§8>§r §cCy §8è entrato nel gioco."), out);
			assertFalse(out.contains("Non sei in gioco"), out);
			// CDM keeps one list of players, and Cy is added after Al and Bo.
			assertTrue(h.run("/team").contains("DeathMatch in Game (3) : §bAl ,Bo ,Cy ,"));
			assertEquals("[to Op] §7CDM§8>§r Utilizza il comando /join\n", h.run("Op /join red"));
			clean(h);
		}
	}
}
