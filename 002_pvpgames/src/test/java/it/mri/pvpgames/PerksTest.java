/*
 * Checks /perks through the TDM game host. The menu opens only once the game runs, and a chosen
 * perk arrives at its configured kill streak. Removal works only before any kill in the current
 * life.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static it.mri.pvpgames.Host.game;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** /perks [remove], its menu and the perk given at its kill streak. */
class PerksTest {

	@Test
	void perkChosenInTheMenuComesAtItsKillStreak() {
		// Forza is set to need 2 kills, so the first kill must grant nothing and the second must
		// grant the perk.
		try (Host h = game(Host.mode("TDM").set("perks.yml", "PERKS.Forza.KILLS", 2))) {
			assertEquals("[to Al] §7TDM§8>§r §cNon puoi utilizzare questo comando ora!\n", h.run("Al /perks"));
			// The 230 ticks wait out the countdown; before it the command is refused.
			h.run("wait 230");
			String menu = h.run("Al /perks");
			assertTrue(menu.contains("[menu Al] SpHx PvPGames. §cSelezione Perks"), menu);
			assertTrue(menu.contains("[menu Al] 0: BLAZE_POWDER x1 \"Forza\" lore=[Forza e velocità per 20 secondi]"), menu);
			assertEquals("[to Al] §7TDM§8>§r §aHai selezionato il perk §dForza.\n", h.run("Al menu 0"));
			h.run("wait 2", "Al /perks");
			// A second pick in the same round is refused.
			assertTrue(h.run("Al menu 1").contains("§aHai già selezionato un perk per questo round."));
			String out = h.run("Al kill Bo", "wait 25");
			assertFalse(out.contains("Vantaggio disponibile"), out);
			out = h.run("Al kill Bo", "wait 25");
			assertTrue(out.contains("[to Al] §7TDM§8>§r §aVantaggio disponibile! - §dForza"), out);
			String look = h.run("look Al");
			assertTrue(look.contains("effects: INCREASE_DAMAGE:0:") && look.contains("SPEED:1:"), look);
			clean(h);
		}
	}

	@Test
	void removeOnlyWithNoKillsThisLifeThenPickAgain() {
		try (Host h = game(Host.mode("TDM"))) {
			h.run("wait 230", "Al /perks", "Al menu 1", "wait 2", "Al kill Bo", "wait 25");
			assertEquals("[to Al] §7TDM§8>§r §cPer rimuovere il vantaggio,devi avere 0 kills effettuate nel corrente round.\n", h.run("Al /perks remove"));
			assertEquals("", h.run("Bo /perks remove"));
			// Al's death starts a new life with zero kills, which lets the removal through.
			h.run("Bo kill Al", "wait 25");
			assertEquals("[to Al] §7TDM§8>§r §aVantaggio rimosso.\n", h.run("Al /perks remove"));
			assertTrue(h.run("Al /stats").contains("§aPerk selezionato : §dNessuno."));
			h.run("Al /perks");
			// Picking again after the removal resets the count.
			assertTrue(h.run("Al menu 2").contains("§aHai selezionato il perk §dNuovoKit. §aIl conteggio è stato azzerato"));
			clean(h);
		}
	}
}
