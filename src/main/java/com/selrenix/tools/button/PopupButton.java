/*
 * A TextIconButton that shows its own popup menu when clicked, below the button or, when
 * isOpensUp() is true, above it. Each constructor registers one action listener that does the
 * showing, so every instance has exactly one. Callers fill the menu through getPopupMenu. The size
 * hints keep TextIconButton's width and switch to a fixed height when PlatformInfo.isWindows() is
 * true.
 */
package com.selrenix.tools.button;

import com.selrenix.tools.PlatformInfo;
import com.selrenix.tools.popup.WindowPopupMenu;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

public class PopupButton extends TextIconButton {
  private JPopupMenu popupMenu = new WindowPopupMenu();

  public PopupButton() {
    addPopupListener();
  }

  public PopupButton(String text) {
    super(text);
    addPopupListener();
  }

  public PopupButton(Icon icon) {
    super(icon);
    addPopupListener();
  }

  public PopupButton(String text, Icon icon) {
    super(text, icon);
    addPopupListener();
  }

  private void addPopupListener() {
    addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Opening up offsets the menu by its preferred height so its bottom edge meets the
        // button's top; a 120-pixel menu is shown at y = -120.
        if (isOpensUp())
          popupMenu.show(PopupButton.this, 0, -popupMenu.getPreferredSize().height);
        else
          popupMenu.show(PopupButton.this, 0, getHeight());
      }
    });
  }

  /**
   * The same menu instance is shown on every click, so items added here persist.
   */
  public JPopupMenu getPopupMenu() {
    return popupMenu;
  }

  public Dimension getPreferredSize() {
    // When the platform uses a fixed height, all three size hints report FIXED_HEIGHT pixels tall.
    // Width keeps the arrow allowance from TextIconButton.
    return new Dimension(super.getPreferredSize().width,PlatformInfo.isWindows() ? FixedHeightButton.FIXED_HEIGHT : super.getPreferredSize().height);
  }

  public Dimension getMinimumSize() {
    return new Dimension(super.getMinimumSize().width,PlatformInfo.isWindows() ? FixedHeightButton.FIXED_HEIGHT : super.getMinimumSize().height);
  }

  public Dimension getMaximumSize() {
    return new Dimension(super.getMaximumSize().width,PlatformInfo.isWindows() ? FixedHeightButton.FIXED_HEIGHT : super.getMaximumSize().height);
  }
}
