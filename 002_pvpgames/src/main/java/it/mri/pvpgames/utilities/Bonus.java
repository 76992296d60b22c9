/*
 * Gives a player a random item from the ITEMS list of the bonus config, with a chance of about one
 * in CHANGE per call. It does nothing while ENABLED is false.
 */
package it.mri.pvpgames.utilities;

import it.mri.pvpgames.main.Main;

import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Bonus {

	public static boolean ENABLED = false;
	public static int CHANGE = 15;

	public static void GiveBonus(Player player) {
		if (!ENABLED) return;
		// The (int) cast truncates CHANGE times a value in [0,1), so with CHANGE 15, rnd is 0 to
		// 14 and only 0 grants a bonus.
		int rnd = (int) (CHANGE * Math.random());
		if (rnd == 0) {
			Random r = new Random();
			List<String> itemlist = Main.bonusconfig.getStringList("ITEMS");
			String item = itemlist.get(r.nextInt(itemlist.size()));

			try {

				// Entries read as NAME:data:count, and a missing part keeps its default. So
				// "NAME:5:2" gives two items with data 5, and "NAME" alone gives a count of 0.
				String ItemName = "AIR";
				try {
					ItemName = item.split(":")[0];
				} catch (Exception e) {
				}
				int data = 0;
				try {
					data = Integer.valueOf(item.split(":")[1]);
				} catch (Exception e) {
				}
				int n = 0;
				try {
					n = Integer.valueOf(item.split(":")[2]);
				} catch (Exception e) {
				}

				// A data value of 0 uses the constructor without a durability argument.
				if (data == 0) {
					ItemStack ITEM = new ItemStack(Material.getMaterial(ItemName), n);
					player.getInventory().addItem(ITEM);
					player.sendMessage(Language.PREFIX + Language.BONUS_GIVED + " :§e" + ITEM.getType().name());
				} else {
					ItemStack ITEM = new ItemStack(Material.getMaterial(ItemName), n, (short) data);
					player.getInventory().addItem(ITEM);
					player.sendMessage(Language.PREFIX + Language.BONUS_GIVED + " :§e" + ITEM.getType().name());
				}

			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

		}
	}
}
