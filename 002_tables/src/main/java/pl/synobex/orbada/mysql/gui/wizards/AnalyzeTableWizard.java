package pl.synobex.orbada.mysql.gui.wizards;

import pl.synobex.orbada.universal.gui.wizards.SqlCodeWizard;
import pl.synobex.usedb.core.Database;

/**
 * Wizard whose SQL code is ANALYZE TABLE followed by the quoted database and table, as in ANALYZE
 * TABLE `db`.`t`.
 */
public class AnalyzeTableWizard extends SqlCodeWizard {

	public AnalyzeTableWizard(Database database, String databaseName, String tableName) {
		super("ANALYZE TABLE", databaseName, tableName);
	}

}
