/*
 * Loads perk ids and their kill thresholds from the perk configuration and grants a perk's reward
 * to a player by its configured TYPE. SetupPerks fills two parallel static lists, Perks_NAME and
 * Perks_KILLS, where the same index refers to the same perk. GivePerks announces the perk, then,
 * for a known TYPE, applies potion effects through GivePotionEffect, gives a bow, items or
 * invincibility, or removes the player from the selected-kit list. GivePotionEffect turns numeric
 * effect entries into Bukkit potion effects.
 */
package it.mri.pvpgames.utilities;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.timers.InvincibilityTimer;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Perks {
    static Logger log = Logger.getLogger("Minecraft");

    public static boolean PERKS_ENABLED = true;
    /**
     * Nine slots, one row; MakePerksMenu uses this as the perk menu size.
     */
    public static int PERKS_ITEMMENUSIZE = 9;
    /**
     * Holds kill counts in the same order as Perks_NAME, so index i of both lists describes one
     * perk.
     */
    public static ArrayList<Integer> Perks_KILLS = new ArrayList<Integer>();
    public static ArrayList<String> Perks_NAME = new ArrayList<String>();

    
    /**
     * Appends to the lists without clearing them, so calling it twice repeats every perk.
     */
    public static void SetupPerks() {
        if (Main.perksconfig.isSet("PERKS")) {
            for (String id : Main.perksconfig.getConfigurationSection("PERKS").getKeys(false).toArray(new String[0])) {
                try {
                    Perks_NAME.add(id);
                    // The kill count is inserted at the index just found for the id, keeping the
                    // two lists aligned.
                    Perks_KILLS.add(Perks_NAME.indexOf(id), Main.perksconfig.getInt("PERKS." + id + ".KILLS"));
                } catch (Exception e) {

                    System.out.println("[SpHxPVPGames] Error on perk id : " + id);
                }
            }
        }
        log.info("> All perks loaded!");
    }

    /**
     * The announcement is sent before the TYPE check, so it is shown even when no reward follows.
     */
    public static void GivePerks(Player player, String PERKNAME) {
        player.sendMessage(
                Language.PREFIX + ChatColor.GREEN + Language.PERKS_AVAILABLE + " - " + ChatColor.LIGHT_PURPLE +
                        Perks_NAME.get(Perks_NAME.indexOf(PERKNAME)));
        if (Perks_NAME.contains(PERKNAME) && Main.perksconfig.isSet("PERKS." + PERKNAME + ".TYPE")) {
            String TYPE = Main.perksconfig.getString("PERKS." + PERKNAME + ".TYPE");
            // TYPE is compared ignoring case. A missing or unrecognised TYPE grants nothing beyond
            // the message above.
            if (TYPE.equalsIgnoreCase("GIVE_EFFECT")) {
            	//Perk Effect
                if (Main.perksconfig.isSet("PERKS." + PERKNAME + ".EFFECT")) {
                    GivePotionEffect(player, PERKNAME);

                }
            }else if (TYPE.equalsIgnoreCase("ONESHOTBOW")) {
            	//Perk One Hit Bow
            	ItemStack Bow = new ItemStack(Material.BOW, 1);
                // Power 100 exceeds the normal enchantment cap, which the third addEnchant
                // argument allows.
                ItemMeta meta = Bow.getItemMeta();
                meta.setDisplayName("§bOne Hit Bow");
                meta.addEnchant(Enchantment.ARROW_DAMAGE, 100, true);
                Bow.setItemMeta(meta);
                Bow.setDurability((short) 385);
                player.getInventory().addItem(Bow);
                // A single arrow is given with the bow.
                player.getInventory().addItem(new ItemStack(Material.ARROW,1));
	    	} else if (TYPE.equalsIgnoreCase("RESETKIT")) {
	    		//Perk Reset Kit
	            if (Main.KitSelezionato.contains(player)) {
		            // Removing the player from Main.KitSelezionato drops their current kit
		            // selection.
		            Main.KitSelezionato.remove(player);
	           	}
	       } else if (TYPE.equalsIgnoreCase("INVINCIBILITY")) {
	    	   //Perk Invincibility
	    	   Main.instance.Invincibilità.add(player);
	    	   InvincibilityTimer.RimuoviInvincibilità(player,15);
	       } else if (TYPE.equalsIgnoreCase("GIVE_ITEMS")) {
	    	   //Perk Give Items
	    	   if (Main.perksconfig.isSet("PERKS." + PERKNAME + ".ITEMS")) {
   		        	// Each ITEMS entry is passed unchanged to GiveItems.Give with the type "item".
   		        	for (String item : Main.perksconfig.getStringList("PERKS." + PERKNAME + ".ITEMS")) {
	   		            GiveItems.Give(player, item, "item");
	   		        }
	   		    }
	       }
       }
    }

    /**
     * Reads each EFFECT entry as id:level:duration and applies the matching effect with the
     * ambient flag set.
     */
    @SuppressWarnings("deprecation")
	public static void GivePotionEffect(Player player, String PERKID) {
        for (String effect : Main.perksconfig.getStringList("PERKS." + PERKID + ".EFFECT")) {
            // Id 0 matches no branch below, so an entry whose id is missing or not a number grants
            // nothing.
            int id = 0;
            try {
                id = Integer.valueOf(effect.split(":")[0]);
            } catch (Exception e) {

            }
            int level = 0;
            try {
                level = Integer.valueOf(effect.split(":")[1]);
            } catch (Exception e) {

            }
            // Duration is in ticks; the default 200 is ten seconds at twenty ticks per second.
            int duration = 20 * 10;
            try {
                duration = Integer.valueOf(effect.split(":")[2]);
            } catch (Exception e) {

            }
            // Ids 1 to 23 each select one effect type, for example "17:1:600" gives SPEED at
            // amplifier 1 for 600 ticks; any other id is ignored.
            if (id == 1) {
                player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, duration, level, true));
            } else if (id == 2) {
                player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, duration, level, true));
            } else if (id == 3) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, duration, level, true));
            } else if (id == 4) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, duration, level, true));
            } else if (id == 5) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, duration, level, true));
            } else if (id == 6) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.HARM, duration, level, true));
            } else if (id == 7) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, duration, level, true));
            } else if (id == 8) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, duration, level, true));
            } else if (id == 9) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, duration, level, true));
            } else if (id == 10) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, duration, level, true));
            } else if (id == 11) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, duration, level, true));
            } else if (id == 12) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, duration, level, true));
            } else if (id == 13) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.POISON, duration, level, true));
            } else if (id == 14) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, duration, level, true));
            } else if (id == 15) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, duration, level, true));
            } else if (id == 16) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, duration, level, true));
            } else if (id == 17) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, duration, level, true));
            } else if (id == 18) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, duration, level, true));
            } else if (id == 19) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, duration, level, true));
            } else if (id == 20) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, duration, level, true));
            } else if (id == 21) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, duration, level, true));
            } else if (id == 22) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, duration, level, true));
            } else if (id == 23) {
            	player.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, duration, level, true));
            }
        }
    }
}
