/*
 * Lists the first row of a query vertically in a two-column table, one name/value row per result
 * column. refresh binds the query to the panel's database, opens it, copies row 0 into the model
 * and closes the query again. An SQLException from opening is shown in an error box, and the table
 * stays empty because it was cleared first. close empties the table and forgets the database.
 */
package pl.synobex.orbada.gui.comps.table;

import java.awt.BorderLayout;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pl.synobex.sky.gui.swing.MessageBox;
import pl.synobex.usedb.core.Database;
import pl.synobex.usedb.core.Query;
import pl.synobex.util.StringManager;
import pl.synobex.util.StringManagerFactory;

/**
 * Shows the row of a query as name/value rows, one for each column.
 */
public class VerticalQueryTablePanel extends JPanel {

	private final StringManager stringManager = StringManagerFactory.getStringManager(VerticalQueryTablePanel.class);
	private Database database;
	/**
	 * The model starts with no rows; its two column headers come from the panel's message bundle.
	 */
	private final DefaultTableModel model = new DefaultTableModel(new Object[] {stringManager.getString("name"), stringManager.getString("value")}, 0);
	private final JTable table = new JTable(model);

	public VerticalQueryTablePanel(Database database) {
		this.database = database;
		setLayout(new BorderLayout());
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	public JTable getTable() {
		return table;
	}

	public void refresh(Query query) {
		// Clearing first means a failed or empty result leaves nothing from the previous refresh.
		model.setRowCount(0);
		try {
			query.setDatabase(database);
			query.open();
			// The isEmpty test makes a result with no rows add nothing; otherwise a result with 3
			// columns adds 3 rows, each pairing a column label with its value in row 0.
			for (int column = 0; !query.isEmpty() && column < query.getColumnCount(); column++) {
				model.addRow(new Object[] {query.getColumnName(column), query.getValueAt(0, column)});
			}
			query.close();
		} catch (SQLException ex) {
			MessageBox.show(this, stringManager.getString("error"), ex.getMessage(), 1, JOptionPane.ERROR_MESSAGE);
		}
	}

	public void close() {
		model.setRowCount(0);
		// Only the reference is dropped; the connection is left open.
		database = null;
	}

}
