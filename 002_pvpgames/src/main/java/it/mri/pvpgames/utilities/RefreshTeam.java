package it.mri.pvpgames.utilities;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.enums.GameModes;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class RefreshTeam {
	
	/**
	 * Drops offline players from the rosters the current mode uses, so later membership checks
	 * only see online players. Each loop walks a copy, so it can remove from the roster.
	 */
	public static void Refresh() { 
		// Same single-roster modes as respawn, plus HUNGER_GAMES.
		if (Main.GAMEMODE.equals(GameModes.DEATH_MATCH) || Main.GAMEMODE.equals(GameModes.WEAPON_GAME) || Main.GAMEMODE.equals(GameModes.HUNGER_GAMES) || Main.GAMEMODE.equals(GameModes.CRANKED_DM) || Main.GAMEMODE.equals(GameModes.KILL_THE_TARGET)){
			for (Player p : new ArrayList<Player>(Main.instance.DeathMatchinGame)) {
				if (!p.isOnline()) {
					Main.instance.DeathMatchinGame.remove(p);
				}
			}
		}
		else
			{
			
			for (Player p : new ArrayList<Player>(Main.instance.RedTeam)) {
				if (!p.isOnline()) {
					Main.instance.RedTeam.remove(p);
				}
			}	
			
			for (Player p : new ArrayList<Player>(Main.instance.BlueTeam)) {
				if (!p.isOnline()) {
					Main.instance.BlueTeam.remove(p);
				}									
			}
			
			// Green and yellow rosters are used only in four-team mode.
			if (Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS)) {
				for (Player p : new ArrayList<Player>(Main.instance.GreenTeam)) {
					if (!p.isOnline()) {
						Main.instance.GreenTeam.remove(p);
					}									
				}
						
				for (Player p : new ArrayList<Player>(Main.instance.YellowTeam)) {
					if (!p.isOnline()) {
						Main.instance.YellowTeam.remove(p);
					}									
				}
			}
		}
		
	}
	
}
