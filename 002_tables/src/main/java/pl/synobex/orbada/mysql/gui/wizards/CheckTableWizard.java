package pl.synobex.orbada.mysql.gui.wizards;

import pl.synobex.orbada.universal.gui.wizards.SqlCodeWizard;
import pl.synobex.usedb.core.Database;

/**
 * Wizard whose SQL code is CHECK TABLE followed by the quoted database and table, e.g. CHECK TABLE
 * `db`.`t`.
 */
public class CheckTableWizard extends SqlCodeWizard {

	public CheckTableWizard(Database database, String databaseName, String tableName) {
		super("CHECK TABLE", databaseName, tableName);
	}

}
