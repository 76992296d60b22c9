package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Shared steps of the mode tests: a generated-map host, three players through the countdown, a clean stop. */
class ModePlay {

	/** The mode on its generated map, a 10 s countdown, no login check, the world folder in the run folder. */
	static Host host(String code) {
		Host h = Host.mode(code).set("GAME_SETTINGS.PREGAME_TIMER", 10).set("MAIN.CHECKLOGIN", false);
		return h.set("system.world_dir", h.world().getAbsolutePath());
	}

	/** Starts, lets A, B and C join (A and C red, B blue in team modes) and waits out the countdown. */
	static String begin(Host h) {
		String s = h.start() + h.run("join A", "join B", "join C", "wait 420");
		assertTrue(s.contains("§cLa partita è iniziata!"), s);
		return s;
	}

	/** `stop` ends onDisable cleanly, and nothing printed an exception. */
	static void stop(Host h) {
		String s = h.run("stop");
		assertTrue(h.stopped() && s.contains("Disabling PvPGames"), s);
		clean(h);
	}

}
