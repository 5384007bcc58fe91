package pl.synobex.orbada.mysql.gui.tables;

import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import javax.swing.JFrame;

import pl.synobex.orbada.plugins.IApplication;
import pl.synobex.orbada.plugins.ISettings;
import pl.synobex.orbada.plugins.IViewAccesibilities;
import pl.synobex.usedb.core.Database;

/**
 * Stands in for the program that loads the plug-in: it connects, hands the database and the
 * settings to a TableDetailsPanel and shows it in a window.
 * Usage: TableDetailsPanelExample database table, with the system properties db.url, db.user,
 * db.password and db.settings (the settings file).
 */
public class TableDetailsPanelExample implements IViewAccesibilities, IApplication {

	private final Database database;
	private final File settingsFile;
	private final Properties settings = new Properties();

	public TableDetailsPanelExample(Database database, File settingsFile) throws IOException {
		this.database = database;
		this.settingsFile = settingsFile;
		// A missing settings file starts with no settings; the file is written only by store.
		if (settingsFile.exists()) {
			InputStream in = new FileInputStream(settingsFile);
			try {
				settings.load(in);
			} finally {
				in.close();
			}
		}
	}

	/**
	 * Connects with the db.* system properties; the schemaId is the URL.
	 */
	public static Database connect() throws SQLException {
		String url = System.getProperty("db.url", "jdbc:mariadb://localhost:3306/test");
		Properties userProperties = new Properties();
		// The URL stands as the schemaId, so settings are kept apart for each connection URL.
		userProperties.setProperty("schemaId", url);
		return new Database(DriverManager.getConnection(url, System.getProperty("db.user", "root"), System.getProperty("db.password", "")), userProperties);
	}

	public IApplication getApplication() {
		return this;
	}

	public Database getDatabase() {
		return database;
	}

	public ISettings getSettings(String schemaId, String name) {
		// Keys take the form schemaId.name.key, e.g. schema db1, name details and key divider give
		// db1.details.divider.
		final String prefix = schemaId + "." + name + ".";
		return new ISettings() {
			public Long getValue(String name, Long defaultValue) {
				String value = settings.getProperty(prefix + name);
				// A stored value that is not a number throws NumberFormatException.
				return value == null ? defaultValue : Long.valueOf(value);
			}
			public void setValue(String name, Long value) {
				// A null value cannot be stored.
				settings.setProperty(prefix + name, value.toString());
			}
			public void store() throws IOException {
				OutputStream out = new FileOutputStream(settingsFile);
				try {
					// Writes the settings of every schema and name, since they all share one file.
					settings.store(out, null);
				} finally {
					out.close();
				}
			}
		};
	}

	/**
	 * Builds and shows the window with the panel for the table, on the event thread; closing it
	 * closes the panel and the connection.
	 */
	public TableDetailsPanel show(String databaseName, String tableName) {
		final TableDetailsPanel panel = new TableDetailsPanel(this);
		final JFrame frame = new JFrame(panel.getTitle());
		// Closing disposes only this window, so another can be opened in the same run.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				try {
					// The panel is closed before the connection it uses.
					panel.close();
					database.getConnection().close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
		frame.add(panel);
		frame.setSize(800, 600);
		frame.setVisible(true);
		// Runs after setVisible, so the panel is already showing when the request is made.
		panel.refresh(databaseName, null, tableName);
		return panel;
	}

	public static void main(final String[] args) throws Exception {
		final TableDetailsPanelExample example = new TableDetailsPanelExample(connect(), new File(System.getProperty("db.settings", System.getProperty("user.home") + "/.table-details.properties")));
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				// args[0] is the database and args[1] the table; fewer arguments throw.
				example.show(args[0], args[1]);
			}
		});
	}

}
