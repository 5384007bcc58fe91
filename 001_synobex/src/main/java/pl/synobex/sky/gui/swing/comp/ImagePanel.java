/*
 * A panel that paints one image at its top-left corner and asks for exactly that image's size.
 */
package pl.synobex.sky.gui.swing.comp;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

public class ImagePanel extends JPanel {

  private Image image;

  public void setImage(Image image) {
    this.image = image;
    // Image.getWidth and getHeight return -1 while the size is still unknown, so the image needs
    // to be fully loaded before it is set here.
    setPreferredSize(new Dimension(image.getWidth(this), image.getHeight(this)));
    repaint();
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (image != null) {
      g.drawImage(image, 0, 0, this);
    }
  }

}
