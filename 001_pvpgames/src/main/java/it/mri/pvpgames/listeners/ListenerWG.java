package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.timers.EndGame;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.ScoreBoard;

import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.Location;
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

/**
 * Listener for the weapon game. Each player climbs levels by getting a kill with the weapon of
 * their current level. Levels live in two static maps shared by every instance.
 */
public class ListenerWG implements Listener {

	public ListenerWG (Main plugin){ListenerWG.plugin = plugin;}
	static Main plugin;

	static Logger log = Logger.getLogger("Minecraft");

	//Pseudocode
	//Set up a HashMap with current player/level
	//Set up another HashMap with the weapon of every level
	//If the killer wins a level, send it a message containing the next level and add 1 to its GameLevel on the HashMap.
	
	//Players and Level
	public static HashMap<Player , Integer> PlayerAndLevel = new HashMap<Player , Integer>(); 
	//Level and ItemStack
	public static HashMap<Integer, ItemStack> IdAndWeapon = new HashMap<Integer, ItemStack>(); 
	
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e)
	{
		PlayerRespawn.Teleporta(e.getPlayer());
	}
	
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e)
	{
		Entity entity = e.getEntity();
		if (entity instanceof Player) 
		{
			Player morto = (Player)entity;
			Player killer = e.getEntity().getKiller();
			if(morto instanceof Player && killer instanceof Player)
			{
				// The level weapon is looked up from the killer's current level, so only the
				// killer's progress counts. The victim's level is never read.
				ItemStack ItemLivello = IdAndWeapon.get(PlayerAndLevel.get(killer));
				ItemStack ItemPlayer = killer.getItemInHand();
				// Type id 0 is air, so a kill with an empty hand never counts.
				if(ItemPlayer.getTypeId() != 0)
				{
					// The held item matches the level weapon by display name only, ignoring case.
					// Item type and other meta are not compared; an item without a name never matches.
					ItemMeta metaplayer = ItemPlayer.getItemMeta();
					ItemMeta metalivello = ItemLivello.getItemMeta();
					//WIN CONDITION
					if(metalivello.getDisplayName().equalsIgnoreCase(metaplayer.getDisplayName()))
					{
						// Levels run from 0 to IdAndWeapon.size()-1. With 5 weapons, a kill at
						// level 4 makes level 5, and 5 >= 5 ends the game instead of giving a
						// weapon.
						int level = PlayerAndLevel.get(killer);
						level = level + 1;
						PlayerAndLevel.put(killer, level);
						killer.sendMessage(Language.PREFIX + "Nuovo livello §a" + level + " §2/§a" + IdAndWeapon.size());
						//CHECK WIN GAME.
						if(level >= IdAndWeapon.size())
						{
							EndGame.End(killer.getName());
						}
						else SetupAndGive(killer);
						// Runs on both paths, after the level change, so the scoreboard shows the
						// new level even when the game ends.
						ScoreBoard.UpdateScoreBoard();
					}
				
				}
			}
		}
	}
	
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockPlace(BlockPlaceEvent e) {
		// Skips events already cancelled by an earlier listener, and lets bypass players edit
		// anywhere.
		if (e.isCancelled()) {return;}
		if(plugin.BypassPlayer.contains(e.getPlayer())){return;}
		//PROTEGGE LE ZONE DI DEATHMATCH
		Location loc = e.getBlock().getLocation();
		for(Location spawn : Main.DeathMatchLoc)
		{
			// The protected area is a square on X and Z around each deathmatch spawn, and height
			// is ignored. Bounds are strict: with spawn X 100 and range 5, only X 96 to 104 is
			// denied.
			if(loc.getX() < spawn.getX() + Main.PROT_RANGE_DM_SPAWNS && loc.getX() > spawn.getX() - Main.PROT_RANGE_DM_SPAWNS)
			if(loc.getZ() < spawn.getZ() + Main.PROT_RANGE_DM_SPAWNS && loc.getZ() > spawn.getZ() - Main.PROT_RANGE_DM_SPAWNS)
			{
				e.getPlayer().sendMessage(Language.PREFIX + Language.ZONEEDITDENIED);
				e.setCancelled(true);
				//STOP FOR
				return;
			}
		}
	}
	
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockBreak(BlockBreakEvent e) {
		if (e.isCancelled()) {return;}
		if(plugin.BypassPlayer.contains(e.getPlayer())){return;}
		//PROTEGGE LE ZONE DI DEATHMATCH
		Location loc = e.getBlock().getLocation();
		for(Location spawn : Main.DeathMatchLoc)
		{
			if(loc.getX() < spawn.getX() + Main.PROT_RANGE_DM_SPAWNS && loc.getX() > spawn.getX() - Main.PROT_RANGE_DM_SPAWNS)
			if(loc.getZ() < spawn.getZ() + Main.PROT_RANGE_DM_SPAWNS && loc.getZ() > spawn.getZ() - Main.PROT_RANGE_DM_SPAWNS)
			{
				e.getPlayer().sendMessage(Language.PREFIX + Language.ZONEEDITDENIED);
				e.setCancelled(true);
				//STOP FOR
				return;
			}
		}
	}
	
	
	public static void SetupAndGive(Player player)
	{
		// Only players not yet in the map start at level 0. Known players keep their level.
		if(!PlayerAndLevel.containsKey(player))
		{
		//1.Add Player To Hashmap
		PlayerAndLevel.put(player, 0);
		//2.Give player item associated with level
		GiveWeapon(player);
		}
		else GiveWeapon(player);
	}
	
	
	public static void GiveWeapon(final Player player)
	{
		// Runs 20 ticks later on the main thread. The level is read when the task runs, not when
		// it is scheduled.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {

			try
			{
				// Clears the whole inventory, so the player holds only the current level weapon.
				player.getInventory().clear();
				player.getInventory().addItem(IdAndWeapon.get(PlayerAndLevel.get(player)));
			}
			catch (Exception e){}
				
				}
			}, 20L);
	}
	
	
	public static void SetupWeapons()
	{

		// Map keys must run from 0 without gaps, because a level is both a key and compared
		// against the map size. Display names must differ ignoring case, or two levels would
		// accept the same weapon.
		ItemStack TEST = new ItemStack(268, 1);
		ItemMeta meta0 = TEST.getItemMeta();
		meta0.setDisplayName("§aTEST WEAPON 0");
		TEST.setItemMeta(meta0);
		
		ItemStack TEST1 = new ItemStack(272, 1);
		ItemMeta meta = TEST1.getItemMeta();
		meta.setDisplayName("§aTEST WEAPON 1");
		TEST1.setItemMeta(meta);
		
		ItemStack TEST2 = new ItemStack(267, 1);
		ItemMeta meta2 = TEST2.getItemMeta();
		meta2.setDisplayName("§aTEST WEAPON 2");
		TEST2.setItemMeta(meta2);
		
		ItemStack TEST3 = new ItemStack(279, 1);
		ItemMeta meta3 = TEST3.getItemMeta();
		meta3.setDisplayName("§aTEST WEAPON 3");
		TEST3.setItemMeta(meta3);
		
		ItemStack TEST4 = new ItemStack(276, 1);
		ItemMeta meta4 = TEST4.getItemMeta();
		meta4.setDisplayName("§aTEST WEAPON 4");
		TEST4.setItemMeta(meta4);
		
		//Each single level with the correct item (The list starts from 0 remeber)
		IdAndWeapon.put(0, TEST); 
		IdAndWeapon.put(1, TEST1); 
		IdAndWeapon.put(2, TEST2); 
		IdAndWeapon.put(3, TEST3);
		IdAndWeapon.put(4, TEST4);
			
		//MAX_POINTS = Number Of Levels
		Main.MAX_POINTS = IdAndWeapon.size();
		
		//If you want to force a respawn for every level(So the classes perks are applied)
		PlayerRespawn.OPEN_ICONMENU_ON_RESPAWN = false;
	}
	
}
