package it.mri.pvpgames.utilities;

import it.mri.pvpgames.listeners.ListenerMain;
import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.sql.SQLClass;

import java.io.IOException;
import java.util.logging.Logger;

public class KillsDatabase {

	static Logger log = Logger.getLogger("Minecraft");
	
	/**
	 * Stores "kills;death" under players.<name>, adding this session's counts to the stored
	 * totals. For example, 10 stored kills plus 3 in the session gives "13;...". The stored lists
	 * must be index-parallel to PlayerNameDataIndex, as KillCount is to PlayerKillNameID and
	 * DeathCount to PlayerDeathNameID. With SQL on, the same totals go to the PLAYERS table.
	 */
	public static void SaveDataBase(){
		
		for (String p : Main.instance.PlayerNameDataIndex) {
			int kills = Main.instance.PlayerStoredKills.get(Main.instance.PlayerNameDataIndex.indexOf(p));
			int death = Main.instance.PlayerStoredDeath.get(Main.instance.PlayerNameDataIndex.indexOf(p));
			
			for(String sessionName : ListenerMain.PlayerKillNameID){					
				// Session entries are matched by name ignoring case, and only the first match
				// counts.
				if(p.equalsIgnoreCase(sessionName)){
					kills = kills + ListenerMain.KillCount.get(ListenerMain.PlayerKillNameID.indexOf(sessionName));
					break;
				}
			}
			
			for(String sessionName : ListenerMain.PlayerDeathNameID){					
				if(p.equalsIgnoreCase(sessionName)){
					death = death + ListenerMain.DeathCount.get(ListenerMain.PlayerDeathNameID.indexOf(sessionName));
					break;
				}
			}
			
			Main.statsdatabase.set("players."+p,kills + ";" + death);
			if (SQLClass.SQL_USE) {
				SQLClass.setPlayerData(p, kills, death);
			}
			
		}
		try {
			Main.statsdatabase.save(Main.statsdatabaseFile);
			log.info("[SpHxPVPGames] Data saved.");
		} catch (IOException e) {}
	}

}
