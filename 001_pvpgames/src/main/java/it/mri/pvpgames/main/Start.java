/*
 * Starts a match, or puts it off when too few players are online: in that case the pre-game timers
 * are reset and the countdown runs again. Otherwise it starts the game timers, assigns teams, sets
 * the first world to time 0 with no storm, runs the setup for the current game mode, applies
 * gamerules from the maps config and may start chest spawning. The state becomes GAME only at the
 * end.
 */
package it.mri.pvpgames.main;

import it.mri.pvpgames.listeners.ListenerCTF;
import it.mri.pvpgames.listeners.ListenerDOM;
import it.mri.pvpgames.listeners.ListenerDTC;
import it.mri.pvpgames.listeners.ListenerHORDE;
import it.mri.pvpgames.listeners.ListenerKTK;
import it.mri.pvpgames.listeners.ListenerSPLEEF;
import it.mri.pvpgames.listeners.ListenerSandD;
import it.mri.pvpgames.timers.ChestTimer;
import it.mri.pvpgames.timers.Game;
import it.mri.pvpgames.timers.KTKLoop;
import it.mri.pvpgames.timers.PreGame;
import it.mri.pvpgames.utilities.AssignTeam;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.PlaySound;
import it.mri.pvpgames.utilities.ScoreBoard;
import it.mri.pvpgames.utilities.enums.GameModes;
import it.mri.pvpgames.utilities.enums.GameState;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class Start {

	static Logger log = Logger.getLogger("Minecraft");
	
	public static void StartGame() {
			// getOnlinePlayers() returns an array here, so length is the number of players online.
			if (Bukkit.getOnlinePlayers().length < Main.MIN_PLAYERS) 
			{
				Bukkit.broadcastMessage(Language.PREFIX + Language.GAME_MINPLAYER);
				// These values are reset before PreGame.Timer() is called, so the countdown
				// restarts from them.
				PreGame.timer = 60;
				PreGame.delaytimer = 10;
				for(Player p : Bukkit.getOnlinePlayers()){p.playSound(p.getLocation(),Sound.ITEM_BREAK, 1, 1);}
				PreGame.Timer();
				// Returning here leaves GAMESTATE unchanged, so the match has not started.
				return;
			}
				
		
							Game.TempoLimite();
							Game.ConteggioTempo();
							AssignTeam.AssegnaSquadre();
							// Only the first loaded world is changed, here and in every later
							// world call.
							Bukkit.getWorlds().get(0).setTime(0);
							Bukkit.getWorlds().get(0).setStorm(false);
		
		
		//KTK
		if(Main.GAMEMODE.equals(GameModes.KILL_THE_KING))
		{
			KTKLoop.LoopCambioKing();
			ListenerKTK.SelezionaKing();
		}
		//CTF
		if(Main.GAMEMODE.equals(GameModes.CAPTURE_THE_FLAG))
		{
			PlaySound.SoundLevelUp();
			ListenerCTF.MakeFlag();
		}
		//TDM
		if(Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH))
		{
			PlaySound.SoundLevelUp();
		}
		//TDM4
		if(Main.GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS))
		{
			PlaySound.SoundLevelUp();
		}
		//FFA
		if(Main.GAMEMODE.equals(GameModes.DEATH_MATCH))
		{
			PlaySound.SoundLevelUp();
		}
		//KC
		if(Main.GAMEMODE.equals(GameModes.KILL_CONFIRMED))
		{
			PlaySound.SoundLevelUp();
		}
		//DOM
		if(Main.GAMEMODE.equals(GameModes.DOMINATION))
		{
			PlaySound.SoundLevelUp();
			ListenerDOM.ConteggiopuntiDominio();
		}
		//RUN
		if(Main.GAMEMODE.equals(GameModes.RUN_GAME))
		{
			PlaySound.SoundLevelUp();
		}
		//S&D
		if(Main.GAMEMODE.equals(GameModes.SEARCH_AND_DESTROY))
		{
			PlaySound.SoundLevelUp();
			ListenerSandD.ResetTeamandBomb();
		}
		//DTC
		if(Main.GAMEMODE.equals(GameModes.DESTROY_THE_CORE))
		{
			PlaySound.SoundLevelUp();
			ListenerDTC.MakeCore();
		}
		//HORDE
		if(Main.GAMEMODE.equals(GameModes.HORDE))
		{
			PlaySound.SoundLevelUp();
			ListenerHORDE.SpawnMobs();
		}
		//SPLEEF
		if(Main.GAMEMODE.equals(GameModes.SPLEEF))
		{
			PlaySound.SoundLevelUp();
			// In spleef the next line also turns PVP off in the first world.
			ListenerSPLEEF.GameStartTimer();
			//PVP Off
			Bukkit.getWorlds().get(0).setPVP(false);
		}
		//WEAPON GAME
		if(Main.GAMEMODE.equals(GameModes.WEAPON_GAME))
		{
			PlaySound.SoundLevelUp();
		}
		
		
		//GAMERULES
		if(Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".GameRule")){
		// Each entry is "rule:value". For example, "doMobSpawning:false" sets doMobSpawning to
		// false. An entry without a colon throws, and because the try wraps the whole loop, the
		// entries after it are skipped.
		List<String> Gamerules = Main.instance.mapsconfig.getStringList(Main.instance.WORLDNAME + ".GameRule");
		try{for (String s : Gamerules) { 
				Bukkit.getWorlds().get(0).setGameRuleValue(s.split(":")[0], s.split(":")[1]);
				log.info("[PVPGames] Applied gamerule : " + s.split(":")[0] + " to " + s.split(":")[1]);
			}
		}catch(Exception e){
			log.info("An Error encourred on world gamerule(s)");
		}
		}
		//AUTOSPAWNING CHEST
		if(Main.instance.autospawnchest) ChestTimer.Spawn();

		Bukkit.broadcastMessage(Language.PREFIX + Language.GAME_START);

		// The state is set after all mode setup, so GAME marks a match that is already running.
		Main.GAMESTATE = GameState.GAME;
		
		ScoreBoard.UpdateScoreBoard();
	}
}
