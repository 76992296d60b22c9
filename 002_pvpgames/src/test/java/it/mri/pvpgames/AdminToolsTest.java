/*
 * Covers the op's personal commands (bypass, vanish, fly speed, top and up, tp, fireworks), the
 * broadcast commands with and without BarAPI and TagAPI, the debug commands, and the two-point
 * fill tool. Each test starts one TDM host, runs script lines through run and checks the output
 * with has, assertTrue or split counts.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static it.mri.pvpgames.Host.has;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The admin's own tools, broadcasts, the fill tool and the debug commands. */
class AdminToolsTest {

	/**
	 * The second bypass switches it off again, so the stone at 6 64 6 is not placed and stays AIR.
	 * /admin up leaves GLASS under Bob at 30 63 30. tp back returns Bob to 30.0 64.0 30.0, and
	 * fireworks spawns a FIREWORK where Bob stands after tp redspawn.
	 */
	@Test
	void bypassVanishFlyspeedTopUpTpFireworks() {
		try (Host h = Host.mode("TDM")) {
			h.start();
			String out = h.run("join Bob op", "join Al", "wait 41", "Bob /admin bypass", "Bob place 5 64 5 STONE",
					"Bob /admin bypass", "Bob place 6 64 6 STONE", "block 5 64 5", "block 6 64 6");
			has(out, "§cBypass activated", "§cBypass removed", "[block 5 64 5] STONE", "[block 6 64 6] AIR");
			out = h.run("Bob /admin vanish", "Bob /admin vanish hide", "look Al", "Bob /admin vanish show", "look Al");
			has(out, "[to Bob] §c/admin vanish <hide/show>", "[to Bob] §aNow you are invisible.",
					"[look Al] hidden players: Bob\n", "[to Bob] §aNow you are visible.", "[look Al] hidden players: \n");
			// Both the bare command and 2, which is outside 0.1-1, give the usage line. "x" gets
			// the integer error instead.
			out = h.run("Bob /admin setflyspeed", "Bob /admin setflyspeed 2", "Bob /admin setflyspeed x",
					"Bob /admin setflyspeed 0.5", "Bob move 30.5 80 30.5", "Bob /admin top", "Bob /admin up", "look Bob",
					"block 30 63 30");
			// Three pieces after split mean the usage line appeared exactly twice.
			assertTrue(out.split("§c/admin setflyspeed <0.1-1>").length == 3, out);
			has(out, "[to Bob] §cPut an integer!", "[to Bob] §aFly speed set.", "[look Bob] location: world 30.5 64.0 30.5",
					"flyspeed: 0.5", "[block 30 63 30] GLASS");
			out = h.run("Bob /admin tp", "Bob /admin tp back", "Bob /admin tp lounge", "Bob /admin tp back", "look Bob",
					"Bob /admin tp nowhere", "Bob /admin tp redspawn", "look Bob", "Bob /admin fireworks", "entities");
			has(out, "[to Bob] §c/admin tp <redspawn|", "[to Bob] §aLounge", "[to Bob] Returned Back",
					"[look Bob] location: world 30.0 64.0 30.0", "[to Bob] §cLoc not found.", "[to Bob] §cRed Team Spawn",
					"[look Bob] location: world -100.0 64.0 0.0", "§bSpawned.", "FIREWORK at -100.0 64.0 0.0");
			// Without BarAPI the bar broadcast says so.
			has(h.run("/admin barapibroadcast 10 hi"), "[to CONSOLE] BarApi not found.");
			clean(h);
		}
	}

	@Test
	void broadcastsAndDebug() {
		// barapi() and tagapi() make the bar and tag output available, unlike the first test,
		// where the bar broadcast reports BarApi missing.
		try (Host h = Host.mode("TDM").barapi().tagapi()) {
			h.start();
			// "b" is accepted as broadcast, and &a becomes §a. An empty broadcast still sends the
			// mode prefix. A non-numeric time and a missing message each produce the usage line,
			// which the split below counts as two.
			String out = h.run("join Bob op", "join Al", "/admin b &aHello all", "/admin broadcast",
					"/admin barapibroadcast 10 &cHi there", "/admin barapibroadcast x hi", "/admin barapibroadcast 10");
			has(out, "[broadcast] §7TDM§8>§r §aHello all\n", "[broadcast] §7TDM§8>§r \n", "[bar Bob] §cHi there",
					"[bar Al] §cHi there");
			assertTrue(out.split("Try /admin barapibroadcast <sec> <message>").length == 3, out);
			// soundtest takes a float, a byte and a sound number. Sound 1 plays
			// ENTITY_PLAYER_LEVELUP and 2 plays BLOCK_WOOD_BUTTON_CLICK_ON, while a single
			// argument gets the usage line.
			out = h.run("Bob /admin soundtest 1 1 1", "Bob /admin soundtest 1.5 2 2", "Bob /admin soundtest 1",
					"/admin showsbteam", "/admin gc", "/admin forcesavedb", "/admin updatetag");
			has(out, "[to Bob] F = 1.0 B =1\n[sound Bob] ENTITY_PLAYER_LEVELUP", "[sound Bob] BLOCK_WOOD_BUTTON_CLICK_ON",
					"[to Bob] /admin soundtest FLOAT BYTE SNDNUMBER", "[to CONSOLE] §cRedTeam : Size0 Prefix",
					"[to CONSOLE] World name : world", "[to CONSOLE] Entities : 2", "[SpHxPVPGames] Data saved.",
					"[tag Bob] Bob", "[tag Al] Al");
			assertFalse(out.contains("No valid command found."));
			clean(h);
		}
	}

	@Test
	void fillToolWandAndSet() {
		try (Host h = Host.mode("TDM")) {
			h.start();
			// The console is refused. Bob gets the usage line, then a request for both points
			// because none are set yet, and finally the wand, a BLAZE_ROD.
			String out = h.run("join Bob op", "/admin we", "Bob /admin we", "Bob /admin we set STONE", "Bob /admin we wand",
					"look Bob");
			has(out, "[to CONSOLE] §aNo valid command found.", "[to Bob] /admin we wand", "[to Bob] Set the 2 point first",
					"=BLAZE_ROD x1");
			// The wand works in a game, for players without bypass; clicks in the air set no point.
			out = h.run("/admin gamestate", "Bob hold BLAZE_ROD", "Bob click left 10 63 10", "Bob click right 12 66 10",
					"Bob click left", "Bob click right", "Bob /admin we set", "Bob /admin we set nope", "Bob /admin we set STONE", "block 10 63 10", "block 12 66 10",
					"block 11 64 10");
			// A bare set gives the usage line and "nope" the integer error. STONE fills the box
			// from 10 63 10 to 12 66 10, including the inner block 11 64 10.
			has(out, "§aPosition A - X: 10 Y: 63 Z: 10", "§aPosition B - X: 12 Y: 66 Z: 10", "[to Bob] /admin we set ID",
					"§cUse integer number.", "[to Bob] §aOk.", "[block 10 63 10] STONE", "[block 12 66 10] STONE",
					"[block 11 64 10] STONE");
			// Each corner order fills the whole square between the points.
			String[][] corners = { { "20 63 20", "22 63 22" }, { "32 63 30", "30 63 32" }, { "42 63 42", "40 63 40" },
					{ "50 63 52", "52 63 50" } };
			for (String[] c : corners) {
				// The square's low corner comes from the first x: "32 63 30" gives 32/10*10 = 30,
				// so x = 30.
				int x = Integer.parseInt(c[0].split(" ")[0]) / 10 * 10;
				out = h.run("Bob click left " + c[0], "Bob click right " + c[1], "Bob /admin we set GLASS",
						"block " + x + " 63 " + x, "block " + (x + 1) + " 63 " + (x + 1), "block " + (x + 2) + " 63 " + x,
						"block " + x + " 63 " + (x + 2), "block " + (x + 2) + " 63 " + (x + 2));
				// Six pieces mean that all five probed blocks (the four corners and the middle)
				// answered GLASS.
				assertTrue(out.split("63 [0-9]+\\] GLASS").length == 6, out);
			}
			clean(h);
		}
	}
}
