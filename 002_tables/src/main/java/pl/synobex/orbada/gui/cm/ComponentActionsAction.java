package pl.synobex.orbada.gui.cm;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import pl.synobex.sky.gui.swing.Action;
import pl.synobex.sky.gui.swing.comp.ToolButton;
import pl.synobex.usedb.core.Database;
import pl.synobex.util.StringManagerFactory;

/**
 * The action of a tool bar's actions button: it opens a menu of the actions of the other buttons
 * on that tool bar, and the same menu is the table's right-click menu.
 */
public class ComponentActionsAction extends Action {

	public ComponentActionsAction(Database database, JTable table, final ToolButton button, final JPopupMenu menu, String actionType) {
		setText(StringManagerFactory.getStringManager(ComponentActionsAction.class).getString("ComponentActionsAction-text"));
		// Only buttons already on the tool bar are taken, so this button is added after the
		// others.
		for (Component component : button.getParent().getComponents()) {
			// Skips this button itself, whose action would reopen the menu, and buttons without an
			// action.
			if (component != button && component instanceof AbstractButton && ((AbstractButton)component).getAction() != null) {
				menu.add(((AbstractButton)component).getAction());
			}
		}
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// The menu opens just below the button.
				menu.show(button, 0, button.getHeight());
			}
		});
		// Setting the action replaces the button's text with this action's.
		button.setAction(this);
		table.setComponentPopupMenu(menu);
	}

}
