/*
 * Fills a straight row, a flat rectangle or (in one case) a block of columns between two
 * locations, using a material chosen by its legacy numeric ID. Point_A_B compares the block X and
 * Z of the two corners to choose a case. It then steps one corner towards the other one block at a
 * time, calling setType at each spot. Both Location objects are moved in place, so callers get
 * them back at the walk's end. The three static lists are shared program-wide, and nothing in this
 * class reads them.
 */
package it.mri.pvpgames.utilities;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class WorldEdit {
	static Logger log = Logger.getLogger("Minecraft");
	public static ArrayList<Player> WE_Player_Index = new ArrayList<>();
	public static ArrayList<Location> WE_Loc_A = new ArrayList<>();
	public static ArrayList<Location> WE_Loc_B = new ArrayList<>();

	/**
	 * Only the first case uses B's height. Every other case fills at the Y of the corner that
	 * walks.
	 */
	public static void Point_A_B(Location A, Location B, int Material_ID, World world){
		//Predefinito di A.X a B.X
		if(A.getBlockX() < B.getBlockX() && A.getBlockZ() == B.getBlockZ()){
			// Only this branch builds full columns up to B's Y. lastY puts A back at its starting
			// height for each new X.
			int lastY = A.getBlockY();
			// Example: A=(0,64,5) and B=(2,66,5) fill X 0 to 2, each at Y 64, 65 and 66, which is
			// nine blocks.
			while(A.getBlockX() <= B.getBlockX()){
				while(A.getBlockY() < B.getBlockY()){
					A.getBlock().setType(Material.getMaterial(Material_ID));
					A.setY(A.getBlockY() + 1);
				}
				// The inner loop stops below B's Y, so this places the top block. If A starts at
				// or above B's Y, this is the only block set in that column.
				A.getBlock().setType(Material.getMaterial(Material_ID));
				A.setX(A.getBlockX() + 1);
				A.setY(lastY);
			}
		} else if (A.getBlockX() > B.getBlockX() && A.getBlockZ() == B.getBlockZ()){
			int lastY = B.getBlockY();
			// B walks up in X to A.X inclusive at B's own height, making a single row: B.X=1 and
			// A.X=3 set X 1, 2 and 3.
			while(B.getBlockX() <= A.getBlockX()){
				B.getBlock().setType(Material.getMaterial(Material_ID));
				B.setX(B.getBlockX() + 1);
				B.setY(lastY);
			}
		}

		//Predefinito da A.Z a B.Z
		if (A.getBlockZ() < B.getBlockZ() && A.getBlockX() == B.getBlockX()){
			int lastY = A.getBlockY();
			// A steps along Z at its own height until it passes B.Z.
			while(A.getBlockZ() <= B.getBlockZ()){
				A.getBlock().setType(Material.getMaterial(Material_ID));
				A.setZ(A.getBlockZ() + 1);
				A.setY(lastY);
			}
		} else if (A.getBlockZ() > B.getBlockZ() && A.getBlockX() == B.getBlockX()){
			int lastY = B.getBlockY();
			while(B.getBlockZ() <= A.getBlockZ()){
				B.getBlock().setType(Material.getMaterial(Material_ID));
				B.setZ(B.getBlockZ() + 1);
				B.setY(lastY);
			}
		}

		//Predefinito da A.X a B.X e A.Z a B.Z
		if (A.getBlockX() < B.getBlockX() && A.getBlockZ() < B.getBlockZ()){
			int lastZ = A.getBlockZ();
			int lastY = A.getBlockY();
			// Fills the flat X by Z rectangle at A's height, resetting Z to its start value after
			// each X row.
			while (A.getBlockX() <= B.getBlockX()){
				A.getBlock().setType(Material.getMaterial(Material_ID));
				while (A.getBlockZ() <= B.getBlockZ()){
					A.getBlock().setType(Material.getMaterial(Material_ID));
					A.setZ(A.getBlockZ() + 1);
					A.setY(lastY);
				}
				A.setX(A.getBlockX() + 1);
				A.setZ(lastZ);
				A.setY(lastY);
			}
		} else if (A.getBlockX() > B.getBlockX() && A.getBlockZ() < B.getBlockZ()){
			int lastZ = B.getBlockZ();
			int lastY = B.getBlockY();
			while (B.getBlockX() <= A.getBlockX()){
				B.getBlock().setType(Material.getMaterial(Material_ID));
				// Z counts down from B.Z to A.Z while X counts up from B.X.
				while (B.getBlockZ() >= A.getBlockZ()){
					B.getBlock().setType(Material.getMaterial(Material_ID));
					B.setZ(B.getBlockZ() - 1);
					B.setY(lastY);
				}
				B.setX(B.getBlockX() + 1);
				B.setZ(lastZ);
				B.setY(lastY);
			}
		}
		if (A.getBlockX() < B.getBlockX() && A.getBlockZ() > B.getBlockZ()){
			int lastZ = B.getBlockZ();
			int lastY = B.getBlockY();
			// B walks down from its own X towards A.X
			while (A.getBlockX() <= B.getBlockX()){
				B.getBlock().setType(Material.getMaterial(Material_ID));
				// Each row, Z counts up from B.Z to A.Z.
				while (B.getBlockZ() <= A.getBlockZ()){
					B.getBlock().setType(Material.getMaterial(Material_ID));
					B.setZ(B.getBlockZ() + 1);
					B.setY(lastY);
				}
				B.setX(B.getBlockX() - 1);
				B.setZ(lastZ);
				B.setY(lastY);
			}
		} else if (A.getBlockX() > B.getBlockX() && A.getBlockZ() > B.getBlockZ()){
			int lastZ = B.getBlockZ();
			int lastY = B.getBlockY();
			// B is the low corner on both axes here, so it walks upward in both X and Z.
			while (B.getBlockX() <= A.getBlockX()){
				B.getBlock().setType(Material.getMaterial(Material_ID));
				while (B.getBlockZ() <= A.getBlockZ()){
					B.getBlock().setType(Material.getMaterial(Material_ID));
					B.setZ(B.getBlockZ() + 1);
					B.setY(lastY);
				}
				B.setX(B.getBlockX() + 1);
				B.setZ(lastZ);
				B.setY(lastY);
			}
		}


	}
}
