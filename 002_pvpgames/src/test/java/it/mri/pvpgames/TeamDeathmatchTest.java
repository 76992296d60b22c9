package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static it.mri.pvpgames.Host.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** TDM and TDM4 on the generated map; also the helpers the other mode tests share. */
class TeamDeathmatchTest {

	/** Alice, Bob and Carl join and the countdown runs out: the game starts at about tick 380. */
	static final String[] START = { "join Alice", "join Bob", "join Carl", "wait 405" };

	/** A host of the mode: 10 s countdown, no login check, invincibility lifted 1 s after a respawn, no kit menu. */
	static Host host(String code) {
		return ModePlay.host(code).set("GAME_SETTINGS.INVINCIBILITY_SEC", 0).set("GAME_SETTINGS.OPEN_ICONMENU_ON_RESPAWN", false);
	}

	/** host() for the modes on the generated map's random spawns: one may lie on the lounge roof, where attacks are refused, so the lounge has no range. */
	static Host spread(String code) {
		return host(code).set("PROTECTION_RANGE.LOUNGE", 0);
	}

	/** A start as a player runs it: mode set by /admin nextgamemode, restart, three players, countdown, a few actions, stop. */
	static void acceptance(String code, String... actions) {
		try (Host h = host("TDM")) {
			h.start();
			h.run("/admin nextgamemode " + code, "stop");
			h.start();
			h.run(START);
			h.run(actions);
			h.run("stop");
			has(h.all(), "= Gamemode choosed : " + code, "§cLa partita è iniziata!", "[INFO] [PvPGames] Disabling");
			clean(h);
		}
	}

	@Test
	void teamKillsScoreUntilTheMaxPoints() {
		try (Host h = host("TDM").set("GAME_SCORE.TDM_MAX_POINTS", 2)) {
			h.start();
			has(h.run(START), "[to Alice] §7TDM§8>§r Sei nella squadra §cRossa!", "[to Bob] §7TDM§8>§r Sei nella squadra §9Blu!");
			String out = h.run("Alice kill Bob", "wait 25", "look Bob");
			has(out, "§cAlice§8 ha ucciso §9Bob", "[look Bob] location: world 100.0 64.0 0.0", "sidebar: §6Team Deathmatch | §cRed:=1, §9Blue:=0");
			out = h.run("Carl kill Bob", "wait 300");
			has(out, "La Squadra §cRossa §avince la partita!", "[kick Bob] §8La Squadra §c§cRossa§8 ha vinto la partita!");
			// the winning kill and death are saved
			assertEquals("1;0", StatsTest.stats(h).getString("players.Carl"));
			assertEquals("0;2", StatsTest.stats(h).getString("players.Bob"));
			assertTrue(h.stopped());
			clean(h);
		}
	}

	@Test
	void fourTeamsEachWithItsSpawnPlayToTheMaxPoints() {
		try (Host h = host("TDM4").set("GAME_SCORE.TDM4_MAX_POINTS", 2)) {
			h.start();
			String out = h.run("join Alice", "join Bob", "join Carl", "join Dan", "wait 405", "look Carl", "look Dan");
			has(out, "[to Carl] §7TDM4§8>§r Sei nella squadra §aVerde!", "[to Dan] §7TDM4§8>§r Sei nella squadra §eGialla!",
					"[look Carl] location: world 0.0 65.0 100.0", "[look Dan] location: world 0.0 65.0 -100.0");
			out = h.run("Carl kill Dan", "wait 25", "look Dan", "Carl kill Bob", "wait 300");
			has(out, "[look Dan] location: world 0.0 65.0 -100.0", "§aGreen:=1", "La Squadra §aVerde §avince la partita!", "Miglior §dPlayer : §bCarl§d Kills : §b2");
			assertTrue(h.stopped());
			clean(h);
		}
	}

	@Test
	void timeLimitGivesTheLeadingTeamOrAFourTeamDraw() {
		try (Host h = host("TDM").set("GAME_SETTINGS.TIMELIMIT", 1)) {
			h.start();
			h.run(START);
			has(h.run("Bob kill Alice", "wait 1200"), "Tempo limite raggiunto!", "La Squadra §9Blu §avince la partita!");
			clean(h);
		}
		try (Host h = host("TDM4").set("GAME_SETTINGS.TIMELIMIT", 1)) {
			h.start();
			h.run(START);
			has(h.run("wait 1200", "wait 300"), "I 4 team pareggiano.", "[kick Alice] I 4 team pareggiano.");
			assertTrue(h.stopped());
			clean(h);
		}
	}

	@Test
	void startRunsBothModesClean() {
		acceptance("TDM", "Alice kill Bob", "wait 25", "Carl hold BOW", "Carl hit Bob");
		acceptance("TDM4", "Alice kill Carl", "wait 25", "Bob kill Carl");
	}
}
