/*
 * Builds the two chest-style selection menus, one for kits and one for perks, from the kit and
 * perk configuration files, and stores them on Main.instance. MakeKitMenu sizes the kit menu by
 * game mode and installs a click handler that runs kit checks or picks a random kit. It then
 * places the optional random and dynamic entries, followed by one entry per configured kit.
 * MakePerksMenu does the same for every key under PERKS, forwarding clicks to cmdperks.PerksCheck.
 * Both menus read the shared static Main.GAMEMODE and Main.kitconfig or Main.perksconfig, so those
 * must be loaded before either method runs.
 */
package it.mri.pvpgames.utilities;

import it.mri.pvpgames.commands.cmdkit;
import it.mri.pvpgames.commands.cmdperks;
import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.IconMenu.OptionClickEvent;
import it.mri.pvpgames.utilities.IconMenu.OptionClickEventHandler;
import it.mri.pvpgames.utilities.enums.GameModes;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class MakeIconMenu {
    static Logger log = Logger.getLogger("Minecraft");

    

    /**
     * Replaces Main.instance.menu with a fresh IconMenu on each call. Three game modes (capture
     * the flag, kill the king, search and destroy, destroy the core) are treated as points modes,
     * which affects both the menu size and which kits are shown.
     */
    @SuppressWarnings("deprecation")
	public static void MakeKitMenu() {
        //Kit Menù
        int menusize = 9 * 3;
        try {
            if (Main.GAMEMODE.equals(GameModes.CAPTURE_THE_FLAG) || Main.GAMEMODE.equals(GameModes.KILL_THE_KING)
                    || Main.GAMEMODE.equals(GameModes.SEARCH_AND_DESTROY) || Main.GAMEMODE.equals(GameModes.DESTROY_THE_CORE)) {
                // The four points modes read MENUSIZE_POINTS, and every other mode reads MENUSIZE.
                menusize = Main.kitconfig.getInt("MENUSIZE_POINTS");
            } else {
                menusize = Main.kitconfig.getInt("MENUSIZE");
            }
        } catch (Exception e) {
            // If reading the size throws, menusize keeps its starting value of 27, three rows of
            // nine.
            log.info("[SpHxPvPGames] Menù size must be an integer!");
        }
        Main.instance.menu = new IconMenu(
                "SpHx PvPGames. " + ChatColor.RED+Language.ICONMENU_SELKIT, menusize, new OptionClickEventHandler() {
                    @Override
                    public void onOptionClick(OptionClickEvent event) {
                        // Kit names are matched in lower case, so an entry named "Archer" is
                        // checked as "archer".
                        if (Kit.Kits.contains(event.getName().toLowerCase())) {
                            cmdkit.KitCheck(event.getPlayer(), event.getName().toLowerCase());
                        }

                        /**
                         * Random kit
                         */
                        if (event.getName().endsWith("Random")) {
                            // Both checks run on every click, so a name that is in Kit.Kits and
                            // also ends with "Random" triggers both actions.
                            int maxrnd = Kit.Kitrandom.size();

                            // Math.random() is in [0, 1), so the index is always below maxrnd;
                            // with four random kits it is 0 to 3.
                            int rnd = (int) (maxrnd * Math.random());
                            String kitrandom = Kit.Kitrandom.get(rnd);
                            // The kit is applied by making the player issue the /kit command, so
                            // it goes through the normal command handling.
                            event.getPlayer().chat("/kit " + kitrandom);
                            event.getPlayer().sendMessage(Language.PREFIX + ChatColor.GREEN
                                    + Language.ICONMENU_KITSELECTED + " " + kitrandom);
                        }

                        // Every click closes the menu, whether or not it matched anything.
                        event.setWillClose(true);
                    }
                }, Main.instance);


        /**
         * Random kit
         */
        try {
            // Only NumberFormatException is caught around this entry, so other exceptions
            // propagate out of MakeKitMenu.
            if (Main.kitconfig.getBoolean("RANDOM_KIT" + ".ENABLE")) {
                int pos = Main.kitconfig.getInt("RANDOM_KIT" + ".MENUPOS");
                String ItemName = Main.kitconfig.getString("RANDOM_KIT" + ".MENUICON");
                String description = Main.kitconfig.getString("RANDOM_KIT" + ".DESCRIPTION");
                // Only the text before the first colon of MENUICON names the material, and the
                // icon amount is fixed at 1.
                Main.instance.menu.setOption(pos, new ItemStack(Material.getMaterial(ItemName.split(":")[0]), 1),
                        "Random", description);
            }
        } catch (NumberFormatException e2) {
            log.info("Error random kit");
        }
        /**
         * Dynamic kit
         */
        try {
            if (Main.kitconfig.getBoolean("DYNAMIC_KIT" + ".ENABLE")) {
                int pos = Main.kitconfig.getInt("DYNAMIC_KIT" + ".MENUPOS");
                String ItemName = Main.kitconfig.getString("DYNAMIC_KIT" + ".MENUICON");
                String description = Main.kitconfig.getString("DYNAMIC_KIT" + ".DESCRIPTION");
                // The option is named "dynamic" in lower case, so the click handler can only act
                // on it through the Kit.Kits lookup.
                Main.instance.menu.setOption(pos, new ItemStack(Material.getMaterial(ItemName.split(":")[0]), 1),
                        "dynamic", description);
            }
        } catch (NumberFormatException e1) {
            log.info("Error dynamic kit");
        }

        String kitListKey = "KITS";
        if (Main.GAMEMODE.equals(GameModes.HUNGER_GAMES)) {
            // Hunger games reads its kit names from a separate list, and every other mode reads
            // KITS.
            kitListKey = "HUNGER_GAMES_KITS";
        }
        for (String kit : Main.kitconfig.getStringList(kitListKey)) {
            String item = Main.kitconfig.getString(kit + ".MENUICON");
            // These defaults stand when MENUICON is missing or has fewer fields, for example
            // "STONE" leaves data at 0 and n at 0.
            String ItemName = "AIR";
            int data = 0;
            int n = 0;
            ItemStack ICON = new ItemStack(Material.AIR);
            /**
             * Kit item
             */
            try {
                // MENUICON is read as name:data:amount; each field is parsed on its own, so a bad
                // field keeps its default without stopping the others.
                try {
                    ItemName = item.split(":")[0];
                } catch (Exception e) {
                }
                try {
                    data = Integer.valueOf(item.split(":")[1]);
                } catch (Exception e) {

                }
                try {
                    n = Integer.valueOf(item.split(":")[2]);
                } catch (Exception e) {

                }
                // Data 0 uses the two-argument constructor, for example "STONE:0:2" gives two
                // stone; any other value is passed as the item's damage value.
                if (data == 0) {
                    ICON = new ItemStack(Material.getMaterial(ItemName), n);
                } else {
                    ICON = new ItemStack(Material.getMaterial(ItemName), n, (short) data);
                }

            } catch (Exception e) {
            }

            /**
             * Kill cost & item menu description
             */
            int cost = 0;
            int points = 0;
            // Cost and points stay 0 unless their keys are set, which later selects the plain "Kit
            // name" description and the always-shown placement.
            try {
                if (Main.kitconfig.isSet(kit + ".COST"))
                    cost = Main.kitconfig.getInt(kit + ".COST");
            } catch (Exception e) {
            }
            try {
                if (Main.kitconfig.isSet(kit + ".POINTS"))
                    points = Main.kitconfig.getInt(kit + ".POINTS");
            } catch (Exception e) {
            }
            // If building the description throws, the kit is still placed with an empty lore
            // array.
            String[] descriptionarray = {};
            try {
                String Description = "";
                if (Main.kitconfig.isSet(kit + ".DESCRIPTION")) {
                    Description = Main.kitconfig.getString(kit + ".DESCRIPTION");
                }
                // The requirement text is prefixed to the configured text, for example cost 5,
                // points 0, DESCRIPTION "Fast" gives "Kit archer - <aqua>REQUIRE 5 KILLS;Fast".
                if (cost > 0) {
                    if (points > 0) {
                        Description = "Kit " + kit + " - " + ChatColor.AQUA + Language.ICONMENU_REQUIRE + " " + cost
                                + " " + Language.ICONMENU_KILLSAND + " " + points + " " + Language.ICONMENU_POINTS + ";"
                                + Description;
                    } else {
                        Description = "Kit " + kit + " - " + ChatColor.AQUA + Language.ICONMENU_REQUIRE + " " + cost
                                + " " + Language.ICONMENU_KILLS + ";" + Description;
                    }
                } else {
                    if (points > 0 && cost == 0) {
                        Description = "Kit " + kit + " - " + ChatColor.AQUA + Language.ICONMENU_REQUIRE + " " + points
                                + " " + Language.ICONMENU_POINTS + ";" + Description;
                    } else {
                        Description = "Kit " + kit + ";" + Description;
                    }
                }
                // Each semicolon-separated part becomes one lore line, with "&" turned into the
                // "§" formatting character so colour codes in the config take effect.
                descriptionarray = new String[Description.split(";").length];
                int x = 0;
                for (String s : Description.split(";")) {
                    descriptionarray[x] = s;
                    descriptionarray[x] = descriptionarray[x].replaceAll("&", "§");
                    x++;
                }

            } catch (Exception e) {
            }
            // Any kit with points above 0 is placed only in the four points modes; kits without
            // points are placed in every mode.
            if (cost > 0) {
                if (points > 0) {
                    try {
                        if (Main.GAMEMODE.equals(GameModes.KILL_THE_KING)
                                || Main.GAMEMODE.equals(GameModes.CAPTURE_THE_FLAG)
                                || Main.GAMEMODE.equals(GameModes.SEARCH_AND_DESTROY)
                                || Main.GAMEMODE.equals(GameModes.DESTROY_THE_CORE)) {
                            Main.instance.menu.setOption(Main.kitconfig.getInt(kit + ".MENUPOS"), ICON, kit,
                                    descriptionarray);
                        }
                    } catch (Exception e) {
                        log.info("[SpHxPvPGames] Error on ItemMenu with the kit : " + kit);
                    }
                } else {
                    try {
                        Main.instance.menu.setOption(Main.kitconfig.getInt(kit + ".MENUPOS"), ICON, kit,
                                descriptionarray);
                    } catch (Exception e) {
                        log.info("[SpHxPvPGames] Error on ItemMenu with the kit : " + kit);
                    }
                }
            } else {
                if (points > 0 && cost == 0) {
                    try {
                        if (Main.GAMEMODE.equals(GameModes.KILL_THE_KING)
                                || Main.GAMEMODE.equals(GameModes.CAPTURE_THE_FLAG)
                                || Main.GAMEMODE.equals(GameModes.SEARCH_AND_DESTROY)
                                || Main.GAMEMODE.equals(GameModes.DESTROY_THE_CORE)) {
                            Main.instance.menu.setOption(Main.kitconfig.getInt(kit + ".MENUPOS"), ICON, kit,
                                    descriptionarray);
                        }
                    } catch (Exception e) {
                        log.info("[SpHxPVPGames] Error on ItemMenu with the kit : " + kit);
                    }
                } else {
                    try {
                        Main.instance.menu.setOption(Main.kitconfig.getInt(kit + ".MENUPOS"), ICON, kit,
                                descriptionarray);
                    } catch (Exception e) {
                        log.info("[SpHxPvPGames] Error on ItemMenu with the kit : " + kit);
                    }
                }
            }

        }
    }

    /**
     * Rebuilds Main.instance.PerksMenù with one row size taken from Perks.PERKS_ITEMMENUSIZE.
     */
    @SuppressWarnings("deprecation")
	public static void MakePerksMenu() {
        //Perks Menù
        Main.instance.PerksMenù = new IconMenu("SpHx PvPGames. " + ChatColor.RED+Language.ICONMENU_SELPERKS,
                Perks.PERKS_ITEMMENUSIZE, new OptionClickEventHandler() {
            @Override
            public void onOptionClick(final OptionClickEvent event) {
                try {
                    // The clicked name is passed as shown, not lower-cased as in the kit menu, and
                    // any exception from the check is ignored.
                    cmdperks.PerksCheck(event.getPlayer(), event.getName());
                } catch (Exception e) {
                }
                event.setWillClose(true);
            }
        }, Main.instance);

        if (Main.perksconfig.isSet("PERKS")) {
            // Only the direct children of PERKS are read, so each perk id becomes one menu entry.
            for (String id : Main.perksconfig.getConfigurationSection("PERKS").getKeys(false).toArray(new String[0])) {
                try {
                    String DESCRIPTION = Main.perksconfig.getString("PERKS." + id + ".DESCRIPTION");
                    int pos = Main.perksconfig.getInt("PERKS." + id + ".MENUPOS");
                    String ItemName = Main.perksconfig.getString("PERKS." + id + ".MENUICON");
                    // MENUICON here must have three fields, since its third field is the stack
                    // amount; a perk whose icon string has fewer fields is skipped and logged.
                    Main.instance.PerksMenù.setOption(pos,
                            new ItemStack(Material.getMaterial(ItemName.split(":")[0]),
                                    Integer.valueOf(ItemName.split(":")[2])),
                            id, DESCRIPTION);
                } catch (Exception e) {

                    System.out.println("[SpHxPvPGames] Error on perk id : " + id);
                }
            }
        }
    }
}
