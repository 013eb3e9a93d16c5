/*
 * Supplies three shared, stateless arrow icons that TextIconButton paints at its right edge: a
 * dark down arrow, a light down arrow and a dark up arrow. Each reports a 6 by 14 box and fills a
 * 6 by 4 triangle centered in it at reduced opacity. Each then resets the composite to full
 * opacity so painting that follows on the same Graphics is not faded. The class adds no behavior
 * beyond TextIconButton.
 */
package com.selrenix.tools.button;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.Icon;

public class FlatArrowButton extends TextIconButton {

  public static final Icon ARROW_DOWN = new Icon() {
    public int getIconHeight() {
      return 14;
    }

    public int getIconWidth() {
      return 6;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
      g.setColor(Color.black);

      Graphics2D g2d = (Graphics2D) g;
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                           RenderingHints.VALUE_ANTIALIAS_ON);
      // Keep width at most getIconWidth() and height at most getIconHeight(); otherwise the
      // centering offset turns negative and the triangle leaves the reported box.
      int width = 6;

      int height = 4;
      // Trace with x = 0, y = 0: points (0,0), (6,0) and (3,4); translating by ((6 - 6) / 2, (14 -
      // 4) / 2) = (0, 5) places the triangle on rows 5 to 9 of the 14-pixel box.
      Polygon p = new Polygon();
      p.addPoint(x, y);
      p.addPoint(x + width, y);
      p.addPoint(x + ((int) Math.round(width/2.0)), y + height);

      // Center the triangle within the icon bounds.
      p.translate((getIconWidth() - width)/2, (getIconHeight() - height)/2);
      g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.4f));
      g2d.fillPolygon(p);
      // Restoring an opaque composite matters because the caller keeps painting with this Graphics
      // after the icon.
      g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,1));
    }
  };

  public static final Icon ARROW_DOWN_LIGHT = new Icon() {
    public int getIconHeight() {
      return 14;
    }

    public int getIconWidth() {
      return 6;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
          // Same geometry as ARROW_DOWN, but white at 80% alpha instead of black at 40%.
          g.setColor(Color.white);

	      Graphics2D g2d = (Graphics2D) g;
	      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
	                           RenderingHints.VALUE_ANTIALIAS_ON);
	      int width = 6;
	      int height = 4;
	      Polygon p = new Polygon();
	      p.addPoint(x, y);
	      p.addPoint(x + width, y);
	      p.addPoint(x + ((int) Math.round(width/2.0)), y + height);
	      p.translate((getIconWidth() - width)/2, (getIconHeight() - height)/2);
              g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.8f));
	      g2d.fillPolygon(p);
              g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,1));
    }
  };

  public static final Icon ARROW_UP = new Icon() {
    public int getIconHeight() {
      return 14;
    }

    public int getIconWidth() {
      return 6;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
      g.setColor(Color.black);

      Graphics2D g2d = (Graphics2D) g;
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                           RenderingHints.VALUE_ANTIALIAS_ON);
      int width = 6;
      int height = 4;
      Polygon p = new Polygon();
      // The base is at y + height and the apex at y, the vertical mirror of ARROW_DOWN.
      p.addPoint(x, y + height);

      p.addPoint(x + width, y + height);
      p.addPoint(x + ((int) Math.round(width/2.0)), y);
      p.translate((getIconWidth() - width)/2, (getIconHeight() - height)/2);
      g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.4f));
      g2d.fillPolygon(p);
      g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,1));
    }
  };
}
