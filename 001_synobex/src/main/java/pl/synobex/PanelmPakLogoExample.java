/*
 * Opens a window on the event thread holding a PanelmPakLogo, sized to its preferred size; closing
 * the window ends the program.
 */
package pl.synobex;

import java.awt.EventQueue;

import javax.swing.JFrame;

/**
 * Shows a PanelmPakLogo in a window.
 */
public class PanelmPakLogoExample {

  public static void main(String[] args) {
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        JFrame frame = new JFrame("PanelmPakLogo");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(new PanelmPakLogo());
        frame.pack();
        frame.setVisible(true);
      }
    });
  }

}
