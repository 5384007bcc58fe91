/*
 * Drives a TableDetailsPanel through TableDetailsPanelExample against a live database reached by
 * the db.* system properties, and checks what the panel shows. Each test gets its own table, named
 * after the test method, and a settings file that does not yet exist; both are removed afterwards.
 * Swing work is sent to the event thread and followed by flush. Dialogs are found by scanning the
 * open windows, so modal dialogs can be answered from the test thread.
 */
package pl.synobex.orbada.mysql.gui.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

import pl.synobex.orbada.gui.comps.table.DataTable;
import pl.synobex.orbada.gui.comps.table.VerticalQueryTablePanel;
import pl.synobex.sky.gui.swing.comp.ToolButton;
import pl.synobex.usedb.gui.swing.QueryTableStatusBar;

public class TableDetailsPanelTest {

	@Rule
	public TestName testName = new TestName();
	private String table;
	private File settings;
	private TableDetailsPanelExample example;
	private TableDetailsPanel panel;

	@Before
	public void setUp() throws Exception {
		// The prefix plus the method name keeps tests apart, e.g. td_showsTheDetailsOfTheTable.
		table = "td_" + testName.getMethodName();
		execute("CREATE TABLE " + table + " (id INT PRIMARY KEY)");
		settings = File.createTempFile("table-details", ".properties");
		// createTempFile only reserves a unique name; deleting the file makes the example start
		// without stored settings, since its constructor loads only a file that exists.
		settings.delete();
		example = new TableDetailsPanelExample(TableDetailsPanelExample.connect(), settings);
	}

	@After
	public void tearDown() throws Exception {
		// Closing the window closes the panel and its connection before the settings file and the
		// table are removed.
		closeWindow();
		settings.delete();
		execute("DROP TABLE " + table);
	}

	@Test
	public void showsTheDetailsOfTheTable() throws Exception {
		open(table);
		JTable details = detailsTable();
		// The details table lists the first row of information_schema.tables, so its TABLE_NAME
		// row holds the table's name.
		assertEquals(table, detail(details, "TABLE_NAME"));
		// the same names again do nothing
		((DefaultTableModel)details.getModel()).setRowCount(0);
		// The panel was opened on database test, so this repeats the shown names and the
		// hand-emptied table must stay empty.
		refresh("test", table);
		assertEquals(0, details.getRowCount());
		// a hidden panel runs the request when shown
		panel.setVisible(false);
		// information_schema.TABLES is present on any MySQL or MariaDB server, so the panel has
		// real details to fetch once it is shown.
		refresh("information_schema", "TABLES");
		assertEquals(0, details.getRowCount());
		panel.setVisible(true);
		// Lets the work queued when the panel became visible run before checking.
		flush();
		assertEquals("TABLES", detail(details, "TABLE_NAME"));
		// the Refresh button runs it again
		((DefaultTableModel)details.getModel()).setRowCount(0);
		// The first tool button is Refresh, the first entry of the actions menu in
		// actionsMenuRunsThePanelCommands.
		click(find(panel, ToolButton.class).get(0));
		assertEquals("TABLES", detail(details, "TABLE_NAME"));
	}

	@Test
	public void aMissingTableShowsNoDetails() throws Exception {
		open("no_such_table");
		assertEquals(0, detailsTable().getRowCount());
		// optionPane(0) barely waits, so this only checks that no error dialog is open now.
		assertNull(optionPane(0));
	}

	@Test
	public void maintenanceButtonsRunTheirStatements() throws Exception {
		open(table);
		List<ToolButton> buttons = find(panel, ToolButton.class);
		DataTable status = find(panel, DataTable.class).get(0);
		// Buttons 1 to 5 follow this order, so button i + 1 runs commands[i].
		String[] commands = {"REPAIR", "OPTIMIZE", "ANALYZE", "CHECK", "CHECKSUM"};
		for (int i = 0; i < commands.length; i++) {
			click(buttons.get(i + 1));
			// Waits up to 10 seconds for the confirm dialog that shows the statement.
			JOptionPane dialog = optionPane(10);
			// For the table td_maintenanceButtonsRunTheirStatements, the first pass expects REPAIR
			// TABLE `test`.`td_maintenanceButtonsRunTheirStatements`, with backquotes as
			// SqlCodeWizard adds them.
			assertEquals(commands[i] + " TABLE `test`.`" + table + "`", find(dialog, JTextArea.class).get(0).getText());
			answer(dialog, JOptionPane.OK_OPTION);
			// The statement's result fills the DataTable; its first cell holds the qualified name
			// test.<table>, and row 0 must be selected.
			assertEquals("test." + table, status.getValueAt(0, 0));
			assertEquals(0, status.getSelectedRow());
			// With row 0 selected the status bar reads 1 followed by the row count.
			assertEquals("1 / " + status.getRowCount(), find(panel, QueryTableStatusBar.class).get(0).getText());
		}
		// Cancel runs nothing: the checksum result stays
		click(buttons.get(1));
		// Button 1 is REPAIR, so a second column still headed Checksum shows that REPAIR did not
		// replace the last result.
		answer(optionPane(10), JOptionPane.CANCEL_OPTION);
		assertEquals("Checksum", status.getColumnName(1));
		// a failing statement shows its message and the panel stays open
		String tooLong = "t123456789012345678901234567890123456789012345678901234567890123456789";
		refresh("test", tooLong);
		// Button 4 is CHECK.
		click(buttons.get(4));
		answer(optionPane(10), JOptionPane.OK_OPTION);
		// After OK, a second dialog, the error box, has to appear.
		JOptionPane error = optionPane(10);
		assertTrue(error.getMessage().toString().contains("Incorrect table name"));
		answer(error, JOptionPane.OK_OPTION);
		// The window still shows, so the failure closed nothing.
		assertTrue(panel.isShowing());
	}

	@Test
	public void actionsMenuRunsThePanelCommands() throws Exception {
		open(table);
		List<ToolButton> buttons = find(panel, ToolButton.class);
		// The last tool button opens the actions menu, the same popup the details table uses for
		// right clicks.
		click(buttons.get(buttons.size() - 1));
		JPopupMenu menu = detailsTable().getComponentPopupMenu();
		assertTrue(menu.isShowing());
		List<JMenuItem> items = find(menu, JMenuItem.class);
		String texts = "";
		for (JMenuItem item : items) {
			texts += item.getText() + ",";
		}
		// The menu holds the other buttons' actions in tool-bar order, so item 0 is Refresh and
		// item 5 is Checksum.
		assertEquals("Refresh,Repair,Optimize,Analyze,Check,Checksum,", texts);
		click(items.get(5));
		answer(optionPane(10), JOptionPane.OK_OPTION);
		DataTable status = find(panel, DataTable.class).get(0);
		assertEquals("Checksum", status.getColumnName(1));
		// Refresh drops the last maintenance result
		click(items.get(0));
		// Zero columns is what a Query reports after close.
		assertEquals(0, status.getColumnCount());
		assertEquals(table, detail(detailsTable(), "TABLE_NAME"));
	}

	@Test
	public void dividerPlaceIsKeptForTheSchema() throws Exception {
		open(table);
		final JSplitPane split = find(panel, JSplitPane.class).get(0);
		// The divider starts at 80 percent of the split pane's height, cast down to an int; a
		// height of 500 gives 400.
		assertEquals((int)(split.getHeight() * 0.8), split.getDividerLocation());
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				// Moved on the event thread like any other Swing change.
				split.setDividerLocation(123);
			}
		});
		closeWindow();
		// A new example loads the same settings file, so 123 must have been stored when the window
		// closed and read back under the same schemaId.
		example = new TableDetailsPanelExample(TableDetailsPanelExample.connect(), settings);
		open(table);
		assertEquals(123, find(panel, JSplitPane.class).get(0).getDividerLocation());
	}

	@Test
	public void titleComesFromThePluginMessages() throws Exception {
		open(table);
		// The frame takes its title from panel.getTitle, so this checks the panel's title.
		assertEquals("Details", ((JFrame)SwingUtilities.getWindowAncestor(panel)).getTitle());
	}

	private void execute(String sql) throws Exception {
		// Each call opens its own connection and closes it, independent of the example's
		// connection.
		Connection connection = TableDetailsPanelExample.connect().getConnection();
		try {
			connection.createStatement().execute(sql);
		} finally {
			connection.close();
		}
	}

	private void open(final String tableName) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				// show builds the window and refreshes it; invokeAndWait keeps this on the event
				// thread and sets panel before the test goes on.
				panel = example.show("test", tableName);
			}
		});
		flush();
	}

	private void refresh(final String databaseName, final String tableName) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				panel.refresh(databaseName, null, tableName);
			}
		});
		flush();
	}

	private void click(final AbstractButton button) throws Exception {
		// invokeLater rather than invokeAndWait: a click that opens a modal dialog returns only
		// when the dialog closes, which would block the test thread that has to answer it.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
		// flush still returns while a modal dialog is open, because a modal dialog keeps
		// dispatching events.
		flush();
	}

	private void answer(final JOptionPane dialog, final int value) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				// Setting the pane's value closes its dialog as if that button had been pressed,
				// and showConfirmDialog returns the value.
				dialog.setValue(value);
			}
		});
		flush();
	}

	private void closeWindow() throws Exception {
		// Does nothing when no window was opened or it is already closed.
		if (panel != null && panel.isShowing()) {
			final Window window = SwingUtilities.getWindowAncestor(panel);
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
					// WINDOW_CLOSING runs the example's window listener, which closes the panel
					// and the connection, and DISPOSE_ON_CLOSE then disposes the frame.
					window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
				}
			});
		}
	}

	private static void flush() throws Exception {
		// Each empty invokeAndWait returns only after every event queued before it; three passes
		// also cover events queued by those events, up to two levels deep.
		for (int i = 0; i < 3; i++) {
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
				}
			});
		}
	}

	/** The option pane of a showing dialog, waiting up to the seconds given; null if none. */
	private static JOptionPane optionPane(int seconds) throws Exception {
		// Polls every 50 ms; with 0 seconds it returns null within about 50 ms.
		for (long end = System.currentTimeMillis() + seconds * 1000L; ; Thread.sleep(50)) {
			for (Window window : Window.getWindows()) {
				// Only showing windows count, so dialogs already disposed but still listed by
				// Window.getWindows are skipped.
				if (window.isShowing() && !find(window, JOptionPane.class).isEmpty()) {
					return find(window, JOptionPane.class).get(0);
				}
			}
			if (System.currentTimeMillis() > end) {
				return null;
			}
		}
	}

	private JTable detailsTable() {
		// The first VerticalQueryTablePanel inside the panel holds the details.
		return find(panel, VerticalQueryTablePanel.class).get(0).getTable();
	}

	private static Object detail(JTable details, String name) {
		for (int row = 0; row < details.getRowCount(); row++) {
			// Column 0 holds the name and column 1 the value; a name that is not listed gives
			// null.
			if (name.equals(details.getValueAt(row, 0))) {
				return details.getValueAt(row, 1);
			}
		}
		return null;
	}

	/**
	 * A depth-first walk of the component tree, so matches come in layout order, and a match that
	 * is itself a container is searched as well.
	 */
	private static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				found.addAll(find((Container)component, type));
			}
		}
		return found;
	}

}
