package pl.synobex.sky.gui.swing.comp;

import javax.swing.JButton;

/**
 * A button for tool bars.
 */
public class ToolButton extends JButton {

}
