package pl.synobex.usedb.core;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * A JDBC connection with its user properties, which hold the schemaId.
 */
public class Database {

	private final Connection connection;
	private final Properties userProperties;

	public Database(Connection connection, Properties userProperties) {
		this.connection = connection;
		this.userProperties = userProperties;
	}

	public Connection getConnection() {
		return connection;
	}

	public Properties getUserProperties() {
		return userProperties;
	}

	/**
	 * Runs the statement at once when execute is true.
	 */
	public Command createCommand(String sql, boolean execute) throws SQLException {
		// A plain statement, so the SQL text runs as given, with no parameters.
		Statement statement = connection.createStatement();
		if (execute) {
			// When execute is false the statement is returned unrun, for the caller to use.
			statement.execute(sql);
		}
		return new Command(statement);
	}

}
