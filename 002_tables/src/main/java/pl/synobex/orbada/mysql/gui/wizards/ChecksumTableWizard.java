package pl.synobex.orbada.mysql.gui.wizards;

import pl.synobex.orbada.universal.gui.wizards.SqlCodeWizard;
import pl.synobex.usedb.core.Database;

/**
 * Wizard whose SQL code is CHECKSUM TABLE followed by the quoted database and table, e.g. CHECKSUM
 * TABLE `db`.`t`.
 */
public class ChecksumTableWizard extends SqlCodeWizard {

	public ChecksumTableWizard(Database database, String databaseName, String tableName) {
		super("CHECKSUM TABLE", databaseName, tableName);
	}

}
