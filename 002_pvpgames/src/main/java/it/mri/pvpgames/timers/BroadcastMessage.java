/*
 * Broadcasts a randomly chosen configured message to all players at a fixed interval. LoadandStart
 * reads the DELAYSEC and TEXT settings only when ENABLED is set and true, then starts the cycle.
 * Each run schedules the next one, so a single start keeps it going.
 */
package it.mri.pvpgames.timers;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Language;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

public class BroadcastMessage {
	
	public static int DELAY = 60;
	public static List<String> MESSAGES = new ArrayList<String>();
	
	
	
	public static void LoadandStart(){
		if(Main.broadcastmsgconfig.isSet("ENABLED") && Main.broadcastmsgconfig.getBoolean("ENABLED")){
			// Load config params, and start it
			DELAY = Main.broadcastmsgconfig.getInt("DELAYSEC");
			MESSAGES = Main.broadcastmsgconfig.getStringList("TEXT");
			Broadcast();
		}
	}
	
	/**
	 * Broadcast message
	 */
	public static void Broadcast(){
 	// The delay is in ticks, so DELAY seconds times 20; for example, 60 gives 1200 ticks.
 	Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable(){
	public void run(){
	try{		
		// Select the message		
		int maxrnd = MESSAGES.size();
		// Math.random() is below 1, so the index runs from 0 to size minus 1. An empty list makes
		// get throw, the catch swallows it and no next run is scheduled.
		int rnd = (int) (maxrnd * Math.random());	
		String msg = MESSAGES.get(rnd);
		msg = msg.replaceAll("&", "§");
		// Broadcast!
		Bukkit.broadcastMessage(Language.PREFIX+msg);
		// Start cycle again
		BroadcastMessage.Broadcast();
		}catch(Exception e){
		//ignore
		}
	}
    }, DELAY * 20L);
	
	}
	    
	
}
