/*
 * Gives tests plain JDBC access to the database named by the pelladex.DB2 settings, one shared
 * DBManager built directly without the component runtime, and an event broker that keeps the last
 * data sent on each topic. exec and query each open their own connection and close it before
 * returning, so every call stands alone and, under JDBC's default autocommit, sees what earlier
 * calls wrote.
 */
package com.pelladex.excel;

import com.pelladex.common.db.inner.DBManager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.e4.core.services.events.IEventBroker;
import org.osgi.service.event.EventHandler;

/**
 * The DB2 stand-in (stubs/postgres.sh) reached through the settings the program uses, the real
 * IDBManager component, and an event broker that records what is sent.
 */
public class TestDB {

	/**
	 * A static instance, so the factories it builds on first use are shared by every test class
	 * run in the same JVM.
	 */
	public static final DBManager DB = new DBManager();

	public static void exec(String... sql) throws SQLException {
		try (Connection c = connect(); Statement s = c.createStatement()) {
			for (String q : sql)
				s.execute(q);
		}
	}

	public static List<List<Object>> query(String sql) throws SQLException {
		List<List<Object>> rows = new ArrayList<>();
		try (Connection c = connect(); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
			while (rs.next()) {
				List<Object> row = new ArrayList<>();
				// JDBC column indexes start at 1, hence the loop from 1 up to and including the
				// column count.
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
					row.add(rs.getObject(i));
				rows.add(row);
			}
		}
		return rows;
	}

	private static Connection connect() throws SQLException {
		return DriverManager.getConnection(System.getProperty("pelladex.DB2.url"), System.getProperty("pelladex.DB2.user"), System.getProperty("pelladex.DB2.password"));
	}

	/**
	 * Records each sent event's data by topic.
	 */
	public static class Broker implements IEventBroker {
		public final Map<String, Object> sent = new HashMap<>();

		@Override
		public boolean send(String topic, Object data) {
			// A later send on the same topic replaces the earlier data.
			sent.put(topic, data);
			return true;
		}

		@Override
		public boolean post(String topic, Object data) {
			return send(topic, data);
		}

		@Override
		public boolean subscribe(String topic, EventHandler eventHandler) {
			// Subscriptions are refused; tests only read what was sent.
			return false;
		}

		@Override
		public boolean subscribe(String topic, String filter, EventHandler eventHandler, boolean headers) {
			return false;
		}

		@Override
		public boolean unsubscribe(EventHandler eventHandler) {
			return false;
		}
	}
}
