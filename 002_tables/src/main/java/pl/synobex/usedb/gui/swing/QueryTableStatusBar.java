/*
 * A label that shows the selected row, counting from 1, against the table's row count, such as 3 /
 * 10. It rewrites the text whenever the model's rows or the selection change, and shows nothing
 * until setTable is called.
 */
package pl.synobex.usedb.gui.swing;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Shows the current row and the row count of a table's query.
 */
public class QueryTableStatusBar extends JLabel {

	private JTable table;

	public QueryTableStatusBar() {
		setBorder(BorderFactory.createEtchedBorder());
	}

	public void setTable(JTable table) {
		this.table = table;
		// The listener is tied to the model the table holds now; a model set on the table later is
		// not watched.
		table.getModel().addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent evt) {
				update();
			}
		});
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				update();
			}
		});
		update();
	}

	private void update() {
		// getSelectedRow is -1 with no selection, so the text then reads 0 / n.
		setText((table.getSelectedRow() + 1) + " / " + table.getRowCount());
	}

}
