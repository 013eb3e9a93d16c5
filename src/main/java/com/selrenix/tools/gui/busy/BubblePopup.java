/*
 * Places an undecorated, modeless dialog next to a rectangle on screen. The constructor makes the
 * invoker's window the owner, applies the Windows-only styling and installs a close shortcut.
 * showRelativeTo converts a component-relative rectangle to screen coordinates and passes it to
 * positionAround. positionAround tries the right, left, top and bottom sides in that order and
 * uses the first side that is accepted. Placement reads the dialog's current width and height, so
 * the dialog should have its final size before it is positioned.
 */
package com.selrenix.tools.gui.busy;

import com.selrenix.tools.GraphicsUtils;
import com.selrenix.tools.PlatformInfo;
import com.selrenix.tools.window.CloseShortcuts;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * A popup that is positioned relatively to a rectangle area.
 * If the frame cannot be rendered due to screen boundary limits, it is moved to try being displayed
 * the best way possible.
 */
public class BubblePopup extends JDialog {


    /*================================*
     *         CONSTRUCTOR
     *================================*/

    /**
     * Create this popup
     * @param  invoker  the component that provoked this popup display
     */
    public BubblePopup(Component invoker) {
        // The window that contains the invoker becomes the owner. The dialog is modeless, so the
        // owner window still gets input while the popup is open.
        super(SwingUtilities.getWindowAncestor(invoker), Dialog.ModalityType.MODELESS);
        initPopupStyle();
        applyWindowEffects();
    }

    /** configure some appearance settings */
    private void initPopupStyle() {
        setUndecorated(true);

        // Only Windows gets the popup-menu border and the alpha-0 content background; other
        // platforms keep the default panes.
        if(PlatformInfo.isWindowsOs()) {

            // On Windows, reuse the popup menu border for this window
            Border border = UIManager.getDefaults().getBorder("PopupMenu.border");
            getContentPane().setBackground(new Color(0,0,0,0));
            getRootPane().setBorder(border);
            getRootPane().setOpaque(true);
        }
    }

    /* install the close shortcut on this window */
    private void applyWindowEffects() {
        CloseShortcuts.installCloseShortcut(this, true);
    }


    /*================================*
     *         OPERATIONS
     *================================*/

    public void showRelativeTo(Rectangle rectRelativeToComp,  Component component,  int distanceToRect,  Insets optDistanceToScreenEdge) {

        // Only the origin needs converting. The copy made next keeps the width and height, because
        // moving between coordinate spaces does not change size.
        Point point = rectRelativeToComp.getLocation();
        SwingUtilities.convertPointToScreen(point, component);
        Rectangle rectInScreenCoord = new Rectangle(rectRelativeToComp);
        rectInScreenCoord.setLocation(point);

        positionAround(rectInScreenCoord, distanceToRect, optDistanceToScreenEdge);
    }

    public void positionAround(Rectangle rectInScreenCoord,
                               int distanceToRect,
                               Insets optDistanceToScreenEdge) {

        // A null value means the default screen margins: 20 pixels at top and bottom and 5 pixels
        // at left and right, since the Insets order is top, left, bottom, right.
        if(optDistanceToScreenEdge==null) {
            optDistanceToScreenEdge = new Insets(20, 5, 20, 5);
        }
        // Screen bounds are looked up at the rectangle's center point, so the center alone selects
        // the screen.
        Rectangle screenBounds = GraphicsUtils.getScreenBoundsAt(new Point((int)rectInScreenCoord.getCenterX(), (int)rectInScreenCoord.getCenterY()));

        int xPos = 0;
        int yPos = 0;
        boolean arrowOrientationFound=false;
        // A side is accepted only if the popup's facing edge overlaps the rectangle's span by more
        // than this many pixels.
        int arrowWidth=5;

        // At the right side of the rectangle
        if(rectInScreenCoord.getMaxX()+distanceToRect+getWidth()+optDistanceToScreenEdge.right<screenBounds.x+screenBounds.width) {
            xPos = (int)rectInScreenCoord.getMaxX()+distanceToRect;
            yPos = rectInScreenCoord.y-(getHeight()-rectInScreenCoord.height)/2;

            // The bottom clamp runs before the top clamp. If the popup is taller than the screen
            // minus its margins, the top margin wins and the popup runs past the bottom.
            if(yPos+getHeight()+optDistanceToScreenEdge.bottom>screenBounds.y+screenBounds.height)  yPos = screenBounds.y+screenBounds.height-optDistanceToScreenEdge.bottom-getHeight();    // Move up-screen the popup
            if(yPos<screenBounds.y+optDistanceToScreenEdge.top) yPos = screenBounds.y+optDistanceToScreenEdge.top;              // Move down-screen the popup

            // The overlap is measured between the vertical spans. If clamping pushed the popup
            // away from the rectangle, the side is rejected, and the next branch overwrites xPos
            // and yPos.
            int upperY = rectInScreenCoord.y > yPos ? rectInScreenCoord.y : yPos;
            int lowerY = (int) rectInScreenCoord.getMaxY() < yPos+getHeight() ? (int) rectInScreenCoord.getMaxY() : yPos+getHeight();
            int availLineForArrow = lowerY-upperY;
            if(availLineForArrow>arrowWidth)  arrowOrientationFound=true;
        }
        // At the left side of the rectangle
        if(!arrowOrientationFound &&  rectInScreenCoord.x-distanceToRect-getWidth()-optDistanceToScreenEdge.left>screenBounds.x) {
            xPos = rectInScreenCoord.x-distanceToRect-getWidth();
            yPos = rectInScreenCoord.y-(getHeight()-rectInScreenCoord.height)/2;

            if(yPos+getHeight()+optDistanceToScreenEdge.bottom>screenBounds.y+screenBounds.height)  yPos = screenBounds.y+screenBounds.height-optDistanceToScreenEdge.bottom-getHeight();    // Move up-screen the popup
            if(yPos<screenBounds.y+optDistanceToScreenEdge.top) yPos = screenBounds.y+optDistanceToScreenEdge.top;              // Move down-screen the popup

            int upperY = rectInScreenCoord.y > yPos ? rectInScreenCoord.y : yPos;
            int lowerY = (int) rectInScreenCoord.getMaxY() < yPos + getHeight() ? (int) rectInScreenCoord.getMaxY() : yPos + getHeight();
            int availLineForArrow = lowerY - upperY;
            if(availLineForArrow>arrowWidth)  arrowOrientationFound=true;
        }
        // On top of the rectangle
        if(!arrowOrientationFound && rectInScreenCoord.getY()-distanceToRect-getHeight()-optDistanceToScreenEdge.top>screenBounds.y) {
            yPos = rectInScreenCoord.y-distanceToRect-getHeight();
            xPos = rectInScreenCoord.x-(getWidth()-rectInScreenCoord.width)/2;

            if(xPos+getWidth()+optDistanceToScreenEdge.right>screenBounds.x+screenBounds.width)   xPos = screenBounds.x+screenBounds.width-optDistanceToScreenEdge.right-getWidth();    // Move left-screen the popup
            if(xPos<screenBounds.x+optDistanceToScreenEdge.left)   xPos = screenBounds.x+optDistanceToScreenEdge.left;               // Move right-screen the popup

            int leftestX = rectInScreenCoord.x > xPos ? rectInScreenCoord.x : xPos;
            int rightestX = (int) rectInScreenCoord.getMaxX()<xPos+getWidth() ? (int) rectInScreenCoord.getMaxX() : xPos+getWidth();
            int availLineForArrow = rightestX - leftestX;
            if(availLineForArrow>arrowWidth)  arrowOrientationFound=true;
        }
        // Below the rectangle
        if(!arrowOrientationFound) {
            yPos = (int)rectInScreenCoord.getMaxY()+distanceToRect;
            xPos = rectInScreenCoord.x-(getWidth()-rectInScreenCoord.width)/2;

            if(xPos+getWidth()+optDistanceToScreenEdge.right>screenBounds.x+screenBounds.width)  xPos = screenBounds.x+screenBounds.width-optDistanceToScreenEdge.right-getWidth();    // Move left-screen the popup
            if(xPos<screenBounds.x+optDistanceToScreenEdge.left)   xPos = screenBounds.x+optDistanceToScreenEdge.left;               // Move right-screen the popup

            int leftestX = rectInScreenCoord.x > xPos ? rectInScreenCoord.x : xPos;
            int rightestX = (int) rectInScreenCoord.getMaxX()<xPos+getWidth() ? (int) rectInScreenCoord.getMaxX() : xPos+getWidth();
            int availLineForArrow = rightestX - leftestX;
            if(availLineForArrow>arrowWidth)  arrowOrientationFound=true;
        }

        // Only the location changes here; the dialog's size stays as it was.
        setLocation(xPos, yPos);
    }




}
