/*
 * Keeps one shared MySQL connection in static fields, built from the static host, port, user,
 * password and database settings, and stores kills and deaths per player name. SetupSQL opens the
 * connection only when SQL_USE is true, then queues a table-creation statement. SQLquery and
 * SQLdisconnect hand the current connection to a task on a fresh executor and return before it
 * runs. getPlayerData and setPlayerData run on the calling thread with the same connection, so
 * SQLconnect must have succeeded first. A null connection surfaces as a caught
 * NullPointerException.
 */
package it.mri.pvpgames.sql;

import it.mri.pvpgames.main.Main;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Logger;

public class SQLClass {
	
	// Variables
	public static ReentrantLock lock = new ReentrantLock(true);
	static Logger log = Logger.getLogger("Minecraft");
	public static Boolean SQL_USE = false;
	public static Boolean SQL_DSC = false;
	public static String SQL_HOST = null;
	public static String SQL_PORT = null;
	public static String SQL_USER = null;
	public static String SQL_PASS = null;
	public static String SQL_DATA = null;
	public static Connection con = null;
	
	
	/**
	 * SETUP SQL
	 */
	public static void SetupSQL(){
		if (SQL_USE) {
			SQLconnect();
			// NAME is the primary key, so each player has at most one row; the ON DUPLICATE KEY
			// UPDATE in setPlayerData relies on this.
			SQLquery("CREATE TABLE IF NOT EXISTS `PLAYERS` (`NAME` varchar(255) NOT NULL,`KILLS` int(10) unsigned NOT NULL, `DEATHS` int(10) unsigned NOT NULL, PRIMARY KEY (`NAME`));");
			}
	}
	
	/**
	 * SQL Connect
	 */
	public static void SQLconnect() {
		try {
			log.info("= Connecting to database (MySQL) ...");
			// Loads the driver by name so DriverManager can find it; if the class is missing, the
			// first catch runs and con keeps its old value.
			Class.forName("com.mysql.jdbc.Driver").newInstance();
			String url = "jdbc:mysql://"+SQL_HOST+":"+SQL_PORT+"/"+SQL_DATA;
			con = DriverManager.getConnection(url, SQL_USER, SQL_PASS);
		} catch (ClassNotFoundException ex) {
		log.warning("= MySQL driver not found!");
		} catch (SQLException ex) {
		log.warning("= Error while fetching MySQL connection!");
		log.warning(ex.getMessage());
		} catch (Exception ex) {
			log.warning("= Unknown error while fetchting MySQL connection.");
		}
    }
    
	/**
	 * Connection
	 */
    public static Connection SQLgetConnection() {
		return con;
	}
    
    /**
     * Query
     */
    public static void SQLquery(String sql) {
	SQLQuery query = new SQLQuery(sql, log,con,Main.instance);
	ExecutorService executor = Executors.newCachedThreadPool();
	executor.execute(query);
	// shutdown still lets the queued task finish, so the method returns at once without waiting
	// for the query.
	executor.shutdown();
    }
    
    /**
	 * SQL close
	 */
    public static void SQLdisconnect() {
	SQLEnd end = new SQLEnd(Main.instance, log,con);
	ExecutorService executor = Executors.newCachedThreadPool();
	executor.execute(end);
	executor.shutdown();
	}

    /**
     * Return playerdata
     */
    public static String getPlayerData(String playername) {
    	PreparedStatement stmt;
    	ResultSet r;
    	
    	try {

    	// A scrollable result set is needed because the code below jumps with last() and reads
    	// getRow() to tell whether any row matched.
    	stmt = con.prepareStatement("SELECT `KILLS`, `DEATHS` FROM `PLAYERS` WHERE `NAME` = ? ;", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
    	stmt.setString(1, playername);
    	r = stmt.executeQuery();
    	r.last();

    	// getRow() is 0 when no row matched, so null means the player has no stored data.
    	if (r.getRow() == 0) {
    	stmt.close();
    	r.close();
    	return null;
      }


    	// Gives the form KILLS:DEATHS; for example, 12 kills and 3 deaths give "12:3".
    	String KillsAndDeaths = r.getString("KILLS") + ":" + r.getString("DEATHS");

    	stmt.close();
    	r.close();
    	return KillsAndDeaths;

    	} catch (SQLException ex) {
    	System.err.println("SELECT `KILLS`, `DEATHS` FROM `PLAYERS` WHERE `NAME` = '" + playername + "' ;");
    	System.err.println("MySQL-Error: " + ex.getMessage());
    	} catch (NullPointerException ex) {
    	System.err.println("Error while performing a query. (NullPointerException)");
      }
    	// Reached only after a caught error, so callers get the same null as for an unknown
    	// player.
    	return null;
    }

    /**
     * Save playerdata: the row gets the totals, and is made when the player has none yet.
     */
    public static void setPlayerData(String playername, int kills, int deaths) {
    	try {
    	// Writes totals, not increments; parameters 4 and 5 repeat kills and deaths for the update
    	// branch.
    	PreparedStatement stmt = con.prepareStatement("INSERT INTO `PLAYERS` (`NAME`, `KILLS`, `DEATHS`) VALUES (?, ?, ?) ON DUPLICATE KEY UPDATE `KILLS` = ?, `DEATHS` = ? ;");
    	stmt.setString(1, playername);
    	stmt.setInt(2, kills);
    	stmt.setInt(3, deaths);
    	stmt.setInt(4, kills);
    	stmt.setInt(5, deaths);
    	stmt.executeUpdate();
    	stmt.close();
    	} catch (SQLException ex) {
    	System.err.println("MySQL-Error: " + ex.getMessage());
    	} catch (NullPointerException ex) {
    	System.err.println("Error while performing a query. (NullPointerException)");
    	}
    }
}
