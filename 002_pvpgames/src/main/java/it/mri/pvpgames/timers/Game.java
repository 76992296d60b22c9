/*
 * Runs two game clocks on the server scheduler. One is a single delayed task that checks the time
 * limit after GAME_TIMELIMIT minutes. The other reschedules itself, adds ten seconds to
 * elapsedtime each run, and announces minutes 10 and 20. Their task ids are kept in sched_id and
 * conteggio_sched_id.
 */
package it.mri.pvpgames.timers;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.TimeLimitCheck;

import org.bukkit.Bukkit;

public class Game {
	
	public static int elapsedtime = 0;
	public static int sched_id = 0;
	public static int conteggio_sched_id = 0;
	public static boolean TimeLimitProtection = false;
	public static void TempoLimite()
	{

		Bukkit.broadcastMessage(Language.PREFIX+ Language.GAME_TIMELIMIT + Main.GAME_TIMELIMIT + " §cmin!");
		// Minutes become seconds, then ticks at 20 per second below, so 30 minutes gives 36000
		// ticks.
		int gtlimit = Main.GAME_TIMELIMIT * 60;
		sched_id = Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable(){
    		public void run() {
        		try
    			{
        			TimeLimitCheck.TempolimiteCheck();	
    			}catch (Exception e)
        		{
        		
        		}
        	}
		}, gtlimit*20L);
	}
	
	public static void ConteggioTempo()
	{
		conteggio_sched_id = Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable(){
			public void run() {
				try
				{
					// Each run waits 200 ticks, which is ten seconds, so elapsedtime counts
					// seconds and reaches 600 at minute 10.
					elapsedtime = elapsedtime + 10;
					// announce only once, on the exact minute mark
					if((elapsedtime % 60 == 0) && ((elapsedtime/60 == 10) || (elapsedtime/60 == 20)))
					{
						Bukkit.broadcastMessage(Language.PREFIX + Language.GAME_ELAPSEDTIME + (elapsedtime/60) + Language.GAME_ELAPSEDTIME2);
					}
					ConteggioTempo();
				}catch (Exception e)
				{
				
				}
			}
		}, 10*20);
		
	}

}
