package pl.synobex.orbada.mysql.gui.wizards;

import pl.synobex.orbada.universal.gui.wizards.SqlCodeWizard;
import pl.synobex.usedb.core.Database;

/**
 * Wizard whose SQL code is OPTIMIZE TABLE followed by the quoted database and table, e.g. OPTIMIZE
 * TABLE `db`.`t`.
 */
public class OptimyzeTableWizard extends SqlCodeWizard {

	public OptimyzeTableWizard(Database database, String databaseName, String tableName) {
		super("OPTIMIZE TABLE", databaseName, tableName);
	}

}
