package it.mri.pvpgames.utilities;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.enums.GameModes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * The kits of kit.yml. Kits, KitCost, KitPoints and KitAbilities are parallel lists with one index
 * per kit; names are kept in lower case, as /kit and /autokit look them up.
 */
public class Kit {

	static Logger log = Logger.getLogger("Minecraft");

	public static ArrayList<String> Kits = new ArrayList<String>();
	/**
	 * Kills needed (COST), 0 when free.
	 */
	public static ArrayList<Integer> KitCost = new ArrayList<Integer>();
	/**
	 * Points needed (POINTS), 0 when free.
	 */
	public static ArrayList<Integer> KitPoints = new ArrayList<Integer>();
	/**
	 * The ABILITIES list of each kit, e.g. [HORSE].
	 */
	public static ArrayList<List<String>> KitAbilities = new ArrayList<List<String>>();
	/**
	 * The kits that cost neither kills nor points: the menu's "Random" option picks one of them.
	 */
	public static ArrayList<String> Kitrandom = new ArrayList<String>();
	/**
	 * The kit each player got in this life, "" after death or leaving.
	 */
	public static HashMap<Player, String> CurrentKit = new HashMap<Player, String>();
	/**
	 * Parallel lists: the players given a horse by the HORSE ability and the entity id of that
	 * horse.
	 */
	public static ArrayList<Player> Horse_Player = new ArrayList<Player>();
	public static ArrayList<Integer> Horse_ID = new ArrayList<Integer>();

	/**
	 * Reads the list KITS (HUNGER_GAMES_KITS in Hunger Games) into the lists above. With
	 * DYNAMIC_KIT.ENABLE the free kit "dynamic" is added, which the menu's dynamic option asks for.
	 */
	public static void SetupKit() {
		String kitListKey = "KITS";
		if (Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {
			kitListKey = "HUNGER_GAMES_KITS";
		}
		Kitrandom.clear();
		for (String kit : Main.kitconfig.getStringList(kitListKey)) {
			Kits.add(kit.toLowerCase());
			KitCost.add(Main.kitconfig.getInt(kit + ".COST"));
			KitPoints.add(Main.kitconfig.getInt(kit + ".POINTS"));
			KitAbilities.add(Main.kitconfig.getStringList(kit + ".ABILITIES"));
			if (Main.kitconfig.getInt(kit + ".COST") == 0 && Main.kitconfig.getInt(kit + ".POINTS") == 0) {
				Kitrandom.add(kit.toLowerCase());
			}
		}
		if (Main.kitconfig.getBoolean("DYNAMIC_KIT.ENABLE")) {
			Kits.add("dynamic");
			KitCost.add(0);
			KitPoints.add(0);
			KitAbilities.add(new ArrayList<String>());
		}
		log.info("> All kits loaded!");
	}

	/**
	 * Gives the kit's ITEMS, written as the items of items.yml (ID, DATA, AMOUNT, DISPLAYEDNAME,
	 * ENCHANTMENT_ID_LEVEL) plus TYPE: HELMET, CHESTPLATE, LEGGINGS or BOOTS wear the item, anything
	 * else adds it to the inventory. The inventory is not cleared first. "dynamic" gives a random
	 * kit instead. In S&D every kit starts with the TNT that arms and defuses the bombs, in DTC with
	 * the pickaxe that breaks the enemy core (gold blocks).
	 */
	public static void choosekit(Player player, String name) {
		if (Main.GAMEMODE.equals(GameModes.SEARCH_AND_DESTROY)) {
			player.getInventory().addItem(Named(Material.TNT, Language.KIT_TNTDNAME));
		}
		if (Main.GAMEMODE.equals(GameModes.DESTROY_THE_CORE)) {
			player.getInventory().addItem(Named(Material.IRON_PICKAXE, Language.KIT_PICKDNAME));
		}
		if (name.equals("dynamic")) {
			DynamicKit.GiveDynamicKit(player);
			CurrentKit.put(player, name);
			return;
		}
		// The section may be written with capitals in kit.yml.
		String kit = name;
		for (String key : Main.kitconfig.getKeys(false)) {
			if (key.equalsIgnoreCase(name)) {
				kit = key;
			}
		}
		if (Main.kitconfig.isSet(kit + ".ITEMS")) {
			for (String id : Main.kitconfig.getConfigurationSection(kit + ".ITEMS").getKeys(false)) {
				String path = kit + ".ITEMS." + id;
				try {
					ItemStack ITEM;
					String ItemName = Main.kitconfig.getString(path + ".ID");
					int data = Main.kitconfig.getInt(path + ".DATA");
					int n = Main.kitconfig.getInt(path + ".AMOUNT");
					if (data == 0) {
						ITEM = new ItemStack(Material.getMaterial(ItemName), n);
					} else {
						ITEM = new ItemStack(Material.getMaterial(ItemName), n, (short) data);
					}
					String itemstackname = Main.kitconfig.getString(path + ".DISPLAYEDNAME");
					if (itemstackname != null) {
						ItemMeta meta = ITEM.getItemMeta();
						meta.setDisplayName(itemstackname.replaceAll("&", "§"));
						ITEM.setItemMeta(meta);
					}
					// Entries read NAME:LEVEL, e.g. DAMAGE_ALL:2.
					for (String enchant : Main.kitconfig.getStringList(path + ".ENCHANTMENT_ID_LEVEL")) {
						ITEM = Enchantment(ITEM, enchant.split(":")[0], Integer.valueOf(enchant.split(":")[1]));
					}
					String type = Main.kitconfig.getString(path + ".TYPE");
					if ("HELMET".equalsIgnoreCase(type)) {
						player.getInventory().setHelmet(ITEM);
					} else if ("CHESTPLATE".equalsIgnoreCase(type)) {
						player.getInventory().setChestplate(ITEM);
					} else if ("LEGGINGS".equalsIgnoreCase(type)) {
						player.getInventory().setLeggings(ITEM);
					} else if ("BOOTS".equalsIgnoreCase(type)) {
						player.getInventory().setBoots(ITEM);
					} else {
						player.getInventory().addItem(ITEM);
					}
				} catch (Exception e) {
					// A faulty item is skipped; the rest of the kit is still given.
					log.info("[SpHxPvPGames] Fix the kit.yml at the kit " + kit + ", item " + id);
				}
			}
		}
		CurrentKit.put(player, name);
	}

	/**
	 * One item of that material with that display name.
	 */
	private static ItemStack Named(Material material, String name) {
		ItemStack item = new ItemStack(material, 1);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * A leather armour piece (LEATHER_HELMET ... LEATHER_BOOTS) dyed with the org.bukkit.Color
	 * constant of that name; an unknown name leaves it white.
	 */
	public static ItemStack ColoredLeather(String material, String colour) {
		ItemStack item = new ItemStack(Material.getMaterial(material), 1);
		Color color = Color.WHITE;
		switch (colour) {
		case "AQUA": color = Color.AQUA; break;
		case "BLACK": color = Color.BLACK; break;
		case "BLUE": color = Color.BLUE; break;
		case "FUCHSIA": color = Color.FUCHSIA; break;
		case "GRAY": color = Color.GRAY; break;
		case "GREEN": color = Color.GREEN; break;
		case "LIME": color = Color.LIME; break;
		case "MAROON": color = Color.MAROON; break;
		case "NAVY": color = Color.NAVY; break;
		case "OLIVE": color = Color.OLIVE; break;
		case "ORANGE": color = Color.ORANGE; break;
		case "PURPLE": color = Color.PURPLE; break;
		case "RED": color = Color.RED; break;
		case "SILVER": color = Color.SILVER; break;
		case "TEAL": color = Color.TEAL; break;
		case "YELLOW": color = Color.YELLOW; break;
		}
		LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
		meta.setColor(color);
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * The item with the named enchantment (Bukkit name, e.g. DAMAGE_ALL) added at that level, above
	 * the normal maximum if asked. An unknown name leaves the item as it is.
	 */
	public static ItemStack Enchantment(ItemStack item, String name, int level) {
		Enchantment enchantment = Enchantment.getByName(name);
		if (enchantment == null) {
			log.info("[SpHxPvPGames] Enchantment not found : " + name);
			return item;
		}
		item.addUnsafeEnchantment(enchantment, level);
		return item;
	}
}
