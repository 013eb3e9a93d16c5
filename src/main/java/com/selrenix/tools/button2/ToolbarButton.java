/*
 * A compact Swing toolbar button that sizes itself from its label and icon, and paints its own
 * rounded background, text and icon in place of the look and feel. getSize derives a width from
 * the text, measured with seven extra "W" characters, plus any icon, at a fixed height, unless
 * setFixedSize has stored an override. The preferred, minimum and maximum sizes all return that
 * same value, so layouts cannot stretch or shrink the button. paintComponent paints in a fixed
 * order: background, then text, then the icon on top.
 */
package com.selrenix.tools.button2;

import com.selrenix.tools.SwingUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JButton;

public class ToolbarButton extends JButton {
  public static final int TOP_MARGIN = 9;
  public static final int MIN_WIDTH = 20;
  public static final int HEIGHT = 28;

  protected static final int INSET_X = 10;

  /**
   * When non-null, this overrides the computed size; getSize returns copies of it, so callers
   * cannot alter the stored object.
   */
  private Dimension fixedSize = null;

  public ToolbarButton() {
    setOpaque(false);

    setFont(getFont().deriveFont(Font.PLAIN, 10));

    setForeground(Color.black);
  }

  @Override
  public Dimension getSize() {

    // return a copy of the fixed size if one was set
    if (fixedSize != null) {
      return new Dimension(fixedSize);
    }

    int w = 0;

    if (getText() != null) {
      // The seven "W" characters pad the measured label. For example, a measured width of 90 with
      // a 16-pixel icon and an icon-text gap of 4 gives 90 + 8 + 16 = 114 wide by 28 high.
      int textWidth = SwingUtils.safeFontMetrics(getFont()).stringWidth(getText() + "WWWWWWW");
      if (textWidth < MIN_WIDTH)
        textWidth = MIN_WIDTH;
      w += textWidth;
    }

    if (getIcon() != null) {
      w += getIconTextGap() * 2 + getIcon().getIconWidth();
    }

    return new Dimension(w, HEIGHT);
  }

  public Dimension getFixedSize() {
    return fixedSize;
  }

  public void setFixedSize(Dimension fixedSize) {
    this.fixedSize = fixedSize;
    // The size is also applied at once as the component's current size, besides being stored for
    // later getSize calls.
    setSize(fixedSize);
  }

  @Override
  public Dimension getPreferredSize() {
    return getSize();
  }

  @Override
  public Dimension getMinimumSize() {
    return getSize();
  }

  @Override
  public Dimension getMaximumSize() {
    return getSize();
  }

  protected void paintBackground(Graphics g, boolean docked) {
    Graphics2D g2d = (Graphics2D) g;

    Dimension size = new Dimension(getWidth(), getHeight());

    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);
    g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
      RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

    // paint button color
    if (isSelected())
      BorderPainter.drawRoundedBox(getSelectedColor(), size, g2d, isSelected(), docked);
    else
      BorderPainter.drawRoundedBox(getUnselectedColor(), size, g2d, isSelected(), docked);
  }

  public Color getSelectedColor() {
    return BorderPainter.LIGHT;
  }

  public Color getUnselectedColor() {
    return BorderPainter.MEDIUM;
  }

  protected void paintText(Graphics g) {
    Graphics2D g2d = (Graphics2D) g;
    g2d.setColor(getForeground());
    g2d.setFont(getFont());
    FontMetrics fm = g2d.getFontMetrics(getFont());
    if (getText() != null) {

      //size of text to be displayed
      String truncatedText = getText();
      int tw = fm.stringWidth(getText());
      int l = truncatedText.length();
      boolean dots = false;
      
      // truncate text if wider than button
      Rectangle textBounds = getTextBounds();
      // Drops one trailing character per pass and remeasures with an ellipsis appended, stopping
      // once the text fits the text bounds or nothing is left; tw then holds the width actually
      // drawn, which keeps the centering below correct.
      while (tw > textBounds.width && l > 0) {
        l--;
        dots = true;
        truncatedText = truncatedText.substring(0, l);
        tw = fm.stringWidth(truncatedText + "\u2026");
      }
      
      g2d.drawString(truncatedText + (dots ? "\u2026" : ""), 
          textBounds.x + (textBounds.width - tw) / 2, 
          textBounds.y + fm.getAscent());

    }
  }

  @Override
  public void paintComponent(Graphics g) {

    // paint background
    paintBackground(g, false);

    // paint text
    paintText(g);

    // paint icon
    paintIcon(g);
  }

  public void paintIcon(Graphics g) {
    Icon icon = getIcon();
    if (icon != null) {
      if (getText() == null) {
        // Without text the icon is centered both ways; with text it sits one icon-text gap from
        // the left edge and is centered vertically.
        icon.paintIcon(this, g, Math.round((getWidth() - icon.getIconWidth()) / 2.0f), 
                Math.round((getHeight() - icon.getIconHeight()) / 2.0f));
      } else {
        icon.paintIcon(this, g, getIconTextGap(), 
                Math.round((getHeight() - icon.getIconHeight()) / 2.0f));
      }
    }
  }
  
  /**
   * Returns the bounds of the area where the text must be drawn.
   */
  public Rectangle getTextBounds() {
    // The text area starts INSET_X from the left and TOP_MARGIN from the top; paintText adds the
    // font ascent to this y to place the baseline.
    return new Rectangle(INSET_X, TOP_MARGIN, getWidth() - 12, getHeight() - TOP_MARGIN);
  }

}
