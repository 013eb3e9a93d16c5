/*
 * An undecorated, modeless popup window, owned by the invoker's window, that hides itself when it
 * loses focus and can be placed beside an anchor rectangle. The constructor configures the window
 * and installs a focus listener. When autoHide is set, losing focus hides the dialog on a later
 * event and disposes it if disposeOnHide is true. showRelativeTo converts an anchor from the
 * invoker's coordinates to screen coordinates and hands it to positionNear, which tries right,
 * left, above, then below the anchor, within the screen that holds the anchor's center. The dialog
 * should be sized before it is positioned, since every placement uses its current width and
 * height.
 */
package com.selrenix.tools.popup2;

import com.selrenix.tools.ImageColorUtils;
import com.selrenix.tools.PlatformInfo;
import com.selrenix.tools.window.CloseShortcuts;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Undecorated popup dialog that hides when it loses focus, and can be placed
 * next to a given rectangle.
 */
public class PopupDialog extends JDialog {

  /**
   * When false, the focus listener leaves the dialog visible after it loses focus.
   */
  protected boolean autoHide = true;

  /**
   * If true, the dialog will be disposed on hide.
   */
  protected boolean disposeOnHide = false;

  public PopupDialog(Component invoker) {
    super(SwingUtilities.getWindowAncestor(invoker), ModalityType.MODELESS);
    configureWindow();
    installFocusHandling();
  }

  private void configureWindow() {
    setUndecorated(true);

    if (PlatformInfo.isWindows()) {
      Border b = UIManager.getDefaults().getBorder("PopupMenu.border");
      // On Windows the content pane gets a fully transparent background, and the root pane takes
      // the look and feel's popup menu border.
      getContentPane().setBackground(new Color(0, 0, 0, 0));
      getRootPane().setBorder(b);
      getRootPane().setOpaque(true);
    }
  }

  private void installFocusHandling() {

    CloseShortcuts.installCloseShortcut(this, true);

    // listen to window focus event to hide the popup when it loses focus
    addWindowFocusListener(new WindowAdapter() {
      @Override
      public void windowLostFocus(WindowEvent e) {
        if (autoHide) {
          // Hiding is queued with invokeLater, so it runs after the current focus event has
          // finished dispatching rather than inside it.
          SwingUtilities.invokeLater(() -> {
            setVisible(false);
            if (disposeOnHide) {
              dispose();
            }
          });
        }
      }
    });
  }

  /**
   * Calls positionNear() after having translated the bounds from the invoker
   * component coordinates to screen coordinates.
   */
  public void showRelativeTo(Rectangle bounds, Component invoker, 
          int margin, Insets popupPadding) {
    // getLocation returns a new Point, so converting it to screen coordinates leaves the caller's
    // rectangle untouched.
    Point p = bounds.getLocation();
    SwingUtilities.convertPointToScreen(p, invoker);

    Rectangle screenBounds = new Rectangle(bounds);
    screenBounds.setLocation(p);

    positionNear(screenBounds, margin, popupPadding);
  }

  /**
   * Sets the location of the window so that it fits next to the given bounds,
   * in screen coordinates.
   */
  public void positionNear(Rectangle bounds, int margin, Insets popupPadding) {
    
    //choose a default padding if null
    if (popupPadding == null) {
      // The default keeps 20 pixels clear at the top and bottom of the screen and 5 at the sides.
      popupPadding = new Insets(20, 5, 20, 5);
    }

    // Clamping uses the screen that contains the anchor's center, which decides the edges when
    // several monitors are attached.
    Rectangle screenRect = ImageColorUtils.getScreenBounds(new Point(
            (int) bounds.getCenterX(), 
            (int) bounds.getCenterY()));

    int x = 0, y = 0;
    boolean done = false;

    // try to display it to the right first
    int minOverlap = 5;
    // The right side is used only if the popup plus its right padding ends before the screen's
    // right edge. The popup is then centered vertically on the anchor and clamped between the
    // bottom and top padding, with the top winning if both apply.
    if ((bounds.getMaxX() + margin + this.getWidth() + popupPadding.right < screenRect.x + screenRect.width)) {
      x = (int) bounds.getMaxX() + margin;
      y = bounds.y - (this.getHeight() - bounds.height) / 2;
      if (y + this.getHeight() + popupPadding.bottom > screenRect.y + screenRect.height) {
        y = screenRect.y + screenRect.height - popupPadding.bottom - this.getHeight();
      }
      if (y < screenRect.y + popupPadding.top) {
        y = screenRect.y + popupPadding.top;
      }
      int boundsMinY = bounds.y > y ? bounds.y : y;
      int boundsMaxY = (int) bounds.getMaxY() < y + this.getHeight() ? (int) bounds.getMaxY() : y + this.getHeight();
      // The placement is accepted only if the clamped popup still overlaps the anchor vertically
      // by more than minOverlap. For example, with anchor y=100, h=20, popup height 200, screen
      // top 0 and top padding 20: y = 100 - 90 = 10, clamped to 20; overlap = min(120, 220) -
      // max(100, 20) = 20, which exceeds 5.
      if (boundsMaxY - boundsMinY > minOverlap) {
        done = true;
      }
    }

    // then try to display it to the left
    if (!done && bounds.x - margin - this.getWidth() - popupPadding.left > screenRect.x) {
      x = bounds.x - margin - this.getWidth();
      y = bounds.y - (this.getHeight() - bounds.height) / 2;
      if (y + this.getHeight() + popupPadding.bottom > screenRect.y + screenRect.height) {
        y = screenRect.y + screenRect.height - popupPadding.bottom - this.getHeight();
      }
      if (y < screenRect.y + popupPadding.top) {
        y = screenRect.y + popupPadding.top;
      }
      int boundsMinY = bounds.y > y ? bounds.y : y;
      int boundsMaxY = (int) bounds.getMaxY() < y + this.getHeight() ? (int) bounds.getMaxY() : y + this.getHeight();
      if (boundsMaxY - boundsMinY > minOverlap) {
        done = true;
      }
    }

    // try to display it above
    if (!done && bounds.getY() - margin - this.getHeight() - popupPadding.top > screenRect.y) {
      y = bounds.y - margin - this.getHeight();
      x = bounds.x - (this.getWidth() - bounds.width) / 2;
      if (x + this.getWidth() + popupPadding.right > screenRect.x + screenRect.width) {
        x = screenRect.x + screenRect.width - popupPadding.right - this.getWidth();
      }
      if (x < screenRect.x + popupPadding.left) {
        x = screenRect.x + popupPadding.left;
      }
      int boundsMinX = bounds.x > x ? bounds.x : x;
      int boundsMaxX = (int) bounds.getMaxX() < x + this.getWidth() ? (int) bounds.getMaxX() : x + this.getWidth();
      if (boundsMaxX - boundsMinX > minOverlap) {
        done = true;
      }
    }

    // display it below otherwise
    if (!done) {
      y = (int) bounds.getMaxY() + margin;
      x = bounds.x - (this.getWidth() - bounds.width) / 2;
      if (x + this.getWidth() + popupPadding.right > screenRect.x + screenRect.width) {
        x = screenRect.x + screenRect.width - popupPadding.right - this.getWidth();
      }
      if (x < screenRect.x + popupPadding.left) {
        x = screenRect.x + popupPadding.left;
      }
      int boundsMinX = bounds.x > x ? bounds.x : x;
      int boundsMaxX = (int) bounds.getMaxX() < x + this.getWidth() ? (int) bounds.getMaxX() : x + this.getWidth();
      if (boundsMaxX - boundsMinX > minOverlap) {
        done = true;
      }
    }

    setLocation(x, y);
  }

}
