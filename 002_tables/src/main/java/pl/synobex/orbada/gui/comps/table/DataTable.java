package pl.synobex.orbada.gui.comps.table;

import javax.swing.JTable;

import pl.synobex.usedb.core.Query;

/**
 * A table that shows its own query.
 */
public class DataTable extends JTable {

	private final Query query = new Query();

	public DataTable() {
		setModel(query);
	}

	public Query getQuery() {
		return query;
	}

	/**
	 * Selects the cell and scrolls it into view.
	 */
	public void changeSelection(int row, int column) {
		// Passing false twice clears the old selection and selects this cell alone.
		changeSelection(row, column, false, false);
	}

}
