/*
 * Shows a logo image from the classpath in an image panel, passing it through SwingUtil.loadImage
 * first.
 */
package pl.synobex;

import java.awt.Image;
import java.awt.Toolkit;

import pl.synobex.sky.gui.swing.SwingUtil;
import pl.synobex.sky.gui.swing.comp.ImagePanel;

public class PanelmPakLogo extends ImagePanel {

  private static final long serialVersionUID = -2492781084278656178L;

  public PanelmPakLogo() {
    // The leading slash makes getResource look from the classpath root, not this class's package.
    Image logo = Toolkit.getDefaultToolkit().createImage(getClass().getResource("/pl/synobex/res/mpak-studio-logo.png"));
    try {
      SwingUtil.loadImage(logo);
    }
    catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    catch (InterruptedException e) {
      e.printStackTrace();
    }
    // Runs even when loading threw, because both exceptions are only printed.
    setImage(logo);
  }

}
