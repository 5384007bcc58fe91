package pl.synobex.sky.gui.swing;

import java.awt.Component;

import javax.swing.JOptionPane;

public class MessageBox {

	/**
	 * A modal message box; buttons 1 is an OK button alone, and type is a JOptionPane message
	 * type, 0 for an error.
	 */
	public static void show(Component parent, String title, String message, int buttons, int type) {
		// Title and message swap places, as JOptionPane takes the message before the title.
		JOptionPane.showMessageDialog(parent, message, title, type);
	}

}
