package it.mri.pvpgames.utilities;

import it.mri.pvpgames.listeners.ListenerMain;
import it.mri.pvpgames.main.Main;

import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.entity.Player;

public class KillsDatabase {

	static Logger log = Logger.getLogger("Minecraft");
	
	/**
	 * Stores "kills;death" under players.<name>, adding this session's counts to the stored
	 * totals. For example, 10 stored kills plus 3 in the session gives "13;...". The stored lists
	 * must be index-parallel to PlayerNameDataIndex, as KillCount is to PlayerKillID and
	 * DeathCount to PlayerDeathID.
	 */
	public static void SaveDataBase(){
		
		for (Player p : Main.instance.PlayerNameDataIndex) {
			int kills = Main.instance.PlayerStoredKills.get(Main.instance.PlayerNameDataIndex.indexOf(p));
			int death = Main.instance.PlayerStoredDeath.get(Main.instance.PlayerNameDataIndex.indexOf(p));
			
			for(Player p2 : ListenerMain.PlayerKillID){					
				// Session entries are matched by name ignoring case, and only the first match
				// counts.
				if(p.getName().equalsIgnoreCase(p2.getName())){
					kills = kills + ListenerMain.KillCount.get(ListenerMain.PlayerKillID.indexOf(p2));
					break;
				}
			}
			
			for(Player p3 : ListenerMain.PlayerDeathID){					
				if(p.getName().equalsIgnoreCase(p3.getName())){
					death = death + ListenerMain.DeathCount.get(ListenerMain.PlayerDeathID.indexOf(p3));
					break;
				}
			}
			
			Main.statsdatabase.set("players."+p.getName(),kills + ";" + death);
			
		}
		try {
			Main.statsdatabase.save(Main.statsdatabaseFile);
			log.info("[SpHxPVPGames] Data saved.");
		} catch (IOException e) {}
	}

}
