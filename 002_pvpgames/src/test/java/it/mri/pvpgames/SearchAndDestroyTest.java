package it.mri.pvpgames;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** S&D: bombs A (30 65 10) and B (-30 65 -10) of the generated map, armed and defused with TNT, rounds. */
class SearchAndDestroyTest {

	/** The attacker of the first round (B if blue attacks, else A) and a defender. */
	static String[] sides(String start) {
		return start.contains("[to B] §7S&D§8>§r §l§cDistruggi le bombe!") ? new String[] { "B", "A" } : new String[] { "A", "B" };
	}

	/** Ten right clicks on a bomb block, one a second. */
	static String clicks(Host h, String p, String xyz) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < 10; i++) {
			s.append(h.run(p + " click right " + xyz, "wait 21"));
		}
		return s.toString();
	}

	@Test
	void bombsAreArmedDefusedAndExplodeForPoints() {
		Host h = ModePlay.host("S&D").set("GAME_SETTINGS.S&D.BOMBTIMER", 15).set("GAME_SCORE.S&D_MAX_POINTS", 2);
		String[] p = sides(ModePlay.begin(h));
		String s = h.run(p[0] + " /kit warrior", p[1] + " /kit archer", "look " + p[0]);
		assertTrue(s.contains("hand: 0=TNT x1 \"TNT (Posiziona per Innescare/Disinnescare)\"") && s.contains(", 8=COMPASS x1"), s);
		s = clicks(h, p[0], "30 65 10") + h.run("block 31 65 11");
		assertTrue(s.contains("Innescamento bomba ... §d90 §a%") && s.contains(p[0] + " §dha innescato la bomba su §aA!")
				&& s.contains("[block 31 65 11] BEACON"), s);
		s = clicks(h, p[1], "31 64 11") + h.run("block 31 65 11", "wait 60");
		assertTrue(s.contains("Disinnescamento bomba ... §d90 §a%") && s.contains(p[1] + " §dha disinnescato la bomba §aA!")
				&& s.contains("[block 31 65 11] GLASS") && !s.contains("esploso"), s);
		s = clicks(h, p[0], "30 65 10") + clicks(h, p[0], "-30 65 -10") + h.run("wait 400");
		assertTrue(s.contains("§7S&D§8>§r A è esploso!") && s.contains("§7S&D§8>§r B è esploso!") && s.contains("vince la partita!"), s);
		ModePlay.stop(h);
	}

	@Test
	void sitesAreGuardedAndRoundsSwapSidesWithFullTime() {
		Host h = ModePlay.host("S&D").set("GAME_SETTINGS.S&D.BOMBTIMER", 1);
		String[] p = sides(ModePlay.begin(h));
		String s = h.run(p[0] + " hold TNT", p[1] + " hold TNT", p[1] + " click right 30 65 10", p[0] + " break 31 64 11",
				p[0] + " place 40 64 40 TNT", "block 31 64 11", "block 40 64 40", p[1] + " hold COMPASS", p[1] + " click right", p[1] + " click left");
		assertTrue(s.contains("La bomba non è innescata. Continua a difendere!") && s.contains("[block 31 64 11] IRON_BLOCK")
				&& s.contains("[block 40 64 40] AIR"), s);
		assertTrue(s.contains("§dLoc. Bomba A!.§r §7Distanza : §9") && s.contains("§dLoc. Bomba B!.§r §7Distanza : §9"), s);
		// both bombs gone after a minute and more: new round, sites rebuilt, sides swapped, five minutes again
		s = h.run("wait 800") + clicks(h, p[0], "30 65 10") + clicks(h, p[0], "-30 65 -10") + h.run("wait 40", "block 30 65 10");
		assertTrue(s.contains("B è esploso!") && s.contains("[to " + p[0] + "] §7S&D§8>§r §l§aProteggi le bombe!")
				&& s.contains("[block 30 65 10] GOLD_BLOCK"), s);
		// the new round's arming starts again from 0 %
		s = h.run(p[1] + " hold TNT", p[1] + " click right 30 65 10");
		assertTrue(s.contains("Innescamento bomba ... §d10 §a%") && !s.contains("ha innescato"), s);
		s = h.run("wait 1200");
		assertTrue(s.contains("concluderà tra 4 min.") && !s.contains("3 min."), s);
		s = h.run("wait 4800", "look A");
		assertTrue(s.contains("Tempo limite round raggiunto!") && s.contains(" §aguadagna 2 punti per aver protetto le bombe."), s);
		// the new round's bombs, never armed, show no countdown left from the first round
		assertTrue(s.contains(p[0].equals("A") ? "§cRed:=4" : "§9Blue:=4") && s.contains("- A -=0, - B -=0"), s);
		assertFalse(s.contains("vince la partita"), s);
		ModePlay.stop(h);
	}
}
