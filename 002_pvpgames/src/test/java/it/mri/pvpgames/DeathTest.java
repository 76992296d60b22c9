/*
 * Checks deaths in TDM and DM: kill and death counts with weapon-specific broadcasts, kill
 * bonuses, perks unlocked by kill streaks, the drop ban after respawn, respawn at the team spawn
 * or at a DM spawn, suicide, and the lounge respawn for players outside the game.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Deaths, counts, perks and respawns (generated map: red spawn x -100, blue x 100, lounge 0 155 0). */
class DeathTest {

	@Test
	void teamDeaths() {
		// INVINCIBILITY_SEC 0 lets every kill land. The knight kit costs nothing, and kill bonuses
		// are on and give ARROW:0:8.
		try (Host h = Host.mode("TDM").set("MAIN.CHECKLOGIN", false).set("GAME_SETTINGS.INVINCIBILITY_SEC", 0).set("MAIN.ABILITIES", true)
				.set("kit.yml", "knight.COST", 0).set("bonus.yml", "ENABLED", true).set("bonus.yml", "CHANGE", 1)
				.set("bonus.yml", "ITEMS", List.of("ARROW:0:8"))) {
			h.start();
			// A picks the first perk and the knight kit, and right-clicking the saddle gives the
			// HORSE seen later in entities.
			h.run("join A", "join B", "wait 50", "/admin start", "wait 30", "A /perks", "A menu 0", "A /kit knight", "A hold SADDLE", "A click right",
					"A move 50 64 0", "B move 60 64 0");
			// An empty hand makes the broadcast say the kill was bare-handed.
			String out = h.run("A hold AIR", "A kill B");
			assertTrue(out.contains("[to A] §7TDM§8>§r §aUccisioni effettuate : §d1\n[to B] §7TDM§8>§r §cSei deceduto §d1 §cvolte.\n"
					+ "[broadcast] §7TDM§8>§r §cA§8 ha ucciso §9B §8a mani nude."), out);
			assertFalse(out.contains("bonus"), "no bonus on a first kill");
			// B respawns at the blue spawn 100 64 0 and cannot drop items right away. The bow kill
			// adds the bow wording and an ARROW bonus. The third kill unlocks the strength perk
			// with INCREASE_DAMAGE and SPEED effects.
			out = h.run("wait 2", "look B", "B hold DIRT", "B drop", "wait 30", "A hold BOW", "A kill B", "wait 30", "A hold STICK", "A kill B", "look A");
			assertTrue(out.contains("[look B] location: world 100.0 64.0 0.0"), out);
			assertTrue(out.contains("[to B] §7TDM§8>§r §cNon puoi rilasciare oggetti appena respawnato!"), out);
			assertTrue(out.contains("[to A] §7TDM§8>§r §aHai ottenuto un bonus! :§eARROW\n[to A] §7TDM§8>§r §aUccisioni effettuate : §d2"), out);
			assertTrue(out.contains("§cA§8 ha ucciso §9B §8utilizzando l'arco.") && out.contains("§9B§8 è stato ucciso da §cA"), out);
			assertTrue(out.contains("[to A] §7TDM§8>§r §aVantaggio disponibile! - §dForza"), out);
			assertTrue(out.contains("effects: INCREASE_DAMAGE:0:400, SPEED:1:400") && out.contains("sidebar: §6Team Deathmatch | §cRed:=3, §9Blue:=0"), out);
			out = h.run("A hold ENDER_PEARL", "A click right", "entities");
			assertTrue(out.contains("HORSE") && out.contains("ENDER_PEARL"), out);
			// After A dies, the entities listing counts 2.
			out = h.run("wait 30", "B kill A", "entities");
			assertTrue(out.contains("[to B] §7TDM§8>§r §aUccisioni effettuate : §d1") && out.contains("[entities] 2\n"), out);
			// D joins during the game, is not in a team and falls into the void. After respawning,
			// D lands in the lounge. The 400-tick wait outlasts B's drop ban.
			out = h.run("join D", "wait 50", "D damage VOID 30", "wait 2", "look D", "wait 400", "B hold DIRT", "B drop");
			assertTrue(out.contains("[to D] §7TDM§8>§r §cRedTeam Points: §a3§c - RedKills : §a3\n[to D] §7TDM§8>§r §9BlueTeam Points: §a1§9 - BlueKills : §a1\n"), out);
			assertTrue(out.contains("[broadcast] §7TDM§8>§r D§8 è caduto nel vuoto") && out.contains("[to D] §7TDM§8>§r Nessun team trovato"), out);
			assertTrue(out.contains("[look D] location: world 0.0 155.0 0.0") && !out.contains("rilasciare"), out);
			clean(h);
		}
	}

	@Test
	void deathmatchDeaths() {
		try (Host h = Host.mode("DM").set("PROTECTION_RANGE.LOUNGE", 0).set("MAIN.CHECKLOGIN", false)) {
			h.start();
			h.run("join A", "join B", "wait 50", "/admin start", "wait 130");
			// In DM the kill count is shown against a cap of 50.
			String out = h.run("A kill B", "look A", "wait 2", "look B");
			assertTrue(out.contains("[to A] §7DM§8>§r §aUccisioni effettuate : §d1 §d/50") && out.contains("[broadcast] §7DM§8>§r A§8 ha ucciso B §8a mani nude."), out);
			assertTrue(out.contains("display name: §0[§a1§0]§r §7A§f") && out.contains("sidebar: §6Deathmatch | A=1"), out);
			// The negative lookahead requires that B's location is not the lounge at 0.0 155.0
			// 0.0.
			assertTrue(out.matches("(?s).*\\[look B\\] location: world (?!0\\.0 155\\.0 0\\.0).*"), "B respawns at a deathmatch spawn: " + out);
			assertTrue(h.run("wait 25").contains("[to B] §7DM§8>§r §8L'invincibilità verrà rimossa tra §a5"));
			// Killing yourself broadcasts the errors message and still adds a death.
			out = h.run("wait 30", "A kill A");
			assertTrue(out.contains("[to A] §7DM§8>§r §cha commesso degli errori.\n[to A] §7DM§8>§r §cSei deceduto §d1 §cvolte.\n"
					+ "[broadcast] §7DM§8>§r A§8 ha commesso degli errori.\n"), out);
			// C joined after the start, so the void death sends C to the lounge with the
			// not-in-game notice.
			out = h.run("join C", "wait 50", "C damage VOID 30", "wait 2", "look C");
			assertTrue(out.contains("[to C] §7DM§8>§r §eNon sei in gioco,verrai teleportato nella lounge") && out.contains("location: world 0.0 155.0 0.0"), out);
			clean(h);
		}
	}
}
