/*
 * Exercises /admin give, kitlist, reloadkit, resetkit, resetperk, setkills and setpoints on a TDM
 * or KTK test host. Scripts run player commands and menu clicks, and the transcript is matched
 * with has against each expected message. One test also rewrites kit.yml in the host's data folder
 * between runs, so the reload path is checked against a file it controls.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static it.mri.pvpgames.Host.has;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** /admin give (kit, perk, item), kitlist, reloadkit, resetkit, resetperk, setkills, setpoints. */
class AdminKitsTest {

	@Test
	void giveKitPerkAndItem() {
		try (Host h = Host.mode("TDM")) {
			h.start();
			String out = h.run("join Bob op", "join Al", "/admin give", "/admin give Zed kit warrior", "/admin give Al kit",
					"/admin give Al kit Warrior", "/admin give Al kit warrior", "/admin give Al perk Forza Nope",
					"/admin give Al perk Forza", "/admin give Al item nope", "/admin give Al item SPADA", "/admin kitlist",
					"look Al");
			// The kit list shows the four configured kits plus dynamic, which is added at load
			// when the dynamic kit is on.
			has(out, "[to CONSOLE] /admin give <player> kit <name>", "[to CONSOLE] §cPlayer not found",
					"[to CONSOLE] Type /admin give for the Help",
					"§cKit not recognized\n[to CONSOLE] §aKits : [warrior, archer, knight, tank, dynamic]", "§aKit Gived",
					"§cPerks not recognized", "[to Al] §7TDM§8>§r §aVantaggio disponibile! - §dForza", "§aPerk Gived",
					"§cItem not recognized\n[to CONSOLE] §aItems : spada , arco , frecce , mele , perle , ", "§cItem gived",
					"§7TDM§8>§r §a[warrior, archer, knight, tank, dynamic]",
					"armor: helmet=CHAINMAIL_HELMET x1", "INCREASE_DAMAGE:0:400");
			// The item name matches whatever its case.
			has(out, "DIAMOND_SWORD x1 \"§bSpada affilata\" ench={DAMAGE_ALL=2}");
			clean(h);
		}
	}

	@Test
	void theAdminsOwnKillsPointsKitPerkAndReload() throws Exception {
		try (Host h = Host.mode("TDM").set("MAIN.CHECKLOGIN", false).set("GAME_SETTINGS.INVINCIBILITY_SEC", 0)) {
			h.start();
			// Kills and points for the kit costs: knight needs 3 kills, tank 20 points.
			String out = h.run("join Bob op", "join Al", "wait 41", "/admin start", "wait 5", "Bob /kit knight",
					"Bob /admin setkills", "Bob /kit knight", "Bob /kit warrior", "Bob /admin resetkit", "Bob /kit tank",
					"Bob /admin setpoints", "Bob /kit tank", "look Bob", "/admin setkills");
			// The same kit choice flow: knight is refused at 0 of 3 kills, given after setkills,
			// then warrior is refused because a kit was already chosen this round; after resetkit,
			// tank is refused at 0 of 20 points and again at 10 of 20, so one setpoints adds 10.
			has(out, "Non disponi di kills a sufficienza - §40/3", "§bCommand performed.",
					"[to Bob] §7TDM§8>§r §aHai già selezionato il kit per questo round!",
					"Non disponi di punti a sufficienza - §40/20", "Non disponi di punti a sufficienza - §410/20",
					"DIAMOND_SWORD x1 \"§bSpada del cavaliere\"", "[to CONSOLE] §aNo valid command found.");
			out = h.run("Bob /perks", "Bob menu 0", "Bob /perks", "Bob menu 1", "Bob /admin resetperk", "Bob /admin resetperk",
					"Bob /perks", "Bob menu 1");
			// A second perk in the same round is refused, and a second resetperk reports the perk
			// as already removed.
			has(out, "Hai selezionato il perk §dForza.", "Hai già selezionato un perk per questo round.", "§bRemoved.",
					"§bAlready removed..", "Hai selezionato il perk §dRifornimenti.");
			// reloadkit rereads kit.yml.
			File kits = new File(h.dataFolder(), "kit.yml");
			YamlConfiguration kit = YamlConfiguration.loadConfiguration(kits);
			// Only warrior and scout stay listed, with scout given a single bow, so the reloaded
			// list must read warrior, scout, dynamic.
			kit.set("KITS", List.of("warrior", "scout"));
			kit.set("scout.ITEMS.bow.ID", "BOW");
			kit.set("scout.ITEMS.bow.AMOUNT", 1);
			kit.save(kits);
			out = h.run("/admin reloadkit", "/admin kitlist", "Bob /admin resetkit", "Bob /kit scout", "look Bob");
			has(out, "Kits Reloaded.", "Kits menù Reloaded.", "§a[warrior, scout, dynamic]", "=BOW x1");
			// Set again, setkills changes the admin's own count only: Al's next kill is his second
			out = h.run("wait 30", "Al move 50 64 0", "Al kill Bob", "Bob /admin setkills", "Al kill Bob");
			// Al's earlier kill left him at 1, so this second kill is reported as 2 regardless of
			// Bob's setkills.
			has(out, "[to Al] §7TDM§8>§r §aUccisioni effettuate : §d2");
			clean(h);
		}
	}

	@Test
	void setpointsChangesTheAdminsOwnPointsOnly() {
		// KTK, where a king kill gives a point: Bob's entry comes after Alice's
		try (Host h = TeamDeathmatchTest.host("KTK")) {
			h.start();
			String out = h.run("join Alice op", "join Bob", "wait 405", "Alice /admin setpoints", "Alice move 50 64 0", "Bob move 50 64 0",
					"Bob kill Alice", "wait 30", "Alice /admin setpoints", "Alice move 50 64 0", "Bob kill Alice");
			// Bob scores one point per king kill, first 1 point then 2 points, unaffected by Alice
			// calling setpoints on herself.
			has(out, "[to Bob] §7KTK§8>§r §aHai totalizzato §d1 §apunto", "[to Bob] §7KTK§8>§r §aHai totalizzato §d2 §apunti");
			clean(h);
		}
	}
}
