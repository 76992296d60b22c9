package it.mri.pvpgames.sql;

import it.mri.pvpgames.main.Main;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Logger;

/**
 * Closes the MySQL connection on a background thread at onDisable (see SQLClass.SQLdisconnect).
 * The lock lets a running query finish first.
 */
public class SQLEnd implements Runnable {

	Main plugin;
	Logger log;
	Connection con;

	public SQLEnd(Main plugin, Logger log, Connection con) {
		this.plugin = plugin;
		this.log = log;
		this.con = con;
	}

	@Override
	public void run() {
		// con is null when SQL is off or the connect failed: nothing to close.
		if (con == null) {
			return;
		}
		SQLClass.lock.lock();
		try {
			con.close();
			log.info("= MySQL connection closed.");
		} catch (SQLException e) {
			log.warning("= Error while closing the MySQL connection!");
			log.warning(e.getMessage());
		} finally {
			SQLClass.lock.unlock();
		}
	}
}
