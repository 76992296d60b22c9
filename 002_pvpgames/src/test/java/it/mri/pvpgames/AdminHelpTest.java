package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The help pages of /admin (alias /a), for ops and the console only. */
class AdminHelpTest {

	@Test
	void helpPagesForOpsAndConsole() {
		try (Host h = Host.mode("TDM")) {
			h.start();
			String out = h.run("join Bob op", "join Al", "Al /admin 2", "Bob /admin", "Bob /a 2", "/admin 3", "/admin 4",
					"/admin 5", "/admin 6", "/a 7", "Bob /admin 8");
			// No permission: no header, only the usage of the command.
			assertTrue(out.contains("[to Al] /admin [page|subcommand]"));
			assertFalse(out.contains("[to Al] §b*  §3PvPGames"));
			assertTrue(out.contains("[to Bob] §b*  §3PvPGames §9v1.3.0"));
			assertTrue(out.contains("[to Bob] §a- Help Page 1 Main Page\n[to Bob] §c/admin start"));
			assertTrue(out.contains("[to Bob] §d- Help Page 2 In-Game Configuration"));
			assertTrue(out.contains("[to CONSOLE] §d- Help Page 3 Maps Configuration : (Current map GeneratedMap)"));
			assertTrue(out.contains("[to CONSOLE] §d- Help Page 4 Admin Utilities"));
			assertTrue(out.contains("[to CONSOLE] §d- Help Page 5 Debug :"));
			assertTrue(out.contains("[to CONSOLE] §d- Help Page 6 NextGame Setup:"));
			assertTrue(out.contains("[to CONSOLE] §d- Others:"));
			// The pages name the subcommands as the executor knows them.
			assertTrue(out.contains("§c/admin setpoints ") && out.contains("§c/admin gamestate\n"));
			assertTrue(out.contains("[to Bob] §aNo valid command found.\n[to Bob] /admin [page|subcommand]"));
			clean(h);
		}
	}
}
