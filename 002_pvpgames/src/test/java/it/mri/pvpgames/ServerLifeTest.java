/*
 * Boots hosts with chosen settings and follows whole server lifetimes through their logs. The
 * tests cover startup mode choice, world clearing, config creation, and the countdown with its
 * team split. They also cover the time limit with its winner, vote and kick, the return to the
 * countdown when players leave, and the MOTD for each state. Several tests restart the same host
 * to check what the previous run saved for the next one.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Server life: start, countdown, time limit and end, stop when empty, MOTD, next mode and map. */
class ServerLifeTest {

	/** A TDM host with a 10 s countdown, no login check, and its world folder inside its run folder. */
	static Host tdm() {
		return ModePlay.host("TDM");
	}

	/** A map folder "Arena" in the data folder. */
	static void arena(Host h) throws Exception {
		// A region folder and a level.dat holding the text arena, so a later copy can be
		// recognized by that file's contents.
		Files.createDirectories(new File(h.dataFolder(), "Arena/region").toPath());
		Files.writeString(new File(h.dataFolder(), "Arena/level.dat").toPath(), "arena");
	}

	@Test
	void startPicksModeClearsWorldAndStopKicks() throws Exception {
		Host h = new Host().set("GAMEMODE", List.of("KC"));
		h.set("system.world_dir", h.world().getAbsolutePath());
		// An old world with a region folder, a level.dat and a stray keep.txt; after start only
		// keep.txt may remain.
		Files.createDirectories(new File(h.world(), "region").toPath());
		Files.writeString(new File(h.world(), "level.dat").toPath(), "old");
		Files.writeString(new File(h.world(), "keep.txt").toPath(), "kept");
		String s = h.start();
		assertTrue(s.contains("= Gamemode choosed : KC"), s);
		// Fifteen yml config files must be in the data folder after start.
		assertEquals(15, h.dataFolder().list((d, n) -> n.endsWith(".yml")).length);
		assertEquals(List.of("keep.txt"), List.of(h.world().list()));
		assertTrue(s.contains("> All kits loaded!") && s.contains("> All perks loaded!") && s.contains("> Book Crafted!"), s);
		assertTrue(h.run("join Bob", "look Bob").contains("sidebar: §aPreGame"));
		s = h.run("stop");
		// Stopping kicks Bob with the restart message rather than a plain server close.
		assertTrue(s.contains("[kick Bob] §6Il server si sta riavviando.") && !s.contains("Server closed"), s);
		assertTrue(h.stopped());
		clean(h);

		// a fresh data folder gets all 15 files from the jar, holding every key the code reads
		Host f = new Host();
		s = f.start();
		assertTrue(s.contains("= Created 15 config files.") && !s.contains("Update your config file"), s);
		f.close();
		clean(f);

		// a mode without maps (an unknown code has none) stops the server at once
		Host g = Host.mode("XYZ");
		assertTrue(g.start().contains("= No worlds in the list found! Server Stop!"));
		assertTrue(g.stopped());
		clean(g);
	}

	@Test
	void nextModeAndMapAreUsedAtRestart() throws Exception {
		Host h = tdm().set("MAPS.DM", List.of("Arena"));
		h.start();
		arena(h);
		// Unknown names are rejected with their messages, and the valid DM and Arena are kept
		// through the stop.
		String s = h.run("/admin nextgamemode ZZ", "/admin nextmap Nowhere", "/admin nextgamemode DM", "/admin nextmap Arena", "stop");
		assertTrue(s.contains("This gamemode can't be recognize!") && s.contains("This world can't be recognize!"), s);
		// The restart picks DM and copies Arena into the world folder, checked by level.dat
		// reading arena.
		s = h.start();
		assertTrue(s.contains("= Gamemode choosed : DM") && s.contains("= Copying saved world... Arena"), s);
		assertEquals("arena", Files.readString(new File(h.world(), "level.dat").toPath()));
		assertTrue(h.run("join Bob").contains("[broadcast] §7DM§8>"));
		h.close();
		// Closing must leave no TORUN entry behind in nextgame.yml.
		assertFalse(Files.readString(new File(h.dataFolder(), "nextgame.yml").toPath()).contains("TORUN"));
		clean(h);
	}

	@Test
	void countdownStartsGameInTeams() {
		Host h = tdm().barapi();
		h.start();
		String s = h.run("join Bob", "join Al", "wait 400", "look Bob");
		// The 10-second countdown is announced at 10 in chat and, on the bar, down to 1 second.
		assertTrue(s.contains("[to Bob] §7TDM§8>§r §dGamemode : TDM §9Il gioco inizierà tra §c10 §9secondi!"), s);
		assertTrue(s.contains("[bar Al] §dGamemode : TDM §9Il gioco inizierà tra §c1 §9secondo!"), s);
		assertTrue(s.contains("[to Bob] §7TDM§8>§r Sei nella squadra §cRossa!") && s.contains("[to Al] §7TDM§8>§r Sei nella squadra §9Blu!"), s);
		assertTrue(s.contains("[broadcast] §7TDM§8>§r §cLa partita è iniziata!") && s.contains("[bar Bob] §cLa partita è iniziata!"), s);
		// Bob, in red, is moved to the red spawn at x -100.
		assertTrue(s.contains("[look Bob] location: world -100.0 64.0 0.0") && s.contains("sidebar: §6Team Deathmatch"), s);
		clean(h);
	}

	@Test
	void tooFewPlayersRestartCountdownAndOnlyLoggedInPlayersGetTeams() {
		Host h = tdm().set("MAIN.CHECKLOGIN", true);
		h.start();
		// With login checks on only Bob counts, one player too few, so the 400 ticks end in a
		// restarted timer.
		String s = h.run("join Bob", "Bob /login", "wait 400");
		assertTrue(s.contains("[broadcast] §7TDM§8>§r §cTroppi pochi giocatori! Il timer riparte!"), s);
		assertFalse(s.contains("La partita è iniziata"), s);
		s = h.run("join Al", "wait 200");
		assertTrue(s.contains("[to Al] §7TDM§8>§r §dGamemode : TDM §9Il gioco inizierà tra §c60 §9secondi!"), s);
		s = h.run("wait 1200");
		// Al never ran /login, so the start gives a team to Bob only.
		assertTrue(s.contains("La partita è iniziata!") && s.contains("[to Bob] §7TDM§8>§r Sei nella squadra"), s);
		assertFalse(s.contains("[to Al] §7TDM§8>§r Sei nella squadra"), s);
		clean(h);
	}

	@Test
	void timeLimitEndsGameWithWinnerStatsVotedMapAndShutdown() throws Exception {
		// Sets an 11-minute limit, forces GeneratedMap for this run, and opens a vote that can
		// pick Arena, with bounds 1 and 5.
		Host h = tdm().set("GAMEMODE", List.of("TDM")).set("MAPS.TDM", List.of("GeneratedMap", "Arena")).set("nextgame.yml", "MAPTORUN", "GeneratedMap")
				.set("GAME_SETTINGS.TIMELIMIT", 11).set("GAME_SETTINGS.VOTE.MIN", 1).set("GAME_SETTINGS.VOTE.MAX", 5);
		h.start();
		arena(h);
		// The 520 ticks hold the countdown and the 12000 more are ten minutes, so the ten-minute
		// notice shows but the limit has not yet been reached.
		String s = h.run("join Bob", "join Al", "wait 520", "Bob /vote Arena", "Bob kill Al", "wait 12000");
		assertTrue(s.contains("§cTempo limite : §c11 §cmin!") && s.contains("[broadcast] §7TDM§8>§r §aSono trascorsi 10 (min) dall'inizio della partita."), s);
		assertFalse(s.contains("Tempo limite raggiunto"), s);
		s = h.run("wait 1100", "entities");
		// The extra 1100 ticks pass 11 minutes; the end message must appear exactly six times.
		assertEquals(6, s.split("Tempo limite raggiunto!").length - 1, s);
		assertTrue(s.contains("[broadcast] §7TDM§8>§r §l§aLa Squadra §cRossa §avince la partita!"), s);
		assertTrue(s.contains("Miglior §dPlayer : §bBob§d Kills : §b1"), s);
		assertTrue(s.contains("[broadcast] §cProssima mappa scelta tramite votazione :\n[broadcast] §aArena"), s);
		assertTrue(s.contains(" FIREWORK at "), s);
		// The end phase keeps the server up; 300 more ticks bring the kick naming the winner and
		// stop the server.
		assertFalse(h.stopped());
		s = h.run("wait 300");
		assertTrue(s.contains("[kick Al] §8La Squadra §c§cRossa§8 ha vinto la partita! \n §6Grazie per aver giocato!"), s);
		assertTrue(h.stopped());
		// The next start copies Arena, the map Bob voted for.
		assertTrue(h.start().contains("= Copying saved world... Arena"));
		h.close();
		clean(h);
	}

	@Test
	void timeLimitWinnerFollowsMode() {
		Host h = tdm();
		h.start();
		// With no kills and equal points, /admin timelimit must end in a tie with no best player.
		String s = h.run("join Bob", "join Al", "/admin start", "/admin timelimit", "wait 300");
		assertTrue(s.contains("Le due squadre pareggiano come punteggio e come numero di uccisioni!"), s);
		assertTrue(s.contains("Miglior §dPlayer : §bNessun Player trovato§d Kills : §b0"), s);
		assertTrue(s.contains("[kick Bob] §dLe due squadre pareggiano! \n §6Grazie per aver giocato!"), s);
		clean(h);

		// DM with no lounge protection and an ENDGAME_TIMER of 1, so the kick and stop come within
		// the ticks waited.
		Host d = Host.mode("DM").set("PROTECTION_RANGE.LOUNGE", 0).set("GAME_SETTINGS.ENDGAME_TIMER", 1);
		d.start();
		s = d.run("join Bob", "join Al", "wait 40", "/admin start", "wait 140", "Bob kill Al", "/admin timelimit", "wait 60");
		assertTrue(s.contains("[broadcast] §7DM§8>§r §aBob §8ha effettuato più uccisioni §d(50) §8entro il tempo limite!"), s);
		// In DM the winning team named in the kick is the player himself.
		assertTrue(s.contains("[kick Al] §8La Squadra §9Bob§8 ha vinto la partita!"), s);
		assertTrue(d.stopped());
		clean(d);

		// with no kills no player is named, and everyone is kicked
		Host n = Host.mode("DM").set("GAME_SETTINGS.ENDGAME_TIMER", 1);
		n.start();
		s = n.run("join Bob", "join Al", "wait 40", "/admin start", "/admin timelimit", "wait 300");
		assertTrue(s.contains("§aNessun Player trovato §8ha effettuato più uccisioni") && s.contains("[kick Al] ") && n.stopped(), s);
		clean(n);
	}

	@Test
	void emptyGameGoesBackToCountdown() {
		Host h = tdm().set("STOPGAME_WHEN_EMPTY.ENABLE", true).set("STOPGAME_WHEN_EMPTY.RESET_GAME_POINTS", true)
				.set("STOPGAME_WHEN_EMPTY.RESET_GAME_TIME", true);
		h.start();
		// Al quits after a kill and two players remain, so the MOTD shows the score 1 to 0 and no
		// stop is announced.
		String s = h.run("join Bob", "join Al", "join Cy", "wait 520", "Bob kill Al", "quit Al", "ping");
		assertTrue(s.contains("§eTeam Deathmatch §7- §cRossa 1 §7- §9Blu 0"), s);
		assertFalse(s.contains("Il gioco verrà stoppato"), s);
		// The leaving player is not counted: one left of MIN_PLAYERS 2 stops the game
		s = h.run("quit Bob", "ping", "join Dan", "join Eve", "wait 400", "ping");
		assertTrue(s.contains("[broadcast] §7TDM§8>§r §c Non è stato raggiunto il numero minimo di giocatori! Il gioco verrà stoppato!"), s);
		assertTrue(s.contains("[motd] §8[§cPvPGames§8] §aSala d'attesa"), s);
		assertTrue(s.contains("[to Dan] §7TDM§8>§r Sei nella squadra §9Blu!") && s.contains("[motd] §8[§cPvPGames§8] §eTeam Deathmatch §7- §cRossa 0 §7- §9Blu 0"), s);
		// RESET_GAME_TIME: the new game's time starts at 0 and is counted once
		s = h.run("Dan /stats", "wait 1200", "Dan /stats");
		assertTrue(s.contains("Tempo trascorso §7 : 0 / 30min.\n") && s.contains("Tempo trascorso §7 : 1 / 30min.\n"), s);
		clean(h);
	}

	@Test
	void motdFollowsStateAndMode() {
		Host h = tdm();
		h.start();
		// In the waiting room the MOTD shows the map and countdown; once the game has started, it
		// shows the mode and both scores.
		String s = h.run("ping", "/admin start", "ping");
		assertTrue(s.contains("[motd] §8[§cPvPGames§8] §aSala d'attesa §7- §eGeneratedMap §7- inizio tra §c10 §7sec."), s);
		assertTrue(s.contains("[motd] §8[§cPvPGames§8] §eTeam Deathmatch §7- §cRossa 0 §7- §9Blu 0"), s);
		clean(h);

		// a mode without its own MOTD uses MOTD.DEFAULT
		Host d = Host.mode("DM");
		d.start();
		assertTrue(d.run("/admin start", "ping").contains("[motd] §8[§cPvPGames§8] §7Partita in corso su §eGeneratedMap"));
		clean(d);
	}
}
