/*
 * Configures a small toggle button that cannot take focus as one segment of a segmented group
 * through look-and-feel client properties; the position string is passed through unchanged.
 */
package com.selrenix.tools.caret;

import java.awt.Insets;

import javax.swing.JToggleButton;

public class SegmentedToggleButton extends JToggleButton {
  public SegmentedToggleButton(String segmentPosition) {
    applySegmentStyle(segmentPosition);
  }

  private void applySegmentStyle(String segmentPosition) {
    this.putClientProperty("JComponent.sizeVariant", "small");
    this.putClientProperty("JButton.buttonType", "segmentedTextured");
    this.putClientProperty("JButton.segmentPosition", segmentPosition);
    this.setMargin(new Insets(4, 4, 4, 4));
    this.setFocusable(false);
  }
}
