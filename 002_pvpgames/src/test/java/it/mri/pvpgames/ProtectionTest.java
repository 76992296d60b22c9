/*
 * Starts mode hosts on the generated map and acts on blocks by placing, breaking, using a bucket
 * or lighter, and exploding. Block queries then show which edits each protected zone refuses and
 * which it lets through. The shared game helper starts the host, so callers only join and run
 * commands. Each host is closed by try-with-resources.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Map protection on the generated map (red spawn x -100, blue spawn x 100, lounge and world spawn at 0 155 0). */
class ProtectionTest {

	/**
	 * Login checks are off and the given materials are written as BANNEDITEMS.LIST; the host is
	 * started before it is returned.
	 */
	static Host game(String mode, String... banned) {
		Host h = Host.mode(mode).set("MAIN.CHECKLOGIN", false).set("BANNEDITEMS.LIST", List.of(banned));
		h.start();
		return h;
	}

	@Test
	void teamGameZones() {
		try (Host h = game("TDM", "TNT", "GLASS")) {
			// The dirt placed during the pregame must not stay: the first block query expects AIR.
			h.run("join A", "join B", "A place 30 64 30 DIRT", "wait 50", "/admin start", "wait 30");
			String out = h.run("A place 95 64 5 DIRT", "A break 98 63 0", "A place 5 150 5 DIRT", "A break 5 154 5",
					"A place 50 64 5 DIRT", "A break 50 63 6", "A place 50 64 6 TNT", "A place 5 120 5 DIRT",
					"block 30 64 30", "block 95 64 5", "block 98 63 0", "block 5 150 5", "block 5 154 5", "block 50 64 5", "block 50 63 6",
					"block 50 64 6", "block 5 120 5");
			assertTrue(out.contains("[block 30 64 30] AIR:0\n[block 95 64 5] AIR:0\n[block 98 63 0] WOOL:11\n[block 5 150 5] AIR:0\n"
					+ "[block 5 154 5] QUARTZ_BLOCK:0\n[block 50 64 5] DIRT:0\n[block 50 63 6] AIR:0\n[block 50 64 6] AIR:0\n[block 5 120 5] DIRT:0"), out);
			// Splitting with limit -1 keeps trailing pieces, so the number of pieces minus one
			// counts each message, here two of each.
			assertEquals(2, out.split("Non puoi piazzare blocchi qui", -1).length - 1, out);
			assertEquals(2, out.split("Non puoi editare questa zona", -1).length - 1, out);
			out = h.run("A move 80 64 5", "A bucket 80 64 6", "A move 50 64 5", "A bucket 50 64 7", "A move 95 64 0", "A hold FLINT_AND_STEEL",
					"A click right 95 63 2", "A move 50 64 0", "A click right 50 63 2", "block 80 64 6", "block 50 64 7");
			// The bucket is refused near the blue spawn at x 80 but leaves water at x 50.
			assertTrue(out.contains("[to A] §7TDM§8>§r §cNon puoi utilizzare il secchio qui.\n[to A] §7TDM§8>§r §cNon puoi utilizzare l'acciarino qui\n"
					+ "[block 80 64 6] AIR:0\n[block 50 64 7] WATER:0"), out);
			// explosions: a TNT next to a banned block (the lounge's glass) breaks nothing, a creeper elsewhere breaks the blocks around it
			out = h.run("explode TNT 8 155 0", "explode CREEPER 40 63 -40", "block 8 155 0", "block 8 154 0", "block 41 62 -39");
			assertTrue(out.contains("[block 8 155 0] GLASS:0\n[block 8 154 0] QUARTZ_BLOCK:0\n[block 41 62 -39] AIR:0"), out);
			clean(h);
		}
	}

	@Test
	void modeZones() {
		// mode, a place in its objective's zone but out of the team spawn zones, and the message
		String[][] cases = { { "CTF", "87 64 0", "Non puoi editare questa zona" }, { "DTC", "84 64 0", "Non puoi editare questa zona" },
				{ "S&D", "30 64 14", "" }, { "DM", null, "Non puoi " } };
		for (String[] c : cases) {
			try (Host h = game(c[0])) {
				String log = h.all();
				if (c[1] == null) {
					// DM has no fixed objective: the regex lifts the X and Z of the spawn line
					// from the log and uses y 64.
					c[1] = log.replaceAll("(?s).*DeathMatch spawns : X: (-?\\d+), Y: \\d+ , Z: (-?\\d+).*", "$1 64 $2");
				}
				h.run("join A", "join B", "wait 50", "/admin start", "wait 30");
				String out = h.run("A place " + c[1] + " DIRT", "block " + c[1]);
				// For S&D the expected message is empty, so only the AIR check bites.
				assertTrue(out.contains("AIR:0") && out.contains(c[2]), c[0] + ": " + out);
				assertTrue(c[0].equals("DM") || h.run("A place 40 64 40 DIRT", "block 40 64 40").contains("DIRT:0"), c[0]);
				assertFalse(h.all().contains("Exception"), c[0]);
			}
		}
	}
}
