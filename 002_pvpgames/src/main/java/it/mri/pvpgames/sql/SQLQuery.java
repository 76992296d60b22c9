package it.mri.pvpgames.sql;

import it.mri.pvpgames.main.Main;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Logger;

/**
 * Runs one SQL statement on a background thread (see SQLClass.SQLquery). The statements run one at
 * a time through SQLClass.lock.
 */
public class SQLQuery implements Runnable {

	String sql;
	Logger log;
	Connection con;
	Main plugin;

	public SQLQuery(String sql, Logger log, Connection con, Main plugin) {
		this.sql = sql;
		this.log = log;
		this.con = con;
		this.plugin = plugin;
	}

	@Override
	public void run() {
		// con is null when SQL is off or the connect failed.
		if (con == null) {
			log.warning("= MySQL query not performed, no connection : " + sql);
			return;
		}
		SQLClass.lock.lock();
		try {
			Statement st = con.createStatement();
			st.execute(sql);
			st.close();
		} catch (SQLException e) {
			log.warning("= MySQL query failed : " + sql);
			log.warning(e.getMessage());
		} finally {
			SQLClass.lock.unlock();
		}
	}
}
