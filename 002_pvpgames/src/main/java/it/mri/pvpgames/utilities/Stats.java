/*
 * Builds leaderboard text and top-player results from several sources: the name and kill-count
 * lists in ListenerMain, the mob-kill lists and level map of the horde and weapon-game listeners,
 * the saved statsdatabase configuration, and an SQL table. The in-game lookups pair entry i of a
 * name list with entry i of its count list, so those lists must stay the same length and in step.
 * Returned strings carry § color codes for chat. TimeLimitCheck reads the single-winner methods
 * when a match ends.
 */
package it.mri.pvpgames.utilities;

import it.mri.pvpgames.listeners.ListenerHORDE;
import it.mri.pvpgames.listeners.ListenerMain;
import it.mri.pvpgames.listeners.ListenerWG;
import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.sql.SQLClass;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Stats {
	
	/**
	 * Returns "name:kills" for the kill leader, or Language.STATS_NOPLAYERFOUND when nobody is
	 * tracked. Only a strictly higher count replaces the leader, so ties go to the earliest entry.
	 */
	public static String GetTopPlayerKill(){
		String TopPlayer = "";
		int nkills = 0;
		int totalkill = 0;
		if(ListenerMain.PlayerKillNameID.isEmpty()){
			return Language.STATS_NOPLAYERFOUND;
		}else{
			for(String pname:ListenerMain.PlayerKillNameID){
				int i = ListenerMain.PlayerKillNameID.indexOf(pname);
				totalkill = ListenerMain.KillCount.get(i);
				   
					if(TopPlayer == ""){
						TopPlayer = pname;
						nkills = totalkill;
					}else if(totalkill > nkills){
						TopPlayer = pname;
						nkills = totalkill;
					}
				
			}
			return TopPlayer+":"+nkills;
		}
	}
	/**
	 * Runs the same scan as GetTopPlayerKill over the horde lists, pairing each Player with
	 * MobsKilled at its index, and ties keep the earliest player. The result is a colored chat
	 * line instead of name:count.
	 */
	public static String GetTopPlayerMobsKill(){
		Player TopPlayer = null;
		int nkills = 0;
		int totalkill = 0;
		if(ListenerHORDE.MobsPlayerIndex.isEmpty()){
			return Language.STATS_NOPLAYERFOUND;
		}else{
			for(Player p:ListenerHORDE.MobsPlayerIndex){
				int i = ListenerHORDE.MobsPlayerIndex.indexOf(p);
				totalkill = ListenerHORDE.MobsKilled.get(i);
				   
					if(TopPlayer == null){
						TopPlayer = p;
						nkills = totalkill;
					}else if(totalkill > nkills){
						TopPlayer = p;
						nkills = totalkill;
					}
				
			}
			return "§dPlayer : §b"+TopPlayer.getName()+"§d Mobs Killed : §b"+nkills;
		}
	}

	/**
	 * Returns up to ten ranked lines of current kills by repeated selection: each pass takes the
	 * highest remaining count and then nulls its slot so later passes skip it. Only a strictly
	 * higher count replaces the pass leader, so kills 3, 7, 7 for A, B, C rank as B, C, A.
	 */
	public static List<String> GetBoard(){
		ArrayList<String> PlayerList = ListenerMain.PlayerKillNameID;
		 String[] nomikiller = new String[ListenerMain.PlayerKillNameID.size()];
		 Integer[] killkillers = new Integer[ListenerMain.KillCount.size()];
		 
		 ArrayList<String> Classifica = new ArrayList<>();
		 
		 String TopPlayer = null;
		 int TopPlayerID = 0;
		 int nkills = 0;
		 int c = 1;
		 boolean done = false;
		 String nome = null;
		 int totalkill = 0;
		 if(PlayerList.isEmpty()){
			 Classifica.add(Language.PREFIX+Language.STATS_LEDERBOARDSNOTAVAIBLE);
		 return Classifica;
		 }else{
			 // Both lists are copied into arrays so slots can be cleared without touching the
			 // shared lists.
			 for(String p:PlayerList){
				int i = PlayerList.indexOf(p);
				nomikiller[i] = PlayerList.get(i);
				killkillers[i] = ListenerMain.KillCount.get(i);
			 }
			 while(!done){
				 TopPlayer = null;
				 for(int i = 0; i < nomikiller.length; i++){
					 
					 nome = null;
					 totalkill = 0;
					 
					 if(nomikiller[i] != null){
						 nome = nomikiller[i];
						 if(killkillers[i] != null){
						  try{	
							  totalkill = killkillers[i];
						  }catch(Exception ex){
							
						  }
						 }
						 
						 if(TopPlayer == null){
							 TopPlayer = nome;
							 TopPlayerID = i;
							 nkills = totalkill;
						 }else if(totalkill > nkills){
							 TopPlayer = nome;
							 TopPlayerID = i;
							 nkills = totalkill;
						 }
 
					 }
				 }
				 
				if(TopPlayer != null){
			    Classifica.add("§7SpHx§8>§r     "+c+"°      - "+TopPlayer+" - "+nkills);
				}
			    nomikiller[TopPlayerID] = null;
			    killkillers[TopPlayerID] = null;
				c++;
				// Stops at ten lines, or after one pass per player: with 4 players c reaches 5
				// after the fourth pass.
				if(Classifica.size() >= 10){
					done = true;
				}else{
				if(c > nomikiller.length){
				  done = true;
				}}
				
			 }
		 
		 return Classifica;
		 }
	}

	/**
	 * Ranks every player saved under "players" in statsdatabase by kills and returns one page of
	 * up to 15 lines for pagina, counted from 1. Each stored value must read as kills;deaths, two
	 * integers.
	 */
	public static List<String> GetSavedBoard(Main plugin, int pagina){
		
		List<String> Classifica = new ArrayList<>();
		
		 ArrayList<String> PlayerName = new ArrayList<>();
		 ArrayList<Integer> PlayerKill = new ArrayList<>();
		 ArrayList<Integer> PlayerDeath = new ArrayList<>();
		 
		 String[] lista = Main.statsdatabase.getConfigurationSection("players").getKeys(false).toArray(new String[0]);
		 
		 for(String s : lista)
		 {   if(Main.statsdatabase.getString("players."+s) != null){
			 PlayerName.add(s);
			 int kills = Integer.valueOf(Main.statsdatabase.getString("players."+s).split(";")[0]);
			 int death = Integer.valueOf(Main.statsdatabase.getString("players."+s).split(";")[1]);
			 // The index is the position s was just added at, which keeps PlayerKill and
			 // PlayerDeath in step with PlayerName.
			 PlayerKill.add(PlayerName.indexOf(s), kills);
			 PlayerDeath.add(PlayerName.indexOf(s), death);
		 }
		 }
		 
		// With no saved players the loop is skipped and an empty list comes back.
		boolean done = PlayerKill.isEmpty();
        int topkills = 0;
        int indexofpoints = 0;
        int indexofpointsdarimuovere = 0;
        int indice = 1;
		 while(!done){
			 indexofpoints = 0;
			 topkills = 0;
             indexofpointsdarimuovere = 0;
			 for (int i : PlayerKill)
		        {
		            // Because of >=, the last of several equal counts wins the pass, which is the
		            // reverse of the in-game boards.
		            if (i >= topkills)
		            {
		                topkills = i;
		                indexofpointsdarimuovere = indexofpoints;
		            }
		            indexofpoints++;
		        }
			 Classifica.add("§b"+indice+"° - §a"+PlayerName.get(indexofpointsdarimuovere)+"§8 - §d"+topkills);
			 PlayerKill.remove(indexofpointsdarimuovere);
			 PlayerName.remove(indexofpointsdarimuovere);
			 if(PlayerKill.isEmpty() ){
				done = true;
			 }
			 indice++;
			 // Collection stops after entry 15*pagina, and the entries of the earlier pages are
			 // dropped as they come. For example, pagina 2 keeps entries 16 to 30.
			 if(indice > 15 * pagina ){
			 done = true;
			 }
			 if(indice <= 15 * (pagina - 1) + 1){
			 Classifica.remove(0);
			 }
		 }
		
		
		return Classifica;
		
		
	}
	
	/**
	 * Uses the same leader scan as GetTopPlayerKill but returns only the name, or null when nobody
	 * is tracked. GetTopKillsforDeathMach repeats the scan and returns only the count, or 0.
	 */
	public static String GetTopPlayerforDeathMach(){
		String TopPlayer = null;
		int nkills = 0;
		int totalkill = 0;
		if(ListenerMain.PlayerKillNameID.isEmpty()){
			return null;
		}else{
			for(String pname:ListenerMain.PlayerKillNameID){
				int i = ListenerMain.PlayerKillNameID.indexOf(pname);
				totalkill = ListenerMain.KillCount.get(i);
				   
					if(TopPlayer == null){
						TopPlayer = pname;
						nkills = totalkill;
					}else if(totalkill > nkills){
						TopPlayer = pname;
						nkills = totalkill;
					}
				
			}
			
			
		} 
		return TopPlayer;

	}

	public static int GetTopKillsforDeathMach(){
		String TopPlayer = null;
		int nkills = 0;
		int totalkill = 0;
		if(ListenerMain.PlayerKillNameID.isEmpty()){
			return 0;
		}else{
			for(String pname:ListenerMain.PlayerKillNameID){
				int i = ListenerMain.PlayerKillNameID.indexOf(pname);
				totalkill = ListenerMain.KillCount.get(i);
				   
					if(TopPlayer == null){
						TopPlayer = pname;
						nkills = totalkill;
					}else if(totalkill > nkills){
						TopPlayer = pname;
						nkills = totalkill;
					}
				
			}
			
			
		} 
		return nkills;

	}
	
	/**
	 * Keeps the first player met with a strictly higher level. Because the start is 0, only levels
	 * above 0 count, and "NoPlayer:0" comes back when no player has one.
	 */
	public static String GetTopPlayerWeaponGame(){
		String TopPlayer = "NoPlayer";
		int nlevel = 0;
		for(Player p:ListenerWG.PlayerAndLevel.keySet()){
			if(ListenerWG.PlayerAndLevel.get(p) > nlevel){
				TopPlayer = p.getName();
				nlevel = ListenerWG.PlayerAndLevel.get(p);
			}
		}
		return TopPlayer+":"+nlevel;
	}
	

	/**
	 * Returns one page of ten SQL rows sorted by kills, numbered from (pag-1)*10+1, so pag 3 reads
	 * from offset 20 and numbers its first row 21. Gives an empty list when SQL is off, and null
	 * when an SQLException or NullPointerException is caught.
	 */
	public static List<String> GetSqlTop10(int pag){
		List<String> Classifica = new ArrayList<String>();
		
		if( SQLClass.SQL_USE){
		
		try
		{
			Statement stmt = SQLClass.con.createStatement();
			ResultSet r = stmt.executeQuery("SELECT NAME,KILLS,DEATHS FROM PLAYERS GROUP BY NAME ORDER BY KILLS DESC LIMIT "+(0+(pag-1)*10)+", "+10+";");

			if (r.next())
			{
				int i = 0;
				
				// The first row is added before the loop so an empty result can be told apart and
				// replaced with the no-data line.
				Classifica.add("§b"+(1+(pag-1)*10)+": §e"+r.getString("NAME")+ChatColor.RESET+": "+ r.getString("KILLS") +" - "+ r.getString("DEATHS"));
				
				while (r.next() && i < 10)
				{
					i++;
					// indicepag is the row's 1-based place on the page, so the second row gets
					// 2+(pag-1)*10.
					final int indicepag = i +1;
					Classifica.add("§b"+(indicepag+(pag-1)*10)+": §e"+r.getString("NAME")+ChatColor.RESET+": "+ r.getString("KILLS") +" - "+ r.getString("DEATHS"));
				}
			}
			else
			{
				Classifica.add("No data to show. - Nessun dato da mostrare");	
			}
			stmt.close();
			r.close();
			return Classifica;
		}catch(SQLException ex)
		{
			System.err.println("SELECT NAME,KILLS,DEATHS FROM PLAYERS GROUP BY NAME ORDER BY KILLS DESC LIMIT 10;");
			System.err.println("MySQL-Error: " + ex.getMessage());
			return null;
		}
		catch(NullPointerException ex)
		{
			System.err.println("Error while performing a query. (NullPointerException)");
			return null;
		}
	}else{
		return Classifica;
	}
	}





}
