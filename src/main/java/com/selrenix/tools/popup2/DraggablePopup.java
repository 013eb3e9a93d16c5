package com.selrenix.tools.popup2;

import com.selrenix.tools.ImageColorUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The popup needs to be positioned relative to a context - it is placed beside,
 * above or below the context so that its arrow can point at the context. If
 * the context is near the screen's bottom, the popup is placed to the
 * context's right/left, since there might not be room beneath the context.
 */
public class DraggablePopup extends JDialog {

  int edgeGap = 15;
  /**
   * Minimum overlap between the context and the popup's side needed to attach
   * the arrow.
   */
  int minOverlap = 15;
  int spacing = 7;

  /**
   * Code describing popup placement: 1 below, 2 right of, 3 above, 4 left of
   * the context.
   */
  private int placement = 2;

  /**
   * # pixels distance between popup's outer edge and the point where the rect to
   * which it is attached crosses the popup's edge.
   */
  private int arrowOffset = 100;

  /**
   * True if the popup was successfully placed; false if it wasn't and resides
   * possibly in weird places.
   */
  private boolean placed = true;

  /** Set to false if you don't want it to hide on focus from other windows. */
  protected boolean hideOnFocusLost = true;

  /** The color of the popup - can be made semi-transparent. */
  private Color popupColor = new Color(240, 240, 240, 230);

  /**
   * The point where the mouse was pressed - stored to calculate offset during
   * dragging.
   */
  private Point dragStart = null;

  /** The last stored position from which dragging should start. */
  private Point dialogStart;

  public void setPopupColor(Color popupColor) {
    this.popupColor = popupColor;
  }

  public Color getPopupColor() {
    return popupColor;
  }

  /**
   * The main panel of the popup, which also serves as the drag handle.
   */
  protected JPanel contentPanel = new JPanel() {
    @Override
    public void paintComponent(Graphics g) {
      super.paintComponent(g);
    }
  };

  /**
   * Create a popup owned by the window containing the given component.
   */
  public DraggablePopup(Component relativeComponent) {
    // The owner is the window containing the component. Modeless, so the owner stays usable while
    // the popup is shown.
    super(SwingUtilities.getWindowAncestor(relativeComponent),
        Dialog.ModalityType.MODELESS);

    configureWindow();
    installDragListeners();
  }

  /** Configure this popup as a window. */
  private void configureWindow() {
    // No window decoration.
    setUndecorated(true);
    // The content panel is the drag handle, so it fills the window.
    setContentPane(contentPanel);
  }

  /** Set up this object to react to dragging. */
  private void installDragListeners() {
    // Listen to when the mouse is pressed for beginning drags.
    contentPanel.addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        // Both the screen-space mouse point and the window location are recorded at press time.
        // Screen coordinates are needed because the panel moves with the window, so panel-relative
        // points would shift during the drag.
        dragStart = e.getLocationOnScreen();
        dialogStart = getLocation();
      }
    });
    // Listen to mouse movements and drag the popup around.
    contentPanel.addMouseMotionListener(new MouseAdapter() {
      @Override
      public void mouseDragged(MouseEvent e) {
        // Each drag event adds the total movement since the press to the stored start location.
        // Example: pressed at (500,300), now at (530,290), dialog started at (100,100), so it
        // moves to (130,90).
        int dragDeltaX = e.getLocationOnScreen().x - dragStart.x;
        int dragDeltaY = e.getLocationOnScreen().y - dragStart.y;
        setLocation(DraggablePopup.this.dialogStart.x + dragDeltaX,
            DraggablePopup.this.dialogStart.y + dragDeltaY);
      }
    });
    // Hide the popup when it loses focus, if requested.
    addWindowFocusListener(new WindowFocusListener() {
      @Override
      public void windowGainedFocus(WindowEvent e) {
      }

      @Override
      public void windowLostFocus(WindowEvent e) {
        // The flag is read when the event arrives, so changing it after construction takes effect.
        if (hideOnFocusLost) {
          setVisible(false);
        }
      }
    });
  }

  /**
   * Converts the context rect from thisComp's coordinates to screen coordinates and delegates.
   * Only the location changes; the size is kept, and the caller's rect is left unchanged because a
   * copy is moved.
   */
  public void showRelativeTo(Rectangle contextRect, Component thisComp, int mainSpacing, Insets screenMargins) {
    Point startPoint = contextRect.getLocation();
    SwingUtilities.convertPointToScreen(startPoint, thisComp);
    Rectangle displacedRect = new Rectangle(contextRect);
    displacedRect.setLocation(startPoint);
    showRelativeTo(displacedRect, mainSpacing, screenMargins);
  }

  /**
   * Show this popup relative to a given context rectangle. The target rect is
   * assumed to be in on-screen (absolute) coordinates.
   */
  public void showRelativeTo(Rectangle contextRect, int mainSpacing, Insets screenMargins) {
    // A null argument falls back to margins of 20 top, 5 left, 20 bottom and 5 right, in Insets
    // order (top, left, bottom, right).
    if (screenMargins == null) { // Paranoid default!
      screenMargins = new Insets(20, 5, 20, 5);
    }

    // Figure out which monitor we might be using, then extract its useful
    // rect, and then decide where to place the popup. In all cases, the
    // popup TIP will be pointing "towards" the context rectangle.
    Rectangle monitorRect = ImageColorUtils.getScreenBounds(
        new Point((int) contextRect.getCenterX(), (int) contextRect.getCenterY()));

    // The optimized position of this popup on-screen.
    int bestPlacementX = 0;
    int bestPlacementY = 0;

    // Sides are tried in the order right, left, above, below. Each later side runs only while
    // success is still false, so the first side that fits and overlaps by more than minOverlap
    // wins.
    boolean success = false;
    // Reset on every call. Only the below fallback sets it to false, when even that side cannot
    // attach the arrow.
    placed = true;

    // RIGHT of the context:
    if (contextRect.getMaxX() + mainSpacing + getWidth()
        + screenMargins.right < monitorRect.x + monitorRect.width) {
      // This means the popup can FIT to the right of the context area.
      // Let's place it there!
      placement = 2;
      // > Make the popup TO THE RIGHT of the context rect.
      bestPlacementX = (int) contextRect.getMaxX() + mainSpacing;
      // > Minimize the "skew" between centre of the contextRect and the point
      // where it hits the popup.
      bestPlacementY = contextRect.y - ((getHeight() - contextRect.height) / 2);
      // > Don't let the popup any lower than bottomMargin from the bottom.
      if (bestPlacementY + getHeight() + screenMargins.bottom > monitorRect.y + monitorRect.height) {
        // Example of the centring above: a context at y=200 with height 40 and a popup of height
        // 100 gives y = 200 - 30 = 170. Both centres then sit at 220 before this clamp.
        bestPlacementY = monitorRect.y + monitorRect.height - screenMargins.bottom - getHeight();
      }
      // > If this means move the popup above the margin, reset it:
      if (bestPlacementY < monitorRect.y + screenMargins.top) {
        // This top clamp runs after the bottom clamp. So when the popup is taller than the room
        // between the margins, the top margin wins and the bottom overflows.
        bestPlacementY = monitorRect.y + screenMargins.top;
      }

      // Now calculate and see if the arrowPos falls inside this vertical range of
      // the popup. If it doesn't, the popup can't be attached relative to context.
      int overlapTop = contextRect.y > bestPlacementY ? contextRect.y : bestPlacementY;
      // The overlap is the intersection of the context's vertical span and the popup's. If they do
      // not meet, overlapBottom - overlapTop is zero or negative and the side is rejected.
      int overlapBottom = (int) contextRect.getMaxY() < (bestPlacementY + getHeight())
          ? (int) contextRect.getMaxY()
          : bestPlacementY + getHeight();
      // The comparison is strict, so an overlap of exactly minOverlap (15 px) is not enough.
      if (overlapBottom - overlapTop > minOverlap) {
        // > We don't actually store the arrow point, we store where it
        // should be relative to the top of the popup.
        arrowOffset = (overlapTop + ((overlapBottom - overlapTop) / 2));
        // Worked example: overlapTop 120, overlapBottom 180 and bestPlacementY 100 give a midpoint
        // of 150 and an arrowOffset of 50 from the popup's top.
        arrowOffset -= bestPlacementY;
        success = true;
      }
    }

    // !success && LEFT of the context:
    if (!success && contextRect.x - mainSpacing - getWidth() - screenMargins.left > monitorRect.x) {
      // This means the popup can FIT to the left of the context area.
      // Let's place it there!
      placement = 4;
      // > Make the popup TO THE LEFT of the context rect.
      bestPlacementX = contextRect.x - mainSpacing - getWidth();
      // > Minimize the "skew" between centre of the contextRect and the point
      // where it hits the popup.
      bestPlacementY = contextRect.y - ((getHeight() - contextRect.height) / 2);
      // > Don't let the popup any lower than bottomMargin from the bottom.
      if (bestPlacementY + getHeight() + screenMargins.bottom > monitorRect.y + monitorRect.height) {
        bestPlacementY = monitorRect.y + monitorRect.height - screenMargins.bottom - getHeight();
      }
      // > If this means move the popup above the margin, reset it:
      if (bestPlacementY < monitorRect.y + screenMargins.top) {
        bestPlacementY = monitorRect.y + screenMargins.top;
      }

      // Now calculate and see if the arrowPos falls inside this vertical range of
      // the popup. If it doesn't, the popup can't be attached relative to context.
      int overlapTop = contextRect.y > bestPlacementY ? contextRect.y : bestPlacementY;
      int overlapBottom = (int) contextRect.getMaxY() < (bestPlacementY + getHeight())
          ? (int) contextRect.getMaxY()
          : bestPlacementY + getHeight();
      if (overlapBottom - overlapTop > minOverlap) {
        // > We don't actually store the arrow point, we store where it
        // should be relative to the top of the popup.
        arrowOffset = (overlapTop + ((overlapBottom - overlapTop) / 2));
        arrowOffset -= bestPlacementY;
        success = true;
      }
    }

    // !success && ABOVE the context:
    if (!success && contextRect.getY() - mainSpacing - getHeight()
        - screenMargins.top > monitorRect.y) {
      // This means the popup can FIT above the context area.
      // Let's place it there!
      placement = 3;
      // > Make the popup TO THE TOP of the context rect.
      bestPlacementY = contextRect.y - mainSpacing - getHeight();
      // > Minimize the "skew" between centre of the contextRect and the point
      // where it hits the popup.
      bestPlacementX = contextRect.x - ((getWidth() - contextRect.width) / 2);
      // > Don't let the popup past the right margin.
      if (bestPlacementX + getWidth() + screenMargins.right > monitorRect.x + monitorRect.width) {
        bestPlacementX = monitorRect.x + monitorRect.width - screenMargins.right - getWidth();
      }
      // > If this means move the popup past the left margin, reset it:
      if (bestPlacementX < monitorRect.x + screenMargins.left) {
        bestPlacementX = monitorRect.x + screenMargins.left;
      }

      // Now calculate and see if the arrowPos falls inside this horizontal range of
      // the popup. If it doesn't, the popup can't be attached relative to context.
      int overlapStart = contextRect.x > bestPlacementX ? contextRect.x : bestPlacementX;
      int overlapEnd = (int) contextRect.getMaxX() < (bestPlacementX + getWidth())
          ? (int) contextRect.getMaxX()
          : bestPlacementX + getWidth();
      if (overlapEnd - overlapStart > minOverlap) {
        // > We don't actually store the arrow point, we store where it
        // should be relative to the left of the popup.
        arrowOffset = (overlapStart + ((overlapEnd - overlapStart) / 2));
        // For above and below placements the offset is measured from the popup's left edge instead
        // of its top.
        arrowOffset -= bestPlacementX;
        success = true;
      }
    }

    // BELOW the context, as the fallback.
    if (!success) {
      // No other side worked, so place the popup below the context area.
      placement = 1;
      // > Make the popup BELOW the context rect.
      bestPlacementY = (int) contextRect.getMaxY() + mainSpacing;
      // > Minimize the "skew" between centre of the contextRect and the point
      // where it hits the popup.
      bestPlacementX = contextRect.x - ((getWidth() - contextRect.width) / 2);
      // > Don't let the popup past the right margin.
      if (bestPlacementX + getWidth() + screenMargins.right > monitorRect.x + monitorRect.width) {
        bestPlacementX = monitorRect.x + monitorRect.width - screenMargins.right - getWidth();
      }
      // > If this means move the popup past the left margin, reset it:
      if (bestPlacementX < monitorRect.x + screenMargins.left) {
        bestPlacementX = monitorRect.x + screenMargins.left;
      }

      int overlapStart = contextRect.x > bestPlacementX ? contextRect.x : bestPlacementX;
      int overlapEnd = (int) contextRect.getMaxX() < (bestPlacementX + getWidth())
          ? (int) contextRect.getMaxX()
          : bestPlacementX + getWidth();
      if (overlapEnd - overlapStart > minOverlap) {
        // > We don't actually store the arrow point, we store where it
        // should be relative to the left of the popup.
        arrowOffset = (overlapStart + ((overlapEnd - overlapStart) / 2));
        arrowOffset -= bestPlacementX;
        success = true;
      } else {
        // The popup is still moved below the context. arrowOffset keeps whatever value the
        // previous call left in it.
        placed = false;
      }
    }
    // This only moves the popup. The method never makes it visible.
    setLocation(bestPlacementX, bestPlacementY);
  }
}
