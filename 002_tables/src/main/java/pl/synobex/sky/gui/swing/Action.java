/*
 * A Swing action that keeps its own list of listeners and calls each of them, in the order they
 * were added, whenever it is performed. The setters store text, tooltip, icon and command key
 * under the standard Action keys that buttons and menu items read.
 */
package pl.synobex.sky.gui.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * A Swing action whose listeners run when it is performed.
 */
public class Action extends AbstractAction {

	/**
	 * Added to but never removed from; a listener added twice runs twice.
	 */
	private final List<ActionListener> listeners = new ArrayList<ActionListener>();

	public void setSmallIcon(Icon icon) {
		putValue(SMALL_ICON, icon);
	}

	public void setText(String text) {
		putValue(NAME, text);
	}

	public void setTooltip(String tooltip) {
		putValue(SHORT_DESCRIPTION, tooltip);
	}

	public void setActionCommandKey(String key) {
		putValue(ACTION_COMMAND_KEY, key);
	}

	public void addActionListener(ActionListener listener) {
		listeners.add(listener);
	}

	public void actionPerformed(ActionEvent evt) {
		for (ActionListener listener : listeners) {
			listener.actionPerformed(evt);
		}
	}

}
