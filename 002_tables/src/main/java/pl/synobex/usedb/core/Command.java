/*
 * Wraps the JDBC Statement that Database.createCommand created, already executed when that call
 * was asked to.
 */
package pl.synobex.usedb.core;

import java.sql.Statement;

public class Command {

	private final Statement statement;

	public Command(Statement statement) {
		this.statement = statement;
	}

	public Statement getStatement() {
		return statement;
	}

}
