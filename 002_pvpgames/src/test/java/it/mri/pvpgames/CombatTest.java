/*
 * Checks TDM damage rules: no damage before the game, respawn invincibility, no friendly fire with
 * fists or bows, no PvP in the lounge, harm to players who stay in the lounge, and protection of
 * pets tamed by a teammate. game starts a TDM host with a chosen invincibility time, and health
 * reads a player's health from the look output.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Tameable;
import org.junit.jupiter.api.Test;

/** Combat rules in a TDM game on the generated map (A and C red at x -100, B blue at x 100, lounge at 0 155 0). */
class CombatTest {

	/**
	 * The invincibility time comes in seconds through GAME_SETTINGS.INVINCIBILITY_SEC, and the
	 * host is already started on return.
	 */
	static Host game(int invincibility) {
		Host h = Host.mode("TDM").set("MAIN.CHECKLOGIN", false).set("GAME_SETTINGS.INVINCIBILITY_SEC", invincibility);
		h.start();
		return h;
	}

	static String health(Host h, String p) {
		// The regex keeps only what follows "health: " up to the slash, so "health: 17.0/20.0"
		// gives "17.0".
		return h.run("look " + p).replaceAll("(?s).*health: (\\S+)/.*", "$1");
	}

	@Test
	void damageRules() {
		try (Host h = game(5)) {
			h.run("join A", "join B", "join C", "B damage FALL 5", "A hit B 5");
			assertTrue(health(h, "B").equals("20.0"), "no damage before the game");
			// B walks up to A near the red spawn. With 5 seconds of invincibility, A takes no harm
			// right after the start.
			h.run("wait 50", "/admin start", "wait 2", "B move -98 64 0", "B hit A 5");
			assertTrue(health(h, "A").equals("20.0"), "respawn invincibility");
			h.run("wait 130", "B hit A 3");
			assertTrue(health(h, "A").equals("17.0"));
			// The limit -1 keeps trailing pieces, so 3 pieces mean both the fist hit and the bow
			// hit were refused.
			String ally = h.run("C hit A 3", "C hold BOW", "C hit A 3");
			assertTrue(ally.split("\\[to C\\] §7TDM§8>§r §8Non è consentito il PVP amico", -1).length == 3, ally);
			h.run("B hold BOW", "B hit A 2");
			assertTrue(health(h, "A").equals("15.0"), "an enemy arrow hits");
			assertTrue(h.run("B hold STICK", "B move 0 155 0", "B hit A 2").contains("[to B] §7TDM§8>§r §cIl PVP non è consentito nella lounge"));
			assertTrue(health(h, "A").equals("15.0"));
			// Two moves inside the lounge push B only once, costing 2 health (20 to 18). After 20
			// ticks, another move costs 2 more.
			assertTrue(h.run("B move 0 155 1", "B move 0 155 2").split("Non puoi rimanere qui!", -1).length == 2, "pushed once a second");
			assertTrue(health(h, "B").equals("18.0"));
			h.run("wait 20", "B move 0 155 3");
			assertTrue(health(h, "B").equals("16.0"));
			clean(h);
		}
	}

	@Test
	void tamedPets() {
		// With invincibility 0, hits land as soon as the game starts.
		try (Host h = game(0)) {
			h.run("join A", "join B", "join C", "wait 50", "/admin start", "wait 30", "C tame WOLF");
			// The regex pulls the entity id of the wolf owned by C from the entities listing.
			String wolf = h.run("entities").replaceAll("(?s).*\\[entity (\\d+)\\] WOLF [^\n]*owner=C.*", "$1");
			World w = Bukkit.getWorlds().get(0);
			// The stray wolf has no owner. The horse is tamed for C by hand.
			Entity stray = w.spawnEntity(new Location(w, -90, 64, 2), EntityType.WOLF);
			Entity horse = w.spawnEntity(new Location(w, -90, 64, 4), EntityType.HORSE);
			((Tameable) horse).setOwner(Bukkit.getPlayer("C"));
			// A is C's teammate, so A's hits on C's wolf and horse are refused, but A's hit on the
			// stray wolf lands. B is an enemy and gets no refusal, so his hits bring the wolf and
			// the horse to 19.0.
			String out = h.run("A hit " + wolf, "A hit " + horse.getEntityId(), "A hit " + stray.getEntityId(),
					"B hit " + wolf, "B hit " + horse.getEntityId(), "entities");
			assertTrue(out.contains("[to A] §7TDM§8>§r §8Non è consentito il PVP dei lupi alleati."), out);
			assertTrue(out.contains("[to A] §7TDM§8>§r §8Non è consentito il PVP dei cavalli alleati."), out);
			assertFalse(out.contains("[to B]"), out);
			assertTrue(out.contains("WOLF at -99.0 64.0 0.0 name=\"Lupo di C\" health=19.0 owner=C"), out);
			assertTrue(out.contains("WOLF at -90.0 64.0 2.0 health=19.0"), out);
			assertTrue(out.contains("HORSE at -90.0 64.0 4.0 health=19.0 owner=C"), out);
			clean(h);
		}
	}
}
