/*
 * Builds the query for one table's row of information_schema.tables, with both names bound as
 * parameters.
 */
package pl.synobex.orbada.mysql;

import pl.synobex.usedb.core.Query;

public class Sql {

	public static Query getTableDetails(String databaseName, String tableName) {
		return new Query("SELECT * FROM information_schema.tables WHERE table_schema = ? AND table_name = ?", databaseName, tableName);
	}

}
