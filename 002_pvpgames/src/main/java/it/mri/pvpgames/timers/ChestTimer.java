/*
 * Repeats a delayed task every TIMER seconds, and each run spawns a bonus chest with a
 * one-in-CHANGE chance.
 */
package it.mri.pvpgames.timers;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.SpawnBonusChest;

public class ChestTimer {
	
	public static int TIMER = 60;
	public static int CHANGE = 10;
	public static int sched_id = 0;
	public static void Spawn(){
		
		sched_id = Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable(){
			@Override
			public void run() {
				try{
					// With CHANGE at 10, rnd falls in 0 to 9, so about a tenth of runs spawn a
					// chest.
					int rnd = (int) (CHANGE*Math.random());
					
					if (rnd == 0){
						SpawnBonusChest.SpawnaChest();
					}
					Spawn();
					
				}catch(Exception e){
					
				}
			}
		}, TIMER * 20L);
	}

}
