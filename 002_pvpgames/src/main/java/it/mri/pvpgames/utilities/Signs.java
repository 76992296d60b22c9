package it.mri.pvpgames.utilities;

import it.mri.pvpgames.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;

public class Signs {
	
		
	/**
	 * Main.lounge must be set before this runs. Only its block coordinates are used, and every
	 * block goes into Bukkit.getWorlds().get(0).
	 */
	public static void createLoungeSign(){
		Location signloc = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX() + 2, Main.lounge.getBlockY(),
				Main.lounge.getBlockZ());
		// Type id 0 is air. Any block already in this spot, including an earlier sign, skips the
		// whole placement.
		if (signloc.getBlock().getTypeId()==0){
			Location logloc = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX()+2, Main.lounge.getBlockY()-1,Main.lounge.getBlockZ());
			// The log one block below gives the sign post something to stand on. It replaces
			// whatever block was there.
			logloc.getBlock().setType(Material.LOG);
			Block block = Bukkit.getWorlds().get(0).getBlockAt(signloc);
			block.setType(Material.SIGN_POST);
			// The state is read after setType, so the cast to Sign matches the new SIGN_POST
			// block.
			Sign sign = (Sign) block.getState();
			// For a sign post the raw data byte is its rotation in sixteenths of a turn. Each of
			// the four signs uses its own value.
			sign.setRawData((byte) 0x4);
			sign.setLine(0, ChatColor.GREEN + "[JOIN]");
			sign.setLine(1, Language.SIGN_LINE_JOIN_1);
			sign.setLine(2, Language.SIGN_LINE_JOIN_2);
			sign.setLine(3, Language.SIGN_LINE_JOIN_3);
			// Forcing the update writes the rotation and lines even though the block type just
			// changed.
			sign.update(true);
		}
		Location signloc2 = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX(), Main.lounge.getBlockY(),
				Main.lounge.getBlockZ() + 2);
		if (signloc2.getBlock().getTypeId() == 0) {
			Location logloc = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX(), Main.lounge.getBlockY() - 1,
					Main.lounge.getBlockZ() + 2);
			logloc.getBlock().setType(Material.LOG);
			Block block = Bukkit.getWorlds().get(0).getBlockAt(signloc2);
			block.setType(Material.SIGN_POST);
			Sign sign = (Sign) block.getState();
			sign.setRawData((byte) 0x8);
			sign.setLine(0, ChatColor.GREEN + "[JOIN]");
			sign.setLine(1, Language.SIGN_LINE_JOIN_1);
			sign.setLine(2, Language.SIGN_LINE_JOIN_2);
			sign.setLine(3, Language.SIGN_LINE_JOIN_3);
			sign.update(true);
		}
		Location signloc3 = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX(), Main.lounge.getBlockY(),
				Main.lounge.getBlockZ() - 2);
		if (signloc3.getBlock().getTypeId() == 0) {
			Location logloc = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX(), Main.lounge.getBlockY() - 1,
					Main.lounge.getBlockZ() - 2);
			logloc.getBlock().setType(Material.LOG);
			Block block = Bukkit.getWorlds().get(0).getBlockAt(signloc3);
			block.setType(Material.SIGN_POST);
			Sign sign = (Sign) block.getState();
			sign.setRawData((byte) 0x0);
			sign.setLine(0, ChatColor.GREEN + "[JOIN]");
			sign.setLine(1, Language.SIGN_LINE_JOIN_1);
			sign.setLine(2, Language.SIGN_LINE_JOIN_2);
			sign.setLine(3, Language.SIGN_LINE_JOIN_3);
			sign.update(true);
		}
		Location signloc4 = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX() - 2, Main.lounge.getBlockY(),
				Main.lounge.getBlockZ());
		if (signloc4.getBlock().getTypeId() == 0) {
			Location logloc = new Location(Bukkit.getWorlds().get(0), Main.lounge.getBlockX() - 2, Main.lounge.getBlockY() - 1,
					Main.lounge.getBlockZ());
			logloc.getBlock().setType(Material.LOG);
			Block block = Bukkit.getWorlds().get(0).getBlockAt(signloc4);
			block.setType(Material.SIGN_POST);
			Sign sign = (Sign) block.getState();
			// The values 0x4, 0x8, 0x0 and 0xC are a quarter turn apart, one for each of the four
			// positions.
			sign.setRawData((byte) 0xC);
			sign.setLine(0, ChatColor.GREEN + "[JOIN]");
			sign.setLine(1, Language.SIGN_LINE_JOIN_1);
			sign.setLine(2, Language.SIGN_LINE_JOIN_2);
			sign.setLine(3, Language.SIGN_LINE_JOIN_3);
			sign.update(true);
		}
	}
	
	
	
}
