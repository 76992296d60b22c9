package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The maps built on the flat stand-in world (ground at y 63, world spawn 0 64 0) and the world border. */
class GeneratedMapTest {

	static String blocks(Host h, String... xyz) {
		StringBuilder b = new StringBuilder();
		for (String s : xyz) {
			b.append(h.run("block " + s));
		}
		return b.toString();
	}

	@Test
	void fourTeamMapAndBorder() {
		try (Host h = Host.mode("TDM4")) {
			h.start();
			// spawn pads (wool in a glowstone rim; yellow and green lie on the grass, the others replace it), roads along x and z, the lounge room 91 up, the border glass at ground level, as in HG
			String out = blocks(h, "-100 63 0", "100 63 0", "0 64 -100", "0 64 100", "105 63 0", "-50 62 1", "-50 63 1", "-50 64 1", "1 63 50", "0 154 0",
					"0 155 0", "8 155 0", "0 159 0", "150 64 0", "0 64 150", "150 83 0", "0 84 150");
			assertTrue(out.equals("[block -100 63 0] WOOL:14\n[block 100 63 0] WOOL:11\n[block 0 64 -100] WOOL:4\n[block 0 64 100] WOOL:5\n"
					+ "[block 105 63 0] GLOWSTONE:0\n[block -50 62 1] OBSIDIAN:0\n[block -50 63 1] GRAVEL:0\n[block -50 64 1] AIR:0\n[block 1 63 50] GRAVEL:0\n"
					+ "[block 0 154 0] QUARTZ_BLOCK:0\n[block 0 155 0] AIR:0\n[block 8 155 0] GLASS:0\n[block 0 159 0] GLOWSTONE:0\n[block 150 64 0] GLASS:0\n"
					+ "[block 0 64 150] GLASS:0\n[block 150 83 0] GLASS:0\n[block 0 84 150] AIR:0\n"), out);
			out = h.run("join A", "A move 149 64 0", "A move 151 64 0", "A move 152 64 0", "look A");
			assertTrue(out.contains("[to A] §7TDM4§8>§r §6Hai Raggiunto il bordo della mappa\n") && out.contains("[look A] location: world 149.0 64.0 0.0"), out);
			clean(h);
		}
	}

	@Test
	void arenas() {
		String[][] cases = {
				{ "HORDE", "0 63 0", "9 63 0", "0 64 50", "[block 0 63 0] QUARTZ_BLOCK:0\n[block 9 63 0] GLOWSTONE:0\n[block 0 64 50] GLASS:0\n", "location: world -?\\d+\\.0 65\\.0 " },
				{ "HG", "0 64 0", "1 64 0", "0 63 0", "8 63 0", "0 64 300",
						"[block 0 64 0] ENCHANTMENT_TABLE:0\n[block 1 64 0] CHEST:0 items=[]\n[block 0 63 0] OBSIDIAN:0\n[block 8 63 0] GLOWSTONE:0\n[block 0 64 300] GLASS:0\n",
						"location: world 0\\.0 66\\.0 0\\.0" },
				{ "SPLEEF", "0 64 0", "0 60 0", "0 55 0", "20 60 0", "20 66 0", "0 70 0", "0 154 0", "[block 0 64 0] GRASS:0\n[block 0 60 0] AIR:0\n[block 0 55 0] WATER:0\n"
						+ "[block 20 60 0] QUARTZ_BLOCK:0\n[block 20 66 0] GLASS:0\n[block 0 70 0] GLOWSTONE:0\n[block 0 154 0] QUARTZ_BLOCK:0\n", "location: world 0\\.0 65\\.5 0\\.0" },
				// Kill the Target plays on the deathmatch spawns the map makes for it
				{ "KTT", "location: world (?!0\\.0 155\\.0 0\\.0)" } };
		for (String[] c : cases) {
			try (Host h = Host.mode(c[0]).set("MAIN.CHECKLOGIN", false)) {
				h.start();
				String out = c.length > 2 ? blocks(h, Arrays.copyOfRange(c, 1, c.length - 2)) : "";
				assertTrue(c.length == 2 || out.equals(c[c.length - 2]), c[0] + ": " + out);
				out = h.run("join A", "join B", "wait 50", "/admin start", "wait 2", "look A");
				assertTrue(out.matches("(?s).*\\[look A\\] " + c[c.length - 1] + ".*"), c[0] + ": " + out);
				assertFalse(h.all().contains("Exception"), c[0]);
			}
		}
	}
}
