/*
 * Swing button that keeps JButton's width in every size hint but, when PlatformInfo.isWindows()
 * returns true, reports FIXED_HEIGHT as the height; on other platforms each hint passes through
 * unchanged.
 */
package com.selrenix.tools.button;

import com.selrenix.tools.PlatformInfo;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class FixedHeightButton extends JButton{
  /**
   * Height in pixels reported by every size hint when PlatformInfo.isWindows() is true.
   * Width always comes from JButton.
   */
  public static final int FIXED_HEIGHT=22;

  public FixedHeightButton() {
    super();
  }

  public FixedHeightButton(Action a) {
    super(a);
  }

  public FixedHeightButton(Icon icon) {
    super(icon);
  }

  public Dimension getPreferredSize() {
    // Example: if JButton prefers 80x27, this returns 80x22 on Windows and 80x27 elsewhere.
    return new Dimension(super.getPreferredSize().width,PlatformInfo.isWindows() ? FIXED_HEIGHT : super.getPreferredSize().height);
  }

  public Dimension getMinimumSize() {
    return new Dimension(super.getMinimumSize().width,PlatformInfo.isWindows() ? FIXED_HEIGHT : super.getMinimumSize().height);
  }

  public Dimension getMaximumSize() {
    // The maximum height is pinned too, so layouts that stretch components up to their maximum
    // size keep the button 22 pixels tall on Windows.
    return new Dimension(super.getMaximumSize().width,PlatformInfo.isWindows() ? FIXED_HEIGHT : super.getMaximumSize().height);
  }
}
