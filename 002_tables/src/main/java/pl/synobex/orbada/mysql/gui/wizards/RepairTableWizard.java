package pl.synobex.orbada.mysql.gui.wizards;

import pl.synobex.orbada.universal.gui.wizards.SqlCodeWizard;
import pl.synobex.usedb.core.Database;

/**
 * Wizard whose SQL code is REPAIR TABLE followed by the quoted database and table, e.g. REPAIR
 * TABLE `db`.`t`.
 */
public class RepairTableWizard extends SqlCodeWizard {

	public RepairTableWizard(Database database, String databaseName, String tableName) {
		super("REPAIR TABLE", databaseName, tableName);
	}

}
