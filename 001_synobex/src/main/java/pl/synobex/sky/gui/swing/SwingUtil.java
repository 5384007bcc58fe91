/*
 * Blocks the calling thread until an image has finished loading, using a MediaTracker; a failed
 * load becomes an IllegalArgumentException.
 */
package pl.synobex.sky.gui.swing;

import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.JLabel;

public class SwingUtil {

  /**
   * Waits until the image is fully loaded.
   */
  public static void loadImage(Image image) throws InterruptedException {
    // A MediaTracker needs a component only to observe the image, so a new JLabel serves.
    MediaTracker tracker = new MediaTracker(new JLabel());
    tracker.addImage(image, 0);
    tracker.waitForID(0);
    if (tracker.isErrorID(0)) {
      throw new IllegalArgumentException("The image failed to load");
    }
  }

}
