/*
 * A JButton that reserves room at its right edge for a small arrow and paints one after the normal
 * button painting, pointing down by default or up after setOpensUp(true). Every constructor runs
 * initialize, which left-aligns the text and icon. The three size hints add the same allowance to
 * the width and leave the height as JButton computes it.
 */
package com.selrenix.tools.button;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

public class TextIconButton extends JButton {
  private boolean opensUp = false;

  public TextIconButton() {
    initialize();
  }

  public TextIconButton(Icon icon) {
    super(icon);
    initialize();
  }

  public TextIconButton(String text) {
    super(text);
    initialize();
  }

  public TextIconButton(Action a) {
    super(a);
    initialize();
  }

  public TextIconButton(String text, Icon icon) {
    super(text, icon);
    initialize();
  }

  private void initialize() {
    setHorizontalAlignment(SwingConstants.LEFT);
  }

  /**
   * Changing direction repaints the button; the painted arrow shows which way the popup opens.
   */
  public void setOpensUp(boolean opensUp) {
    this.opensUp = opensUp;
    repaint();
  }

  public boolean isOpensUp() {
    return opensUp;
  }

  // Extra width leaves room for the arrow painted at the right edge.
  public Dimension getPreferredSize() {
    // With an icon-text gap of 4, the width grows by 4 * 2 + 6 = 14 pixels.
    return new Dimension(super.getPreferredSize().width+getIconTextGap()*2+FlatArrowButton.ARROW_DOWN.getIconWidth(),super.getPreferredSize().height);
  }

  public Dimension getMinimumSize() {
    return new Dimension(super.getMinimumSize().width+getIconTextGap()*2+FlatArrowButton.ARROW_DOWN.getIconWidth(),super.getMinimumSize().height);
  }

  public Dimension getMaximumSize() {
    return new Dimension(super.getMaximumSize().width+getIconTextGap()*2+FlatArrowButton.ARROW_DOWN.getIconWidth(),super.getMaximumSize().height);
  }

  protected void paintComponent(Graphics g) {
    // The arrow is painted after super.paintComponent so it lies on top of the background and
    // text.
    super.paintComponent(g);

    if (opensUp) {
      // x puts the 6-pixel arrow against the inner side of the right border inset; y centers the
      // 14-pixel icon box, so a 30-pixel-tall button gives y = 8.
      FlatArrowButton.ARROW_UP.paintIcon(this,g,
                                         getWidth()-getBorder().getBorderInsets(this).right-FlatArrowButton.ARROW_DOWN.getIconWidth(),
                       (getHeight()-FlatArrowButton.ARROW_UP.getIconHeight())/2);
    }
    else {
      FlatArrowButton.ARROW_DOWN.paintIcon(this,g,
                                         getWidth()-getBorder().getBorderInsets(this).right-FlatArrowButton.ARROW_DOWN.getIconWidth(),
                                         (getHeight()-FlatArrowButton.ARROW_DOWN.getIconHeight())/2);
    }
  }
}
