/*
 * Checks where player stats are saved: to statsdatabase.yml when a TDM game ends and, if MySQL is
 * reachable through the PVPGAMES_MYSQL_* environment variables, to the PLAYERS table. game()
 * builds the shared TDM setup with login checks off and Bob seeded at 5;2. stats() rereads the
 * file from disk after each run. until() polls the table, because the plug-in writes it on its own
 * threads.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.TreeMap;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/** Stats: statsdatabase.yml at game end; MySQL table PLAYERS (load on join, insert, convertflatfileinsql). */
class StatsTest {

	static Host game() {
		return Host.mode("TDM").set("MAIN.CHECKLOGIN", false).set("GAME_SETTINGS.ENDGAME_TIMER", 1).set("statsdatabase.yml", "players.Bob", "5;2");
	}

	static YamlConfiguration stats(Host h) {
		// Each call reloads the file, so it sees the plug-in's last write.
		return YamlConfiguration.loadConfiguration(new File(h.dataFolder(), "statsdatabase.yml"));
	}

	@Test
	void statsFileGetsTotalsAtGameEnd() {
		Host h = game();
		h.start();
		// Bob leaves and joins again: his stored stats load once and nobody else's move
		String s = h.run("join Bob", "join Al", "quit Bob", "join Bob", "wait 40", "/admin start", "wait 140", "Bob kill Al", "/admin convertflatfileinsql", "/admin timelimit", "wait 60");
		// Without a MySQL setup, the flat-file conversion is refused.
		assertTrue(s.contains("[to CONSOLE] §cConfigure the mysql database first."), s);
		// Bob's stored 5;2 plus one kill gives 6;2, and Al, who had no entry, gets 0;1 for his
		// death.
		assertEquals("6;2", stats(h).getString("players.Bob"));
		assertEquals("0;1", stats(h).getString("players.Al"));
		assertEquals("Bob", stats(h).getString("BEST_PLAYER"));
		clean(h);

		// MAIN.SAVE_STATS false leaves the file alone
		Host n = game().set("MAIN.SAVE_STATS", false);
		n.start();
		n.run("join Bob", "join Al", "wait 40", "/admin start", "wait 140", "Bob kill Al", "/admin timelimit", "wait 60");
		// With saving off, Bob keeps 5;2 and Al never gets an entry.
		assertEquals("5;2", stats(n).getString("players.Bob"));
		assertFalse(stats(n).isSet("players.Al"));
		clean(n);
	}

	@Test
	void mysqlTableLoadedOnJoinAndWrittenAtGameEnd() throws Exception {
		String port = System.getenv("PVPGAMES_MYSQL_PORT");
		// Without a port in the environment the test is skipped, not failed.
		Assumptions.assumeTrue(port != null, "no MySQL server (PVPGAMES_MYSQL_* unset)");
		String url = "jdbc:mysql://127.0.0.1:" + port + "/" + System.getenv("PVPGAMES_MYSQL_DATABASE");
		try (Connection c = DriverManager.getConnection(url, System.getenv("PVPGAMES_MYSQL_USER"), System.getenv("PVPGAMES_MYSQL_PASSWORD"))) {
			// The table is dropped, so until(c, "{}") passes only once the plug-in has created it
			// empty.
			c.createStatement().execute("DROP TABLE IF EXISTS PLAYERS");
			Host h = game().set("MYSQL.USE", true).set("MYSQL.HOST", "127.0.0.1").set("MYSQL.PORT", port)
					.set("MYSQL.USERNAME", System.getenv("PVPGAMES_MYSQL_USER")).set("MYSQL.PASSWORD", System.getenv("PVPGAMES_MYSQL_PASSWORD"))
					.set("MYSQL.DATABASE", System.getenv("PVPGAMES_MYSQL_DATABASE")).set("statsdatabase.yml", "players.Bob", null).set("statsdatabase.yml", "players.Zed", "4;1");
			h.start();
			until(c, "{}");
			// Al's row exists before he joins, so /stats must show the 7 kills and 3 deaths loaded
			// on join.
			c.createStatement().execute("INSERT INTO PLAYERS VALUES ('Al', 7, 3)");
			String s = h.run("join Bob", "join Al", "Al /stats Al");
			assertTrue(s.contains("Uccisioni (tutte) : §d7") && s.contains("Morti (tutte) : §d3"), s);
			// Bob had no row, so his join adds him at 0;0.
			until(c, "{Al=7;3, Bob=0;0}");
			s = h.run("/admin convertflatfileinsql", "wait 40", "/admin start", "wait 140", "Al kill Bob", "/admin timelimit", "wait 60");
			assertTrue(s.contains("[INFO] Insert Zed K:4 D:1"), s);
			assertTrue(h.stopped());
			// Al's kill gives 8;3 and Bob's death 0;1, and Zed's 4;1 was copied from the file.
			until(c, "{Al=8;3, Bob=0;1, Zed=4;1}");
			assertFalse(h.all().contains("Exception") || h.all().contains("MySQL-Error") || h.all().contains("query failed"), h.all());
		}
	}

	/** Waits (the plug-in writes on its own threads) until the PLAYERS table holds these rows. */
	static void until(Connection c, String rows) throws Exception {
		// An empty start differs from any map string, even "{}", so the loop always queries at
		// least once.
		String now = "";
		// Up to 100 tries 50 ms apart, about 5 s; the assertEquals below then reports the last
		// state seen.
		for (int i = 0; i < 100 && !now.equals(rows); i++) {
			Thread.sleep(50);
			// TreeMap orders the rows by name, so the text compares exactly, e.g. {Al=8;3,
			// Bob=0;1}.
			TreeMap<String, String> m = new TreeMap<>();
			try (ResultSet r = c.createStatement().executeQuery("SELECT NAME, KILLS, DEATHS FROM PLAYERS")) {
				while (r.next()) {
					m.put(r.getString(1), r.getInt(2) + ";" + r.getInt(3));
				}
			} catch (java.sql.SQLException e) {
				// A missing table means not ready yet: now keeps its old value and the next try
				// follows.
				continue;
			}
			now = m.toString();
		}
		assertEquals(rows, now);
	}
}
