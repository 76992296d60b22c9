/*
 * Runs the player commands on TDM and KTK game hosts and asserts the exact chat each one sends, or
 * that it sends nothing, before and after the 230-tick countdown.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static it.mri.pvpgames.Host.game;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** /spawn, /leave, /gm, /team, /respawn. */
class PlayerCommandsTest {

	@Test
	void spawnOnlyOutsideTheGameOrWithBypassAndGmForOps() {
		try (Host h = game(Host.mode("TDM"))) {
			h.run("join Op op", "Al move 5 155 5");
			// Before the game /spawn is silent and teleports to 0 155 0.
			assertEquals("", h.run("Al /spawn"));
			assertTrue(h.run("look Al").contains("location: world 0.0 155.0 0.0 "));
			assertEquals("", h.run("Al /gm"));
			assertEquals("[to Op] §7TDM§8>§r §9Gamemode Changed\n", h.run("Op /gm"));
			assertTrue(h.run("look Op").contains("mode: CREATIVE"));
			h.run("Op /gm");
			assertTrue(h.run("look Op").contains("mode: SURVIVAL"));
			h.run("wait 230");
			// During the game Al is refused and stays at the red spawn, while the op Op is still
			// teleported.
			assertEquals("[to Al] §7TDM§8>§r Non puoi teleportarti durante la partita!\n", h.run("Al /spawn"));
			assertTrue(h.run("look Al").contains("location: world -100.0 64.0 0.0 "));
			h.run("Op /spawn");
			assertTrue(h.run("look Op").contains("location: world 0.0 155.0 0.0 "));
			clean(h);
		}
	}

	@Test
	void leavingKingIsReplacedAndTeamShowsTheRosters() {
		try (Host h = game(Host.mode("KTK"))) {
			h.run("wait 230", "join Cy", "join Dy", "Cy /join", "Dy /join");
			// Each roster lists its king first, in the darker colour.
			assertEquals("[to Al] §7KTK§8>§r §9Blue Team (2) :  §1Bo §9Cy\n[to Al] §7KTK§8>§r §cRed Team (2) :  §4Al §cDy\n", h.run("Al /team"));
			// Al is the red king, so leaving passes the crown to Dy and puts Al in the lobby.
			String out = h.run("Al /leave", "wait 2");
			assertTrue(out.contains("[broadcast] §7KTK§8>§r §lDy§r è il nuovo King della squadra §cRossa"), out);
			assertTrue(h.run("look Al").contains("display name: §0[§8Lobby§0]"));
			assertTrue(h.run("/team").contains("[to CONSOLE] §7KTK§8>§r §cRed Team (1) :  §4Dy\n"));
			// A player already out, or the console, cannot leave again.
			assertEquals("[to Al] §7KTK§8>§r §cNon puoi utilizzare questo comando ora!\n", h.run("Al /leave"));
			assertEquals("", h.run("/leave"));
			clean(h);
		}
	}

	@Test
	void respawnTeleportsToTheTeamSpawnAfterTenSeconds() {
		try (Host h = game(Host.mode("TDM"))) {
			h.run("wait 230", "Al move -90 64 0");
			assertEquals("[to Al] §7TDM§8>§r §aVerrai respawnato in §d10 (sec)\n", h.run("Al /respawn"));
			// Ten seconds are 200 ticks: nothing has happened after 199, and the respawn has come
			// within 201.
			assertFalse(h.run("wait 199").contains("Respawn!"));
			assertTrue(h.run("wait 2").contains("[to Al] §7TDM§8>§r §aRespawn!\n"));
			assertTrue(h.run("look Al").contains("location: world -100.0 64.0 0.0 "));
			assertEquals("", h.run("/respawn"));
			clean(h);
		}
	}
}
