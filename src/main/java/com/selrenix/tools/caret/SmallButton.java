/*
 * Makes a JButton request the small size variant through a client property, set after each
 * constructor's superclass setup.
 */
package com.selrenix.tools.caret;

import javax.swing.Action;
import javax.swing.JButton;

public class SmallButton extends JButton {
  public SmallButton() {
    applySmallVariant();
  }

  public SmallButton(String text) {
    super(text);
    applySmallVariant();
  }

  public SmallButton(Action action) {
    super(action);
    applySmallVariant();
  }

  private void applySmallVariant() {
    this.putClientProperty("JComponent.sizeVariant", "small");
  }
}
