package pl.synobex.orbada.universal.gui.wizards;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SqlCodeWizardDialog {

	/**
	 * Shows the wizard's SQL code in a modal dialog; returns the code on OK, null on Cancel or
	 * close. The caller runs the code itself.
	 */
	public static String show(SqlCodeWizard wizard, boolean execute) {
		JTextArea code = new JTextArea(wizard.getSqlCode(), 4, 40);
		// Read-only, so the code returned on OK is the code that was shown.
		code.setEditable(false);
		int result = JOptionPane.showConfirmDialog(null, new JScrollPane(code), wizard.getCommand(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		// Any other result, including closing the dialog, gives null.
		return result == JOptionPane.OK_OPTION ? wizard.getSqlCode() : null;
	}

}
