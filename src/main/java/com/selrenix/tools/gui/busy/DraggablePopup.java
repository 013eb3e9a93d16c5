package com.selrenix.tools.gui.busy;

import com.selrenix.tools.GraphicsUtils;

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
 * A popup that is positioned relatively to a rectangle area, and that can be dragged by the user.
 * If the frame cannot be rendered due to screen boundary limits, it is moved to try being displayed
 * the best way possible.
 *
 */
public class DraggablePopup extends JDialog {

    /*================================*
     *         CONSTANT
     *================================*/

    int margin        = 15;     // size of wrapping margin needed to give appearance of rounded corner on a window
    int arrowHalfWidth = 15;    // half base of the arrow
    int cornerArc     = 7;     // arc of rounded corner


    /*================================*
     *         PROPERTY
     *================================*/

    private int arrowSide = 2;         // 1=arrow on top 2=arrow on left 3=arrow on bottom 4=arrow on right
    /**
     * Measured from the popup's own origin, not the screen: each branch subtracts xPos or yPos
     * from a screen coordinate.
     */
    private int arrowOffset = 100;     // middle position of the apparition of this arrow
    private boolean arrowVisible = true;
    /**
     * Subclasses can clear this to keep the popup open when it loses focus.
     */
    protected boolean closeOnFocusLoss = true;

    /* Graphical properties */
    public void setOverlayColor(Color backgroundOverlayColor) {
        overlayColor = backgroundOverlayColor;
    }

    public Color getOverlayColor() {
        return overlayColor;
    }
    
    /**
     * Light grey with alpha 230 out of 255, about 90% opaque.
     */
    private Color overlayColor = new Color(240,240,240,230);
    private Point pressPoint = null;        // point where mouse has been pressed, to correctly drag the window around this point
    private Point windowOrigin;             // window location when mouse has been pressed

    /**
     * The drag listeners are attached to this panel, so a drag only starts from a press on it.
     */
    protected JPanel contentPanel = new JPanel() {
        @Override
        public void paintComponent(Graphics graphics) {
            super.paintComponent(graphics);
        }
    };



    /*================================*
     *         CONSTRUCTOR
     *================================*/

    /**
     * Create this popup
     * @param  invoker  the component that provoked this popup display
     */
    public DraggablePopup(Component invoker) {
        // Modeless, so the owner window keeps taking input while the popup is shown.
        super(SwingUtilities.getWindowAncestor(invoker), Dialog.ModalityType.MODELESS);
        configureWindow();
        attachListeners();
    }

    /**
     * configure some appearance settings
     */
    private void configureWindow() {
        setUndecorated(true);
        setContentPane(contentPanel);
    }

    private void attachListeners() {

        /* Listen to locateOnScreen position on Pression to move the window */
        contentPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Screen coordinates are stored because the window moves during the drag.
                // Coordinates relative to the panel would move with it.
                pressPoint = e.getLocationOnScreen();       // Remember point where the mouse has been pressed
                windowOrigin = getLocation();               // Remember window location
            }
        });
        contentPanel.addMouseMotionListener(new MouseAdapter() {
            @Override
            public void mouseDragged(MouseEvent e) {
                // The window moves by the mouse's displacement since the press. Pressed at
                // (500,300) with the window at (400,250), dragging to (520,310) moves the window
                // to (420,260).
                int offsetX = e.getLocationOnScreen().x - pressPoint.x;  // accumulation of mouse displacement
                int offsetY = e.getLocationOnScreen().y - pressPoint.y;
                setLocation(windowOrigin.x + offsetX,  windowOrigin.y + offsetY);
            }
        });

        /* Listen to focus loss: some popup should close*/
        addWindowFocusListener(new WindowFocusListener() {
            @Override
            public void windowGainedFocus(WindowEvent e) {}
            @Override
            public void windowLostFocus(WindowEvent e) {
                if(closeOnFocusLoss) {
                  // Hidden, not disposed, so the same popup can be shown again.
                  setVisible(false);
                }
            }
        });
    }



    /*================================*
     *         OPERATIONS
     *================================*/

    /**
     * Position the popup relatively to the rectangular region delimited by relative coordinate (and dimension) and specified
     * component.
     * Note that:
     *    - the rectangular region is an area in the object that is placed at relative position
     *      (rectRelativeToComp.x, rectRelativeToComp.y) in component 'component'.
     */
    public void showRelativeTo(Rectangle rectRelativeToComp,  Component component,  int distanceToRect,  Insets optDistanceToScreenEdge) {

        Point point = rectRelativeToComp.getLocation();
        SwingUtilities.convertPointToScreen(point, component);
        Rectangle rectInScreenCoord = new Rectangle(rectRelativeToComp);
        rectInScreenCoord.setLocation(point);

        positionAround(rectInScreenCoord,distanceToRect,optDistanceToScreenEdge);
    }


    /**
     * Operation positioning this popup around an area, on screen location that looses area overlay with specified selected rectangle.
     * @param rectInScreenCoord    opened area of the popup must not overlay this rectangle area. must be expressed in screen coordinate.
     * @param distanceToRect       integer distance in pixels that must be reserved around selected rectangle.
     * @param optDistanceToScreenEdge  optional reserved area on screen edge that the popup must not overlay.
     */
    public void positionAround(Rectangle rectInScreenCoord,
                               int distanceToRect,
                               Insets optDistanceToScreenEdge) {

        if(optDistanceToScreenEdge==null) {
            optDistanceToScreenEdge = new Insets(20, 5, 20, 5);
        }
        Rectangle screenBounds = GraphicsUtils.getScreenBoundsAt(new Point((int)rectInScreenCoord.getCenterX(), (int)rectInScreenCoord.getCenterY()));

        int xPos = 0;
        int yPos = 0;
        boolean arrowOrientationFound=false;
        // Reset on every call, so an arrow hidden by an earlier placement does not stay hidden.
        arrowVisible = true;    // reinitialize that invisible arrow feature

        // At the right side of the rectangle
        if(rectInScreenCoord.getMaxX()+distanceToRect+getWidth()+optDistanceToScreenEdge.right<screenBounds.x+screenBounds.width) {
            // The popup sits to the right, so its arrow is on its left edge, facing the rectangle.
            arrowSide=2;
            xPos = (int)rectInScreenCoord.getMaxX()+distanceToRect;
            yPos = rectInScreenCoord.y-(getHeight()-rectInScreenCoord.height)/2;

            if(yPos+getHeight()+optDistanceToScreenEdge.bottom>screenBounds.y+screenBounds.height)  yPos = screenBounds.y+screenBounds.height-optDistanceToScreenEdge.bottom-getHeight();    // Move up-screen the popup
            if(yPos<screenBounds.y+optDistanceToScreenEdge.top) yPos = screenBounds.y+optDistanceToScreenEdge.top;              // Move down-screen the popup

            int upperY = rectInScreenCoord.y > yPos ? rectInScreenCoord.y : yPos;
            int lowerY = (int) rectInScreenCoord.getMaxY() < yPos+getHeight() ? (int) rectInScreenCoord.getMaxY() : yPos+getHeight();
            int availLineForArrow = lowerY-upperY;
            // The arrow is drawn only when the overlap is wider than arrowHalfWidth (15 pixels).
            // Otherwise the next side is tried.
            if(availLineForArrow>arrowHalfWidth)  {
                // Middle of the overlap, made relative to the popup. For an overlap of 300..340
                // with yPos 270: 320 - 270 = 50.
                arrowOffset  = upperY+availLineForArrow/2;
                arrowOffset -= yPos;
                arrowOrientationFound=true;
            }
        }
        // At the left side of the rectangle
        if(!arrowOrientationFound &&  rectInScreenCoord.x-distanceToRect-getWidth()-optDistanceToScreenEdge.left>screenBounds.x) {
            // The popup sits to the left, so its arrow is on its right edge.
            arrowSide=4;
            xPos = rectInScreenCoord.x-distanceToRect-getWidth();
            yPos = rectInScreenCoord.y-(getHeight()-rectInScreenCoord.height)/2;

            if(yPos+getHeight()+optDistanceToScreenEdge.bottom>screenBounds.y+screenBounds.height)  yPos = screenBounds.y+screenBounds.height-optDistanceToScreenEdge.bottom-getHeight();    // Move up-screen the popup
            if(yPos<screenBounds.y+optDistanceToScreenEdge.top) yPos = screenBounds.y+optDistanceToScreenEdge.top;              // Move down-screen the popup

            int upperY = rectInScreenCoord.y > yPos ? rectInScreenCoord.y : yPos;
            int lowerY = (int) rectInScreenCoord.getMaxY() < yPos + getHeight() ? (int) rectInScreenCoord.getMaxY() : yPos + getHeight();
            int availLineForArrow = lowerY - upperY;
            if(availLineForArrow>arrowHalfWidth)  {
                arrowOffset  = upperY+availLineForArrow/2;
                arrowOffset -= yPos;
                arrowOrientationFound=true;
            }
        }
        // On top of the rectangle
        if(!arrowOrientationFound && rectInScreenCoord.getY()-distanceToRect-getHeight()-optDistanceToScreenEdge.top>screenBounds.y) {
            // The popup sits above, so its arrow is on its bottom edge.
            arrowSide=3;
            yPos = rectInScreenCoord.y-distanceToRect-getHeight();
            xPos = rectInScreenCoord.x-(getWidth()-rectInScreenCoord.width)/2;

            if(xPos+getWidth()+optDistanceToScreenEdge.right>screenBounds.x+screenBounds.width)   xPos = screenBounds.x+screenBounds.width-optDistanceToScreenEdge.right-getWidth();    // Move left-screen the popup
            if(xPos<screenBounds.x+optDistanceToScreenEdge.left)   xPos = screenBounds.x+optDistanceToScreenEdge.left;               // Move right-screen the popup

            int leftestX = rectInScreenCoord.x > xPos ? rectInScreenCoord.x : xPos;
            int rightestX = (int) rectInScreenCoord.getMaxX()<xPos+getWidth() ? (int) rectInScreenCoord.getMaxX() : xPos+getWidth();
            int availLineForArrow = rightestX - leftestX;
            if(availLineForArrow>arrowHalfWidth)  {
                arrowOffset  = leftestX+availLineForArrow/2;
                arrowOffset -= xPos;
                arrowOrientationFound=true;
            }
        }
        // Below the rectangle
        if(!arrowOrientationFound) {
            // Fallback placement: the arrow goes on the top edge, and it is hidden when the
            // overlap is 15 pixels or less.
            arrowSide=1;
            yPos = (int)rectInScreenCoord.getMaxY()+distanceToRect;
            xPos = rectInScreenCoord.x-(getWidth()-rectInScreenCoord.width)/2;

            if(xPos+getWidth()+optDistanceToScreenEdge.right>screenBounds.x+screenBounds.width)  xPos = screenBounds.x+screenBounds.width-optDistanceToScreenEdge.right-getWidth();    // Move left-screen the popup
            if(xPos<screenBounds.x+optDistanceToScreenEdge.left)   xPos = screenBounds.x+optDistanceToScreenEdge.left;               // Move right-screen the popup

                int leftestX = rectInScreenCoord.x > xPos ? rectInScreenCoord.x : xPos;
                int rightestX = (int) rectInScreenCoord.getMaxX()<xPos+getWidth() ? (int) rectInScreenCoord.getMaxX() : xPos+getWidth();
                int availLineForArrow = rightestX - leftestX;
                if(availLineForArrow>arrowHalfWidth)  {
                    arrowOffset  = leftestX+availLineForArrow/2;
                    arrowOffset -= xPos;
                    arrowOrientationFound=true;
                } else {
                    arrowVisible=false;
                }
        }

        // Only the location changes. arrowSide, arrowOffset and arrowVisible keep the values of
        // the chosen side.
        setLocation(xPos, yPos);
    }

}
