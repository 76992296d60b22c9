/*
 * Builds one written book from the book config when MakeBook is called. GiveBook hands out that
 * same shared ItemStack rather than a new stack.
 */
package it.mri.pvpgames.utilities;

import it.mri.pvpgames.main.Main;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class Book {

	static Logger log = Logger.getLogger("Minecraft");

	static ItemStack libro = new ItemStack(Material.WRITTEN_BOOK , 1);

	public static boolean GiveBook = true;

	public static void MakeBook() {
		BookMeta bm = (BookMeta) libro.getItemMeta();
		try {
			bm.setAuthor(Main.bookconfig.getString("AUTHOR"));
			bm.setTitle(Main.bookconfig.getString("TITLE"));
			String[] BookPage = Main.bookconfig.getConfigurationSection("BOOK").getKeys(false).toArray(new String[0]);
			for (String page : BookPage) {
				// Keys that are not game mode names always become pages. A key naming a mode is
				// kept only when it matches STRING_GAMEMODE ignoring case, so each mode's page
				// shows only in its own game.
				if (!Main.GAMEMODE_LIST.contains(page) || (Main.GAMEMODE_LIST.contains(page) && Main.STRING_GAMEMODE.equalsIgnoreCase(page))) {
					List<String> line = Main.bookconfig.getStringList("BOOK." + page);
					String text = "";
					for (String s : line)
						text += s + "\n";
					// Each line ends with a newline, and & becomes the § colour code.
					text = text.replaceAll("&", "§");
					bm.addPage(text);
				}
			}

			libro.setItemMeta(bm);

			log.info("> Book Crafted!");
		} catch (Exception e) {
			// Any failure, such as a missing BOOK section returning null, falls back to a
			// placeholder author, title and page.
			log.info("> An error occurred on book generation.");
			try {
				bm.setAuthor("Sample Author");
				bm.setTitle("PvPGames Automated");
				bm.addPage("Check your config file!");
				libro.setItemMeta(bm);
			} catch (Exception e2) {
			}
		}
	}

	public static ItemStack GiveBook() {
		return libro;
	}
}
