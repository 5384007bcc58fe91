/*
 * Serves a JDBC result as a Swing table model held in memory. setDatabase must come before open,
 * which prepares the SQL text, binds the parameters by position and hands the result to
 * setResultSet. That copies the column labels and every row, then closes the statement and tells
 * listeners that the structure changed. close forgets columns and rows, so the model reports zero
 * columns until it is filled again.
 */
package pl.synobex.usedb.core;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The rows of a result, as a table model; made from SQL text and its parameters, it runs them on
 * its database when opened.
 */
public class Query extends AbstractTableModel {

	private Database database;
	private String sqlText;
	private Object[] parameters;
	private String[] columnNames;
	private final List<Object[]> rows = new ArrayList<Object[]>();

	public Query() {
	}

	public Query(String sqlText, Object... parameters) {
		this.sqlText = sqlText;
		this.parameters = parameters;
	}

	public void setDatabase(Database database) {
		this.database = database;
	}

	/**
	 * Rows are appended to any rows already held, so close has to come between two opens.
	 */
	public void open() throws SQLException {
		PreparedStatement statement = database.getConnection().prepareStatement(sqlText);
		for (int i = 0; i < parameters.length; i++) {
			// JDBC parameters count from 1, so parameters[0] binds the first question mark.
			statement.setObject(i + 1, parameters[i]);
		}
		setResultSet(statement.executeQuery());
	}

	/**
	 * Takes in the rows of the result set, then closes it with its statement.
	 */
	public void setResultSet(ResultSet resultSet) throws SQLException {
		try {
			ResultSetMetaData meta = resultSet.getMetaData();
			columnNames = new String[meta.getColumnCount()];
			for (int i = 0; i < columnNames.length; i++) {
				// getColumnLabel gives the alias from an AS clause where there is one, otherwise
				// the column name.
				columnNames[i] = meta.getColumnLabel(i + 1);
			}
			while (resultSet.next()) {
				Object[] row = new Object[columnNames.length];
				for (int i = 0; i < row.length; i++) {
					row[i] = resultSet.getObject(i + 1);
				}
				rows.add(row);
			}
		} finally {
			// Closing the statement also closes its result set; the finally block does this, and
			// still notifies listeners, even when reading fails part way.
			resultSet.getStatement().close();
			fireTableStructureChanged();
		}
	}

	public boolean isActive() {
		// True from a successful read of the metadata until close; columnNames is null before and
		// after.
		return columnNames != null;
	}

	public boolean isEmpty() {
		return rows.isEmpty();
	}

	public void close() {
		columnNames = null;
		rows.clear();
		fireTableStructureChanged();
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		// Reports 0 rather than failing while no result is held, so an empty JTable can still ask.
		return columnNames == null ? 0 : columnNames.length;
	}

	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}

	public Object getValueAt(int row, int column) {
		return rows.get(row)[column];
	}

}
