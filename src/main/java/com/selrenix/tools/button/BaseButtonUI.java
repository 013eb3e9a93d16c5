/*
 * Paints an AbstractButton to look like a menu item, using the look and feel's MenuItem colors and
 * font instead of BasicButtonUI's own painting. installUI makes the button opaque, borderless and
 * rollover-aware. paint first fills the background through paintBackground, then draws the text at
 * a fixed left offset and the icon near the left edge. The size methods keep BasicButtonUI's width
 * but take the height from a private JMenu, so the button matches a menu row.
 */
package com.selrenix.tools.button;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicButtonUI;

public class BaseButtonUI extends BasicButtonUI {
  // Used only to take the height of a menu for sizing.
  private JMenu sizingMenu = new JMenu("Test");
  /**
   * Left x of the text in pixels; the icon is drawn from x = 2, so an icon wider than 18 pixels
   * runs into the text. Subclasses may change it.
   */
  protected int textOffset = 20;

  public BaseButtonUI() {
    super();
  }

  public void installUI(JComponent c) {
    AbstractButton b = (AbstractButton) c;

    super.installUI(b);
    b.setRolloverEnabled(true);
    // Opacity is what lets paintBackground take its unselected branch and fill with
    // MenuItem.background.
    b.setOpaque(true);
    b.setBorder(null);
    b.setBorderPainted(false);
  }

  protected void paintBackground(Graphics g, JComponent c) {
    Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                         RenderingHints.VALUE_ANTIALIAS_ON);

    Object p;
    AbstractButton b = (AbstractButton) c;

    // paint draws the text right after this method returns without setting a color, so the color
    // left on g here becomes the text color.
    if (b.isSelected()) {
      p = UIManager.get("MenuItem.selectedBackgroundPainter");
      if (p != null && p instanceof Border) {
        ((Border) p).paintBorder(b, g, 0, 0, b.getWidth(), b.getHeight());
      }
      else {
        g.setColor(UIManager.getColor("MenuItem.selectionBackground"));
        g.fillRect(0, 0, b.getWidth(), b.getHeight());
      }
      g.setColor(UIManager.getColor("MenuItem.selectionBackground"));
      g.fillRect(0, 0, b.getWidth(), b.getHeight());
      g.setColor(UIManager.getColor("MenuItem.selectionForeground"));
    }
    else if(c.isOpaque()) {

      g.setColor (UIManager.getColor ("MenuItem.background"));
      g.fillRect (0,0, b.getWidth(),b.getHeight());
      g.setColor (UIManager.getColor ("MenuItem.foreground"));
    }
  }

  public void paint(Graphics g, JComponent c) {
    Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                         RenderingHints.VALUE_ANTIALIAS_ON);

    paintBackground(g, c);

    AbstractButton b = (AbstractButton) c;
    g.setFont(UIManager.getFont("MenuItem.font"));
    FontMetrics fm = g.getFontMetrics();
    // The baseline centers the font's line height: a 22-pixel button with font height 16 and
    // ascent 12 gives (22 - 16) / 2 + 12 = 15.
    g.drawString(b.getText(), textOffset,
                 (b.getHeight() - fm.getHeight()) / 2 + fm.getAscent());

    Icon icon = b.getIcon();
    if (icon != null) {
      icon.paintIcon(c, g, 2, (c.getHeight()-icon.getIconHeight())/2);
    }
  }

  public Dimension getPreferredSize(JComponent c) {
    // Only the height comes from sizingMenu; the width is still BasicButtonUI's measure of text
    // and icon.
    return new Dimension(super.getPreferredSize(c).width,
                         sizingMenu.getPreferredSize().height);

  }

  public Dimension getMinimumSize(JComponent c) {
    return new Dimension(super.getPreferredSize(c).width,
                         sizingMenu.getPreferredSize().height);
  }

  public Dimension getMaximumSize(JComponent c) {
    return new Dimension(super.getMaximumSize(c).width,
                         sizingMenu.getMaximumSize().height);
  }
}
