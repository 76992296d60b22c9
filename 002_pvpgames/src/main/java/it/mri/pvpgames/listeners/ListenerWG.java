/*
 * Runs a weapon-ladder game mode in which each player's level picks their weapon from a numbered
 * table. A kill made while holding the current level's weapon raises the killer's level and gives
 * them the next weapon. Reaching the table's size ends the game. SetupWeapons must fill the table
 * before SetupAndGive runs or any death is handled, because both look weapons up by level. Block
 * placing and breaking near any deathmatch spawn is cancelled, and respawns are handed to
 * PlayerRespawn.
 */
package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.timers.EndGame;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.ScoreBoard;
import it.mri.pvpgames.utilities.enums.GameState;

import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ListenerWG implements  Listener {
    /**
     * The field is static but set by the constructor, so a ListenerWG must be built before the
     * static GiveWeapon can reach the scheduler through it.
     */
    static Main plugin; public ListenerWG(Main plugin) {this.plugin = plugin;}
    static Logger log = Logger.getLogger("Minecraft");
    /**
     * Current level per player, from 0 up to the weapon count; SetupAndGive adds a player at 0.
     */
    public static HashMap<Player, Integer> PlayerAndLevel = new HashMap<>();
    /**
     * Weapon for each level, keyed 0 to 4 by SetupWeapons.
     */
    public static HashMap<Integer, ItemStack> IdAndWeapon = new HashMap<>();

    @EventHandler public void onRespawn(PlayerRespawnEvent event) {
        PlayerRespawn.Teleporta(event.getPlayer());
    }

      // HIGH, after ListenerMain's handler, so the game ends once the last kill is counted.
      @EventHandler(priority = EventPriority.HIGH) public void onPlayerDeath(PlayerDeathEvent event) {
        Entity entity = event.getEntity();
        if(!(entity instanceof Player)) {return;}
        Player morto = (Player) entity;
        Player killer = event.getEntity().getKiller();
        if(morto instanceof Player && killer instanceof Player) {

            // The weapon of the killer's current level; a killer at level 2 gets the "TEST WEAPON
            // 2" iron sword.
            ItemStack ItemLivello = IdAndWeapon.get(PlayerAndLevel.get(killer));
            ItemStack ItemPlayer = killer.getInventory().getItemInMainHand();

            // A kill with an empty hand never advances the level.
            if(ItemPlayer.getType() != Material.AIR) {

                ItemMeta metaplayer = ItemPlayer. getItemMeta();
                ItemMeta metalivello = ItemLivello. getItemMeta();

                // Matches on display name only, ignoring case, not on material, so any held item
                // with the same name counts as the level weapon; an item without a name never does.
                if(metalivello.getDisplayName().equalsIgnoreCase(metaplayer.getDisplayName())) {

                    int level = PlayerAndLevel.get(killer);
                    level++;
                    PlayerAndLevel.put(killer, level);
                    // Shows the new level over the total, for example "3 / 5".
                    killer.sendMessage(Language.PREFIX+"Nuovo livello §a"+level+" §2/§a" + IdAndWeapon.size());

                    // With five weapons, a level-4 killer using "TEST WEAPON 4" reaches 5, and 5
                    // >= 5 ends the game; any lower level gets the next weapon instead.
                    if (level >= IdAndWeapon.size()) {
                        Main.GAMESTATE = GameState.END_GAME;
                        EndGame.End(killer.getName());
                    } else {
                        SetupAndGive(killer);
                    }

                    // Runs in both branches, so the scoreboard reflects the new level.
                    ScoreBoard.UpdateScoreBoard();
                }
            }

        }}

    @EventHandler(priority = EventPriority.NORMAL) public void onBlockPlace(BlockPlaceEvent event ) {
        if (event.isCancelled()) {return;}
        // Players in the bypass set may edit anywhere.
        if(plugin.BypassPlayer.contains(event.getPlayer())) return;

        Location loc = event.getBlock().getLocation();
        for(Location spawn : Main.DeathMatchLoc) {
            // A square around each spawn on X and Z with strict bounds, Y ignored; with range 10
            // and spawn X 100, block X 91 to 109 is protected, while 90 and 110 are not.
            if(loc.getX() < spawn.getX()+Main.PROT_RANGE_DM_SPAWNS && loc.getX() > spawn.getX()-Main.PROT_RANGE_DM_SPAWNS) {
                if(loc.getZ() < spawn.getZ()+Main.PROT_RANGE_DM_SPAWNS && loc.getZ() > spawn.getZ()-Main.PROT_RANGE_DM_SPAWNS) {
                    event.getPlayer().sendMessage(Language.PREFIX+Language.ZONEEDITDENIED);
                    event.setCancelled(true);
                    return;
                }
            }
        }
    }

    /**
     * The same spawn-zone test as placing, applied to breaking.
     */
    @EventHandler(priority = EventPriority.NORMAL) public void onBlockBreak(BlockBreakEvent event ) {
        if (event.isCancelled()) {return;}
        if(plugin.BypassPlayer.contains(event.getPlayer())) return;

        Location loc = event.getBlock().getLocation();
        for(Location spawn : Main.DeathMatchLoc) {
            if(loc.getX() < spawn.getX()+Main.PROT_RANGE_DM_SPAWNS && loc.getX() > spawn.getX()-Main.PROT_RANGE_DM_SPAWNS) {
                if(loc.getZ() < spawn.getZ()+Main.PROT_RANGE_DM_SPAWNS && loc.getZ() > spawn.getZ()-Main.PROT_RANGE_DM_SPAWNS) {
                    event.getPlayer().sendMessage(Language.PREFIX+Language.ZONEEDITDENIED);
                    event.setCancelled(true);
                    return;
                }
            }
        }
    }


    public static void SetupAndGive(Player player) {
        // A known player keeps their level and is given its weapon again; a new one starts at
        // level 0.
        if(PlayerAndLevel.containsKey(player)) {
            GiveWeapon(player);
        } else { PlayerAndLevel.put(player, 0); GiveWeapon(player); }}

    public static void GiveWeapon(Player player) {
        // Runs 20 ticks later on the main thread; it clears the whole inventory before adding the
        // level's weapon, and any exception in the task is caught and dropped.
        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() { @Override public void run() { try {
            player.getInventory().clear();
            player.getInventory().addItem(IdAndWeapon.get(PlayerAndLevel.get(player)));
        } catch (Exception e) {}}}, 20L);}

    public static void SetupWeapons() {
        // Kill matching uses only the display names set here, colour code included.
        ItemStack TEST = new ItemStack(Material.WOOD_SWORD, 1);
        ItemMeta meta0 = TEST.getItemMeta(); meta0.setDisplayName("§aTEST WEAPON 0"); TEST.setItemMeta(meta0);

        ItemStack TEST1 = new ItemStack(Material.STONE_SWORD, 1);
        ItemMeta meta = TEST1.getItemMeta(); meta.setDisplayName("§aTEST WEAPON 1"); TEST1.setItemMeta(meta);

        ItemStack TEST2 = new ItemStack(Material.IRON_SWORD, 1);
        ItemMeta meta2 = TEST2. getItemMeta(); meta2.setDisplayName("§aTEST WEAPON 2"); TEST2.setItemMeta(meta2);

        ItemStack TEST3 = new ItemStack(Material.DIAMOND_AXE, 1);
        ItemMeta meta3 = TEST3.getItemMeta(); meta3.setDisplayName("§aTEST WEAPON 3"); TEST3.setItemMeta(meta3);

        ItemStack TEST4 = new ItemStack(Material.DIAMOND_SWORD, 1);
        ItemMeta meta4 = TEST4. getItemMeta(); meta4.setDisplayName("§aTEST WEAPON 4"); TEST4.setItemMeta(meta4);

        IdAndWeapon.put(0, TEST);
        IdAndWeapon.put(1, TEST1);
        IdAndWeapon.put(2, TEST2);
        IdAndWeapon.put(3, TEST3);
        IdAndWeapon.put(4, TEST4);
        // Five weapons, so MAX_POINTS is 5, the level at which onPlayerDeath ends the game.
        Main.MAX_POINTS = IdAndWeapon.size();

        // This mode turns off the icon menu that PlayerRespawn can open on respawn.
        PlayerRespawn.OPEN_ICONMENU_ON_RESPAWN = false;
    }

}
