/*
 * Shows details of one MySQL table and lets the user run table maintenance statements against it.
 * A vertical split holds a VerticalQueryTablePanel on top, filled from Sql.getTableDetails, and a
 * DataTable below that shows the result set of the last maintenance command. refresh(catalog,
 * schema, object) records the names and either refreshes at once or, while the panel is hidden,
 * sets requestRefresh so formComponentShown does it later. The five maintenance handlers each open
 * a wizard dialog, run its SQL through the database, and load the result into the lower table.
 * close saves the divider position and clears accesibilities, so it must be the last call made on
 * the panel.
 */
package pl.synobex.orbada.mysql.gui.tables;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import pl.synobex.orbada.gui.ITabObjectInfo;
import pl.synobex.orbada.gui.cm.ComponentActionsAction;
import pl.synobex.orbada.gui.comps.table.DataTable;
import pl.synobex.orbada.gui.comps.table.VerticalQueryTablePanel;
import pl.synobex.orbada.mysql.OrbadaMySQLPlugin;
import pl.synobex.orbada.mysql.Sql;
import pl.synobex.orbada.mysql.gui.wizards.AnalyzeTableWizard;
import pl.synobex.orbada.mysql.gui.wizards.CheckTableWizard;
import pl.synobex.orbada.mysql.gui.wizards.ChecksumTableWizard;
import pl.synobex.orbada.mysql.gui.wizards.OptimyzeTableWizard;
import pl.synobex.orbada.mysql.gui.wizards.RepairTableWizard;
import pl.synobex.orbada.plugins.ISettings;
import pl.synobex.orbada.plugins.IViewAccesibilities;
import pl.synobex.orbada.universal.gui.wizards.SqlCodeWizardDialog;
import pl.synobex.sky.gui.swing.Action;
import pl.synobex.sky.gui.swing.MessageBox;
import pl.synobex.sky.gui.swing.comp.ToolButton;
import pl.synobex.usedb.core.Command;
import pl.synobex.usedb.core.Database;
import pl.synobex.usedb.gui.swing.QueryTableStatusBar;
import pl.synobex.util.StringManager;
import pl.synobex.util.StringManagerFactory;

/**
 * Tab panel showing one table's details; the current table is selected through refresh with
 * catalog and object names, while the schema name is ignored.
 */
public class TableDetailsPanel extends JPanel implements ITabObjectInfo {

	private final StringManager stringManager = StringManagerFactory.getStringManager(OrbadaMySQLPlugin.class);
	/**
	 * Source of the database and application settings; set in the constructor and cleared in
	 * close, after which getDatabase can no longer work.
	 */
	private IViewAccesibilities accesibilities;
	/**
	 * Empty at start, so the first refresh call with any non-empty catalog name counts as a change
	 * and loads data.
	 */
	private String currentDatabaseName = "";
	private String currentTableName = "";
	/**
	 * Set when a refresh was asked for while the panel was hidden; it also forces the next
	 * refresh(catalog, schema, object) call to run even if the names have not changed.
	 */
	private boolean requestRefresh = false;
	/**
	 * Set by close so that a late show event does not start a refresh on a closing panel.
	 */
	private boolean closing = false;
	/**
	 * Created in init rather than initComponents, because it needs the database.
	 */
	private VerticalQueryTablePanel tableInfoPanel;
	/**
	 * Per-schema settings store; holds the saved split divider location.
	 */
	private ISettings settings;
	private ToolButton buttonActions;
	private ToolButton buttonAnalyzeTable;
	private ToolButton buttonCheckTable;
	private ToolButton buttonChecksumTable;
	private ToolButton buttonOptimizeTable;
	private ToolButton buttonRefresh;
	private ToolButton buttonRepairTable;
	private Action cmAnalyzeTable;
	private Action cmCheckTable;
	private Action cmChecksumTable;
	private Action cmOptimizeTable;
	private Action cmRefresh;
	private Action cmRepairTable;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JScrollPane jScrollPane1;
	private JToolBar.Separator jSeparator1;
	private JToolBar.Separator jSeparator2;
	private JPopupMenu menuActions;
	private JSplitPane split;
	private QueryTableStatusBar statusStatus;
	private DataTable tableStatus;
	private JToolBar toolBarIndexes;

	/** Creates new form TableDetailsPanel */
	public TableDetailsPanel(IViewAccesibilities accesibilities) {
		this.accesibilities = accesibilities;
		// accesibilities must be set first, and initComponents must precede init, because init
		// uses getDatabase and the split, status table, actions button and popup menu built there.
		initComponents();
		init();
	}

	private void init() {
		// The settings are keyed by the database's "schemaId" user property plus this panel's own
		// key, so each schema keeps its own divider position.
		settings = accesibilities.getApplication().getSettings(getDatabase().getUserProperties().getProperty("schemaId"), "mysql-table-details-panel");

		tableStatus.getQuery().setDatabase(getDatabase());
		split.setTopComponent(tableInfoPanel = new VerticalQueryTablePanel(getDatabase()));
		// Binds the actions button and popup menu to the details table's rows under the
		// "mysql-table-details-actions" key.
		new ComponentActionsAction(getDatabase(), tableInfoPanel.getTable(), buttonActions, menuActions, "mysql-table-details-actions"); // NOI18N

		// Deferred to a later event so the split may already have a laid-out height. When nothing
		// is saved, the fallback is 80% of that height: a 500-pixel split gives 400. It is cast to
		// long for the settings store and back to int for the divider.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				split.setDividerLocation(settings.getValue("split-location", (long)(split.getHeight() * 0.8)).intValue());
			}
		});
	}

	public Database getDatabase() {
		return accesibilities.getDatabase();
	}

	@Override
	public String getTitle() {
		return stringManager.getString("TableDetailsPanel-title");
	}

	/**
	 * Only delegates to refresh; called from the show handler.
	 */
	private void refreshTask() {
		refresh();
	}

	/**
	 * Clears the pending flag, stops any running status query, then queues the details query for
	 * the table names current at this moment.
	 */
	public void refresh() {
		requestRefresh = false;
		// Only an active status query is closed here; close() calls it unconditionally.
		if (tableStatus.getQuery().isActive()) {
			tableStatus.getQuery().close();
		}
		EventQueue.invokeLater(new Runnable() {
			// names captured now, so the deferred refresh uses the current object
			String databaseName = currentDatabaseName;
			String tableName = currentTableName;
			public void run() {
				// Runs on the event thread; the details panel re-queries with the statement built
				// for the captured database and table names.
				tableInfoPanel.refresh(Sql.getTableDetails(databaseName, tableName));
			}
		});
	}

	/**
	 *
	 * @param catalogName
	 * @param schemaName
	 * @param objectName
	 */
	@Override
	public void refresh(String catalogName, String schemaName, String objectName) {
		// Example: a call with the same catalog and object as before and no pending request does
		// nothing. A new name, or a pending request, updates both names first.
		if (!currentDatabaseName.equals(catalogName) || !currentTableName.equals(objectName) || requestRefresh) {
			currentDatabaseName = catalogName;
			currentTableName = objectName;
			// A hidden panel only records the request; formComponentShown performs it when the
			// panel appears.
			if (this.isVisible()) {
				refresh();
			} else {
				requestRefresh = true;
			}
		}
	}

	@Override
	public boolean canClose() {
		// The panel never blocks closing.
		return true;
	}

	@Override
	public void close() throws IOException {
		// Set before anything else so a show event arriving during close skips the refresh.
		closing = true;
		// The divider location is saved before settings.store below writes the settings out.
		settings.setValue("split-location", (long)split.getDividerLocation());
		tableStatus.getQuery().close();
		tableInfoPanel.close();
		// After this, getDatabase and every maintenance handler that calls it cannot be used.
		accesibilities = null;
		settings.store();
	}

    /**
     * Builds the actions, the toolbar and the split with the status table at the bottom; the top
     * of the split stays empty until init adds the details panel.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        cmRefresh = new Action();
        menuActions = new JPopupMenu();
        cmRepairTable = new Action();
        cmOptimizeTable = new Action();
        cmAnalyzeTable = new Action();
        cmCheckTable = new Action();
        cmChecksumTable = new Action();
        jPanel1 = new JPanel();
        toolBarIndexes = new JToolBar();
        buttonRefresh = new ToolButton();
        jSeparator1 = new JToolBar.Separator();
        buttonRepairTable = new ToolButton();
        buttonOptimizeTable = new ToolButton();
        buttonAnalyzeTable = new ToolButton();
        buttonCheckTable = new ToolButton();
        buttonChecksumTable = new ToolButton();
        jSeparator2 = new JToolBar.Separator();
        buttonActions = new ToolButton();
        split = new JSplitPane();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tableStatus = new DataTable();
        statusStatus = new QueryTableStatusBar();

        cmRefresh.setSmallIcon(new ImageIcon(getClass().getResource("/pl/synobex/res/icons/refresh16.gif")));
        cmRefresh.setText(stringManager.getString("cmRefresh-text"));
        cmRefresh.setTooltip(stringManager.getString("cmRefresh-hint"));
        // Each Action forwards to its handler below, so a toolbar button and any other holder of
        // the same Action trigger the same code.
        cmRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmRefreshActionPerformed(evt);
            }
        });

        cmRepairTable.setActionCommandKey("cmRepairTable");
        cmRepairTable.setSmallIcon(new ImageIcon(getClass().getResource("/pl/synobex/res/icons/repair.gif")));
        cmRepairTable.setText(stringManager.getString("cmRepairTable-text"));
        cmRepairTable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmRepairTableActionPerformed(evt);
            }
        });

        cmOptimizeTable.setActionCommandKey("cmOptimizeTable");
        cmOptimizeTable.setSmallIcon(new ImageIcon(getClass().getResource("/pl/synobex/res/icons/optimize.gif")));
        cmOptimizeTable.setText(stringManager.getString("cmOptimizeTable-text"));
        cmOptimizeTable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmOptimizeTableActionPerformed(evt);
            }
        });

        cmAnalyzeTable.setActionCommandKey("cmAnalyzeTable");
        cmAnalyzeTable.setSmallIcon(new ImageIcon(getClass().getResource("/pl/synobex/res/icons/analyze.gif")));
        cmAnalyzeTable.setText(stringManager.getString("cmAnalyzeTable-text"));
        cmAnalyzeTable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmAnalyzeTableActionPerformed(evt);
            }
        });

        cmCheckTable.setActionCommandKey("cmCheckTable");
        cmCheckTable.setSmallIcon(new ImageIcon(getClass().getResource("/pl/synobex/res/icons/check.gif")));
        cmCheckTable.setText(stringManager.getString("cmCheckTable-text"));
        cmCheckTable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmCheckTableActionPerformed(evt);
            }
        });

        cmChecksumTable.setActionCommandKey("cmChecksumTable");
        cmChecksumTable.setSmallIcon(new ImageIcon(getClass().getResource("/pl/synobex/res/icons/sum.gif")));
        cmChecksumTable.setText(stringManager.getString("cmChecksumTable-text"));
        cmChecksumTable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmChecksumTableActionPerformed(evt);
            }
        });

        // Lets a refresh postponed while hidden run once the panel is shown.
        addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        setLayout(new BorderLayout());

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        toolBarIndexes.setFloatable(false);
        toolBarIndexes.setRollover(true);

        // Buttons take their icon, text and tooltip from their Action, with the text centred below
        // the icon.
        buttonRefresh.setAction(cmRefresh);
        buttonRefresh.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonRefresh.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolBarIndexes.add(buttonRefresh);
        toolBarIndexes.add(jSeparator1);

        buttonRepairTable.setAction(cmRepairTable);
        buttonRepairTable.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonRepairTable.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolBarIndexes.add(buttonRepairTable);

        buttonOptimizeTable.setAction(cmOptimizeTable);
        buttonOptimizeTable.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonOptimizeTable.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolBarIndexes.add(buttonOptimizeTable);

        buttonAnalyzeTable.setAction(cmAnalyzeTable);
        buttonAnalyzeTable.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonAnalyzeTable.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolBarIndexes.add(buttonAnalyzeTable);

        buttonCheckTable.setAction(cmCheckTable);
        buttonCheckTable.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonCheckTable.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolBarIndexes.add(buttonCheckTable);

        buttonChecksumTable.setAction(cmChecksumTable);
        buttonChecksumTable.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonChecksumTable.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolBarIndexes.add(buttonChecksumTable);
        toolBarIndexes.add(jSeparator2);
        toolBarIndexes.add(buttonActions);

        jPanel1.add(toolBarIndexes);

        add(jPanel1, BorderLayout.NORTH);

        split.setBorder(null);
        split.setOrientation(JSplitPane.VERTICAL_SPLIT);
        split.setContinuousLayout(true);
        split.setOneTouchExpandable(true);

        jPanel2.setLayout(new BorderLayout());

        jScrollPane1.setViewportView(tableStatus);

        jPanel2.add(jScrollPane1, BorderLayout.CENTER);

        // The status bar is bound to the lower table, so it reflects each new result set loaded by
        // the handlers.
        statusStatus.setTable(tableStatus);
        jPanel2.add(statusStatus, BorderLayout.SOUTH);    

        split.setBottomComponent(jPanel2);    

        add(split, BorderLayout.CENTER);      

    }//GEN-END:initComponents

	private void formComponentShown(ComponentEvent evt) {//GEN-FIRST:event_formComponentShown
		// Refreshes only when a request was postponed, and never after close has started.
		if (requestRefresh && !closing) {
			refreshTask();
		}
	}//GEN-LAST:event_formComponentShown

	private void cmRefreshActionPerformed(ActionEvent evt) {//GEN-FIRST:event_actionRefreshPressed
		refresh();
	}//GEN-LAST:event_actionRefreshPressed

	/**
	 * The five maintenance handlers share this flow. The wizard gets the database and current
	 * names, and the SQL runs only when the dialog returns non-null. The statement's result set
	 * then replaces the status table's query, the first cell is selected when rows exist, and any
	 * exception is shown as an error box with its message.
	 */
	private void cmRepairTableActionPerformed(ActionEvent evt) {//GEN-FIRST:event_actionRepairTablePressed
		RepairTableWizard wizard = new RepairTableWizard(getDatabase(), currentDatabaseName, currentTableName);
		if (SqlCodeWizardDialog.show(wizard, false) != null) {
			try {
				Command command = getDatabase().createCommand(wizard.getSqlCode(), true);
				// The previous result is closed before the new result set is assigned to the same
				// query.
				tableStatus.getQuery().close();
				tableStatus.getQuery().setResultSet(command.getStatement().getResultSet());
				if (!tableStatus.getQuery().isEmpty()) {
					// Selecting row 0, column 0 is skipped for an empty result, where no such cell
					// exists.
					tableStatus.changeSelection(0, 0);
				}
			} catch (Exception ex) {
				MessageBox.show(this, stringManager.getString("error"), ex.getMessage(), 1, JOptionPane.ERROR_MESSAGE);
			}
		}
	}//GEN-LAST:event_actionRepairTablePressed

	/**
	 * Same flow as the repair handler, using the optimize wizard's SQL.
	 */
	private void cmOptimizeTableActionPerformed(ActionEvent evt) {//GEN-FIRST:event_actionOptimizeTablePressed
		OptimyzeTableWizard wizard = new OptimyzeTableWizard(getDatabase(), currentDatabaseName, currentTableName);
		if (SqlCodeWizardDialog.show(wizard, false) != null) {
			try {
				Command command = getDatabase().createCommand(wizard.getSqlCode(), true);
				tableStatus.getQuery().close();
				tableStatus.getQuery().setResultSet(command.getStatement().getResultSet());
				if (!tableStatus.getQuery().isEmpty()) {
					tableStatus.changeSelection(0, 0);
				}
			} catch (Exception ex) {
				MessageBox.show(this, stringManager.getString("error"), ex.getMessage(), 1, JOptionPane.ERROR_MESSAGE);
			}
		}
	}//GEN-LAST:event_actionOptimizeTablePressed


	/**
	 * Same flow as the repair handler, using the analyze wizard's SQL.
	 */
	private void cmAnalyzeTableActionPerformed(ActionEvent evt) {//GEN-FIRST:event_actionAnalyzeTablePressed
		AnalyzeTableWizard wizard = new AnalyzeTableWizard(getDatabase(), currentDatabaseName, currentTableName);
		if (SqlCodeWizardDialog.show(wizard, false) != null) {
			try {
				Command command = getDatabase().createCommand(wizard.getSqlCode(), true);
				tableStatus.getQuery().close();
				tableStatus.getQuery().setResultSet(command.getStatement().getResultSet());
				if (!tableStatus.getQuery().isEmpty()) {
					tableStatus.changeSelection(0, 0);
				}
			} catch(Exception ex) {
				MessageBox.show(this, stringManager.getString("error"), ex.getMessage(), 1, JOptionPane.ERROR_MESSAGE);
			}
		}
	}//GEN-LAST:event_actionAnalyzeTablePressed

	/**
	 * Same flow as the repair handler, using the check wizard's SQL.
	 */
	private void cmCheckTableActionPerformed(ActionEvent evt) {//GEN-FIRST:event_actionCheckTablePressed
		CheckTableWizard wizard = new CheckTableWizard(getDatabase(), currentDatabaseName, currentTableName);
		if (SqlCodeWizardDialog.show(wizard, false) != null) {
			try {
				Command command = getDatabase().createCommand(wizard.getSqlCode(), true);
				tableStatus.getQuery().close();
				tableStatus.getQuery().setResultSet(command.getStatement().getResultSet());
				if (!tableStatus.getQuery().isEmpty()) {
					tableStatus.changeSelection(0, 0);
				}
			} catch (Exception ex) {
				MessageBox.show(this, stringManager.getString("error"), ex.getMessage(), 1, JOptionPane.ERROR_MESSAGE);
			}
		}
	}//GEN-LAST:event_actionCheckTablePressed

	/**
	 * Same flow as the repair handler, using the checksum wizard's SQL.
	 */
	private void cmChecksumTableActionPerformed(ActionEvent evt) {//GEN-FIRST:event_actionChecksumTablePressed
		ChecksumTableWizard wizard = new ChecksumTableWizard(getDatabase(), currentDatabaseName, currentTableName);
		if (SqlCodeWizardDialog.show(wizard, false) != null) {
			try {
				Command command = getDatabase().createCommand(wizard.getSqlCode(), true);
				tableStatus.getQuery().close();
				tableStatus.getQuery().setResultSet(command.getStatement().getResultSet());
				if (!tableStatus.getQuery().isEmpty()) {
					tableStatus.changeSelection(0, 0);
				}
			} catch (Exception ex) {
				MessageBox.show(this, stringManager.getString("error"), ex.getMessage(), 1, JOptionPane.ERROR_MESSAGE);
			}
		}
	}//GEN-LAST:event_actionChecksumTablePressed






}
