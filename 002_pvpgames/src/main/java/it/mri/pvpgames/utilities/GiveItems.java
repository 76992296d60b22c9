/*
 * Builds one item from the "items.<name>" entry of Main.itemsconfig and hands it to a player. Give
 * reads ID, DATA, AMOUNT, an optional DISPLAYEDNAME and an optional ENCHANTMENT_ID_LEVEL list into
 * a single ItemStack. It then places the stack according to type, either into the inventory or
 * into one armour slot. Bad config entries are reported through the logger instead of being thrown
 * to the caller.
 */
package it.mri.pvpgames.utilities;

import it.mri.pvpgames.main.Main;

import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GiveItems {

	static Logger log = Logger.getLogger("Minecraft");

	public static void Give(Player player, String name, String type){
		try{
			if(Main.itemsconfig.isSet("items." + name)){
				ItemStack ITEM = new ItemStack(Material.AIR,0);
				String ItemName = Main.itemsconfig.getString("items." + name + ".ID");
				int data = Main.itemsconfig.getInt("items." + name + ".DATA");
				int n = Main.itemsconfig.getInt("items." + name + ".AMOUNT");
				// A DATA of 0 uses the two-argument constructor. Any other value is cast to short
				// and passed as the stack's data value.
				if(data == 0){
					ITEM = new ItemStack(Material.getMaterial(ItemName), n);
				}else{
					ITEM = new ItemStack(Material.getMaterial(ItemName), n, (short) data);
				}
				String itemstackname = Main.itemsconfig.getString("items." + name + ".DISPLAYEDNAME");
				if(itemstackname != null){
					ItemMeta meta = ITEM.getItemMeta();
					// Every & becomes §, so a config name such as "&cBlade" is shown with
					// Minecraft's colour formatting.
					itemstackname = itemstackname.replaceAll("&", "§");
					meta.setDisplayName(itemstackname);
					ITEM.setItemMeta(meta);
				}
				if(Main.itemsconfig.isSet("items." + name + ".ENCHANTMENT_ID_LEVEL")){
					// Each entry is read as "NAME:LEVEL". For "DAMAGE_ALL:0" the level is raised
					// to 1. For "DAMAGE_ALL" with no colon, index 1 throws, the error is logged,
					// and level 0 is still passed to Kit.Enchantment.
					for(String enchant : Main.itemsconfig.getStringList("items." + name + ".ENCHANTMENT_ID_LEVEL")){
						String EnchantName = "";
						try{
							EnchantName = enchant.split(":")[0];
						}catch(Exception e){log.info("Fix the items.yml at the " + name + " item.");}
						int enchantlevel = 0;
						try{
							enchantlevel = Integer.valueOf(enchant.split(":")[1]);
							if(enchantlevel == 0) enchantlevel = 1;
						}catch(Exception e){log.info("Fix the items.yml at the " + name + " item.");}	

						ITEM = Kit.Enchantment(ITEM, EnchantName, enchantlevel);
					}
					// type is matched case-insensitively: "item" adds the stack to the inventory,
					// the four armour names set that slot, and any other value gives nothing.
					if(type.equalsIgnoreCase("item")){
						player.getInventory().addItem(ITEM);
					}else if(type.equalsIgnoreCase("HELMET")){
						player.getInventory().setHelmet(ITEM);
					}else if(type.equalsIgnoreCase("CHESTPLATE")){
						player.getInventory().setChestplate(ITEM);
					}else if(type.equalsIgnoreCase("LEGGINGS")){
						player.getInventory().setLeggings(ITEM);
					}else if(type.equalsIgnoreCase("BOOTS")){
						player.getInventory().setBoots(ITEM);
					}
				}else{
					if(type.equalsIgnoreCase("item")){
						player.getInventory().addItem(ITEM);
					}else if(type.equalsIgnoreCase("HELMET")){
						player.getInventory().setHelmet(ITEM);
					}else if(type.equalsIgnoreCase("CHESTPLATE")){
						player.getInventory().setChestplate(ITEM);
					}else if(type.equalsIgnoreCase("LEGGINGS")){
						player.getInventory().setLeggings(ITEM);
					}else if(type.equalsIgnoreCase("BOOTS")){
						player.getInventory().setBoots(ITEM);
					}
				}
			}else{
				log.info("The items : " + name + " doesn't exist.");
			} 
		}catch(IllegalArgumentException e){
			// Only IllegalArgumentException is caught here, and it is logged together with the
			// requested type and name.
			log.info("An error occurred given the " + type + " : " + name);
		}
	}
}
