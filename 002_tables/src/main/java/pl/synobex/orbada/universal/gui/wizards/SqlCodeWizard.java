package pl.synobex.orbada.universal.gui.wizards;

/**
 * A wizard that builds one statement on a table, such as REPAIR TABLE `db`.`t`.
 */
public class SqlCodeWizard {

	private final String command;
	private final String databaseName;
	private final String tableName;

	public SqlCodeWizard(String command, String databaseName, String tableName) {
		this.command = command;
		this.databaseName = databaseName;
		this.tableName = tableName;
	}

	public String getCommand() {
		return command;
	}

	public String getSqlCode() {
		// Both names are quoted; a null name throws NullPointerException.
		return command + " " + quoteName(databaseName) + "." + quoteName(tableName);
	}

	private static String quoteName(String name) {
		// Backticks inside a name are doubled, so a`b becomes `a``b`.
		return "`" + name.replace("`", "``") + "`";
	}

}
