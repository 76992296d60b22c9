/*
 * Places a bonus chest near a configured location and fills one slot with a random item from the
 * chest config. A random X and Z offset is added to a copy of Main.ChestLocation, the spot is
 * raised to the highest block in the world named "world", a chest is placed there if one is not
 * already present, and the final coordinates are broadcast to everyone.
 */
package it.mri.pvpgames.utilities;

import it.mri.pvpgames.main.Main;

import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.inventory.ItemStack;

public class SpawnBonusChest {

	@SuppressWarnings("deprecation")
	public static void SpawnaChest() {
		Location chestloc = Main.ChestLocation.clone();
		
		// Random offset of up to 9 blocks in either direction on X and Z
		int rndx = (int) ((10) * Math.random());
		
		int rndz = (int) ((10) * Math.random());
		
		// A second coin flip for each axis picks the sign, so each offset ranges from -9 to 9.
		int rndx1 = (int) ((2) * Math.random()); 
		
		int rndz1 = (int) ((2) * Math.random());
		
		if (rndx1 == 1) {
			
			chestloc = chestloc.add(-rndx, 0, 0);
			
		} else {
			
			chestloc = chestloc.add(rndx, 0, 0);
			
		}
		
		if (rndz1 == 1) {
			
			chestloc = chestloc.add(0, 0, -rndz);
			
		} else {
			
			chestloc = chestloc.add(0, 0, rndz);
			
		}
		
		// The Y value comes from the highest block at that column, so the chest sits on the
		// surface rather than at the configured height.
		chestloc.setY(Bukkit.getWorld("world").getHighestBlockYAt(chestloc));
		
		Block block = chestloc.getBlock();
		
		if(block.getType() != Material.CHEST)
			chestloc.getBlock().setType(Material.CHEST);
		
		// The same Block is checked again after setType, so this branch runs both for a newly
		// placed chest and for one that was already there.
		if(block.getType() == Material.CHEST) {
			Chest chest = (Chest)block.getState();
			Random r = new Random();
			List<String> itemlist = Main.chestconfig.getStringList("chest.item");
		
			// Each config entry reads "NAME:data:count"; an empty list makes nextInt throw.
			String item = itemlist.get(r.nextInt(itemlist.size())); 
		
			try {
				
				// Each part falls back on its own when missing or unreadable: the name to AIR,
				// data to 0, count to 0, so "DIAMOND:0:3" gives three diamonds with no data value.
				String ItemName = "AIR";
				
				try {
					ItemName = item.split(":")[0];
				} catch (Exception e) {}
				
				int data = 0;
				try {
					data = Integer.valueOf(item.split(":")[1]);
				} catch (Exception e ) {}
				
				int n = 0;
				
				try {
					n = Integer.valueOf(item.split(":")[2]);
				} catch (Exception e) {}
				
				Random r1 = new Random();
				if (data == 0) {
			
					// nextInt(26) picks a slot from 0 to 25, and any item already in that slot is
					// overwritten.
					chest.getBlockInventory().setItem(r1.nextInt(26), new ItemStack(Material.getMaterial(ItemName), n));
		
				} else {
					ItemStack ITEM = new ItemStack(Material.getMaterial(ItemName), n, (short) data);
			
					chest.getBlockInventory().setItem(r1.nextInt(26), ITEM);
		
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();			
			}
		
		}
		
		Bukkit.getServer().broadcastMessage(Language.PREFIX + Language.CHEST_SPAWNED + " §b X: " + chestloc.getX()
        + " Y: " + chestloc.getY() + " Z: " + chestloc.getZ());
		
	}
}
