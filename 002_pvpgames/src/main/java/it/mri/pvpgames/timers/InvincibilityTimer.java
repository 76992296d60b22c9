package it.mri.pvpgames.timers;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Language;

import org.bukkit.entity.Player;

/**
 * Counts down one second per step by having RimuoviInvincibilità and Fixtimer call each other. A
 * start of 5 sends messages 5..1, and protection is removed about 6 s after the call.
 */
public class InvincibilityTimer {

	/**
	 * Invincibility Timer
	 * @param player
	 */
	public static void RimuoviInvincibilità(final Player player, final int timer){
	// Scheduler
	Main.instance.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable(){		
			
	    public void run(){
	    	try{
			if(timer <= 0){
	        // Protection is removed once the count is 0 or below, so a start value of 0 or less
	        // removes it after one second.
	        Main.instance.Invincibilità.remove(player);
	        player.sendMessage(Language.PREFIX + Language.GAME_INV_TIMER_REM);
			}
			else{
			player.sendMessage(Language.PREFIX + Language.GAME_INV_TIMER  + timer + " §8sec!"); 
			// start fixtimer
			Fixtimer(player, timer);
			}
	    	}catch(Exception e){
	    	//ignore	
	    	}
         }
        }
	, 20);
	}
	
	/**
	 * Decreases the timer and schedules the next tick
	 * @param player
	 */
	public static void Fixtimer(final Player player, int timer){
	// fix timer
	timer--;
	// launch timer
	RimuoviInvincibilità(player, timer);
	}
	
	
	
}
