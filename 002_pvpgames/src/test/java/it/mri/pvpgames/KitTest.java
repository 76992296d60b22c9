package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static it.mri.pvpgames.Host.game;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** /kit with its menu, costs and tab completion, /autokit. */
class KitTest {

	/**
	 * Host.game starts with Al and Bo. The kit menu is refused before the game and for the
	 * console. During the game, one pick is allowed per life.
	 */
	@Test
	void menuGivesAFreeKitOncePerLife() {
		try (Host h = game(Host.mode("TDM"))) {
			// before the game: refused, with no usage line after the answer
			assertEquals("[to Al] §7TDM§8>§r §cNon puoi utilizzare questo comando ora!\n", h.run("Al /kit"));
			assertEquals("[to CONSOLE] §7TDM§8>§r Only a player can use this command!\n", h.run("/kit"));
			h.run("wait 230");
			// The menu shows kit costs in the lore. The tank kit, which costs points, is hidden in
			// TDM.
			String menu = h.run("Al /kit");
			assertTrue(menu.contains("[menu Al] 0: IRON_SWORD x1 \"warrior\" lore=[Kit warrior, §7Iron sword, §7Chainmail armour]"), menu);
			assertTrue(menu.contains("[menu Al] 2: SADDLE x1 \"knight\" lore=[Kit knight - §bRichiede 3 Kills,"), menu);
			assertFalse(menu.contains("\"tank\""), "a points kit shows only in the objective modes");
			// Picking slot 0 gives the warrior kit, and the menu closes.
			h.run("Al menu 0", "wait 2");
			String look = h.run("look Al");
			assertTrue(look.contains("inventory: 0=IRON_SWORD x1, 1=BREAD x5"), look);
			assertTrue(look.contains("helmet=CHAINMAIL_HELMET x1"), look);
			assertTrue(look.contains("open inventory: -"), look);
			// A second kit in the same life is refused.
			assertEquals("[to Al] §7TDM§8>§r §aHai già selezionato il kit per questo round!\n", h.run("Al /kit archer"));
			// An unknown kit name answers with the list of all kit names.
			assertTrue(h.run("Bo /kit nope").contains("[to Bo] §7TDM§8>§r §a[warrior, archer, knight, tank, dynamic]"));
			// Tab completion matches kit names by their start, and /autokit also offers remove.
			assertEquals("[tab Bo] [archer]\n", h.run("Bo tab /kit a"));
			assertEquals("[tab Bo] [remove]\n", h.run("Bo tab /autokit r"));
			clean(h);
		}
	}

	@Test
	void aKitWithAnUnknownIconLeavesTheLaterKitsInTheMenu() {
		// An icon that cannot be read drops only the warrior kit from the menu. Archer and knight
		// keep slots 1 and 2.
		try (Host h = game(Host.mode("TDM").set("kit.yml", "warrior.MENUICON", "NOSUCHITEM:0:1"))) {
			String menu = h.run("wait 230", "Al /kit");
			assertTrue(menu.contains("[menu Al] 1: BOW x1 \"archer\"") && menu.contains("[menu Al] 2: SADDLE x1 \"knight\""), menu);
			clean(h);
		}
	}

	@Test
	void killAndPointCostsAndTheSpawnArea() {
		// KTK with tank costing 3 points. Here each king kill gives Al one kill and one point.
		try (Host h = game(Host.mode("KTK").set("kit.yml", "tank.POINTS", 3))) {
			h.run("wait 230");
			assertTrue(h.run("Al /kit").contains("[menu Al] 3: DIAMOND_CHESTPLATE x1 \"tank\" lore=[Kit tank - §bRichiede 3 punti,"));
			// each king kill gives Al a kill and a point
			h.run("Al kill Bo", "wait 25", "Al kill Bo", "wait 25");
			assertEquals("[to Al] §7KTK§8>§r §cNon disponi di kills a sufficienza - §42/3\n", h.run("Al /kit knight"));
			assertEquals("[to Al] §7KTK§8>§r §cNon disponi di punti a sufficienza - §42/3\n", h.run("Al /kit tank"));
			h.run("Al kill Bo", "wait 25");
			// A granted kit prints nothing.
			assertEquals("", h.run("Al /kit tank"));
			assertTrue(h.run("look Al").contains("chestplate=DIAMOND_CHESTPLATE x1"));
			// Bo is moved more than 5 blocks from the team spawn, so /kit is refused.
			h.run("Bo move 110 64 0");
			assertEquals("[to Bo] §7KTK§8>§r §bPuoi utilizzare questo comando solo entro 5 blocchi dallo spawn di squadra\n", h.run("Bo /kit warrior"));
			clean(h);
		}
	}

	@Test
	void autokitIsGivenAtEachRespawnUntilRemoved() {
		try (Host h = game(Host.mode("TDM"))) {
			h.run("wait 230");
			assertTrue(h.run("Al /autokit").contains("§bNon hai impostato nessun kit"));
			// Knight needs 3 kills, and Al has none yet.
			assertEquals("[to Al] §7TDM§8>§r §cNon disponi di kills a sufficienza - 0/3\n", h.run("Al /autokit knight"));
			assertTrue(h.run("Al /autokit nope").contains("Il kit digitato non è valido!"));
			// "Warrior" is accepted and stored as warrior, so the name is matched without regard
			// to case.
			assertEquals("[to Al] §7TDM§8>§r §aHai selezionato il kit warrior come predefinito.\n", h.run("Al /autokit Warrior"));
			assertTrue(h.run("Al /autokit").contains("§b" + "Il tuo Kit automatico attualmente impostato è : §awarrior"));
			// On respawn the stored kit is given straight away, without opening the menu.
			String out = h.run("Bo kill Al", "wait 2");
			assertTrue(out.contains("[to Al] §7TDM§8>§r §aKit automatico : §bwarrior"), out);
			assertFalse(out.contains("[menu Al]"), out);
			assertTrue(h.run("look Al").contains("inventory: 0=IRON_SWORD x1, 1=BREAD x5"));
			assertEquals("[to Al] §7TDM§8>§r §aKit automatico rimosso.\n", h.run("Al /autokit remove"));
			// Removing a kit when none is set is answered as if nothing were set.
			assertEquals("[to Al] §7TDM§8>§r §cNon hai impostato nessun kit.\n", h.run("Al /autokit remove"));
			// With no autokit set, death opens the kit menu again.
			out = h.run("wait 25", "Bo kill Al", "wait 2");
			assertFalse(out.contains("Kit automatico"), out);
			assertTrue(out.contains("[menu Al] SpHx PvPGames. §cSelezione Kit"), out);
			clean(h);
		}
	}
}
