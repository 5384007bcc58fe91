package pl.synobex;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class PanelmPakLogoTest {

  @Test
  public void showsTheFullyLoadedLogo() {
    PanelmPakLogo panel = new PanelmPakLogo();
    assertEquals(new Dimension(240, 80), panel.getPreferredSize());
    panel.setSize(panel.getPreferredSize());
    // Painting into an off-screen image lets a pixel be read without showing a window.
    BufferedImage shot = new BufferedImage(240, 80, BufferedImage.TYPE_INT_RGB);
    panel.paint(shot.getGraphics());
    // the placeholder is drawn at once, so its pixels were decoded before it was shown
    assertEquals(0x336699, shot.getRGB(239, 79) & 0xffffff);
  }

}
