/*
 * Builds arenas by setting blocks directly in the first loaded world, and records the key
 * positions in static fields of Main, WorldBorder, ListenerDTC and ListenerHORDE for the game
 * modes to read. Make, MakeHordeMode, MakeHungerGamesMode and MakeSpleefMode are the entry points.
 * Each chains stages that clear circles of terrain, lay floors and walls, and place markers.
 * Main.lounge is the shared anchor that most stages measure from. MakeLounge moves it 91 blocks
 * up, so stages run before it and stages run after it see different heights.
 */
package it.mri.pvpgames.utilities;

import it.mri.pvpgames.listeners.ListenerDTC;
import it.mri.pvpgames.listeners.ListenerHORDE;
import it.mri.pvpgames.listeners.WorldBorder;
import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.enums.GameModes;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Silences compiler warnings for the deprecated Bukkit calls used below, such as Block.setData
 * with a raw byte.
 */
@SuppressWarnings("deprecation")
public class GeneratedMap {
	
	/**
	 * Writes to the logger named "Minecraft", so the progress lines appear alongside the server's
	 * own output.
	 */
	static Logger log = Logger.getLogger("Minecraft");
	
	/**
	 * Each stage has its own try, so a failing stage is printed and the next one still runs. Order
	 * matters: MakeSpawn sets the team spawns that the road runs between, and in the four-team
	 * mode it sets WorldBorder.z before MakeWorldBorder reads it; the border is built before
	 * MakeLounge raises the lounge, so it stands at ground level. The mode-specific placement
	 * after the tries is outside any try and reads the fields these stages set.
	 */
	public static void Make() {
		try {
			log.info("> - Making Team spawn...");
			MakeSpawn();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Both roads share this try, so an exception in MakeRoad also skips MakeRoadTDM4.
		try {
			log.info("> - Making Road...");
			MakeRoad();
			if (Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS)){
				MakeRoadTDM4();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			log.info("> - Making WorldBorder...");
			MakeWorldBorder();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			log.info("> - Making Lounge...");
			MakeLounge();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		// Main.lounge has already been raised by MakeLounge here, so the chest point takes the
		// platform's Y and sits 20 blocks out on both X and Z from the lounge centre.
		Main.ChestLocation = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX() + 20, Main.lounge.getBlockY(), Main.lounge.getBlockZ() + 20);
		
		if (Main.GAMEMODE.equals(GameModes.CAPTURE_THE_FLAG)) {
		// Each flag is moved 7 blocks from its team spawn toward the middle of the map: red sits
		// at lounge X minus 100, so +7 moves it inward, and blue sits at plus 100, so -7 does. The
		// Y is then set 2 above the highest block at that column.
		Main.RedFlag = new Location(Bukkit.getWorlds().get(0), Main.RedTeamSpawn.getBlockX() + 7, Main.RedTeamSpawn.getBlockY(), Main.RedTeamSpawn.getBlockZ());
		Main.RedFlag.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(Main.RedFlag) + 2);
		Main.BlueFlag = new Location(Bukkit.getWorlds().get(0), Main.BlueTeamSpawn.getBlockX() - 7, Main.BlueTeamSpawn.getBlockY(), Main.BlueTeamSpawn.getBlockZ());
		Main.BlueFlag.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(Main.BlueFlag) + 2);
		}
		
		if (Main.GAMEMODE.equals(GameModes.DOMINATION)) {
		// A and C lie 75 blocks either side of the lounge on X, and B lies 20 blocks along Z. The
		// raised lounge Y is only a starting value, and the steps below replace it.
		Main.DOMINATION_A = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX() + 75, Main.lounge.getBlockY(), Main.lounge.getBlockZ());
		Main.DOMINATION_B = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX(), Main.lounge.getBlockY(), Main.lounge.getBlockZ() + 20);
		Main.DOMINATION_C = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX() - 75, Main.lounge.getBlockY(), Main.lounge.getBlockZ());
		
		
		// The highest block can be part of a tree, so the point steps down through leaves, logs
		// and air and stops on the first block of any other type. For example, a canopy reported
		// at Y 80 over grass at Y 71 ends with the point on the grass block itself.
		Main.DOMINATION_A.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(Main.DOMINATION_A));
		while (Main.DOMINATION_A.getBlock().getType() == Material.LEAVES || Main.DOMINATION_A.getBlock().getType() == Material.LOG || Main.DOMINATION_A.getBlock().getType() == Material.AIR)
			Main.DOMINATION_A.setY(Main.DOMINATION_A.getY() - 1);
		Main.DOMINATION_B.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(Main.DOMINATION_B));
		while (Main.DOMINATION_B.getBlock().getType() == Material.LEAVES || Main.DOMINATION_B.getBlock().getType() == Material.LOG || Main.DOMINATION_B.getBlock().getType() == Material.AIR)
			Main.DOMINATION_B.setY(Main.DOMINATION_B.getY() - 1);
		Main.DOMINATION_C.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(Main.DOMINATION_C));
		while (Main.DOMINATION_C.getBlock().getType() == Material.LEAVES || Main.DOMINATION_C.getBlock().getType() == Material.LOG || Main.DOMINATION_C.getBlock().getType() == Material.AIR)
			Main.DOMINATION_C.setY(Main.DOMINATION_C.getY() - 1);
		}
		
		if (Main.GAMEMODE.equals(GameModes.SEARCH_AND_DESTROY)) {
			// The two bomb sites mirror each other through the lounge, at (+30, +10) and (-30,
			// -10) on X and Z, one block above the highest block of each column.
			Main.BOMB_A = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX() + 30, Main.lounge.getBlockY(), Main.lounge.getBlockZ() + 10);
			Main.BOMB_B = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX() - 30, Main.lounge.getBlockY(), Main.lounge.getBlockZ() - 10);
			Main.BOMB_A.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(Main.BOMB_A) + 1);
			Main.BOMB_B.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(Main.BOMB_B) + 1);
		}
		
		if (Main.GAMEMODE.equals(GameModes.DEATH_MATCH) || Main.GAMEMODE.equals(GameModes.WEAPON_GAME) || Main.GAMEMODE.equals(GameModes.CRANKED_DM) || Main.GAMEMODE.equals(GameModes.KILL_THE_TARGET)) {
		// Generation Spawnpoint Di DM
		for (int i = 0; i < 10; i++){
		
		// The truncating cast gives an offset from 0 to WorldBorder.x - 1, and the coin flip below
		// negates it, because rndx - rndx - rndx equals -rndx. With WorldBorder.x at 50 and random
		// values 0.437 and 0.8, this gives 21, then the flip (1) turns it into -21. A zero offset
		// stays zero whichever way the flip falls.
		int rndx = (int)(WorldBorder.x * Math.random());
		int rndx2 = (int)(2 * Math.random());//0-1
		 if (rndx2 == 1)
			 rndx = rndx - rndx - rndx;
		
		int rndz = (int)(WorldBorder.z * Math.random());
		int rndz2 = (int)(2 * Math.random());//0-1
		if (rndz2 == 1)
			rndz = rndz - rndz - rndz;
		
		
		// The lounge Y is replaced on the next line by the highest block Y. The ten points are not
		// checked against each other, so two spawns can land on the same spot.
		final Location loc1 = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX() + rndx, Main.lounge.getBlockY(), Main.lounge.getBlockZ() + rndz);
		loc1.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(loc1));
		Main.DeathMatchLoc.add(loc1);
		log.info("= DeathMatch spawns : X: " + loc1.getBlockX() + ", Y: " + loc1.getBlockY() + " , Z: " + loc1.getBlockZ());
		}
		}
		
		// The core is a 2x2x2 block 12 to 13 blocks from each spawn toward the map centre, in the
		// direction away from its team's edge. The coordinates come from getX and getY rather than
		// the block getters. The Y is the spawn height that MakeSpawn resets to the highest block,
		// so the core rests on the layer above the spawn pad.
		if (Main.GAMEMODE.equals(GameModes.DESTROY_THE_CORE)) {
			/*
			 *   - - CORE - -
			 *   b b
			 *   b b
			 * 
			 */
			final Location b1 = new Location(Bukkit.getWorlds().get(0), Main.BlueTeamSpawn.getX() - 12, Main.BlueTeamSpawn.getY(), Main.BlueTeamSpawn.getZ());
			final Location b2 = new Location(Bukkit.getWorlds().get(0), Main.BlueTeamSpawn.getX() - 12, Main.BlueTeamSpawn.getY(), Main.BlueTeamSpawn.getZ() - 1);
			final Location b3 = new Location(Bukkit.getWorlds().get(0), Main.BlueTeamSpawn.getX() - 13, Main.BlueTeamSpawn.getY(), Main.BlueTeamSpawn.getZ());
			final Location b4 = new Location(Bukkit.getWorlds().get(0), Main.BlueTeamSpawn.getX() - 13, Main.BlueTeamSpawn.getY(), Main.BlueTeamSpawn.getZ() - 1);
			final Location b5 = new Location(Bukkit.getWorlds().get(0), Main.BlueTeamSpawn.getX() - 12, Main.BlueTeamSpawn.getY() + 1, Main.BlueTeamSpawn.getZ());
			final Location b6 = new Location(Bukkit.getWorlds().get(0), Main.BlueTeamSpawn.getX() - 12, Main.BlueTeamSpawn.getY() + 1, Main.BlueTeamSpawn.getZ() - 1);
			final Location b7 = new Location(Bukkit.getWorlds().get(0), Main.BlueTeamSpawn.getX() - 13, Main.BlueTeamSpawn.getY() + 1, Main.BlueTeamSpawn.getZ());
			final Location b8 = new Location(Bukkit.getWorlds().get(0), Main.BlueTeamSpawn.getX() - 13, Main.BlueTeamSpawn.getY() + 1, Main.BlueTeamSpawn.getZ() - 1);
			ListenerDTC.CORE_BLUE.add(b1);
			ListenerDTC.CORE_BLUE.add(b2);
			ListenerDTC.CORE_BLUE.add(b3);
			ListenerDTC.CORE_BLUE.add(b4);
			ListenerDTC.CORE_BLUE.add(b5);
			ListenerDTC.CORE_BLUE.add(b6);
			ListenerDTC.CORE_BLUE.add(b7);
			ListenerDTC.CORE_BLUE.add(b8);
			// indexOf finds each block's position in CORE_BLUE, so each CoreHealth value is
			// inserted at the same index as its block. Starting from empty lists, b1 to b8 get
			// indices 0 to 7, and STATUS_BLUE stays aligned with CORE_BLUE entry by entry.
			ListenerDTC.STATUS_BLUE.add(ListenerDTC.CORE_BLUE.indexOf(b1), ListenerDTC.CoreHealth);
			ListenerDTC.STATUS_BLUE.add(ListenerDTC.CORE_BLUE.indexOf(b2), ListenerDTC.CoreHealth);
			ListenerDTC.STATUS_BLUE.add(ListenerDTC.CORE_BLUE.indexOf(b3), ListenerDTC.CoreHealth);
			ListenerDTC.STATUS_BLUE.add(ListenerDTC.CORE_BLUE.indexOf(b4), ListenerDTC.CoreHealth);
			ListenerDTC.STATUS_BLUE.add(ListenerDTC.CORE_BLUE.indexOf(b5), ListenerDTC.CoreHealth);
			ListenerDTC.STATUS_BLUE.add(ListenerDTC.CORE_BLUE.indexOf(b6), ListenerDTC.CoreHealth);
			ListenerDTC.STATUS_BLUE.add(ListenerDTC.CORE_BLUE.indexOf(b7), ListenerDTC.CoreHealth);
			ListenerDTC.STATUS_BLUE.add(ListenerDTC.CORE_BLUE.indexOf(b8), ListenerDTC.CoreHealth);
			
			final Location r1 = new Location(Bukkit.getWorlds().get(0), Main.RedTeamSpawn.getX() + 12, Main.RedTeamSpawn.getY(), Main.RedTeamSpawn.getZ());
			final Location r2 = new Location(Bukkit.getWorlds().get(0), Main.RedTeamSpawn.getX() + 12, Main.RedTeamSpawn.getY(), Main.RedTeamSpawn.getZ() - 1);
			final Location r3 = new Location(Bukkit.getWorlds().get(0), Main.RedTeamSpawn.getX() + 13, Main.RedTeamSpawn.getY(), Main.RedTeamSpawn.getZ());
			final Location r4 = new Location(Bukkit.getWorlds().get(0), Main.RedTeamSpawn.getX() + 13, Main.RedTeamSpawn.getY(), Main.RedTeamSpawn.getZ() - 1);
			final Location r5 = new Location(Bukkit.getWorlds().get(0), Main.RedTeamSpawn.getX() + 12, Main.RedTeamSpawn.getY() + 1, Main.RedTeamSpawn.getZ());
			final Location r6 = new Location(Bukkit.getWorlds().get(0), Main.RedTeamSpawn.getX() + 12, Main.RedTeamSpawn.getY() + 1, Main.RedTeamSpawn.getZ() - 1);
			final Location r7 = new Location(Bukkit.getWorlds().get(0), Main.RedTeamSpawn.getX() + 13, Main.RedTeamSpawn.getY() + 1, Main.RedTeamSpawn.getZ());
			final Location r8 = new Location(Bukkit.getWorlds().get(0), Main.RedTeamSpawn.getX() + 13, Main.RedTeamSpawn.getY() + 1, Main.RedTeamSpawn.getZ() - 1);
			ListenerDTC.CORE_RED.add(r1);
			ListenerDTC.CORE_RED.add(r2);
			ListenerDTC.CORE_RED.add(r3);
			ListenerDTC.CORE_RED.add(r4);
			ListenerDTC.CORE_RED.add(r5);
			ListenerDTC.CORE_RED.add(r6);
			ListenerDTC.CORE_RED.add(r7);
			ListenerDTC.CORE_RED.add(r8);
			ListenerDTC.STATUS_RED.add(ListenerDTC.CORE_RED.indexOf(r1), ListenerDTC.CoreHealth);
			ListenerDTC.STATUS_RED.add(ListenerDTC.CORE_RED.indexOf(r2), ListenerDTC.CoreHealth);
			ListenerDTC.STATUS_RED.add(ListenerDTC.CORE_RED.indexOf(r3), ListenerDTC.CoreHealth);
			ListenerDTC.STATUS_RED.add(ListenerDTC.CORE_RED.indexOf(r4), ListenerDTC.CoreHealth);
			ListenerDTC.STATUS_RED.add(ListenerDTC.CORE_RED.indexOf(r5), ListenerDTC.CoreHealth);
			ListenerDTC.STATUS_RED.add(ListenerDTC.CORE_RED.indexOf(r6), ListenerDTC.CoreHealth);
			ListenerDTC.STATUS_RED.add(ListenerDTC.CORE_RED.indexOf(r7), ListenerDTC.CoreHealth);
			ListenerDTC.STATUS_RED.add(ListenerDTC.CORE_RED.indexOf(r8), ListenerDTC.CoreHealth);
			// The counts are taken after both cores are filled, so with empty lists beforehand
			// both come out as 8.
			ListenerDTC.initialredsize = ListenerDTC.CORE_RED.size();
			ListenerDTC.initialbluesize = ListenerDTC.CORE_BLUE.size();
		}
		

		if  (Main.GAMEMODE.equals(GameModes.RUN_GAME)) {
			// The search starts 100 below the raised lounge, which is 9 below the lounge's height
			// before MakeLounge ran. It then climbs to the first air block.
			final Location button = new Location(Bukkit.getWorlds().get(0), Main.lounge.getX(), Main.lounge.getY() - 100, Main.lounge.getZ());	
			while (button.getBlock().getType() != Material.AIR) {
				button.setY(button.getY() + 1);
			}
			// Two bedrock blocks are stacked starting at that first air block. The button goes one
			// block along Z at the height of the upper bedrock.
			button.getBlock().setType(Material.BEDROCK);
			button.setY(button.getY() + 1);
			button.getBlock().setType(Material.BEDROCK);
			button.setZ(button.getZ() + 1);
			button.getBlock().setType(Material.STONE_BUTTON);
			// The button position is stored in block coordinates and also written to mapsconfig as
			// "x;y;z" under the world name's runbutton key. Writing the config file to disk is
			// left to the caller.
			Main.instance.BUTTONLOC = new Location(Bukkit.getWorlds().get(0), button.getBlockX(), button.getBlockY(), button.getBlockZ());
			Main.instance.mapsconfig.set(Main.instance.WORLDNAME + ".runbutton", button.getBlockX() + ";" + button.getBlockY() + ";" + button.getBlockZ());
		}
	
		
	}
	/**
	 * Sets a 50-block border, then builds the border at ground level, the lounge and the arena in
	 * that order, then ten player spawns and ten mob spawns.
	 */
	public static void MakeHordeMode() {
		// The border half-size is set before MakeWorldBorder reads it. MakeWorldBorder measures
		// from the lounge before MakeLounge raises it, so the walls stand at the original lounge
		// height.
		WorldBorder.z = 50;
		WorldBorder.x = 50;
		try {
			log.info("> - Making WorldBorder...");
			MakeWorldBorder();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			log.info("> - Making Lounge...");
			MakeLounge();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			log.info("> - Making Area...");
			GenerateHordeArena();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Players are placed with offsets from 0 to 14 on each axis. Mobs are placed with offsets
		// from 15 to 29, so mobs always appear farther from the lounge column than any player
		// spawn.
		int playerarea = 15;
		/* INIZIO CREAZIONE LOCATIONS - HORDE*/
		try {
			for (int i = 0; i < 10; i++){
				int rndx = (int)(playerarea * Math.random());
				int rndx2 = (int)(2 * Math.random());//0-1
				if (rndx2 == 1)
					rndx = rndx - rndx - rndx;
				int rndz = (int)(playerarea * Math.random());
				int rndz2 = (int)(2 * Math.random());//0-1
				if (rndz2 == 1)
					rndz = rndz - rndz - rndz;
				// Only the X and Z of the already raised lounge are used. The search starts at
				// fixed Y 58 and climbs until it reaches air.
				final Location loc1 = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX() + rndx, 58, Main.lounge.getBlockZ() + rndz);
				while (loc1.getBlock().getType() != Material.AIR) {
					loc1.setY(loc1.getY() + 1);
				}
				// The extra step leaves the spawn one block above the first air block found, not
				// resting on the solid block below it.
				loc1.setY(loc1.getY() + 1);
				ListenerHORDE.HORDE_PlayerSpawns.add(loc1);
				log.info("> Horde Player spawns : X: " + loc1.getBlockX() + ", Y: " + loc1.getBlockY() + " , Z: " + loc1.getBlockZ());
			}
			for (int i = 0; i < 10; i++){
				// Adding playerarea after scaling shifts the range to 15 to 29. For example, 0.6
				// gives int(9 + 15) = 24, and a flip of 1 turns it into -24.
				int rndx = (int)(playerarea * Math.random() + playerarea);
				int rndx2 = (int)(2 * Math.random());//0-1
				if (rndx2 == 1)
					rndx = rndx - rndx - rndx;
				int rndz = (int)(playerarea * Math.random() + playerarea);
				int rndz2 = (int)(2 * Math.random());//0-1
				if (rndz2 == 1)
					rndz = rndz - rndz - rndz;
				final Location loc1 = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX() + rndx, 58, Main.lounge.getBlockZ() + rndz);
				while (loc1.getBlock().getType() != Material.AIR) {
					loc1.setY(loc1.getY() + 1);
				}
				loc1.setY(loc1.getY() + 1);
				ListenerHORDE.HORDE_MobsSpawns.add(loc1);
				log.info("> Horde Mobs spawns : X: " + loc1.getBlockX() + ", Y: " + loc1.getBlockY() + " , Z: " + loc1.getBlockZ());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		/* FINE CREAZIONE LOCATIONS - HORDE*/		
	}
	/**
	 * Builds a 300-block border around the lounge, then a platform with loot blocks at the world
	 * spawn. If no death-match spawn exists yet, it also makes the spawn column both the single
	 * death-match spawn and the lounge.
	 */
	public static void MakeHungerGamesMode() {
		try {
			log.info("> - Making WorldBorder...");
			// MakeWorldBorder centres its walls on Main.lounge, not on the world spawn where the
			// platform below is built.
			WorldBorder.z = 300;
			WorldBorder.x = 300;
			MakeWorldBorder();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The centre is the world spawn column, with Y one below the value getHighestBlockYAt
		// returns, so the floor layers below replace the top surface block.
		Location loc = new Location(Bukkit.getWorlds().get(0), Bukkit.getWorlds().get(0).getSpawnLocation().getX(), Bukkit.getWorlds().get(0).getHighestBlockYAt(Bukkit.getWorlds().get(0).getSpawnLocation()) - 1, Bukkit.getWorlds().get(0).getSpawnLocation().getZ());
		int r = 10;
		for (int x = -r; x <= r; x++) {
			for (int z = -r; z <= r; z++) {
			// The point starts one below loc and steps up before each clear, so clearing begins at
			// loc's own Y and runs to the top of the world. The one-block height difference counts
			// in distance, so only columns with dx² + dz² at most 99 are cleared.
			final Location l = new Location(Bukkit.getWorlds().get(0), loc.getX() + x, loc.getY()- 1, loc.getZ() + z);
				if (l.distance(loc) <= r) {
						while (l.getY() < Bukkit.getWorlds().get(0).getMaxHeight()) {
							l.setY(l.getY() + 1);
							l.getBlock().setType(Material.AIR);
						}
					}
				}
		}
		
		// The glowstone disc of radius 8 is then mostly covered by the obsidian disc of radius 7,
		// leaving a one-block glowstone ring. Columns between distance 8 and 10 stay cleared at
		// this level.
		r = 8;
		for (int x = -r; x <= r; x++) {
			for (int z = -r; z <= r; z++) {
				final Location l = new Location(Bukkit.getWorlds().get(0), loc.getX() + x, loc.getY(), loc.getZ() + z);
				if (l.distance(loc) <= r) {
					l.getBlock().setType(Material.GLOWSTONE);
				}	
			}	
		}
		
		r = 7;
		for (int x = -r; x <= r; x++) {
			for (int z = -r; z <= r; z++) {
				final Location l = new Location(Bukkit.getWorlds().get(0), loc.getX() + x, loc.getY(), loc.getZ() + z);
				if (l.distance(loc) <= r) {
					l.getBlock().setType(Material.OBSIDIAN);
				}	
			}	
		}
		// All five positions are computed before any block is placed, so they share one Y, on top
		// of the obsidian floor. The chests are set one block out on each side along X and Z.
		final Location enchantmenttable = new Location(Bukkit.getWorlds().get(0), Bukkit.getWorlds().get(0).getSpawnLocation().getX(), Bukkit.getWorlds().get(0).getHighestBlockYAt(Bukkit.getWorlds().get(0).getSpawnLocation()), Bukkit.getWorlds().get(0).getSpawnLocation().getZ());
		final Location chest1 = new Location(Bukkit.getWorlds().get(0), Bukkit.getWorlds().get(0).getSpawnLocation().getX() + 1, Bukkit.getWorlds().get(0).getHighestBlockYAt(Bukkit.getWorlds().get(0).getSpawnLocation()), Bukkit.getWorlds().get(0).getSpawnLocation().getZ());
		final Location chest2 = new Location(Bukkit.getWorlds().get(0), Bukkit.getWorlds().get(0).getSpawnLocation().getX() - 1, Bukkit.getWorlds().get(0).getHighestBlockYAt(Bukkit.getWorlds().get(0).getSpawnLocation()), Bukkit.getWorlds().get(0).getSpawnLocation().getZ());
		final Location chest3 = new Location(Bukkit.getWorlds().get(0), Bukkit.getWorlds().get(0).getSpawnLocation().getX(), Bukkit.getWorlds().get(0).getHighestBlockYAt(Bukkit.getWorlds().get(0).getSpawnLocation()), Bukkit.getWorlds().get(0).getSpawnLocation().getZ() - 1);
		final Location chest4 = new Location(Bukkit.getWorlds().get(0), Bukkit.getWorlds().get(0).getSpawnLocation().getX(), Bukkit.getWorlds().get(0).getHighestBlockYAt(Bukkit.getWorlds().get(0).getSpawnLocation()), Bukkit.getWorlds().get(0).getSpawnLocation().getZ() + 1);
		enchantmenttable.getBlock().setType(Material.ENCHANTMENT_TABLE);
		chest1.getBlock().setType(Material.CHEST);
		chest2.getBlock().setType(Material.CHEST);
		chest3.getBlock().setType(Material.CHEST);
		chest4.getBlock().setType(Material.CHEST);	
		
		// These Y values are read after the enchantment table was placed at this same X and Z, so
		// both points sit above the table. Any previous lounge is replaced.
		if (Main.DeathMatchLoc.isEmpty()) {
			final Location spawn = new Location(Bukkit.getWorlds().get(0), Bukkit.getWorlds().get(0).getSpawnLocation().getX(), Bukkit.getWorlds().get(0).getHighestBlockYAt(Bukkit.getWorlds().get(0).getSpawnLocation()) + 1, Bukkit.getWorlds().get(0).getSpawnLocation().getZ());
			Main.DeathMatchLoc.add(spawn);
			
			Main.lounge = new Location(Bukkit.getWorlds().get(0), Bukkit.getWorlds().get(0).getSpawnLocation().getX(), Bukkit.getWorlds().get(0).getHighestBlockYAt(Bukkit.getWorlds().get(0).getSpawnLocation()) + 1, Bukkit.getWorlds().get(0).getSpawnLocation().getZ());
		}
		
	}
	/**
	 * Builds the fixed-position spleef arena, then the lounge over Main.lounge. The two stages
	 * don't depend on each other's output.
	 */
	public static void MakeSpleefMode() {
		
		try {
			log.info("> - Making Arena...");
			GenerateSpleefArena();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			log.info("> - Making Lounge...");
			MakeLounge();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
	}
	/**
	 * Four glass walls, 20 blocks tall from the lounge Y, stand at lounge X ± WorldBorder.x and
	 * lounge Z ± WorldBorder.z. Each wall runs from the low edge up to one short of the high edge.
	 * With the lounge at X 0 and WorldBorder.x at 50, the two walls along X cover X -50 through
	 * 49.
	 */
	private static void MakeWorldBorder() {
		
		final Location Loc1 = new Location(Bukkit.getWorlds().get(0), Main.lounge.getX() - WorldBorder.x ,Main.lounge.getY(), Main.lounge.getZ() + WorldBorder.z);
		while (Loc1.getX() < Main.lounge.getX() + WorldBorder.x){
			// Saving y lets each column restart at the wall's base after the inner loop has
			// climbed 20 blocks.
			double y = Loc1.getY();
			while (Loc1.getY() < y + 20) {
				Loc1.getBlock().setType(Material.GLASS);
				Loc1.setY(Loc1.getY() + 1);
			}
			Loc1.setX(Loc1.getX() + 1);
			Loc1.setY(y);
		}
		
		final Location Loc2 = new Location(Bukkit.getWorlds().get(0), Main.lounge.getX() - WorldBorder.x ,Main.lounge.getY(), Main.lounge.getZ() - WorldBorder.z);
		while (Loc2.getX() < Main.lounge.getX() + WorldBorder.x){
			double y = Loc2.getY();
			while (Loc2.getY() < y + 20) {
				Loc2.getBlock().setType(Material.GLASS);
				Loc2.setY(Loc2.getY() + 1);
			}
			Loc2.setX(Loc2.getX() + 1);
			Loc2.setY(y);
		}
		
		final Location Loc3 = new Location(Bukkit.getWorlds().get(0), Main.lounge.getX() - WorldBorder.x ,Main.lounge.getY(), Main.lounge.getZ() - WorldBorder.z);
		while (Loc3.getZ() < Main.lounge.getZ() + WorldBorder.z){
			double y = Loc3.getY();
			while (Loc3.getY() < y + 20) {
				Loc3.getBlock().setType(Material.GLASS);
				Loc3.setY(Loc3.getY() + 1);
			}
			Loc3.setZ(Loc3.getZ() + 1);
			Loc3.setY(y);
		}
		
		final Location Loc4 = new Location(Bukkit.getWorlds().get(0), Main.lounge.getX() + WorldBorder.x, Main.lounge.getY(), Main.lounge.getZ() - WorldBorder.z);
		while (Loc4.getZ() < Main.lounge.getZ() + WorldBorder.z){
			double y = Loc4.getY();
			while (Loc4.getY() < y + 20) {
				Loc4.getBlock().setType(Material.GLASS);
				Loc4.setY(Loc4.getY() + 1);
			}
			Loc4.setZ(Loc4.getZ() + 1);
			Loc4.setY(y);
		}
		
	}
	

	public static void MakeLounge() {
		
		// loc is the floor level, 90 above the current lounge. The world spawn and Main.lounge
		// both move to 91 above, one block over the floor. Because Main.lounge is reassigned, a
		// second call would build another lounge 91 blocks higher again.
		final Location loc = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX(), Main.lounge.getBlockY() + 90, Main.lounge.getBlockZ());
		Bukkit.getWorlds().get(0).setSpawnLocation(Main.lounge.getBlockX(), Main.lounge.getBlockY() + 91, Main.lounge.getBlockZ());
		Main.lounge = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX(), Main.lounge.getBlockY() + 91, Main.lounge.getBlockZ());
		
		final Location locf = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX(), Main.lounge.getBlockY(), Main.lounge.getBlockZ());	
		int r = 9;
		for (int x = -r; x <= r; x++)	
			for (int z = -r; z <= r; z++) {
			// l starts at floor level and steps up before clearing, so the floor block itself is
			// left alone and everything above it within radius 9 is emptied up to the world
			// height.
			final Location l = new Location(Bukkit.getWorlds().get(0), loc.getX() + x, loc.getY(), loc.getZ() + z);
				if (l.distance(loc) <= r) {
						while (l.getY() < Bukkit.getWorlds().get(0).getMaxHeight()) {
							l.setY(l.getY() + 1);
							l.getBlock().setType(Material.AIR);
						}
					}
				}
		r = 9;
		for (int x = -r; x <= r; x++)	
			for (int z = -r; z <= r; z++) {
				final Location l = new Location(Bukkit.getWorlds().get(0), loc.getX() + x, loc.getY(), loc.getZ() + z);
				if (l.distance(loc) <= r) {
					l.getBlock().setType(Material.QUARTZ_BLOCK);
			}
		}
		
		r = 9;
		for (int x = -r; x <= r; x++)	
			for (int z = -r; z <= r; z++) {
				// Five glass layers start one above the floor. The radius-7 air pass below then
				// hollows them out, leaving a wall two blocks thick at distances over 7 and up to
				// 9.
				final Location l = new Location(Bukkit.getWorlds().get(0), locf.getX() + x, locf.getY(), locf.getZ() + z);
				if (l.distance(locf) <= r) {
					l.getBlock().setType(Material.GLASS);
					l.setY(l.getY()+1);
					l.getBlock().setType(Material.GLASS);
					l.setY(l.getY()+1);
					l.getBlock().setType(Material.GLASS);
					l.setY(l.getY()+1);
					l.getBlock().setType(Material.GLASS);
					l.setY(l.getY()+1);
					l.getBlock().setType(Material.GLASS);
			}
		}
		r = 7;
		for (int x = -r; x <= r; x++)	
			for (int z = -r; z <= r; z++) {
				final Location l = new Location(Bukkit.getWorlds().get(0), locf.getX() + x, locf.getY(), locf.getZ() + z);
				if (l.distance(locf) <= r) {
					l.getBlock().setType(Material.AIR);
					l.setY(l.getY()+1);
					l.getBlock().setType(Material.AIR);
					l.setY(l.getY()+1);
					l.getBlock().setType(Material.AIR);
					l.setY(l.getY()+1);
					l.getBlock().setType(Material.AIR);
					l.setY(l.getY()+1);
					l.getBlock().setType(Material.AIR);
			}
		}
		r = 9;
		for (int x = -r; x <= r; x++)	
			for (int z = -r; z <= r; z++) {
					final Location l = new Location(Bukkit.getWorlds().get(0), loc.getX() + x, loc.getY(), loc.getZ() + z);
				if (l.distance(loc) <= r) {
					// Floor level + 5 is the top glass layer. The glowstone replaces it and covers
					// the hollow centre as a roof, leaving four blocks of headroom above the
					// quartz floor.
					l.setY(l.getY()+5);
					l.getBlock().setType(Material.GLOWSTONE);
			}
		}
		
	
		
	}
	
	public static void MakeSpawn() {
		
		// The -91 is only a starting Y, because the next line replaces it with the highest block
		// height. Red is placed 100 blocks toward negative X and blue 100 toward positive X, both
		// on the lounge's Z.
		Main.RedTeamSpawn = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX() - 100, Main.lounge.getBlockY() - 91, Main.lounge.getBlockZ());
		Main.RedTeamSpawn.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(Main.RedTeamSpawn));
		// The spawn steps down through leaves, logs and air so the pad is built on the ground
		// under any tree, not on its canopy.
		while (Main.RedTeamSpawn.getBlock().getType() == Material.LEAVES || Main.RedTeamSpawn.getBlock().getType() == Material.LOG || Main.RedTeamSpawn.getBlock().getType() == Material.AIR)
			Main.RedTeamSpawn.setY(Main.RedTeamSpawn.getY() - 1);
		
		final Location loc = new Location(Bukkit.getWorlds().get(0), Main.RedTeamSpawn.getBlockX(), Main.RedTeamSpawn.getBlockY(), Main.RedTeamSpawn.getBlockZ());	
		int r = 10;
		for (int x = -r; x <= r; x++)	
			for (int z = -r; z <= r; z++) {
			// The column starts one below the spawn and steps up before each clear, so clearing
			// begins at the spawn's own Y. The vertical offset of one counts in distance, so a
			// column is cleared only when dx² + dz² is at most 99.
			final Location l = new Location(Bukkit.getWorlds().get(0), loc.getX() + x, loc.getY()- 1, loc.getZ() + z);
				if (l.distance(loc) <= r) {
						while (l.getY() < Bukkit.getWorlds().get(0).getMaxHeight()) {
							l.setY(l.getY() + 1);
							l.getBlock().setType(Material.AIR);
						}
					}
				}
		
		r = 5;
		for (int x = -r; x <= r; x++)	
			for (int z = -r; z <= r; z++) {
				final Location l = new Location(Bukkit.getWorlds().get(0), loc.getX() + x, loc.getY(), loc.getZ() + z);
				if (l.distance(loc) <= r) {
					l.getBlock().setType(Material.GLOWSTONE);
				}	
			}	
		// The wool disc of radius 4 sits inside the glowstone disc of radius 5 on the same layer,
		// leaving a one-block glowstone rim. The setData byte differs per team spawn.
		r = 4;
		for (int x = -r; x <= r; x++)	
			for (int z = -r; z <= r; z++) {
			final Location l = new Location(Bukkit.getWorlds().get(0), loc.getX() + x, loc.getY(), loc.getZ() + z);
				if (l.distance(loc) <= r) {
					l.getBlock().setType(Material.WOOL);
					l.getBlock().setData((byte) 14);
				}	
			}
		
		
		
		/* SECONDO SPAWN !!!! Blue TeamSpawn*/
		
		
		
		Main.BlueTeamSpawn = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX() + 100, Main.lounge.getBlockY() - 91, Main.lounge.getBlockZ());
		Main.BlueTeamSpawn.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(Main.BlueTeamSpawn));
		while (Main.BlueTeamSpawn.getBlock().getType() == Material.LEAVES || Main.BlueTeamSpawn.getBlock().getType() == Material.LOG || Main.BlueTeamSpawn.getBlock().getType() == Material.AIR)
			Main.BlueTeamSpawn.setY(Main.BlueTeamSpawn.getY() - 1);
		
		final Location loc2 = new Location(Bukkit.getWorlds().get(0), Main.BlueTeamSpawn.getBlockX(), Main.BlueTeamSpawn.getBlockY(), Main.BlueTeamSpawn.getBlockZ());	
		int rb = 10;
		for (int x = -rb; x <= rb; x++)	
			for (int z = -rb; z <= rb; z++) {
			final Location l = new Location(Bukkit.getWorlds().get(0), loc2.getX() + x, loc2.getY()- 1, loc2.getZ() + z);
				if (l.distance(loc2) <= rb) {
						while (l.getY() < Bukkit.getWorlds().get(0).getMaxHeight()) {
							l.setY(l.getY() + 1);
							l.getBlock().setType(Material.AIR);
						}
					}
				}
		
		rb = 5;
		for (int x = -rb; x <= rb; x++)	
			for (int z = -rb; z <= rb; z++) {
				final Location l = new Location(Bukkit.getWorlds().get(0), loc2.getX() + x, loc2.getY(), loc2.getZ() + z);
				if (l.distance(loc2) <= rb) {
					l.getBlock().setType(Material.GLOWSTONE);
				}	
			}	
		rb = 4;
		for (int x = -rb; x <= rb; x++)	
			for (int z = -rb; z <= rb; z++) {
			final Location l = new Location(Bukkit.getWorlds().get(0), loc2.getX() + x, loc2.getY(), loc2.getZ() + z);
				if (l.distance(loc2) <= rb) {
					l.getBlock().setType(Material.WOOL);
					l.getBlock().setData((byte) 11);
				}	
			}
		
		
		// Both spawns are re-read after the pads exist, so they now point at the first position
		// above each pad, not at the pad block.
		Main.RedTeamSpawn.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(Main.RedTeamSpawn));
		Main.BlueTeamSpawn.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(Main.BlueTeamSpawn));
		log.info("> - RedSpawn Generated at : X:" + Main.RedTeamSpawn.getBlockX() + " Y:" + Main.RedTeamSpawn.getBlockY() + " Z:" + Main.RedTeamSpawn.getBlockZ());
		log.info("> - BlueSpawn Generated at : X:" + Main.BlueTeamSpawn.getBlockX() + " Y:" + Main.BlueTeamSpawn.getBlockY() + " Z:" + Main.BlueTeamSpawn.getBlockZ());	
		
		if (Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS)){
			//Lounge resta come Spawn Centrale al centro
			
			WorldBorder.z = 150;
			// Yellow and green lie 100 blocks along Z on either side of the lounge. Unlike red and
			// blue, they skip the step down through leaves and logs, so their pads start at
			// whatever height getHighestBlockYAt returns.
			Main.YellowTeamSpawn = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX() , Main.lounge.getBlockY() - 91, Main.lounge.getBlockZ() - 100);
			Main.YellowTeamSpawn.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(Main.YellowTeamSpawn));
			final Location loc3 = new Location(Bukkit.getWorlds().get(0), Main.YellowTeamSpawn.getBlockX(), Main.YellowTeamSpawn.getBlockY(), Main.YellowTeamSpawn.getBlockZ());	
			int ry = 10;
			for (int x = -ry; x <= ry; x++)	
				for (int z = -ry; z <= ry; z++) {
				final Location l = new Location(Bukkit.getWorlds().get(0), loc3.getX() + x, loc3.getY()- 1, loc3.getZ() + z);
					if (l.distance(loc3) <= ry) {
							while (l.getY() < Bukkit.getWorlds().get(0).getMaxHeight()) {
								l.setY(l.getY() + 1);
								l.getBlock().setType(Material.AIR);
							}
						}
					}
			
			ry = 5;
			for (int x = -ry; x <= ry; x++)	
				for (int z = -ry; z <= ry; z++) {
					final Location l = new Location(Bukkit.getWorlds().get(0), loc3.getX() + x, loc3.getY(), loc3.getZ() + z);
					if (l.distance(loc3) <= ry) {
						l.getBlock().setType(Material.GLOWSTONE);
					}	
				}	
			ry = 4;
			for (int x = -ry; x <= ry; x++)	
				for (int z = -ry; z <= ry; z++) {
				final Location l = new Location(Bukkit.getWorlds().get(0), loc3.getX() + x, loc3.getY(), loc3.getZ() + z);
					if (l.distance(loc3) <= ry) {
						l.getBlock().setType(Material.WOOL);
						l.getBlock().setData((byte) 4);
					}	
				}	
			
			
			
			Main.GreenTeamSpawn = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX() , Main.lounge.getBlockY() - 91, Main.lounge.getBlockZ() + 100);
			Main.GreenTeamSpawn.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(Main.GreenTeamSpawn));
			final Location loc4 = new Location(Bukkit.getWorlds().get(0), Main.GreenTeamSpawn.getBlockX(), Main.GreenTeamSpawn.getBlockY(), Main.GreenTeamSpawn.getBlockZ());	
			int rg = 10;
			for (int x = -rg; x <= rg; x++)	
				for (int z = -rg; z <= rg; z++) {
				final Location l = new Location(Bukkit.getWorlds().get(0), loc4.getX() + x, loc4.getY()- 1, loc4.getZ() + z);
					if (l.distance(loc4) <= rg) {
							while (l.getY() < Bukkit.getWorlds().get(0).getMaxHeight()) {
								l.setY(l.getY() + 1);
								l.getBlock().setType(Material.AIR);
							}
						}
					}
			
			rg = 5;
			for (int x = -rg; x <= rg; x++)	
				for (int z = -rg; z <= rg; z++) {
					final Location l = new Location(Bukkit.getWorlds().get(0), loc4.getX() + x, loc4.getY(), loc4.getZ() + z);
					if (l.distance(loc4) <= rg) {
						l.getBlock().setType(Material.GLOWSTONE);
					}	
				}	
			rg = 4;
			for (int x = -rg; x <= rg; x++)	
				for (int z = -rg; z <= rg; z++) {
				final Location l = new Location(Bukkit.getWorlds().get(0), loc4.getX() + x, loc4.getY(), loc4.getZ() + z);
					if (l.distance(loc4) <= rg) {
						l.getBlock().setType(Material.WOOL);
						l.getBlock().setData((byte) 5);
					}	
				}
			
			Main.YellowTeamSpawn.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(Main.YellowTeamSpawn));
			Main.GreenTeamSpawn.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(Main.GreenTeamSpawn));
			log.info("> - YellowSpawn Generated at : X:" + Main.YellowTeamSpawn.getBlockX() + " Y:" + Main.YellowTeamSpawn.getBlockY() + " Z:" + Main.YellowTeamSpawn.getBlockZ());
			log.info("> - GreenSpawn Generated at : X:" + Main.GreenTeamSpawn.getBlockX() + " Y:" + Main.GreenTeamSpawn.getBlockY() + " Z:" + Main.GreenTeamSpawn.getBlockZ());	
			
		}
		
	}
	
	
	private static void MakeRoad() {
		
		// The road runs along the lounge's Z from 6 blocks inside the red spawn to 6 blocks inside
		// the blue spawn, excluding the end. It is three lanes wide, at Z - 1, Z and Z + 1. Each
		// lane keeps its own last accepted height, with 0 meaning none has been accepted yet.
		int roadX = Main.RedTeamSpawn.getBlockX();
		int yprecedente = 0;
		int yprecedente1 = 0;// Ossia L'altezza Base.
		int yprecedente2 = 0;
		int roadEndX = Main.BlueTeamSpawn.getBlockX();
		roadX += 6;
		roadEndX -= 6;
		for (;roadX < roadEndX;) {
			final Location loc = new Location(Bukkit.getWorlds().get(0), roadX, Main.lounge.getY(), Main.lounge.getZ());
			final Location loc1 = new Location(Bukkit.getWorlds().get(0), roadX, Main.lounge.getY(), Main.lounge.getZ() - 1);
			final Location loc2 = new Location(Bukkit.getWorlds().get(0), roadX, Main.lounge.getY(), Main.lounge.getZ() + 1);
			loc.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(loc) - 1);
			loc1.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(loc1) - 1);
			loc2.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(loc2) - 1);
			// A rise of more than 3 over the last accepted height is treated as an obstacle, and
			// the lane keeps the old height. Drops and smaller rises are accepted. For example,
			// with the last height at 64, a reading of 70 is clamped back to 64, while a reading
			// of 66 is accepted and becomes the new reference.
			if (yprecedente != 0) {
				if (loc.getBlockY() > (yprecedente + 3)) {
					loc.setY(yprecedente);
				}else {
					yprecedente = loc.getBlockY();
				}
			}else {
				yprecedente = loc.getBlockY();
			}
			loc.setY(loc.getY() - 1);
			// After a clamp the point may be inside solid ground, in which case this loop stops at
			// once. The obsidian, gravel and clearing below then cut a level path through the
			// hill.
			while (loc.getBlock().getType() == Material.LEAVES || loc.getBlock().getType() == Material.LOG || loc.getBlock().getType() == Material.AIR)
				loc.setY(loc.getY() - 1);
			loc.getBlock().setType(Material.OBSIDIAN);
			loc.setY(loc.getY() + 1);
			// The cast gives 0 to 9, so about one centre-lane block in ten becomes glowstone. The
			// side lanes are always gravel.
			final int rnd = (int)(10 * Math.random());
			if (rnd == 0) {
				loc.getBlock().setType(Material.GLOWSTONE);
			}else {
			loc.getBlock().setType(Material.GRAVEL);}
			
			loc.setY(loc.getY() + 1);
			// Everything above the road surface is cleared up to fixed Y 90, whatever the lounge
			// height. If the road is already at 90 or above, nothing is cleared.
			while (loc.getBlockY() < 90) {
				loc.getBlock().setType(Material.AIR);
				loc.setY(loc.getY() + 1);
			}
			
			if (yprecedente1 != 0) {
				if (loc1.getBlockY() > (yprecedente1 + 3)) {
					loc1.setY(yprecedente1);
				}else {
					yprecedente1 = loc1.getBlockY();
				}
			}else {
				yprecedente1 = loc1.getBlockY();
			}
			loc1.setY(loc1.getY() - 1);
			while (loc1.getBlock().getType() == Material.LEAVES || loc1.getBlock().getType() == Material.LOG || loc1.getBlock().getType() == Material.AIR)
				loc1.setY(loc1.getY() - 1);
			loc1.getBlock().setType(Material.OBSIDIAN);
			loc1.setY(loc1.getY() + 1);
			loc1.getBlock().setType(Material.GRAVEL);
			loc1.setY(loc1.getY() + 1);
			while (loc1.getBlockY() < 90) {
				loc1.getBlock().setType(Material.AIR);
				loc1.setY(loc1.getY() + 1);
			}
			
			if (yprecedente2 != 0) {
				if (loc2.getBlockY() > (yprecedente2 + 3)) {
					loc2.setY(yprecedente2);
				}else {
					yprecedente2 = loc2.getBlockY();
				}
			}else {
				yprecedente2 = loc2.getBlockY();
			}
			loc2.setY(loc2.getY() - 1);
			while (loc2.getBlock().getType() == Material.LEAVES || loc2.getBlock().getType() == Material.LOG || loc2.getBlock().getType() == Material.AIR)
				loc2.setY(loc2.getY() - 1);
			loc2.getBlock().setType(Material.OBSIDIAN);
			loc2.setY(loc2.getY() + 1);
			loc2.getBlock().setType(Material.GRAVEL);
			loc2.setY(loc2.getY() + 1);
			while (loc2.getBlockY() < 90) {
				loc2.getBlock().setType(Material.AIR);
				loc2.setY(loc2.getY() + 1);
			}
			roadX++;
		}
	}
	
	private static void MakeRoadTDM4() {
		
		// The same lane algorithm as MakeRoad is used here, turned to run along Z from 6 blocks
		// past the yellow spawn to 6 blocks before the green one. The lanes sit at the lounge's X
		// - 1, X and X + 1, so this road crosses the first one near the lounge.
		int roadZ = Main.YellowTeamSpawn.getBlockZ();
		int yprecedente = 0;
		int yprecedente1 = 0;// Ossia L'altezza Base.
		int yprecedente2 = 0;
		int roadEndZ = Main.GreenTeamSpawn.getBlockZ();
		roadZ += 6;
		roadEndZ -= 6;
		for (;roadZ < roadEndZ;) {
			final Location loc = new Location(Bukkit.getWorlds().get(0), Main.lounge.getX(), Main.lounge.getY(), roadZ);
			final Location loc1 = new Location(Bukkit.getWorlds().get(0), Main.lounge.getX() - 1, Main.lounge.getY(), roadZ);
			final Location loc2 = new Location(Bukkit.getWorlds().get(0), Main.lounge.getX() + 1, Main.lounge.getY(), roadZ);
			loc.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(loc) - 1);
			loc1.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(loc1) - 1);
			loc2.setY(Bukkit.getWorlds().get(0).getHighestBlockYAt(loc2) - 1);
			if (yprecedente != 0) {
				if (loc.getBlockY() > (yprecedente + 3)) {
					loc.setY(yprecedente);
				}else {
					yprecedente = loc.getBlockY();
				}
			}else {
				yprecedente = loc.getBlockY();
			}
			loc.setY(loc.getY() - 1);
			while (loc.getBlock().getType() == Material.LEAVES || loc.getBlock().getType() == Material.LOG || loc.getBlock().getType() == Material.AIR)
				loc.setY(loc.getY() - 1);
			loc.getBlock().setType(Material.OBSIDIAN);
			loc.setY(loc.getY() + 1);
			final int rnd = (int)(10 * Math.random());
			if (rnd == 0) {
				loc.getBlock().setType(Material.GLOWSTONE);
			}else {
			loc.getBlock().setType(Material.GRAVEL);}
			
			loc.setY(loc.getY() + 1);
			while (loc.getBlockY() < 90) {
				loc.getBlock().setType(Material.AIR);
				loc.setY(loc.getY() + 1);
			}
			
			if (yprecedente1 != 0) {
				if (loc1.getBlockY() > (yprecedente1 + 3)) {
					loc1.setY(yprecedente1);
				}else {
					yprecedente1 = loc1.getBlockY();
				}
			}else {
				yprecedente1 = loc1.getBlockY();
			}
			loc1.setY(loc1.getY() - 1);
			while (loc1.getBlock().getType() == Material.LEAVES || loc1.getBlock().getType() == Material.LOG || loc1.getBlock().getType() == Material.AIR)
				loc1.setY(loc1.getY() - 1);
			loc1.getBlock().setType(Material.OBSIDIAN);
			loc1.setY(loc1.getY() + 1);
			loc1.getBlock().setType(Material.GRAVEL);
			loc1.setY(loc1.getY() + 1);
			while (loc1.getBlockY() < 90) {
				loc1.getBlock().setType(Material.AIR);
				loc1.setY(loc1.getY() + 1);
			}
			
			if (yprecedente2 != 0) {
				if (loc2.getBlockY() > (yprecedente2 + 3)) {
					loc2.setY(yprecedente2);
				}else {
					yprecedente2 = loc2.getBlockY();
				}
			}else {
				yprecedente2 = loc2.getBlockY();
			}
			loc2.setY(loc2.getY() - 1);
			while (loc2.getBlock().getType() == Material.LEAVES || loc2.getBlock().getType() == Material.LOG || loc2.getBlock().getType() == Material.AIR)
				loc2.setY(loc2.getY() - 1);
			loc2.getBlock().setType(Material.OBSIDIAN);
			loc2.setY(loc2.getY() + 1);
			loc2.getBlock().setType(Material.GRAVEL);
			loc2.setY(loc2.getY() + 1);
			while (loc2.getBlockY() < 90) {
				loc2.getBlock().setType(Material.AIR);
				loc2.setY(loc2.getY() + 1);
			}
			roadZ++;
		}
	}
	
	
	
	public static void GenerateHordeArena() {
		// In MakeHordeMode the lounge has already been raised by 91 when this runs, so starting 80
		// below it begins the search 11 above the original lounge height. The search then descends
		// through air, logs and leaves to the first other block.
		final Location loc = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX(), Main.lounge.getBlockY() - 80, Main.lounge.getBlockZ());
		while (loc.getBlock().getType() == Material.AIR || loc.getBlock().getType() == Material.LOG || loc.getBlock().getType() == Material.LEAVES) {
			loc.setY(loc.getY() - 1);
		}
				
		int r = 9;
		for (int x = -r; x <= r; x++)	
		for (int z = -r; z <= r; z++) {
		final Location l = new Location(Bukkit.getWorlds().get(0), loc.getX() + x, loc.getY(), loc.getZ() + z);
		if (l.distance(loc) <= r) {
			// This clear includes the starting block and stops below fixed Y 50, so a base at Y 50
			// or higher clears nothing.
			while (l.getY() < 50) {
				l.getBlock().setType(Material.AIR);
				l.setY(l.getY() + 1);
				}
			}
		}

		r = 9;
		for (int x = -r; x <= r; x++)	
			for (int z = -r; z <= r; z++) {
				final Location l = new Location(Bukkit.getWorlds().get(0), loc.getX() + x, loc.getY(), loc.getZ() + z);
				if (l.distance(loc) <= r) {
					// The glowstone disc of radius 9 is covered by the quartz disc of radius 8 on
					// the same layer, leaving a one-block glowstone rim.
					l.getBlock().setType(Material.GLOWSTONE);
			}
		}
		
		r = 8;
		for (int x = -r; x <= r; x++)	
			for (int z = -r; z <= r; z++) {
				final Location l = new Location(Bukkit.getWorlds().get(0), loc.getX() + x, loc.getY(), loc.getZ() + z);
				if (l.distance(loc) <= r) {
					l.getBlock().setType(Material.QUARTZ_BLOCK);
			}
		}
		
	}

	
	
	public static void GenerateSpleefArena() {
		// The arena is always at world origin X 0, Z 0 with its base at Y 50, independent of
		// Main.lounge.
		final Location loc = new Location(Bukkit.getWorlds().get(0), 0, 50, 0);
		
		int r = 20;
		for (int x = -r; x <= r; x++)	
			for (int z = -r; z <= r; z++) {
				final Location l = new Location(Bukkit.getWorlds().get(0), loc.getX() + x, loc.getY(), loc.getZ() + z);
				if (l.distance(loc) <= r) {
					while (l.getY() < Bukkit.getWorlds().get(0).getMaxHeight()) {
						l.setY(l.getY() + 1);
						l.getBlock().setType(Material.AIR);
						}
					}
				}
		r = 20;
		for (int x = -r; x <= r; x++)	
			for (int z = -r; z <= r; z++) {
				final Location l = new Location(Bukkit.getWorlds().get(0), loc.getX() + x, loc.getY(), loc.getZ() + z);
				if (l.distance(loc) <= r) {
					l.getBlock().setType(Material.QUARTZ_BLOCK);
			}
		}
		
		// Every column within radius 20 is filled, quartz from Y 50 to 64 and glass from 65 to 69.
		// The hollow pass below empties the inside, so only the outer ring beyond distance 19
		// keeps this full height as the wall.
		r = 20;
		for (int x = -r; x <= r; x++) {
			for (int z = -r; z <= r; z++) {
				final Location l = new Location(Bukkit.getWorlds().get(0), loc.getX() + x, loc.getY(), loc.getZ() + z);
				if (l.distance(loc) <= r) {
					int originaly = l.getBlockY();
					while (l.getBlockY() < (originaly + 20)) {
						if (l.getBlockY() < (originaly + 15)) {
							l.getBlock().setType(Material.QUARTZ_BLOCK);
						}else {l.getBlock().setType(Material.GLASS);}
						l.setY(l.getY() + 1);
					}
					l.setY(originaly);
				}
			}
		}
		
		// Starting at 51 and stepping up before each clear, this empties Y 52 and above within
		// radius 19, leaving a quartz floor two blocks thick at Y 50 and 51.
		final Location hollow = new Location(Bukkit.getWorlds().get(0), 0, 51, 0);
		r = 19;
		for (int x = -r; x <= r; x++)	
			for (int z = -r; z <= r; z++) {
				final Location l = new Location(Bukkit.getWorlds().get(0), hollow.getX() + x, hollow.getY(), hollow.getZ() + z);
				if (l.distance(hollow) <= r) {
					while (l.getY() < Bukkit.getWorlds().get(0).getMaxHeight()) {
						l.setY(l.getY() + 1);
						l.getBlock().setType(Material.AIR);
						}
					}
				}
		
		// Water goes in a single layer at Y 55 inside the hollow, below the grass layer at Y 64
		// that players stand on.
		final Location water = new Location(Bukkit.getWorlds().get(0), 0, 55, 0);
		r = 19;
		for (int x = -r; x <= r; x++)	
			for (int z = -r; z <= r; z++) {
				final Location l = new Location(Bukkit.getWorlds().get(0), water.getX() + x, water.getY(), water.getZ() + z);
				if (l.distance(water) <= r) {
					l.getBlock().setType(Material.WATER);
				}
			}
		
		final Location locterrain = new Location(Bukkit.getWorlds().get(0), 0, 64, 0);
		r = 19;
		for (int x = -r; x <= r; x++)	
			for (int z = -r; z <= r; z++) {
				final Location l = new Location(Bukkit.getWorlds().get(0), locterrain.getX() + x, locterrain.getY(), locterrain.getZ() + z);
				if (l.distance(locterrain) <= r) {
					l.getBlock().setType(Material.GRASS);
				}
			}
		
		// The glowstone roof at Y 70 covers the full radius of 20, sitting directly on the top
		// glass course of the wall, which ends at 69.
		final Location roof = new Location(Bukkit.getWorlds().get(0), 0, 70, 0);
		r = 20;
		for (int x = -r; x <= r; x++)	
			for (int z = -r; z <= r; z++) {
				final Location l = new Location(Bukkit.getWorlds().get(0), roof.getX() + x, roof.getY(), roof.getZ() + z);
				if (l.distance(roof) <= r) {
					l.getBlock().setType(Material.GLOWSTONE);
				}
			}
		
		// Y 65.5 is above the grass layer at Y 64.
		Main.SpleefArenaLoc = new Location(Bukkit.getWorlds().get(0), 0, 65.5, 0);
		
		
	}
	
	/**
	 * Only the grass layer at Y 64 is rebuilt, with the same centre and radius the arena uses, so
	 * any removed blocks there come back. The water, walls and roof are not touched.
	 */
	public static void SpleefResetTerrain() {
		final Location locterrain = new Location(Bukkit.getWorlds().get(0), 0, 64, 0);
		int r = 19;
		for (int x = -r; x <= r; x++)	
			for (int z = -r; z <= r; z++) {
				final Location l = new Location(Bukkit.getWorlds().get(0), locterrain.getX() + x, locterrain.getY(), locterrain.getZ() + z);
				if (l.distance(locterrain) <= r) {
					l.getBlock().setType(Material.GRASS);
				}
			}
	}
	
}
