/*
 * Plays WG games with players A, B and C and lounge protection off. Kills with the weapon of the
 * current level raise the level and hand over the next weapon, and level 5 of 5 wins. Kills with
 * other items change nothing, and the time limit ends the game without a winner.
 */
package it.mri.pvpgames;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** WG: a kill with the weapon of one's level gives the next weapon; the last level wins; the sidebar names the leader. */
class WeaponGameTest {

	@Test
	void levelWeaponKillsClimbToTheWin() {
		// Lounge range 0 keeps attacks from being refused when a random spawn lies on the lounge
		// roof.
		Host h = ModePlay.host("WG").set("PROTECTION_RANGE.LOUNGE", 0);
		String s = ModePlay.begin(h) + h.run("wait 120", "look A");
		assertTrue(s.contains("hand: 0=WOOD_SWORD x1 \"§aTEST WEAPON 0\"") && s.contains("sidebar: §6Weapon Game | NoPlayer=0"), s);
		// B respawns in the arena at y 64, not in the lounge at y 155.
		s = h.run("A kill B", "wait 2", "look B", "wait 130", "look A");
		assertTrue(s.contains("[to A] §7WG§8>§r Nuovo livello §a1 §2/§a5") && s.contains("hand: 0=STONE_SWORD x1 \"§aTEST WEAPON 1\"")
				&& s.contains("sidebar: §6Weapon Game | A=1"), s);
		assertTrue(s.contains("[look B] location: world ") && s.contains(" 64.0 ") && !s.contains("location: world 0.0 155.0"), s);
		// Three more kills take A from level 1 to level 4.
		for (int level = 2; level <= 4; level++) {
			s = h.run("A kill B", "wait 130");
		}
		assertTrue(s.contains("Nuovo livello §a4 §2/§a5"), s);
		// Level 5 ends the game at once: C's death is never announced, and C keeps 20 health.
		s = h.run("A kill B", "wait 130", "A kill C", "look C");
		assertTrue(s.contains("Nuovo livello §a5 §2/§a5") && s.contains("Game finished! Winner(s) A") && s.contains("health: 20.0/20.0"), s);
		// the winning kill is in the summary and in the saved stats
		assertTrue(s.contains("Miglior §dPlayer : §bA§d Kills : §b5") && "0;5".equals(StatsTest.stats(h).getString("players.B")), s);
		assertFalse(s.contains("C§8 è stato ucciso"), s);
		ModePlay.stop(h);
	}

	@Test
	void otherWeaponsDoNotLevelAndTimeLimitEndsTheGame() {
		Host h = ModePlay.host("WG").set("PROTECTION_RANGE.LOUNGE", 0).set("GAME_SETTINGS.TIMELIMIT", 1);
		ModePlay.begin(h);
		// A holds stone and B nothing, so neither kill raises a level and the sidebar still names
		// no leader.
		String s = h.run("wait 120", "A hold STONE", "A kill B", "wait 130", "B hold AIR", "B kill C", "look A");
		assertTrue(s.contains("B§8 è stato ucciso da A") && s.contains("B§8 ha ucciso C") && !s.contains("Nuovo livello"), s);
		assertTrue(s.contains("sidebar: §6Weapon Game | NoPlayer=0"), s);
		// TIMELIMIT 1 runs out within 1000 more ticks, and the summary names no winner.
		s = h.run("wait 1000");
		assertTrue(s.contains("Tempo limite raggiunto!") && s.contains("Game finished! Winner(s) Il tempo è scaduto! Game Over."), s);
		ModePlay.stop(h);
	}
}
