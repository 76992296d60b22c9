package it.mri.pvpgames;

import static it.mri.pvpgames.TeamDeathmatchTest.START;
import static it.mri.pvpgames.TeamDeathmatchTest.acceptance;
import static it.mri.pvpgames.Host.clean;
import static it.mri.pvpgames.Host.has;
import static it.mri.pvpgames.TeamDeathmatchTest.host;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** KTK: kings, their compass, king kills, penalties for a leaving king, the king change loop. */
class KtkTest {

	/** The last king crowned for the team named (§cRossa or §9Blu). */
	static String king(String out, String team) {
		Matcher m = Pattern.compile("§l(\\w+)§r è il nuovo King della squadra " + team).matcher(out);
		String k = null;
		while (m.find()) {
			k = m.group(1);
		}
		return k;
	}

	@Test
	void killingTheEnemyKingScoresUntilTheMaxPoints() {
		try (Host h = host("KTK").set("GAME_SCORE.KTK_MAX_POINTS", 2)) {
			h.start();
			String out = h.run(START);
			String red = king(out, "§cRossa");
			String ally = red.equals("Alice") ? "Carl" : "Alice";
			has(out, "§lBob§r è il nuovo King della squadra §9Blu");
			out = h.run("look " + red, "Bob hold COMPASS", "Bob click right", "Bob click left", ally + " hold COMPASS", ally + " click left");
			has(out, "[look " + red + "] display name: §0[§4RedKing§0]§r", "[look " + red + "] inventory: 8=COMPASS x1", "effects: DAMAGE_RESISTANCE:1:",
					"[to Bob] §cLoc. King §lNemico!.§r §7Distanza : §9200 §7(§c" + red + "§7)", "[to Bob] §d§lSei il King!",
					"[to " + ally + "] §dLoc. King §lAlleato!.§r §7Distanza : §90 §7(§d" + red + "§7)");
			out = h.run("Alice kill Bob", "wait 25", "look Carl", "look Bob");
			has(out, "§eIl King della squadra §9Blu§e è stato ucciso!", "§lBob§r è il nuovo King della squadra §9Blu", "[look Bob] inventory: 8=COMPASS x1",
					"sidebar: §6Kill the King | §cRed:=1, §9Blue:=0");
			has(h.run("Carl kill Bob", "wait 300"), "La Squadra §cRossa §avince la partita!");
			assertTrue(h.stopped());
			clean(h);
		}
	}

	@Test
	void aLeavingKingCostsPenaltiesAndKingsChangeEveryThreeMinutes() {
		try (Host h = host("KTK").set("GAME_SETTINGS.KTK.PENALTYMAX", 1)) {
			h.start();
			String red = king(h.run(START), "§cRossa");
			// the only blue player leaves: a penalty, no king for blue until the retry 1200 ticks later
			String out = h.run("quit Bob", "join Bob", "Bob /join", "wait 1200");
			has(out, "il King della Squadra §9Blu §rha leftato la partita!", "Penalità squadra §9Blu §r1/1",
					"Nessun giocatore a cui assegnare lo status di King nella squadra §9Blu", "§lBob§r è il nuovo King della squadra §9Blu");
			// past the maximum the leaving costs a point
			has(h.run("quit Bob", "look Alice"), "La squadra §9Blu §rviene penalizzata di 1 punto!", "§cRed:=1, §9Blue:=0");
			out = h.run("wait 2400");
			has(out, "§a---- Cambio King! ----");
			// once the red crown has passed to the other red player, the outgoing king wears the plain prefix
			for (int i = 0; i < 12 && red.equals(king(out, "§cRossa")); i++) {
				out = h.run("wait 3600");
			}
			assertTrue(!red.equals(king(out, "§cRossa")), out);
			has(h.run("look " + red), "[look " + red + "] display name: §0[§cRed§0]§r");
			// /admin changeking and /leave take the crown's resistance and prefix off the outgoing king too
			String k = king(out, "§cRossa");
			for (int i = 0; i < 12 && k.equals(king(out, "§cRossa")); i++) {
				out = h.run("/admin changeking");
			}
			has(h.run("look " + k), "[look " + k + "] display name: §0[§cRed§0]§r", "[look " + k + "] effects: \n");
			k = king(out, "§cRossa");
			has(h.run(k + " /leave", "look " + k), "[look " + k + "] display name: §0[§8Lobby§0]§r", "[look " + k + "] effects: \n");
			clean(h);
		}
	}

	@Test
	void kingChangeResetTeamAndStopLeaveNoCrownBehind() {
		try (Host h = host("KTK").tagapi()) {
			h.start();
			String out = h.run("join Alice", "join Bob", "join Carl", "join Dan", "wait 405");
			String red = king(out, "§cRossa");
			for (int i = 0; i < 12 && red.equals(king(out, "§cRossa")); i++) {
				out = h.run("/admin changeking");
			}
			// every tag is refreshed: the outgoing king's is plain again, the new king's dark
			has(out, "[tag " + red + "] §c" + red + "\n", "[tag " + king(out, "§cRossa") + "] §4" + king(out, "§cRossa") + "\n");
			// resetteam crowns a king on each new team, and only the kings keep the resistance
			String[] looks = { "look Alice", "look Bob", "look Carl", "look Dan" };
			out = h.run("/admin resetteam") + h.run(looks);
			has(out, "Team resetted!", "è il nuovo King della squadra §cRossa", "è il nuovo King della squadra §9Blu");
			for (String p : new String[] { "Alice", "Bob", "Carl", "Dan" }) {
				boolean crowned = p.equals(king(out, "§cRossa")) || p.equals(king(out, "§9Blu"));
				has(out, "[look " + p + "] effects: " + (crowned ? "DAMAGE_RESISTANCE:1:" : "\n"));
			}
			// a stop takes the crown's resistance off
			out = h.run("/admin stopgame") + h.run(looks);
			assertTrue(!out.contains("effects: DAMAGE_RESISTANCE"), out);
			clean(h);
		}
	}

	@Test
	void anEmptyTeamKeepsOneKingRetryThatAStopEnds() {
		try (Host h = host("KTK").set("GAME_SETTINGS.MIN_PLAYERS", 3)) {
			h.start();
			String red = king(h.run(START), "§cRossa");
			// blue is empty; each red king's death looks for a blue king again, and one retry stays pending
			String none = "Nessun giocatore a cui assegnare lo status di King nella squadra §9Blu";
			String out = h.run("quit Bob", "wait 200", red + " damage VOID 100", "wait 200");
			out = h.run(king(out, "§cRossa") + " damage VOID 100", "wait 1100");
			assertEquals(1, Host.count(out, none), out);
			has(h.run("wait 100"), none);
			// too few players to start again: the retry stops with the game
			out = h.run("/admin stopgame", "wait 1300");
			assertEquals(0, Host.count(out, none), out);
			clean(h);
		}
	}

	@Test
	void startRunsClean() {
		acceptance("KTK", "Alice kill Bob", "wait 25", "Alice hold COMPASS", "Alice click right", "Alice click left");
	}
}
