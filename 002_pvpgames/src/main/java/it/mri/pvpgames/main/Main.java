/*
 * Runs one automated PvP match per server start as a Bukkit plugin, and holds most of the match's
 * shared state in public fields that other classes reach through the static instance or directly.
 * onLoad picks a game mode: a one-shot override from nextgameconfig if present, otherwise a random
 * entry of the config list GAMEMODE. It then wipes the server world files and chooses a map for
 * that mode, copying the saved map folder from the plugin data folder into the world directory.
 * onEnable, which runs after onLoad, registers the shared listeners and the one listener for the
 * chosen mode, sets MAX_POINTS, binds the command executors and starts kits, perks, menus, the
 * pre-game timer and any map generation. onDisable cancels tasks, closes SQL and kicks every
 * player with the restart message.
 */
package it.mri.pvpgames.main;

import it.mri.pvpgames.commands.cmdadmin;
import it.mri.pvpgames.commands.cmdautokit;
import it.mri.pvpgames.commands.cmdhelp;
import it.mri.pvpgames.commands.cmdjoin;
import it.mri.pvpgames.commands.cmdkit;
import it.mri.pvpgames.commands.cmdothers;
import it.mri.pvpgames.commands.cmdperks;
import it.mri.pvpgames.commands.cmdrespawn;
import it.mri.pvpgames.commands.cmdresults;
import it.mri.pvpgames.commands.cmdrules;
import it.mri.pvpgames.commands.cmdstats;
import it.mri.pvpgames.commands.cmdteamchat;
import it.mri.pvpgames.commands.cmdvote;
import it.mri.pvpgames.commands.completions.cmdkitcompletions;
import it.mri.pvpgames.listeners.Abilities;
import it.mri.pvpgames.listeners.BloodEffect;
import it.mri.pvpgames.listeners.ListenerCTF;
import it.mri.pvpgames.listeners.ListenerDOM;
import it.mri.pvpgames.listeners.ListenerDTC;
import it.mri.pvpgames.listeners.ListenerDeathMatch;
import it.mri.pvpgames.listeners.ListenerHG;
import it.mri.pvpgames.listeners.ListenerHORDE;
import it.mri.pvpgames.listeners.ListenerKC;
import it.mri.pvpgames.listeners.ListenerKTK;
import it.mri.pvpgames.listeners.ListenerKTT;
import it.mri.pvpgames.listeners.ListenerMain;
import it.mri.pvpgames.listeners.ListenerRTP;
import it.mri.pvpgames.listeners.ListenerRUN;
import it.mri.pvpgames.listeners.ListenerSPLEEF;
import it.mri.pvpgames.listeners.ListenerSandD;
import it.mri.pvpgames.listeners.ListenerTDM;
import it.mri.pvpgames.listeners.ListenerTDM4;
import it.mri.pvpgames.listeners.ListenerWG;
import it.mri.pvpgames.listeners.PlayerMove;
import it.mri.pvpgames.listeners.TagAPI;
import it.mri.pvpgames.listeners.WorldBorder;
import it.mri.pvpgames.sql.SQLClass;
import it.mri.pvpgames.timers.BroadcastMessage;
import it.mri.pvpgames.timers.PreGame;
import it.mri.pvpgames.utilities.Book;
import it.mri.pvpgames.utilities.FileManager;
import it.mri.pvpgames.utilities.GeneratedMap;
import it.mri.pvpgames.utilities.IconMenu;
import it.mri.pvpgames.utilities.Kit;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.MakeIconMenu;
import it.mri.pvpgames.utilities.MapOptions;
import it.mri.pvpgames.utilities.Perks;
import it.mri.pvpgames.utilities.ScoreBoard;
import it.mri.pvpgames.utilities.Signs;
import it.mri.pvpgames.utilities.enums.GameModes;
import it.mri.pvpgames.utilities.enums.GameState;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Team lists, vote lists, protection radii, point limits and feature flags live here as mutable
 * fields, some static and some per instance, so listeners, commands and timers all read and change
 * the same copies.
 */
public class Main extends JavaPlugin {
	
	/**
	 * Messages go to the server's shared logger named "Minecraft", not to the plugin's own logger.
	 */
	static Logger log = Logger.getLogger("Minecraft");
	/**
	 * Assigned as the first step of onLoad, so code that reads it before onLoad has run sees null.
	 */
	public static Main instance;
	private cmdadmin cmdadminExecutor;
	private cmdautokit cmdautokitExecutor;
	private cmdhelp cmdhelpExecutor;
	private cmdjoin cmdjoinExecutor;
	private cmdkit cmdkitExecutor;
	private cmdothers cmdothersExecutor;
	private cmdperks cmdperksExecutor;
	private cmdrespawn cmdrespawnExecutor;
	private cmdresults cmdresultsExecutor;
	private cmdrules cmdrulesExecutor;
	private cmdstats cmdstatsExecutor;
	private cmdteamchat cmdteamchatExecutor;
	private cmdvote cmdvoteExecutor;
	private cmdkitcompletions KitTabCompleter;
	/**
	 * GAMEMODE and STRING_GAMEMODE have to describe the same mode. onLoad overwrites
	 * STRING_GAMEMODE first and then derives GAMEMODE from it through SetGamemode. The only place
	 * that changes both at once is the unknown-map fallback in onLoad.
	 */
	public static GameModes GAMEMODE = GameModes.KILL_THE_KING;
	public static GameState GAMESTATE = GameState.PRE_GAME;
	public static String STRING_GAMEMODE = "KTK";
	public static String PLUGIN_VERSION = "1.3.0";
	public int SHED_ID_BOMB_A = 0;
	public int SHED_ID_BOMB_B = 0;
	
	public static File configFile; // getConfig and saveConfig
    public static FileConfiguration chestconfig = null; //chests loading
    public static File chestconfigFile = null; 
    public FileConfiguration mapsconfig = null; //maps config
    public File mapsconfigFile = null; 
    public static FileConfiguration statsdatabase = null; //stats saving
    public static File statsdatabaseFile = null; 
    public static FileConfiguration kitconfig = null; //kit saving
    public static File kitconfigFile = null; 
    public static FileConfiguration perksconfig = null; //perks saving
    public static File perksconfigFile = null;
    public static FileConfiguration languageconfig = null; //language
    public static File languageconfigFile = null;
    public static FileConfiguration bookconfig = null; //book config  saving
    public static File bookconfigFile = null;
    public static FileConfiguration rulesconfig = null; //rules config  
    public static File rulesconfigFile = null;
    public static FileConfiguration broadcastmsgconfig = null; //broadcastmsg config  
    public static File broadcastmsgconfigFile = null;
    public static FileConfiguration bonusconfig = null; //bonus config  
    public static File bonusconfigFile = null;
    public static FileConfiguration nextgameconfig = null; //nextgame config  
    public static File nextgameconfigFile = null;
    public static FileConfiguration itemsconfig = null; //items config  
    public static File itemsconfigFile = null;
    public static FileConfiguration servermotdconfig = null; //motd config  
    public static File servermotdconfigFile = null;
    public static FileConfiguration wgconfig = null; //WG config  
    public static File wgconfigFile = null;
    
	/**
	 * Filled by GamemodeList during onEnable. The list is static and only ever appended to, so
	 * each call adds all seventeen codes again.
	 */
	public static List<String> GAMEMODE_LIST = new ArrayList<>();
	public static String CONSOLE_PREFIX = "[SphxPvPGames] ";
	
	/**
	 * WorldList holds the map names for the active mode, read from MAPS.<STRING_GAMEMODE>. Each
	 * per-mode list is replaced only when its MAPS key is set in the config, and otherwise stays
	 * empty.
	 */
	public List<String> WorldList = new ArrayList<>();
	public List<String> WorldListKTK = new ArrayList<>();
	public List<String> WorldListKTT = new ArrayList<>();
	public List<String> WorldListCTF = new ArrayList<>();
	public List<String> WorldListTDM = new ArrayList<>();
	public List<String> WorldListDM = new ArrayList<>();
	public List<String> WorldListKC = new ArrayList<>();
	public List<String> WorldListDOM = new ArrayList<>();
	public List<String> WorldListRUN = new ArrayList<>();
	public List<String> WorldListSandD = new ArrayList<>();
	public List<String> WorldListTDM4 = new ArrayList<>();
	public List<String> WorldListDTC = new ArrayList<>();
	public List<String> WorldListHORDE = new ArrayList<>();
	public List<String> WorldListSPLEEF = new ArrayList<>();
	public List<String> WorldListWG = new ArrayList<>();
	public List<String> WorldListRTP = new ArrayList<>();
	public List<String> WorldListHG = new ArrayList<>();
	public List<String> WorldListCDM = new ArrayList<>();
	public ArrayList<Player> BypassPlayer = new ArrayList<>();
	//Teams
	public ArrayList<Player> BlueTeam = new ArrayList<>(); 
	public ArrayList<Player> RedTeam = new ArrayList<>(); 
	public ArrayList<Player> GreenTeam = new ArrayList<>(); 
	public ArrayList<Player> YellowTeam = new ArrayList<>();
	//DeathMatch
	public ArrayList<Player> DeathMatchinGame = new ArrayList<>(); 
	//Horde
	public static ArrayList<Player> HordeinGame = new ArrayList<>(); 
	//Spleef
	public static ArrayList<Player> SpleefinGame = new ArrayList<>(); 
	//Team Leaders
	public ArrayList<Player> BlueKing = new ArrayList<>(); 
	public ArrayList<Player> RedKing = new ArrayList<>(); 
	//Team Chat Only
	public ArrayList<Player> BlueTeamChat = new ArrayList<>(); 
	public ArrayList<Player> RedTeamChat = new ArrayList<>();
	public ArrayList<Player> GreenTeamChat = new ArrayList<>();
	public ArrayList<Player> YellowTeamChat = new ArrayList<>();
	public ArrayList<Player> SpyTeamChat = new ArrayList<>();
	//Kit Selezionato
	public static ArrayList<Player> KitSelezionato = new ArrayList<>(); 
	//Invincibilità
	public ArrayList<Player> Invincibilità = new ArrayList<>(); 
	//Banned items
	public ArrayList<Material> BannedItems = new ArrayList<>();
	// Player List 
	public ArrayList<Player> PlayerLogin = new ArrayList<>();
	/**
	 * Starts true and is not changed in this class.
	 */
	public boolean checkplayerlogin = true;
	//Run : button Clicked
	public ArrayList<Player> RunClickedButton = new ArrayList<>();
	// Auto Kit
	public ArrayList<String> AutoKitPlayerName = new ArrayList<>();
	public List<String> AutoKitNome = new ArrayList<>();
	//Kill / Death storage
	public ArrayList<String> PlayerNameDataIndex = new ArrayList<>();
	public ArrayList<Integer> PlayerStoredKills = new ArrayList<>();
	public ArrayList<Integer> PlayerStoredDeath = new ArrayList<>();
	//Player Points Save
	public static ArrayList<String> PlayerNamePointsID = new ArrayList<>();
	public static ArrayList<Integer> PointsCount = new ArrayList<>();
	//Vote savings
	public ArrayList<String> VOTE_PLAYER = new ArrayList<>();
	public ArrayList<String> VOTE_MAPNAME_FORPLAYER = new ArrayList<>();
	public ArrayList<String> VOTE_MAPNAME = new ArrayList<>();
	public ArrayList<Integer> VOTE_MAPVOTE = new ArrayList<>();
	//Kill Streak Save
	public static ArrayList<Player> Perks_PlayerIndex = new ArrayList<>();
	public static ArrayList<Integer> Perks_PlayerKills = new ArrayList<>();
	public static ArrayList<String> Perks_PlayerPerkName = new ArrayList<>();
	public static ArrayList<Player> Perks_PlayerRoundSelected = new ArrayList<>();
	//Radius of spawn protection
	public static int PROT_RANGE_LOUNGE = 15;
	public static int PROT_RANGE_SPAWNS = 12;
	public static int PROT_RANGE_FLINT = 10;
	public static int PROT_RANGE_BUCKET = 25;
	public static int PROT_RANGE_FLAG = 7;
	public static int PROT_RANGE_DM_SPAWNS = 5;
	public static int PROT_RANGE_DOM = 10;
	public static int PROT_RANGE_DTC = 5;
	public static int PROT_RANGE_RUN = 12;
	public static int PROT_RANGE_SandD = 7;
	public static int PROT_RANGE_RTP = 7;
	//Server MOTD
	public static boolean USE_MOTD = true;
	//Prefix
	public static String PREFIX_TYPE = "GAMEMODE";
	//Public Worldname
	public String WORLDNAME = "world";
	//TagAPI holo
	public boolean USE_TAGAPI = false;
	//Bar Message
	public boolean USE_BARAPI = false;
	public static boolean GIVE_COMPASS = true;
	public static boolean USE_COMPASS_WITH_BARAPI = true;
	//Config Locations
		//Team Spawns
	public static Location BlueTeamSpawn = new Location(Bukkit.getWorld("world"), 0,64,0);
	public static Location RedTeamSpawn = new Location(Bukkit.getWorld("world"), 0,64,0);
	public static Location GreenTeamSpawn = new Location(Bukkit.getWorld("world"), 0,64,0);
	public static Location YellowTeamSpawn = new Location(Bukkit.getWorld("world"), 0,64,0);
		//Lounge Spawn
	public static Location lounge = new Location(Bukkit.getWorld("world"), 0,64,0);
		//Chest Loc
	public static Location ChestLocation = new Location(Bukkit.getWorld("world"), 0,64,0);
		//DeathMatch Spawns
	public static ArrayList<Location> DeathMatchLoc = new ArrayList<>();
		//CTF Spawns
	public static Location RedFlag = new Location(Bukkit.getWorld("world"), 0,64,0);
	public static Location BlueFlag = new Location(Bukkit.getWorld("world"), 0,64,0);
		//DOMINATION
	public static Location DOMINATION_A = new Location(Bukkit.getWorld("world"), 0,64,0);
	public static Location DOMINATION_B = new Location(Bukkit.getWorld("world"), 0,64,0);
	public static Location DOMINATION_C = new Location(Bukkit.getWorld("world"), 0,64,0);
		//BOMBS
	public static Location BOMB_A = new Location(Bukkit.getWorld("world"), 0,64,0);
	public static Location BOMB_B = new Location(Bukkit.getWorld("world"), 0,64,0);
		//RUN
	public Location BUTTONLOC = new Location(Bukkit.getWorld("world"), 0,64,0);
		//SPLEEF
	public static Location SpleefArenaLoc = new Location(Bukkit.getWorld("world"), 0,65,0);
	// Calculate
		//Points
	public static int BlueTeamPoints = 0;
	public static int RedTeamPoints = 0;
	public static int GreenTeamPoints = 0;
	public static int YellowTeamPoints = 0;
	/**
	 * Overwritten in onEnable from the per-mode constant, for example TDM sets 150 and DOM sets
	 * 250. The WG and HG branches do not touch it, so for those modes it stays at whatever value
	 * it held before.
	 */
	public static int MAX_POINTS = 10;
	public static int KTK_MAX_POINTS = 10;
	public static int CTF_MAX_POINTS = 10;
	public static int SeD_MAX_POINTS = 10;
	public static int DTC_MAX_POINTS = 10;
	public static int KTT_MAX_POINTS = 50;
	public static int DM_MAX_POINTS = 50;
	public static int KC_MAX_POINTS = 125;
	public static int TDM_MAX_POINTS = 150;
	public static int TDM4_MAX_POINTS = 150;
	public static int DOM_MAX_POINTS = 250;
	public static int RUN_MAX_POINTS = 100;
	/**
	 * For HORDE and SPLEEF these round counts are copied into MAX_POINTS, so in those modes the
	 * limit counts rounds rather than points.
	 */
	public static int HORDE_MAX_ROUND = 50;
	public static int SPLEEF_MAX_ROUND = 10;
	public static int RTP_MAX_POINTS = 10;
	public static int MIN_PLAYERS = 2;
	//Kills 
	public int BlueTeamKills = 0;
	public int RedTeamKills = 0;
	public int GreenTeamKills = 0;
	public int YellowTeamKills = 0;
	//KTK Penaltys
	public int KTK_PENALTYMAX = 2;
	//Game Time limit
	public static int GAME_TIMELIMIT = 30;
	//Auto Spawn Chest
	public boolean autospawnchest = false;
	/**
	 * Set only from the MAPTORUN entry of nextgameconfig in onLoad. While it stays null, the map
	 * is picked at random.
	 */
	String MAP_TO_RUN = null;
	//Remove Dropped items
	public static boolean REMOVE_DROPS = true;
	//Use Gamemode Abilities
	public static boolean USE_ABILITIES = false;
	//Menu
	public IconMenu menu;
	public IconMenu PerksMenù;
	//World border
	public static boolean USE_WORLD_BORDER = false;
	//Spawn Joinsign
	public static boolean SPAWN_JOINSIGN = false;
	//Kit enabled
	public static boolean USE_KITS = true;
	//Protect Map
	public static boolean PROTECT_MAP = false;
	//Autostop game if 0 players are online
	public static boolean STOPGAME_WHEN_EMPTY = false;
	//Save Stats
	public static boolean SAVE_STATS = true;
	//Blood Effect
	public static boolean BLOOD_EFFECT = false;
	//Save Best Player
	public static boolean SAVE_BEST_PLAYER = false;
	//Enable Scoreboard against the old lobby
	public boolean USE_SCOREBOARD_TEAM = false;
	
	@Override
    public void onLoad(){
    	instance = this;
    	log.info("=-=-=-=-=-=-=-=-=-=-SpHxPvPGames=-=-=-=-=-=-=-=-=-=-=-=");
    	log.info("= Initializing...");
    	// nextgameconfig is read on the very next line, so this call has to leave it loaded.
    	// Otherwise the isSet call throws.
    	SetConfig.CheckFile();	
    	//ChooseGamemode
		if( nextgameconfig.isSet("GAMEMODETORUN") ){
    		if( nextgameconfig.getString("GAMEMODETORUN") != null ){
    		STRING_GAMEMODE = nextgameconfig.getString("GAMEMODETORUN");
    		if( GAMEMODE == null){
    			log.severe("The Gamemode returned null");
    			Bukkit.getServer().shutdown();
    		}
    		nextgameconfig.set("GAMEMODETORUN", null);
    		try {
    			nextgameconfig.save(nextgameconfigFile);
    			} catch (IOException e){}
    		log.info("= Choosed manual Gamemode.Erased old entries.");
    		}
    	} else {
		// The random choice scales Math.random() by the list size and truncates it, giving an
		// index from 0 to size-1. For example, with 3 entries and a random value of 0.7, 3 × 0.7 =
		// 2.1, which truncates to index 2. With an empty list, get(0) throws, so the config list
		// needs at least one entry.
		List<String> Gamemodelist = new ArrayList<>();
		Gamemodelist = this.getConfig().getStringList("GAMEMODE");
		int maxrnd = Gamemodelist.size();
	    int rnd = (int) ( maxrnd * Math.random() );
	    STRING_GAMEMODE = Gamemodelist.get(rnd);
    	}
		log.info("= Gamemode choosed : " + STRING_GAMEMODE);
		// Must run before the MAPS lookup and the SPLEEF check below, because both depend on
		// GAMEMODE. A code that matches no branch becomes NO_GAMEMODE.
		SetGamemode();
    	//MapLoading
		try {
			log.info("= Deleting old maps/world! ...");
			// The world directory defaults to "world" and can be changed with system.world_dir.
			// The flag system.rem_all_files_in_world chooses between deleting the whole folder or
			// deleting only a fixed set of files and subfolders.
			String worldname = "world";
			boolean DeleteAll = false;
			if( getConfig().isSet("system.world_dir") ){
			worldname = this.getConfig().getString("system.world_dir");
			}
			if( getConfig().isSet("system.rem_all_files_in_world") ){
			DeleteAll = this.getConfig().getBoolean("system.rem_all_files_in_world");
			}
    		// The world is unloaded before its files are deleted, and the second argument asks
    		// Bukkit to save it first.
    		Bukkit.getServer().unloadWorld(worldname, true);
    		if(DeleteAll){
        		log.info( "= Trying to delete folder : /" + worldname + "/" );
    			FileManager.deleteDir( new File ( worldname ) );
    		} else {
    			// In partial mode, the level files, session.lock, uid.dat and the region, players
    			// and data folders are removed. Everything else in the folder is kept.
    			log.info( "= Trying to delete (level.dat,level.dat_mcr,level.dat_old,session.lock,uid.dat) File(s) in the folder: /" + worldname + "/" );
    			FileManager.deleteFile( new File ( worldname + "/level.dat" ) );
    			FileManager.deleteFile( new File ( worldname + "/level.dat_mcr" ) );
    			FileManager.deleteFile( new File ( worldname + "/level.dat_old" ) );
    			FileManager.deleteFile( new File ( worldname + "/session.lock" ) );
    			FileManager.deleteFile( new File ( worldname + "/uid.dat" ) );
        		log.info( "= Trying to delete folder : /" + worldname + "/region/" );
        		FileManager.deleteDir( new File ( worldname + "/region/" ) );
        		log.info( "= Trying to delete folder : /" + worldname + "/players/" );
        		FileManager.deleteDir( new File ( worldname + "/players/" ) );
        		log.info( "= Trying to delete folder : /" + worldname + "/data/" );
        		FileManager.deleteDir( new File ( worldname + "/data/" ) );
    		}
		} catch(Exception e1){
			log.info("= Folder not found?");
			e1.printStackTrace();
		}
		//Save list
		if( getConfig().isSet("MAPS.KTK") ){
			WorldListKTK = this.getConfig().getStringList("MAPS.KTK");
		}
		if( getConfig().isSet("MAPS.KTT") ){
			WorldListKTT = this.getConfig().getStringList("MAPS.KTT");
		}
		if( getConfig().isSet("MAPS.CTF") ){
			WorldListCTF = this.getConfig().getStringList("MAPS.CTF");
		}
		if( getConfig().isSet("MAPS.TDM") ){
			WorldListTDM = this.getConfig().getStringList("MAPS.TDM");
		}
		if( getConfig().isSet("MAPS.DM") ){
			WorldListDM = this.getConfig().getStringList("MAPS.DM");
		}
		if( getConfig().isSet("MAPS.CDM") ){
			WorldListCDM = this.getConfig().getStringList("MAPS.CDM");
		}
		if( getConfig().isSet("MAPS.KC") ){
			WorldListKC = this.getConfig().getStringList("MAPS.KC");
		}
		if( getConfig().isSet("MAPS.DOM") ){
			WorldListDOM = this.getConfig().getStringList("MAPS.DOM");
		}
		if( getConfig().isSet("MAPS.RUN") ){
			WorldListRUN = this.getConfig().getStringList("MAPS.RUN");
		}
		if( getConfig().isSet("MAPS.S&D") ){
			WorldListSandD = this.getConfig().getStringList("MAPS.S&D");
		}
		if( getConfig().isSet("MAPS.TDM4") ){
			WorldListTDM4 = this.getConfig().getStringList("MAPS.TDM4");
		}
		if( getConfig().isSet("MAPS.DTC") ){
			WorldListDTC = this.getConfig().getStringList("MAPS.DTC");
		}
		if( getConfig().isSet("MAPS.HORDE") ){
			WorldListHORDE = this.getConfig().getStringList("MAPS.HORDE");
		}
		if( getConfig().isSet("MAPS.WG") ){
			WorldListWG = this.getConfig().getStringList("MAPS.WG");
		}
		if( getConfig().isSet("MAPS.RTP") ){
			WorldListRTP = this.getConfig().getStringList("MAPS.RTP");
		}
		if( getConfig().isSet("MAPS.HG") ){
			WorldListHG = this.getConfig().getStringList("MAPS.HG");
		}
		// The active mode's map list comes straight from MAPS.<STRING_GAMEMODE>. If that key is
		// missing, the list is empty and the check below stops the server.
		WorldList = this.getConfig().getStringList( "MAPS." + STRING_GAMEMODE );
		// Spleef needs no stored map. Adding the "SpleefGamemode" marker keeps the list non-empty
		// and routes the map choice to arena generation.
		if( GAMEMODE.equals(GameModes.SPLEEF) ){
			WorldListSPLEEF.add("SpleefGamemode");
			WorldList.add("SpleefGamemode");
		}
		// With no maps, the server is asked to shut down and onLoad returns before anything is
		// copied.
		if(WorldList.isEmpty()){
			log.info("= No worlds in the list found! Server Stop!");
			this.getServer().shutdown();
			return;
		}
		//Check nextgames
		if( nextgameconfig.isSet("MAPTORUN") && nextgameconfig.getString("MAPTORUN") != null ){
			MAP_TO_RUN = nextgameconfig.getString("MAPTORUN");
			nextgameconfig.set("MAPTORUN", null);
			try {
				nextgameconfig.save(nextgameconfigFile);
				} catch (IOException e){}
				log.info("= Choosed manual map.Erased old entries.");
		}
		Random r;
		// The forced map is used even if it is not in the active mode's list. In that case the
		// mode switches to KTK, setting both fields directly without going through SetGamemode,
		// and WORLDNAME still keeps the forced map.
		if( MAP_TO_RUN != null ){
			WORLDNAME = MAP_TO_RUN;
			if( !WorldList.contains(MAP_TO_RUN) ){
			log.info("= " + MAP_TO_RUN + " not found in the " + STRING_GAMEMODE + " gamemode maps");
			GAMEMODE = GameModes.KILL_THE_KING;
			STRING_GAMEMODE = "KTK";
			log.info("= Gamemode changed to KTK");
			}
		} else {
		// nextInt(size) returns an index from 0 to size-1. For example, with 4 maps it picks an
		// index from 0 to 3 with equal chance.
		r = new Random();
		WORLDNAME = WorldList.get(r.nextInt(WorldList.size()));
		}
		// "GeneratedMap" (any letter case) means no folder is copied. The world border is turned
		// on here, and onEnable generates the terrain.
		if( WORLDNAME.equalsIgnoreCase("GeneratedMap") ){
		log.info("= The map will be generated by server.");
		USE_WORLD_BORDER = true;
		} else if( WORLDNAME.equalsIgnoreCase("SpleefGamemode") ){
		log.info("= The map will be generated by server.");
		} else {
		// Copies <data folder>/<WORLDNAME> over the world directory that the deletion step just
		// cleared. The "World Copied!" message is logged even when the copy throws an IOException.
		log.info("= Copying saved world... " + WORLDNAME);
		String worldname = "world";
		try {
		// The inner try only covers reading system.world_dir. If that read fails, copying still
		// goes ahead into "world".
		try {
		if( getConfig().isSet("system.world_dir") ){
		worldname = this.getConfig().getString("system.world_dir");
		}
		} catch ( Exception e ){ e.printStackTrace(); }
		FileManager.copyDirectory(new File(getDataFolder(), WORLDNAME), new File( worldname ));
		} catch (IOException e) {
		log.warning("= Error: " + e.toString());
		}
		log.info("= World Copied!");
		}
		log.info("=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
    }
	@Override
	public void onDisable() {
		getServer().getScheduler().cancelAllTasks();
		//DisConnect SQL
		if( SQLClass.SQL_USE ){
			SQLClass.SQLdisconnect();
		}
		// Kick Players
		for( Player player : Bukkit.getOnlinePlayers() ){
			// Every online player is kicked, so nobody is still in the world when it is unloaded.
			player.kickPlayer( Language.RESTART_MESSAGE + " \n §cPvPGames Automated." );
		}
    	// The literal name "world" is unloaded with save set to false, so changes made during the
    	// match are not written. This does not read system.world_dir.
    	Bukkit.getServer().unloadWorld("world",false);
		log.info(">             .: PvPGames Automated :.                <");
		log.info("> Version > " + this.getDescription().getVersion());
		log.info("> Author  > PluginDev");
		log.info("> Status  > Deactivated");
		log.info(">             :.                    .:                <");
	}
	@Override
	public void onEnable() {
		log.info(">             .: PvPGames Automated :.                <");
		//APIs check
		TagAPI();
		BarAPI();
		//Config
		SetConfig.SetupConfig();
		//Custom Gamemode
		GamemodeList();
		// Prefix
		SetPrefix();
    	//Listeners
		PluginManager pm = this.getServer().getPluginManager();
    	// The main and movement listeners are registered for every mode. The mode-specific
    	// listener follows below.
    	ListenerMain playerListener = new ListenerMain(this);
	    pm.registerEvents(playerListener, this);
	    pm.registerEvents(new PlayerMove(this), this);
	    //Define MAX_POINTS
    	if( GAMEMODE.equals(GameModes.KILL_THE_KING) ){
    	ListenerKTK KTKListener = new ListenerKTK(this);
    	pm.registerEvents(KTKListener, this);
    	MAX_POINTS = KTK_MAX_POINTS;
    	}
    	if( GAMEMODE.equals(GameModes.KILL_THE_TARGET) ){
    	ListenerKTT KTTListener = new ListenerKTT(this);
    	pm.registerEvents(KTTListener, this);
    	MAX_POINTS = KTT_MAX_POINTS;
    	}
    	if( GAMEMODE.equals(GameModes.CAPTURE_THE_FLAG) ){
        ListenerCTF CTFListener = new ListenerCTF(this);
	    pm.registerEvents(CTFListener, this);
        MAX_POINTS = CTF_MAX_POINTS;
        }
    	if( GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH) ){
        ListenerTDM TDMListener = new ListenerTDM(this);
	    pm.registerEvents(TDMListener, this);
        MAX_POINTS = TDM_MAX_POINTS;
        }
    	if( GAMEMODE.equals(GameModes.DEATH_MATCH) || GAMEMODE.equals(GameModes.CRANKED_DM) ){
        ListenerDeathMatch DMListener = new ListenerDeathMatch(this);
	    pm.registerEvents(DMListener, this);
        MAX_POINTS = DM_MAX_POINTS;
    	}
    	if( GAMEMODE.equals(GameModes.KILL_CONFIRMED) ){
        ListenerKC KCListener = new ListenerKC(this);
	    pm.registerEvents(KCListener, this);
        MAX_POINTS = KC_MAX_POINTS;
    	}
    	if( GAMEMODE.equals(GameModes.DOMINATION) ){
        ListenerDOM DOMListener = new ListenerDOM(this);
	    pm.registerEvents(DOMListener, this);
        MAX_POINTS = DOM_MAX_POINTS;
    	}	
    	if( GAMEMODE.equals(GameModes.RUN_GAME) ){
        ListenerRUN RUNListener = new ListenerRUN(this);
	    pm.registerEvents(RUNListener, this);
        MAX_POINTS = RUN_MAX_POINTS;
    	}
    	if( GAMEMODE.equals(GameModes.SEARCH_AND_DESTROY) ){
        ListenerSandD SEDListener = new ListenerSandD(this);
	    pm.registerEvents(SEDListener, this);
        MAX_POINTS = SeD_MAX_POINTS;
    	}
    	if( GAMEMODE.equals(GameModes.TEAM_DEATH_MATCH_4TEAMS) ){
        ListenerTDM4 TDM4Listener = new ListenerTDM4(this);
	    pm.registerEvents(TDM4Listener, this);
        MAX_POINTS = TDM4_MAX_POINTS;
    	}
    	if( GAMEMODE.equals(GameModes.DESTROY_THE_CORE) ){
        ListenerDTC DTCListener = new ListenerDTC(this);
	    pm.registerEvents(DTCListener, this);
        MAX_POINTS = DTC_MAX_POINTS;
    	}
    	if( GAMEMODE.equals(GameModes.HORDE) ){
        ListenerHORDE HORDEListener = new ListenerHORDE(this);
	    pm.registerEvents(HORDEListener, this);
        MAX_POINTS = HORDE_MAX_ROUND;
    	}
    	if( GAMEMODE.equals(GameModes.SPLEEF) ){
        ListenerSPLEEF SPLEEFListener = new ListenerSPLEEF(this);
	    pm.registerEvents(SPLEEFListener, this);
        MAX_POINTS = SPLEEF_MAX_ROUND;
    	}
    	// Weapon game registers its listener and sets up its weapons, but does not change
    	// MAX_POINTS.
    	if( GAMEMODE.equals(GameModes.WEAPON_GAME) ){
        ListenerWG WGListener = new ListenerWG(this);
	    pm.registerEvents(WGListener, this);
	    ListenerWG.SetupWeapons();
    	}
    	if( GAMEMODE.equals(GameModes.REACH_THE_POINT) ){
        ListenerRTP RTPListener = new ListenerRTP(this);
	    pm.registerEvents(RTPListener, this);
        MAX_POINTS = RTP_MAX_POINTS;
    	}
    	if( GAMEMODE.equals(GameModes.HUNGER_GAMES) ){
        ListenerHG HGListener = new ListenerHG(this);
	    pm.registerEvents(HGListener, this);
	    // Hunger Games turns on the world border here, before the USE_WORLD_BORDER check below, so
	    // the border listener gets registered for it.
	    USE_WORLD_BORDER = true;
    	}
    	// TAGAPI Listener
    	if( USE_TAGAPI ){
        TagAPI TagapiListener = new TagAPI(this);
        pm.registerEvents(TagapiListener, this);
    	}
    	//Options
    	MapOptions.Check();
    	//Abilities
    	if(USE_ABILITIES){
        Abilities ABListener = new Abilities(this);
        pm.registerEvents(ABListener, this);
    	}
    	if(USE_WORLD_BORDER){
        WorldBorder WBListener = new WorldBorder(this);
        pm.registerEvents(WBListener, this);
    	}
    	if(BLOOD_EFFECT){
        BloodEffect BEListener = new BloodEffect(this);
        pm.registerEvents(BEListener, this);
    	}
    	//Commands
    	cmdadminExecutor = new cmdadmin(this);
    	cmdautokitExecutor = new cmdautokit(this);
    	cmdhelpExecutor = new cmdhelp(this);
    	cmdjoinExecutor = new cmdjoin(this);
    	cmdkitExecutor = new cmdkit(this);
    	cmdothersExecutor = new cmdothers(this);
    	cmdperksExecutor = new cmdperks(this);
    	cmdrespawnExecutor = new cmdrespawn(this);
    	cmdresultsExecutor = new cmdresults(this);
    	cmdrulesExecutor = new cmdrules(this);
    	cmdstatsExecutor = new cmdstats(this);
    	cmdteamchatExecutor = new cmdteamchat(this);
    	cmdvoteExecutor = new cmdvote(this);
    	KitTabCompleter = new cmdkitcompletions(this);
    	
    	// getCommand returns null for a name not declared in the plugin descriptor, so each of
    	// these names must be declared there, or setExecutor throws.
    	getCommand("admin").setExecutor(cmdadminExecutor);
    	getCommand("a").setExecutor(cmdadminExecutor);
    	getCommand("kit").setExecutor(cmdkitExecutor);
    	getCommand("autokit").setExecutor(cmdautokitExecutor);
    	getCommand("spawn").setExecutor(cmdothersExecutor);
    	getCommand("team").setExecutor(cmdothersExecutor);
    	getCommand("help").setExecutor(cmdhelpExecutor);
    	getCommand("join").setExecutor(cmdjoinExecutor);
    	getCommand("vote").setExecutor(cmdvoteExecutor);
    	getCommand("leave").setExecutor(cmdothersExecutor);
    	getCommand("gm").setExecutor(cmdothersExecutor);
    	getCommand("tc").setExecutor(cmdteamchatExecutor);
    	getCommand("stats").setExecutor(cmdstatsExecutor);
    	getCommand("results").setExecutor(cmdresultsExecutor);
    	getCommand("sphxpvpgames").setExecutor(cmdothersExecutor);
    	getCommand("rules").setExecutor(cmdrulesExecutor);
    	getCommand("respawn").setExecutor(cmdrespawnExecutor);
    	getCommand("perks").setExecutor(cmdperksExecutor);
    	
    	// The kit and autokit commands share one tab completer.
    	getCommand("kit").setTabCompleter( KitTabCompleter );
    	getCommand("autokit").setTabCompleter( KitTabCompleter );
    	
    	//Custom Kit & Perks
    	Kit.SetupKit();
    	Perks.SetupPerks();
    	
    	//Start Timer
    	PreGame.Timer();
    	
    	//Banned Items
    	BannedItems();
    	
    	//IconMenu
    	MakeIconMenu.MakeKitMenu();
    	MakeIconMenu.MakePerksMenu();
    	//Book
    	Book.MakeBook();
    	
    	//Scoreboard 
    	ScoreBoard.PreGameUpdate();
    	
    	//Broadcast Msg
    	BroadcastMessage.LoadandStart();
    	    	
    	//Check => Generate Map
    	if( WORLDNAME.equalsIgnoreCase("GeneratedMap") ){
    		log.info("= Generating map : ");
    		if( GAMEMODE.equals(GameModes.HORDE) ){
    			GeneratedMap.MakeHordeMode();
    			
    		} else if ( GAMEMODE.equals(GameModes.HUNGER_GAMES) ){
    			GeneratedMap.MakeHungerGamesMode();

    		} else {
    			GeneratedMap.Make();
    			
    		}
    	} 
    	//Check => Generate Spleef arena
    	if( WORLDNAME.equalsIgnoreCase("SpleefGamemode") ){
    		log.info("> Generating arena -> ");
        	GeneratedMap.MakeSpleefMode();
    	}    	
    	//Check => Setup Domination Points
    	if( GAMEMODE.equals(GameModes.DOMINATION) ){
    		// Domination points are set up only after the map is in place and after the DOM
    		// listener has been registered above.
    		ListenerDOM.Initialize();
    	}    	
    	// Join Sign
    	if( SPAWN_JOINSIGN ){
    		Signs.createLoungeSign();
    	}
    	//Setup Sql
    	if( SQLClass.SQL_USE ){
    		// SQL is set up last, after all listeners and timers have been started.
    		SQLClass.SetupSQL();
    	}
		log.info("> Version > " + this.getDescription().getVersion());
		log.info("> Author  > PluginDev");
		log.info("> Status  > Active");
		log.info(">             :.                    .:                <");
	}
	/**
	 * Lists the mode codes that SetGamemode recognises. Because GAMEMODE_LIST is static and this
	 * method only appends, calling it twice in one JVM leaves each code in the list twice.
	 */
	private void GamemodeList(){
		GAMEMODE_LIST.add("TDM");
		GAMEMODE_LIST.add("TDM4");
		GAMEMODE_LIST.add("DM");
		GAMEMODE_LIST.add("KTK");
		GAMEMODE_LIST.add("KTT");
		GAMEMODE_LIST.add("CTF");
		GAMEMODE_LIST.add("DTC");
		GAMEMODE_LIST.add("KC");
		GAMEMODE_LIST.add("S&D");
		GAMEMODE_LIST.add("DOM");
		GAMEMODE_LIST.add("RUN");
		GAMEMODE_LIST.add("HORDE");
		GAMEMODE_LIST.add("SPLEEF");
		GAMEMODE_LIST.add("WG");
		GAMEMODE_LIST.add("RTP");
		GAMEMODE_LIST.add("HG");
		GAMEMODE_LIST.add("CDM");
	}
	/**
	 * Maps STRING_GAMEMODE to the enum without regard to case, so "tdm" and "TDM" both give
	 * TEAM_DEATH_MATCH. Any other string, including a code with extra spaces, gives NO_GAMEMODE.
	 */
	private void SetGamemode(){
		if( STRING_GAMEMODE.equalsIgnoreCase("CTF" ) ){
			GAMEMODE = GameModes.CAPTURE_THE_FLAG;
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("DM" ) ) {
			GAMEMODE = GameModes.DEATH_MATCH;
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("CDM" ) ) {
			GAMEMODE = GameModes.CRANKED_DM;
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("DTC" ) ) {
			GAMEMODE = GameModes.DESTROY_THE_CORE;
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("DOM" ) ) {
			GAMEMODE = GameModes.DOMINATION;
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("HORDE" ) ) {
			GAMEMODE = GameModes.HORDE;
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("KTK" ) ) {
			GAMEMODE = GameModes.KILL_THE_KING;
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("KTT" ) ) {
			GAMEMODE = GameModes.KILL_THE_TARGET;
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("KC" ) ) {
			GAMEMODE = GameModes.KILL_CONFIRMED;
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("RUN" ) ) {
			GAMEMODE = GameModes.RUN_GAME;
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("S&D" ) ) {
			GAMEMODE = GameModes.SEARCH_AND_DESTROY;
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("SPLEEF" ) ) {
			GAMEMODE = GameModes.SPLEEF;
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("TDM" ) ) {
			GAMEMODE = GameModes.TEAM_DEATH_MATCH;
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("TDM4" ) ) {
			GAMEMODE = GameModes.TEAM_DEATH_MATCH_4TEAMS;
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("WG" ) ) {
			GAMEMODE = GameModes.WEAPON_GAME;
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("RTP" ) ) {
			GAMEMODE = GameModes.REACH_THE_POINT;
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("HG" ) ) {
			GAMEMODE = GameModes.HUNGER_GAMES;
		} else {
    		GAMEMODE = GameModes.NO_GAMEMODE;
		}
	}
	/**
	 * Material.getMaterial returns null for a name it does not know. A misspelled entry therefore
	 * adds null to BannedItems instead of being skipped, and it shows up as null in the log line.
	 */
	private void BannedItems(){
		for (String ItemName : this.getConfig().getStringList("BANNEDITEMS.LIST")){
			BannedItems.add(Material.getMaterial(ItemName));
			}
		log.info("> Banned items > " + BannedItems.toString());
	}
	/**
	 * Sets USE_TAGAPI only from whether a plugin named TagAPI is loaded. onEnable registers the
	 * TagAPI listener only when this left the flag true.
	 */
	private void TagAPI(){
		Plugin p = getServer().getPluginManager().getPlugin("TagAPI");
		if (p == null){
			USE_TAGAPI = false;
			log.info("> TagAPI Not detected. Disabling feature.");
			log.info("> Download Here : http://dev.bukkit.org/bukkit-plugins/tag/");
			return;
		} else {
			try {
			USE_TAGAPI = true;
			log.info("> TagAPI Detected. feature enabled.");
			} catch (Exception e){
			log.info("> Error hooking into TagAPI . Disabling support.");
			}
		}
	}
	/**
	 * Sets USE_BARAPI only from whether a plugin named BarAPI is loaded.
	 */
	private void BarAPI(){
		Plugin p = getServer().getPluginManager().getPlugin("BarAPI");
		if (p == null){
			USE_BARAPI = false;
			log.info("> BarAPI Not detected.");
			return;
		} else {
			try {
			USE_BARAPI = true;
			log.info("> BarAPI Detected. feature enabled.");
			} catch (Exception e){
			log.info("> Error hooking into BarAPI . Disabling support.");
			}
		}
	}	
	/**
	 * With PREFIX_TYPE "GAMEMODE" (any case), the chat prefix shows the active mode code, and an
	 * unknown code falls back to the PvP prefix. With "SPHX", a fixed prefix is used, and any
	 * other value also gives the PvP prefix. Spleef is the one mode whose prefix text differs from
	 * its code, showing "Spleef" instead of "SPLEEF".
	 */
	private void SetPrefix(){
		if( PREFIX_TYPE.equalsIgnoreCase("GAMEMODE")){
		if( STRING_GAMEMODE.equalsIgnoreCase("CTF" ) ){
			Language.PREFIX =( "§7CTF§8>§r " );
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("DM" ) ) {
			Language.PREFIX =( "§7DM§8>§r " );
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("DTC" ) ) {
			Language.PREFIX =( "§7DTC§8>§r " );
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("DOM" ) ) {
			Language.PREFIX =( "§7DOM§8>§r " );
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("HORDE" ) ) {
			Language.PREFIX =( "§7HORDE§8>§r " );
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("KTK" ) ) {
			Language.PREFIX =( "§7KTK§8>§r " );
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("KTT" ) ) {
			Language.PREFIX =( "§7KTT§8>§r " );
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("KC" ) ) {
			Language.PREFIX =( "§7KC§8>§r " );
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("RUN" ) ) {
			Language.PREFIX =( "§7RUN§8>§r " );
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("S&D" ) ) {
			Language.PREFIX =( "§7S&D§8>§r " );
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("SPLEEF" ) ) {
			Language.PREFIX =( "§7Spleef§8>§r " );
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("TDM" ) ) {
			Language.PREFIX =( "§7TDM§8>§r " );
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("TDM4" ) ) {
			Language.PREFIX =( "§7TDM4§8>§r " );
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("WG" ) ) {
			Language.PREFIX =( "§7WG§8>§r " );
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("RTP" ) ) {
			Language.PREFIX =( "§7RTP§8>§r " );
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("HG" ) ) {
			Language.PREFIX =( "§7HG§8>§r " );
		} else if ( STRING_GAMEMODE.equalsIgnoreCase("CDM" ) ) {
			Language.PREFIX =( "§7CDM§8>§r " );
		} else {
			Language.PREFIX =( "§7PvP§8>§r " );
		}
		} else if ( PREFIX_TYPE.equalsIgnoreCase("SPHX") ){
			Language.PREFIX =( "§7Sphx§8>§r " );
		} else {
			Language.PREFIX =( "§7PvP§8>§r " );
		}
	}
}
