/*
 * Prepares the plugin's YAML files and copies their settings into static fields used across the
 * game classes. CheckFile copies any missing bundled file into the plugin data folder and loads
 * fourteen of them into YamlConfiguration fields on Main, while config.yml is read through the
 * plugin's getConfig. SetupConfig must run after CheckFile and after Main.WORLDNAME and
 * Main.GAMEMODE are set, because map keys are prefixed with the world name and the game mode picks
 * which map entries are parsed. Map positions are stored as semicolon-separated strings and turned
 * into Location objects in the first loaded world.
 */
package it.mri.pvpgames.main;

import it.mri.pvpgames.commands.cmdkit;
import it.mri.pvpgames.commands.cmdvote;
import it.mri.pvpgames.listeners.ListenerCTF;
import it.mri.pvpgames.listeners.ListenerDTC;
import it.mri.pvpgames.listeners.ListenerHG;
import it.mri.pvpgames.listeners.ListenerHORDE;
import it.mri.pvpgames.listeners.ListenerRTP;
import it.mri.pvpgames.listeners.ListenerSPLEEF;
import it.mri.pvpgames.listeners.ListenerSandD;
import it.mri.pvpgames.sql.SQLClass;
import it.mri.pvpgames.timers.ChestTimer;
import it.mri.pvpgames.timers.EndGame;
import it.mri.pvpgames.timers.PreGame;
import it.mri.pvpgames.utilities.Bonus;
import it.mri.pvpgames.utilities.Book;
import it.mri.pvpgames.utilities.CheckMinPlayers;
import it.mri.pvpgames.utilities.FileManager;
import it.mri.pvpgames.utilities.Language;
import it.mri.pvpgames.utilities.Perks;
import it.mri.pvpgames.utilities.PlayerRespawn;
import it.mri.pvpgames.utilities.enums.GameModes;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds only static members, so callers use it as a pair of setup steps rather than creating
 * instances.
 */
public class SetConfig {

    /**
     * Every progress and location message in this class goes through this logger at INFO level.
     */
    static Logger log = Logger.getLogger("Minecraft");

    /**
     * Resolves every data file, creates the missing ones from resources bundled in the plugin jar,
     * then loads them. The File fields set here are the targets that later saves write to, so this
     * must run before anything that saves mapsconfig, including SetupConfig and ConvertOldsLoc.
     */
    public static void CheckFile() {
        // All paths sit directly in the plugin data folder; field names on Main do not always
        // match the file names, for example wgconfigFile points at weapongame.yml.
        Main.configFile = new File(Main.instance.getDataFolder(), "config.yml");
        Main.chestconfigFile = new File(Main.instance.getDataFolder(), "chest.yml");
        Main.instance.mapsconfigFile = new File(Main.instance.getDataFolder(), "mapsconfig.yml");
        Main.statsdatabaseFile = new File(Main.instance.getDataFolder(), "statsdatabase.yml");
        Main.kitconfigFile = new File(Main.instance.getDataFolder(), "kit.yml");
        Main.languageconfigFile = new File(Main.instance.getDataFolder(), "language.yml");
        Main.perksconfigFile = new File(Main.instance.getDataFolder(), "perks.yml");
        Main.bookconfigFile = new File(Main.instance.getDataFolder(), "book.yml");
        Main.rulesconfigFile = new File(Main.instance.getDataFolder(), "rules.yml");
        Main.broadcastmsgconfigFile = new File(Main.instance.getDataFolder(), "broadcastmsg.yml");
        Main.bonusconfigFile = new File(Main.instance.getDataFolder(), "bonus.yml");
        Main.nextgameconfigFile = new File(Main.instance.getDataFolder(), "nextgame.yml");
        Main.itemsconfigFile = new File(Main.instance.getDataFolder(), "items.yml");
        Main.servermotdconfigFile = new File(Main.instance.getDataFolder(), "servermotd.yml");
        Main.wgconfigFile = new File(Main.instance.getDataFolder(), "weapongame.yml");

        // Counts files copied from bundled resources during this call so a single summary line can
        // be logged; with an empty data folder all fifteen checks add one.
        int filecreati = 0;

        // Each block creates the parent folder first so the copy has a directory to write into; a
        // file that already exists is left untouched, so edits made on the server survive
        // restarts.
        if (!Main.configFile.exists()) {
            Main.configFile.getParentFile().mkdirs();
            FileManager.copy(Main.instance.getResource("config.yml"), Main.configFile);
            filecreati++;
            // reloadConfig rereads config.yml from disk into the plugin's getConfig object, so
            // SetupConfig sees the contents of the file that was just copied.
            Main.instance.reloadConfig();

        }
        // The remaining files follow the same pattern and are loaded further down through
        // YamlConfiguration rather than reloadConfig.
        if (!Main.chestconfigFile.exists()) {
            Main.chestconfigFile.getParentFile().mkdirs();
            FileManager.copy(Main.instance.getResource("chest.yml"), Main.chestconfigFile);
            filecreati++;

        }
        if (!Main.instance.mapsconfigFile.exists()) {
            Main.instance.mapsconfigFile.getParentFile().mkdirs();
            FileManager.copy(Main.instance.getResource("mapsconfig.yml"), Main.instance.mapsconfigFile);
            filecreati++;

        }
        if (!Main.statsdatabaseFile.exists()) {
            Main.statsdatabaseFile.getParentFile().mkdirs();
            FileManager.copy(Main.instance.getResource("statsdatabase.yml"), Main.statsdatabaseFile);
            filecreati++;

        }
        if (!Main.kitconfigFile.exists()) {
            Main.kitconfigFile.getParentFile().mkdirs();
            FileManager.copy(Main.instance.getResource("kit.yml"), Main.kitconfigFile);
            filecreati++;

        }

        if (!Main.languageconfigFile.exists()) {
            Main.languageconfigFile.getParentFile().mkdirs();
            FileManager.copy(Main.instance.getResource("language.yml"), Main.languageconfigFile);
            filecreati++;

        }

        if (!Main.perksconfigFile.exists()) {
            Main.perksconfigFile.getParentFile().mkdirs();
            FileManager.copy(Main.instance.getResource("perks.yml"), Main.perksconfigFile);
            filecreati++;

        }

        if (!Main.bookconfigFile.exists()) {
            Main.bookconfigFile.getParentFile().mkdirs();
            FileManager.copy(Main.instance.getResource("book.yml"), Main.bookconfigFile);
            filecreati++;

        }

        if (!Main.rulesconfigFile.exists()) {
            Main.rulesconfigFile.getParentFile().mkdirs();
            FileManager.copy(Main.instance.getResource("rules.yml"), Main.rulesconfigFile);
            filecreati++;

        }

        if (!Main.broadcastmsgconfigFile.exists()) {
            Main.broadcastmsgconfigFile.getParentFile().mkdirs();
            FileManager.copy(Main.instance.getResource("broadcastmsg.yml"), Main.broadcastmsgconfigFile);
            filecreati++;

        }

        if (!Main.bonusconfigFile.exists()) {
            Main.bonusconfigFile.getParentFile().mkdirs();
            FileManager.copy(Main.instance.getResource("bonus.yml"), Main.bonusconfigFile);
            filecreati++;
        }

        if (!Main.nextgameconfigFile.exists()) {
            Main.nextgameconfigFile.getParentFile().mkdirs();
            FileManager.copy(Main.instance.getResource("nextgame.yml"), Main.nextgameconfigFile);
            filecreati++;
        }

        if (!Main.itemsconfigFile.exists()) {
            Main.itemsconfigFile.getParentFile().mkdirs();
            FileManager.copy(Main.instance.getResource("items.yml"), Main.itemsconfigFile);
            filecreati++;
        }

        if (!Main.servermotdconfigFile.exists()) {
            Main.servermotdconfigFile.getParentFile().mkdirs();
            FileManager.copy(Main.instance.getResource("servermotd.yml"), Main.servermotdconfigFile);
            filecreati++;
        }

        if (!Main.wgconfigFile.exists()) {
            Main.wgconfigFile.getParentFile().mkdirs();
            FileManager.copy(Main.instance.getResource("weapongame.yml"), Main.wgconfigFile);
            filecreati++;
        }

        // Nothing is logged when every file already existed.
        if (filecreati > 0) {
            log.info("= Created " + filecreati + " config files.");
        }
        // Loading runs whether or not a file was just created, so each field reflects what is on
        // disk now. Paths are rebuilt from the data folder instead of reusing the File fields,
        // which point at the same names. config.yml is absent from this list because its values
        // come from getConfig.
        Main.chestconfig = YamlConfiguration.loadConfiguration(new File(Main.instance.getDataFolder(), "chest.yml"));
        Main.instance.mapsconfig = YamlConfiguration.loadConfiguration(new File(Main.instance.getDataFolder(), "mapsconfig.yml"));
        Main.statsdatabase = YamlConfiguration.loadConfiguration(new File(Main.instance.getDataFolder(), "statsdatabase.yml"));
        Main.kitconfig = YamlConfiguration.loadConfiguration(new File(Main.instance.getDataFolder(), "kit.yml"));
        Main.languageconfig = YamlConfiguration.loadConfiguration(new File(Main.instance.getDataFolder(), "language.yml"));
        Main.perksconfig = YamlConfiguration.loadConfiguration(new File(Main.instance.getDataFolder(), "perks.yml"));
        Main.bookconfig = YamlConfiguration.loadConfiguration(new File(Main.instance.getDataFolder(), "book.yml"));
        Main.rulesconfig = YamlConfiguration.loadConfiguration(new File(Main.instance.getDataFolder(), "rules.yml"));
        Main.broadcastmsgconfig = YamlConfiguration.loadConfiguration(new File(Main.instance.getDataFolder(), "broadcastmsg.yml"));
        Main.bonusconfig = YamlConfiguration.loadConfiguration(new File(Main.instance.getDataFolder(), "bonus.yml"));
        Main.nextgameconfig = YamlConfiguration.loadConfiguration(new File(Main.instance.getDataFolder(), "nextgame.yml"));
        Main.itemsconfig = YamlConfiguration.loadConfiguration(new File(Main.instance.getDataFolder(), "items.yml"));
        Main.servermotdconfig = YamlConfiguration.loadConfiguration(new File(Main.instance.getDataFolder(), "servermotd.yml"));
        Main.wgconfig = YamlConfiguration.loadConfiguration(new File(Main.instance.getDataFolder(), "weapongame.yml"));
    }


    /**
     * Copies every setting into static fields and then builds the map locations for the current
     * world and game mode. Plain settings come first because later steps depend on them; for
     * example the DTC core health read here becomes the starting status of each core loaded below.
     */
    @SuppressWarnings("deprecation")
    public static void SetupConfig() {

        // An exception anywhere in this outer block ends it at that point without a log line, so
        // fields after the failing read keep whatever values they held before. For a missing key,
        // getInt and getBoolean fall back to the configuration's defaults and otherwise to 0 or
        // false, so absent keys give zeros rather than exceptions.
        try {
            // Each GAME_SCORE entry becomes the score or round limit for one mode.
            Main.KTK_MAX_POINTS = Main.instance.getConfig().getInt("GAME_SCORE.KTK_MAX_POINTS");

            Main.KTT_MAX_POINTS = Main.instance.getConfig().getInt("GAME_SCORE.KTT_MAX_POINTS");

            Main.CTF_MAX_POINTS = Main.instance.getConfig().getInt("GAME_SCORE.CTF_MAX_POINTS");

            // The key spells the mode S&D while the field uses SeD, so the key text must stay
            // exactly as written in config.yml.
            Main.SeD_MAX_POINTS = Main.instance.getConfig().getInt("GAME_SCORE.S&D_MAX_POINTS");

            Main.DTC_MAX_POINTS = Main.instance.getConfig().getInt("GAME_SCORE.DTC_MAX_POINTS");

            Main.DM_MAX_POINTS = Main.instance.getConfig().getInt("GAME_SCORE.DM_MAX_POINTS");

            Main.KC_MAX_POINTS = Main.instance.getConfig().getInt("GAME_SCORE.KC_MAX_POINTS");

            Main.TDM_MAX_POINTS = Main.instance.getConfig().getInt("GAME_SCORE.TDM_MAX_POINTS");

            Main.TDM4_MAX_POINTS = Main.instance.getConfig().getInt("GAME_SCORE.TDM4_MAX_POINTS");

            Main.DOM_MAX_POINTS = Main.instance.getConfig().getInt("GAME_SCORE.DOM_MAX_POINTS");

            Main.RUN_MAX_POINTS = Main.instance.getConfig().getInt("GAME_SCORE.RUN_MAX_POINTS");

            // Horde and spleef limits are counted in rounds rather than points, both read from the
            // same GAME_SCORE section.
            Main.HORDE_MAX_ROUND = Main.instance.getConfig().getInt("GAME_SCORE.HORDE_MAX_ROUND");

            Main.SPLEEF_MAX_ROUND = Main.instance.getConfig().getInt("GAME_SCORE.SPLEEF_MAX_ROUND");

            // Only this score is guarded with isSet: when the key is missing, RTP_MAX_POINTS keeps
            // the value it already had instead of being reset to 0.
            if (Main.instance.getConfig().isSet("GAME_SCORE.RTP_MAX_POINTS")) {
                Main.RTP_MAX_POINTS = Main.instance.getConfig().getInt("GAME_SCORE.RTP_MAX_POINTS");
            }
            // Stored on the plugin instance rather than in a static field, unlike most settings
            // here.
            Main.instance.checkplayerlogin = Main.instance.getConfig().getBoolean("MAIN.CHECKLOGIN");

            Main.GAME_TIMELIMIT = Main.instance.getConfig().getInt("GAME_SETTINGS.TIMELIMIT");

            Main.REMOVE_DROPS = Main.instance.getConfig().getBoolean("GAME_SETTINGS.REMOVEDROPS");

            // Settings are written straight into static fields of the classes that use them, such
            // as PlayerRespawn here and the listener classes further down; those classes see new
            // values only after this method runs.
            PlayerRespawn.INVINCIBILITY_SEC = Main.instance.getConfig().getInt(
                    "GAME_SETTINGS.INVINCIBILITY_SEC");

            // Protection radii, one per kind of protected area, all read as whole numbers from the
            // PROTECTION_RANGE section.
            Main.PROT_RANGE_LOUNGE = Main.instance.getConfig().getInt("PROTECTION_RANGE.LOUNGE");

            Main.PROT_RANGE_SPAWNS = Main.instance.getConfig().getInt("PROTECTION_RANGE.SPAWNS");

            Main.PROT_RANGE_FLINT = Main.instance.getConfig().getInt("PROTECTION_RANGE.FLINT");

            Main.PROT_RANGE_BUCKET = Main.instance.getConfig().getInt("PROTECTION_RANGE.BUCKET");

            Main.PROT_RANGE_FLAG = Main.instance.getConfig().getInt("PROTECTION_RANGE.FLAG");

            Main.PROT_RANGE_DM_SPAWNS = Main.instance.getConfig().getInt("PROTECTION_RANGE.DM_SPAWNS");

            Main.PROT_RANGE_DOM = Main.instance.getConfig().getInt("PROTECTION_RANGE.DOM");

            Main.PROT_RANGE_DTC = Main.instance.getConfig().getInt("PROTECTION_RANGE.DTC");

            Main.PROT_RANGE_RUN = Main.instance.getConfig().getInt("PROTECTION_RANGE.RUN");

            Main.PROT_RANGE_SandD = Main.instance.getConfig().getInt("PROTECTION_RANGE.SandD");

            // Guarded like RTP_MAX_POINTS, so a config without the RTP range keeps the existing
            // value.
            if (Main.instance.getConfig().isSet("PROTECTION_RANGE.RTP")) {
                Main.PROT_RANGE_RTP = Main.instance.getConfig().getInt("PROTECTION_RANGE.RTP");

            }

            Main.instance.KTK_PENALTYMAX = Main.instance.getConfig().getInt("GAME_SETTINGS.KTK.PENALTYMAX");

            Main.SPAWN_JOINSIGN = Main.instance.getConfig()
                    .getBoolean("GAME_SETTINGS.SPAWN_JOINSIGN");

            // Must be read before the DTC core lists are built below, because each core's status
            // entry starts at this value; an absent key makes every core start at 0.
            ListenerDTC.CoreHealth = Main.instance.getConfig().getInt("GAME_SETTINGS.DTC.COREHEALTH");

            ListenerSandD.BOMB_TIMER_DEFAULT = Main.instance.getConfig().getInt(
                    "GAME_SETTINGS.S&D.BOMBTIMER");

            ListenerSPLEEF.TIMER = Main.instance.getConfig().getInt("GAME_SETTINGS.SPLEEF.NEWGAMETIMER");

            ListenerHORDE.LIFE = Main.instance.getConfig().getInt("GAME_SETTINGS.HORDE.LIFE");
            ListenerHORDE.TIMERBASE = Main.instance.getConfig().getInt("GAME_SETTINGS.HORDE.ROUNDTIMER");

            ListenerHORDE.DIFFICULTY = Main.instance.getConfig().getInt("GAME_SETTINGS.HORDE.DIFFICULTY");

            // These three come from chest.yml, not config.yml, so Main.chestconfig must already
            // have been loaded by CheckFile; if it is still null the call throws and the rest of
            // the outer block is skipped.
            Main.instance.autospawnchest = Main.chestconfig.getBoolean("ENABLED");
            ChestTimer.TIMER = Main.chestconfig.getInt("DELAYSEC");
            ChestTimer.CHANGE = Main.chestconfig.getInt("CHANGE");

            PlayerRespawn.BLOCKRESPAWNDROP = Main.instance.getConfig().getBoolean(
                    "GAME_SETTINGS.BLOCKRESPAWNDROP.ENABLE");
            // DROP_DELAY is read as whole seconds from the SEC key next to the ENABLE switch it
            // belongs with.
            PlayerRespawn.DROP_DELAY = Main.instance.getConfig().getInt("GAME_SETTINGS.BLOCKRESPAWNDROP.SEC");

            PlayerRespawn.OPEN_ICONMENU_ON_RESPAWN = Main.instance.getConfig().getBoolean(
                    "GAME_SETTINGS.OPEN_ICONMENU_ON_RESPAWN");

            // Bonus settings come from bonus.yml, loaded by CheckFile.
            Bonus.ENABLED = Main.bonusconfig.getBoolean("ENABLED");
            Bonus.CHANGE = Main.bonusconfig.getInt("CHANGE");

            // Reads in this inner block are caught separately, so a failure here logs an update
            // hint while the fields assigned earlier keep their new values; statements after the
            // failing read in this block are skipped.
            try {

                PreGame.timer = Main.instance.getConfig()
                        .getInt("GAME_SETTINGS.PREGAME_TIMER");
                EndGame.finaltimer = Main.instance.getConfig().getInt(
                        "GAME_SETTINGS.ENDGAME_TIMER");

                // Schedtimer and finaltimer are both filled from ENDGAME_TIMER, so they start
                // equal on every setup.
                EndGame.Schedtimer = Main.instance.getConfig().getInt(
                        "GAME_SETTINGS.ENDGAME_TIMER");

                Main.GIVE_COMPASS = Main.instance.getConfig().getBoolean(
                        "GAME_SETTINGS.GIVE_COMPASS");

                Main.MIN_PLAYERS = Main.instance.getConfig().getInt("GAME_SETTINGS.MIN_PLAYERS");

                // Read from servermotd.yml rather than config.yml.
                Main.USE_MOTD = Main.servermotdconfig.getBoolean("USE_MOTD");

                // Respawn delay is given in server ticks, unlike the INVINCIBILITY_SEC and SEC
                // keys above, which name seconds.
                PlayerRespawn.RESPAWN_TIME_TICKS = Main.instance.getConfig().getInt(
                        "GAME_SETTINGS.RESPAWN_TIME_IN_TICKS");

                // These three switches share the STOPGAME_WHEN_EMPTY section; the two reset flags
                // are stored on CheckMinPlayers.
                Main.STOPGAME_WHEN_EMPTY = Main.instance.getConfig().getBoolean(
                        "STOPGAME_WHEN_EMPTY.ENABLE");

                CheckMinPlayers.RESET_GAME_MAXTIME = Main.instance.getConfig().getBoolean(
                        "STOPGAME_WHEN_EMPTY.RESET_GAME_TIME");

                CheckMinPlayers.RESET_GAME_POINTS = Main.instance.getConfig().getBoolean(
                        "STOPGAME_WHEN_EMPTY.RESET_GAME_POINTS");

                ListenerCTF.FLAME_ON_FLAG = Main.instance.getConfig().getBoolean(
                        "GAME_SETTINGS.CTF.FLAME_ON_FLAG");

                Main.SAVE_STATS = Main.instance.getConfig().getBoolean(
                        "MAIN.SAVE_STATS");

                ListenerHG.HG_DROP_HEADS = Main.instance.getConfig().getBoolean(
                        "GAME_SETTINGS.HG.DROP_HEADS");

                ListenerHG.HG_THUNDERS = Main.instance.getConfig().getBoolean(
                        "GAME_SETTINGS.HG.THUNDERS");

                Main.BLOOD_EFFECT = Main.instance.getConfig().getBoolean(
                        "GAME_SETTINGS.BLOOD_EFFECT");

                // getString returns null when the key is missing and no default exists, so
                // PREFIX_TYPE can end up null.
                Main.PREFIX_TYPE = Main.instance.getConfig().getString(
                        "MAIN.PREFIX");

                Main.USE_COMPASS_WITH_BARAPI = Main.instance.getConfig().getBoolean(
                        "GAME_SETTINGS.USE_COMPASS_WITH_BARAPI");

                Main.SAVE_BEST_PLAYER = Main.instance.getConfig().getBoolean("MAIN.SAVE_BEST_PLAYER");

                // Connection details, the port included, are stored as strings on SQLClass
                // alongside the SQL_USE switch.
                SQLClass.SQL_USE = Main.instance.getConfig().getBoolean("MYSQL.USE");
                SQLClass.SQL_HOST = Main.instance.getConfig().getString("MYSQL.HOST");
                SQLClass.SQL_PORT = Main.instance.getConfig().getString("MYSQL.PORT");
                SQLClass.SQL_USER = Main.instance.getConfig().getString("MYSQL.USERNAME");
                SQLClass.SQL_PASS = Main.instance.getConfig().getString("MYSQL.PASSWORD");
                SQLClass.SQL_DATA = Main.instance.getConfig().getString("MYSQL.DATABASE");

                ListenerHG.HG_INV_TIMER = Main.instance.getConfig().getInt("GAME_SETTINGS.HG.INVINCIBILITY");
                ListenerHG.HG_FINAL_BATTLE_TIMER = Main.instance.getConfig().getInt("GAME_SETTINGS.HG.FINALBATTLE_AFTER");

                // Vote bounds go into cmdvote as two independent integers.
                cmdvote.MIN_VOTE = Main.instance.getConfig().getInt("GAME_SETTINGS.VOTE.MIN");

                cmdvote.MAX_VOTE = Main.instance.getConfig().getInt("GAME_SETTINGS.VOTE.MAX");

                // This is the last read in the inner block, so any earlier failure there leaves
                // USE_ABILITIES unassigned.
                Main.USE_ABILITIES = Main.instance.getConfig().getBoolean("MAIN.ABILITIES");
            } catch (Exception e1) {
                // Shown when any read in the inner block throws; reads before the failure keep
                // their new values.
                log.info("> !! Update your config file !!");
            }

        } catch (Exception e) {
        }

        // Counts spawn and lounge entries filled in below, so mapsconfig.yml is written at most
        // once for them.
        int configupdated = 0;

        /*
         * Start loading mapsconfig.yml
         */

        ConvertOldsLoc();

        // ConvertOldsLoc has just run, so older lounge and team sections are already in string
        // form before anything below reads them. For the world named GeneratedMap, compared
        // without case, spawn and lounge are always overwritten with the first world's spawn and
        // saved at once, so the checks that follow find both keys set.
        if (Main.instance.WORLDNAME.equalsIgnoreCase("GeneratedMap")) {
            // Spawn holds three block coordinates as x;y;z; a world spawn at 120.5, 64, -30.2 is
            // stored as 120;64;-31, because the getBlock values round down.
            Main.instance.mapsconfig.set(
                    Main.instance.WORLDNAME + ".spawn",
                    Bukkit.getWorlds().get(0).getSpawnLocation().getBlockX()
                            + ";"
                            + Bukkit.getWorlds().get(0).getSpawnLocation()
                            .getBlockY()
                            + ";"
                            + Bukkit.getWorlds().get(0).getSpawnLocation()
                            .getBlockZ());

            // Lounge appends yaw and pitch as two more fields, giving x;y;z;yaw;pitch, for example
            // 120;64;-31;0.0;0.0 with the angles taken from the spawn location.
            Main.instance.mapsconfig.set(
                    Main.instance.WORLDNAME + ".lounge",
                    Bukkit.getWorlds().get(0).getSpawnLocation().getBlockX()
                            + ";"
                            + Bukkit.getWorlds().get(0).getSpawnLocation()
                            .getBlockY()
                            + ";"
                            + Bukkit.getWorlds().get(0).getSpawnLocation()
                            .getBlockZ()
                            + ";"
                            + Bukkit.getWorlds().get(0).getSpawnLocation()
                            .getYaw()
                            + ";"
                            + Bukkit.getWorlds().get(0).getSpawnLocation()
                            .getPitch());

            try {
                // An IOException from saving is ignored, so the new values stay in memory for this
                // run even when the file is not written.
                Main.instance.mapsconfig.save(Main.instance.mapsconfigFile);
            } catch (IOException e) {
            }
        }

        // A missing spawn entry for this world is filled from the first loaded world's spawn in
        // the same x;y;z form.
        if (!Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".spawn")) {
            Main.instance.mapsconfig.set(
                    Main.instance.WORLDNAME + ".spawn",
                    Bukkit.getWorlds().get(0).getSpawnLocation().getBlockX()
                            + ";"
                            + Bukkit.getWorlds().get(0).getSpawnLocation()
                            .getBlockY()
                            + ";"
                            + Bukkit.getWorlds().get(0).getSpawnLocation()
                            .getBlockZ());
            configupdated++;
        }

        // Same fallback for the lounge, with yaw and pitch appended.
        if (!Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".lounge")) {
            Main.instance.mapsconfig.set(
                    Main.instance.WORLDNAME + ".lounge",
                    Bukkit.getWorlds().get(0).getSpawnLocation().getBlockX()
                            + ";"
                            + Bukkit.getWorlds().get(0).getSpawnLocation()
                            .getBlockY()
                            + ";"
                            + Bukkit.getWorlds().get(0).getSpawnLocation()
                            .getBlockZ()
                            + ";"
                            + Bukkit.getWorlds().get(0).getSpawnLocation()
                            .getYaw()
                            + ";"
                            + Bukkit.getWorlds().get(0).getSpawnLocation()
                            .getPitch());
            configupdated++;
        }

        // Saves only when one of the two entries was just added; an IOException is ignored here as
        // well.
        if (configupdated > 0) {
            log.info("> Update " + configupdated
                    + " mapsconfig.yml location.");
            try {
                Main.instance.mapsconfig.save(Main.instance.mapsconfigFile);
            } catch (IOException e) {
            }
        }

        // The spawn is parsed with Integer.valueOf, so it must hold whole numbers; a value such as
        // 10.5 throws NumberFormatException, which is not caught in this method and propagates out
        // of SetupConfig.
        String spawnloc = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                + ".spawn");

        // Moves the first world's spawn point to the stored coordinates; when the entry was just
        // filled from that same spawn this leaves it on the same block.
        Bukkit.getWorlds()
                .get(0)
                .setSpawnLocation(
                        Integer.valueOf(spawnloc.split(";")[0]),
                        Integer.valueOf(spawnloc.split(";")[1]),
                        Integer.valueOf(spawnloc.split(";")[2]));

        log.info("> Spawn loc : X: " + spawnloc.split(";")[0] + ", Y: "
                + spawnloc.split(";")[1] + " , Z: " + spawnloc.split(";")[2]);

        // The lounge string must hold at least five fields; with fewer, indexing [3] or [4] throws
        // ArrayIndexOutOfBoundsException.
        String loungeloc = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                + ".lounge");

        // Main.lounge is the fallback position for the team spawns below, so it has to be built
        // before them.
        Main.lounge = new Location(Bukkit.getWorlds().get(0),
                Double.valueOf(loungeloc.split(";")[0]),
                Double.valueOf(loungeloc.split(";")[1]),
                Double.valueOf(loungeloc.split(";")[2]),
                Float.valueOf(loungeloc.split(";")[3]),
                Float.valueOf(loungeloc.split(";")[4]));

        log.info("> Lounge loc : X: " + loungeloc.split(";")[0]
                + ", Y: " + loungeloc.split(";")[1]
                + " , Z: " + loungeloc.split(";")[2]);

        // Without a blue entry the team spawn copies the lounge x, y and z but not its angles,
        // since the four-argument Location constructor leaves yaw and pitch at 0. The else-if test
        // is always the opposite of this one, so exactly one branch runs.
        if (!Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".blue")) {

            Main.BlueTeamSpawn = new Location(Bukkit.getWorlds().get(0),
                    Main.lounge.getX(),
                    Main.lounge.getY(),
                    Main.lounge.getZ());

        } else if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".blue")) {
            // A stored team spawn uses the five-field lounge form; for example 5;70;12;180.0;0.0
            // becomes x 5.0, y 70.0, z 12.0 facing yaw 180 with pitch 0.
            String blueloc = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                    + ".blue");

            Main.BlueTeamSpawn = new Location(Bukkit.getWorlds().get(0),
                    Double.valueOf(blueloc.split(";")[0]),
                    Double.valueOf(blueloc.split(";")[1]),
                    Double.valueOf(blueloc.split(";")[2]),
                    Float.valueOf(blueloc.split(";")[3]),
                    Float.valueOf(blueloc.split(";")[4]));

            log.info("> Blue spawn loc : X: " + blueloc.split(";")[0]
                    + ", Y: " + blueloc.split(";")[1]
                    + " , Z: " + blueloc.split(";")[2]);
        }

        // Red follows the same rules as blue, falling back to the lounge position when unset.
        if (!Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".red")) {
            Main.RedTeamSpawn = new Location(Bukkit.getWorlds().get(0),
                    Main.lounge.getX(),
                    Main.lounge.getY(),
                    Main.lounge.getZ());

        } else if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".red")) {
            String redloc = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                    + ".red");

            Main.RedTeamSpawn = new Location(Bukkit.getWorlds().get(0),
                    Double.valueOf(redloc.split(";")[0]),
                    Double.valueOf(redloc.split(";")[1]),
                    Double.valueOf(redloc.split(";")[2]),
                    Float.valueOf(redloc.split(";")[3]),
                    Float.valueOf(redloc.split(";")[4]));

            log.info("> Red spawn loc : X: " + redloc.split(";")[0]
                    + ", Y: " + redloc.split(";")[1]
                    + " , Z: " + redloc.split(";")[2]);
        }

        // Green and yellow spawns are loaded only in the four-team mode; in every other mode those
        // fields are not assigned here.
        if (Main.GAMEMODE
                .equals(GameModes.TEAM_DEATH_MATCH_4TEAMS)) {

            if (!Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".green")) {
                Main.GreenTeamSpawn = new Location(Bukkit.getWorlds().get(0),
                        Main.lounge.getX(),
                        Main.lounge.getY(),
                        Main.lounge.getZ());

            } else if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".green")) {

                String greenloc = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                        + ".green");

                Main.GreenTeamSpawn = new Location(Bukkit.getWorlds().get(0),
                        Double.valueOf(greenloc.split(";")[0]),
                        Double.valueOf(greenloc.split(";")[1]),
                        Double.valueOf(greenloc.split(";")[2]),
                        Float.valueOf(greenloc.split(";")[3]),
                        Float.valueOf(greenloc.split(";")[4]));

                log.info("> Green spawn loc : X: " + greenloc.split(";")[0] + ", Y: "
                        + greenloc.split(";")[1] + " , Z: " + greenloc.split(";")[2]);
            }

            if (!Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".yellow")) {
                Main.YellowTeamSpawn = new Location(Bukkit.getWorlds().get(0),
                        Main.lounge.getX(),
                        Main.lounge.getY(),
                        Main.lounge.getZ());
            } else if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".yellow")) {

                String yellowloc = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                        + ".yellow");

                Main.YellowTeamSpawn = new Location(Bukkit.getWorlds().get(0),
                        Double.valueOf(yellowloc.split(";")[0]),
                        Double.valueOf(yellowloc.split(";")[1]),
                        Double.valueOf(yellowloc.split(";")[2]),
                        Float.valueOf(yellowloc.split(";")[3]),
                        Float.valueOf(yellowloc.split(";")[4]));

                log.info("> Yellow spawn loc : X: " + yellowloc.split(";")[0] + ", Y: "
                        + yellowloc.split(";")[1] + " , Z: "
                        + yellowloc.split(";")[2]);
            }

        }


        // The chest position is stored as a section with separate integer x, y and z keys rather
        // than a semicolon string; isSet on the parent is true once the section exists, and a
        // missing child key reads as 0.
        if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".chest")) {
            int cx = Main.instance.mapsconfig.getInt(Main.instance.WORLDNAME
                    + ".chest.x");
            int cy = Main.instance.mapsconfig.getInt(Main.instance.WORLDNAME
                    + ".chest.y");
            int cz = Main.instance.mapsconfig.getInt(Main.instance.WORLDNAME
                    + ".chest.z");

            Main.ChestLocation = new Location(Bukkit.getWorlds().get(0), cx, cy, cz);

            log.info("> Chest Location : X: " + cx
                    + ", Y: " + cy
                    + " , Z: " + cz);
        }

        // Flag positions use the same per-axis section layout as the chest and are read only in
        // capture the flag; an unset flag leaves its field untouched.
        if (Main.GAMEMODE
                .equals(GameModes.CAPTURE_THE_FLAG)) {

            if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".redflag")) {
                int rfx = Main.instance.mapsconfig.getInt(Main.instance.WORLDNAME
                        + ".redflag.x");
                int rfy = Main.instance.mapsconfig.getInt(Main.instance.WORLDNAME
                        + ".redflag.y");
                int rfz = Main.instance.mapsconfig.getInt(Main.instance.WORLDNAME
                        + ".redflag.z");

                Main.RedFlag = new Location(Bukkit.getWorlds().get(0), rfx, rfy, rfz);

                log.info("> Red Flag Loc : X: " + rfx
                        + ", Y: " + rfy
                        + " , Z: " + rfz);
            }

            if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".blueflag")) {
                int bfx = Main.instance.mapsconfig.getInt(Main.instance.WORLDNAME
                        + ".blueflag.x");
                int bfy = Main.instance.mapsconfig.getInt(Main.instance.WORLDNAME
                        + ".blueflag.y");
                int bfz = Main.instance.mapsconfig.getInt(Main.instance.WORLDNAME
                        + ".blueflag.z");

                Main.BlueFlag = new Location(Bukkit.getWorlds().get(0), bfx, bfy, bfz);

                log.info("> Blue Flag Loc : X: " + bfx
                        + ", Y: " + bfy
                        + " , Z: " + bfz);
            }
        }

        // These five modes all take their spawn points from the same dm list.
        if (Main.GAMEMODE
                .equals(GameModes.DEATH_MATCH)
                || Main.GAMEMODE
                .equals(GameModes.WEAPON_GAME)
                || Main.GAMEMODE
                .equals(GameModes.HUNGER_GAMES)
                || Main.GAMEMODE
                .equals(GameModes.CRANKED_DM)
                || Main.GAMEMODE
                .equals(GameModes.KILL_THE_TARGET)) {
            // getStringList returns an empty list for a missing key, so no spawns are added then.
            // Each entry needs at least x;y;z and further fields are ignored. Points are appended
            // to Main.DeathMatchLoc without clearing it first, so running setup again in the same
            // session adds them a second time.
            List<String> loadlist = Main.instance.mapsconfig.getStringList(Main.instance.WORLDNAME
                    + ".dm");

            for (String s : loadlist) {
                // Double.valueOf accepts decimals, so list entries may hold fractional
                // coordinates, unlike the integer-only world spawn.
                Location spawn = new Location(Bukkit.getWorlds().get(0), Double.valueOf(s.split(";")[0]),
                        Double.valueOf(s.split(";")[1]), Double.valueOf(s.split(";")[2]));

                Main.DeathMatchLoc.add(spawn);

                log.info("> DeathMatch spawns : X: " + s.split(";")[0]
                        + ", Y: " + s.split(";")[1]
                        + " , Z: " + s.split(";")[2]);
            }
        }


        if (Main.GAMEMODE
                .equals(GameModes.HORDE)) {

            // Horde reads two separate lists, player spawns and mob spawns, each in x;y;z form and
            // appended to the matching ListenerHORDE list.
            List<String> loadlist = Main.instance.mapsconfig.getStringList(Main.instance.WORLDNAME
                    + ".horde.playerspawn");

            for (String s : loadlist) {
                Location spawn = new Location(Bukkit.getWorlds().get(0), Double.valueOf(s.split(";")[0]),
                        Double.valueOf(s.split(";")[1]), Double.valueOf(s.split(";")[2]));

                ListenerHORDE.HORDE_PlayerSpawns.add(spawn);

                log.info("> Horde Player spawns : X: " + s.split(";")[0]
                        + ", Y: " + s.split(";")[1]
                        + " , Z: " + s.split(";")[2]);
            }

            List<String> mobspawnlist = Main.instance.mapsconfig.getStringList(Main.instance.WORLDNAME
                    + ".horde.mobspawn");
            for (String s : mobspawnlist) {
                Location spawn = new Location(Bukkit.getWorlds().get(0), Double.valueOf(s.split(";")[0]),
                        Double.valueOf(s.split(";")[1]), Double.valueOf(s.split(";")[2]));

                ListenerHORDE.HORDE_MobsSpawns.add(spawn);

                log.info("> Horde Mobs spawns : X: " + s.split(";")[0]
                        + ", Y: " + s.split(";")[1]
                        + " , Z: " + s.split(";")[2]);
            }

        }

        // Domination points a, b and c are each optional; every set entry is parsed as x;y;z with
        // any further fields ignored.
        if (Main.GAMEMODE
                .equals(GameModes.DOMINATION)) {

            if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".domination.a")) {
                String LocA = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                        + ".domination.a");
                Main.DOMINATION_A = new Location(Bukkit.getWorlds().get(0),
                        Double.valueOf(LocA.split(";")[0]), Double.valueOf(LocA.split(";")[1]), Double.valueOf(LocA.split(";")[2]));

                log.info("> Domination A set at : X: " + LocA.split(";")[0]
                        + ", Y: " + LocA.split(";")[1]
                        + " , Z: " + LocA.split(";")[2]);
            }

            if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".domination.b")) {
                String LocB = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                        + ".domination.b");
                Main.DOMINATION_B = new Location(Bukkit.getWorlds().get(0),
                        Double.valueOf(LocB.split(";")[0]), Double.valueOf(LocB.split(";")[1]), Double.valueOf(LocB.split(";")[2]));

                log.info("> Domination B set at : X: " + LocB.split(";")[0]
                        + ", Y: " + LocB.split(";")[1]
                        + " , Z: " + LocB.split(";")[2]);
            }

            if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".domination.c")) {
                String LocC = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                        + ".domination.c");
                Main.DOMINATION_C = new Location(Bukkit.getWorlds().get(0),
                        Double.valueOf(LocC.split(";")[0]), Double.valueOf(LocC.split(";")[1]), Double.valueOf(LocC.split(";")[2]));

                log.info("> Domination C set at : X: " + LocC.split(";")[0]
                        + ", Y: " + LocC.split(";")[1]
                        + " , Z: " + LocC.split(";")[2]);
            }

        }

        // Bomb sites a and b follow the same x;y;z rule as the domination points.
        if (Main.GAMEMODE
                .equals(GameModes.SEARCH_AND_DESTROY)) {

            if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".bomb.a")) {
                String Locba = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                        + ".bomb.a");
                Main.BOMB_A = new Location(Bukkit.getWorlds().get(0),
                        Double.valueOf(Locba.split(";")[0]), Double.valueOf(Locba.split(";")[1]), Double.valueOf(Locba.split(";")[2]));

                log.info("> Search&Destroy A set at : X: " + Locba.split(";")[0]
                        + ", Y: " + Locba.split(";")[1]
                        + " , Z: " + Locba.split(";")[2]);
            }

            if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".bomb.b")) {
                String Locbb = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                        + ".bomb.b");
                Main.BOMB_B = new Location(Bukkit.getWorlds().get(0),
                        Double.valueOf(Locbb.split(";")[0]), Double.valueOf(Locbb.split(";")[1]), Double.valueOf(Locbb.split(";")[2]));

                log.info("> Search&Destroy B set at : X: " + Locbb.split(";")[0]
                        + ", Y: " + Locbb.split(";")[1]
                        + " , Z: " + Locbb.split(";")[2]);
            }

        }

        // The run button position is kept on the plugin instance rather than in a static field.
        if (Main.GAMEMODE
                .equals(GameModes.RUN_GAME)) {
            if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".runbutton")) {
                String buttonloc = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                        + ".runbutton");
                Main.instance.BUTTONLOC = new Location(Bukkit.getWorlds().get(0),
                        Double.valueOf(buttonloc.split(";")[0]), Double.valueOf(buttonloc.split(";")[1]), Double.valueOf(buttonloc.split(";")[2]));

                log.info("> Button set at : X: " + buttonloc.split(";")[0]
                        + ", Y: " + buttonloc.split(";")[1]
                        + " , Z: " + buttonloc.split(";")[2]);
            }
        }

        // Cores are listed per team, one position per list entry; an absent key for a team only
        // logs a notice and loads no cores for it.
        if (Main.GAMEMODE
                .equals(GameModes.DESTROY_THE_CORE)) {

            if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".core.blue")) {

                // initialbluesize is the number of entries in the list, read through its own
                // getStringList call before the loop parses them.
                ListenerDTC.initialbluesize = Main.instance.mapsconfig.getStringList(Main.instance.WORLDNAME
                        + ".core.blue").size();

                List<String> loadlist = Main.instance.mapsconfig.getStringList(Main.instance.WORLDNAME
                        + ".core.blue");

                for (String s : loadlist) {
                    Location core = new Location(Bukkit.getWorlds().get(0), Double.valueOf(s.split(";")[0]),
                            Double.valueOf(s.split(";")[1]), Double.valueOf(s.split(";")[2]));

                    ListenerDTC.CORE_BLUE.add(core);

                    // STATUS_BLUE runs parallel to CORE_BLUE: each new status goes at the index of
                    // the core just added and starts at CoreHealth. indexOf returns the first
                    // equal Location, so with distinct positions this is the last index; the third
                    // core, for example, lands at index 2.
                    ListenerDTC.STATUS_BLUE.add(ListenerDTC.CORE_BLUE.indexOf(core), ListenerDTC.CoreHealth);

                    log.info("> Core blue : X: " + s.split(";")[0]
                            + ", Y: " + s.split(";")[1]
                            + " , Z: " + s.split(";")[2]);
                }

            } else {
                log.info("= No one blue core found!");
            }

            if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".core.red")) {

                // Red cores mirror the blue handling, filling initialredsize, CORE_RED and
                // STATUS_RED.
                ListenerDTC.initialredsize = Main.instance.mapsconfig.getStringList(Main.instance.WORLDNAME
                        + ".core.red").size();

                List<String> loadlist = Main.instance.mapsconfig.getStringList(Main.instance.WORLDNAME
                        + ".core.red");

                for (String s : loadlist) {

                    Location core = new Location(Bukkit.getWorlds().get(0), Double.valueOf(s.split(";")[0]),
                            Double.valueOf(s.split(";")[1]), Double.valueOf(s.split(";")[2]));

                    ListenerDTC.CORE_RED.add(core);

                    ListenerDTC.STATUS_RED.add(ListenerDTC.CORE_RED.indexOf(core), ListenerDTC.CoreHealth);

                    log.info("> Core red : X: " + s.split(";")[0]
                            + ", Y: " + s.split(";")[1]
                            + " , Z: " + s.split(";")[2]);
                }

            } else {
                log.info("= No one red core found!");
            }

        }

        // Each team's reach-the-point target is stored on ListenerRTP as an x;y;z position; an
        // unset entry leaves that field as it was.
        if (Main.GAMEMODE
                .equals(GameModes.REACH_THE_POINT)) {
            if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".rtp.blue")) {
                String s = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                        + ".rtp.blue");

                ListenerRTP.BLUE_LOC = new Location(Bukkit.getWorlds().get(0),
                        Double.valueOf(s.split(";")[0]), Double.valueOf(s.split(";")[1]), Double.valueOf(s.split(";")[2]));

                log.info("> RTP blue : X: " + s.split(";")[0]
                        + ", Y: " + s.split(";")[1]
                        + " , Z: " + s.split(";")[2]);
            }

            if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".rtp.red")) {
                String s = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                        + ".rtp.red");
                ListenerRTP.RED_LOC = new Location(Bukkit.getWorlds().get(0),
                        Double.valueOf(s.split(";")[0]), Double.valueOf(s.split(";")[1]), Double.valueOf(s.split(";")[2]));

                log.info("> RTP red : X: " + s.split(";")[0]
                        + ", Y: " + s.split(";")[1]
                        + " , Z: " + s.split(";")[2]);

            }
        }

        // Other Configs files

        cmdkit.PERMISSIONS_ENABLED = Main.kitconfig.getBoolean("PERMISSIONS");

        // The kit, perks and book switches come from their own files loaded by CheckFile; MENUSIZE
        // is read as an integer.
        Perks.PERKS_ENABLED = Main.perksconfig.getBoolean("PERKS_ENABLED");
        Perks.PERKS_ITEMMENUSIZE = Main.perksconfig.getInt("MENUSIZE");

        Book.GiveBook = Main.bookconfig.getBoolean("GIVE_BOOK");

        // Called last, after every setting and location above has been assigned.
        Language.LoadMessage();

        // Logged only when the method gets this far; a parsing exception in the location code
        // above ends it before this line.
        log.info("> Config initialized!");

    }

    /**
     * Rewrites lounge and team locations from a layout that stored x, y and z as separate child
     * keys into the single x;y;z;yaw;pitch string SetupConfig parses. Only the lounge and the four
     * team colours are converted; spawn and the other map entries are left as they are. The file
     * is saved only when at least one entry changed.
     */
    private static void ConvertOldsLoc() {
        int converted = 0;

        // An entry is converted only when all three child keys exist; with one missing it stays
        // unchanged and later parsing reads it as it stands.
        if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".lounge.x")
                && Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".lounge.y")
                && Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".lounge.z")) {

            // Read as strings so the values are copied exactly as written, without numeric
            // conversion.
            String cx = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                    + ".lounge.x");
            String cy = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                    + ".lounge.y");
            String cz = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                    + ".lounge.z");

            // Clearing the path removes the old section with its x, y and z children before the
            // string is stored at the same key.
            Main.instance.mapsconfig.set(Main.instance.WORLDNAME + ".lounge", null);

            // Yaw and pitch are written as 0.0; for example x 10, y 65, z -3 becomes
            // 10;65;-3;0.0;0.0.
            Main.instance.mapsconfig.set(Main.instance.WORLDNAME + ".lounge", cx + ";"
                    + cy + ";" + cz + ";" + "0.0;0.0");

            log.info("> Updated old lounge location");

            converted++;
        }

        // Blue, red, yellow and green repeat the lounge steps with their own keys.
        if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".blue.x")
                && Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".blue.y")
                && Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".blue.z")) {

            String cx = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                    + ".blue.x");
            String cy = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                    + ".blue.y");
            String cz = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                    + ".blue.z");

            Main.instance.mapsconfig.set(Main.instance.WORLDNAME + ".blue", null);

            Main.instance.mapsconfig.set(Main.instance.WORLDNAME + ".blue", cx + ";"
                    + cy + ";" + cz + ";" + "0.0;0.0");

            log.info("> Updated old Blue location");

            converted++;
        }

        if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".red.x")
                && Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".red.y")
                && Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".red.z")) {

            String cx = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                    + ".red.x");
            String cy = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                    + ".red.y");
            String cz = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                    + ".red.z");

            Main.instance.mapsconfig.set(Main.instance.WORLDNAME + ".red", null);

            Main.instance.mapsconfig.set(Main.instance.WORLDNAME + ".red", cx + ";" + cy
                    + ";" + cz + ";" + "0.0;0.0");

            log.info("> Updated old Red location");

            converted++;
        }

        if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".yellow.x")
                && Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".yellow.y")
                && Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".yellow.z")) {

            String cx = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                    + ".yellow.x");
            String cy = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                    + ".yellow.y");
            String cz = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                    + ".yellow.z");

            Main.instance.mapsconfig.set(Main.instance.WORLDNAME + ".yellow", null);

            Main.instance.mapsconfig.set(Main.instance.WORLDNAME + ".yellow", cx + ";"
                    + cy + ";" + cz + ";" + "0.0;0.0");

            log.info("= Updated old Yellow location");

            converted++;
        }

        if (Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".green.x")
                && Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".green.y")
                && Main.instance.mapsconfig.isSet(Main.instance.WORLDNAME + ".green.z")) {

            String cx = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                    + ".green.x");
            String cy = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                    + ".green.y");
            String cz = Main.instance.mapsconfig.getString(Main.instance.WORLDNAME
                    + ".green.z");

            Main.instance.mapsconfig.set(Main.instance.WORLDNAME + ".green", null);

            Main.instance.mapsconfig.set(Main.instance.WORLDNAME + ".green", cx + ";" + cy
                    + ";" + cz + ";" + "0.0;0.0");

            log.info("> Updated old Green location");

            converted++;
        }

        // One save covers all conversions; an IOException is ignored, and SetupConfig still reads
        // the converted values from memory.
        if (converted > 0) {
            log.info("> Converted " + converted + " Olds Location.");
            try {
                Main.instance.mapsconfig.save(Main.instance.mapsconfigFile);
            } catch (IOException e) {
            }
        }
    }

}
