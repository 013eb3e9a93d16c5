package com.selrenix.tools.gui.busy;

import com.selrenix.tools.GraphicsUtils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * A popup that is positioned relatively to a rectangle area.
 * If the frame cannot be rendered due to screen boundary limits, it is moved to try being displayed
 * the best way possible.
 * This implementation uses a shaped window so that the popup has rounded corners and an arrow
 * pointing to the area.
 *
 */
public class ShapedPopup extends JDialog {

    /*================================*
     *         CONSTANT
     *================================*/

    int margin        = 15;     // size of wrapping margin needed to give appearance of rounded corner on a window
    int arrowHalfWidth = 15;    // half base of the arrow
    /**
     * Used as both the arc width and the arc height of the rounded body.
     */
    int cornerArc     = 13;     // arc of rounded corner


    /*================================*
     *         PROPERTY
     *================================*/

    private int arrowSide = 2;         // 1=arrow on top 2=arrow on left 3=arrow on bottom 4=arrow on right
    /**
     * Measured from the popup's own origin, along its width or height depending on arrowSide.
     */
    private int arrowOffset = 100;     // middle position of the apparition of this arrow
    private boolean arrowVisible = true;

    private Point pressPoint = null;        // point where mouse has been pressed
    private Point windowOrigin;             // window location when mouse has been pressed



    /*================================*
     *         CONSTRUCTOR
     *================================*/

    /**
     * Create this popup
     * @param  invoker  the component that provoked this popup display
     */
    public ShapedPopup(Component invoker, java.awt.Rectangle rect, Component owner) {
        // Modeless, so the owner window keeps taking input while the popup is shown.
        super(SwingUtilities.getWindowAncestor(invoker), Dialog.ModalityType.MODELESS);
        configureWindow();
        attachListeners();
    }

    /* configure some appearance settings */
    private void configureWindow() {
        setUndecorated(true);
        // The shape is computed only in positionAround, from the size at that moment. A later size
        // change would leave the shape out of step with the window.
        setResizable(false);
    }

    /** Listens to focus loss to close the window */
    private void attachListeners() {

        /* Listen to focus loss: the popup should close*/
        addWindowFocusListener(new WindowFocusListener() {
            @Override
            public void windowGainedFocus(WindowEvent e) {}
            @Override
            public void windowLostFocus(WindowEvent e) {
                // The popup always hides on focus loss. It is hidden, not disposed, so it can be
                // shown again.
                setVisible(false);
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

        setLocation(xPos, yPos);
        // Must follow the branches above, because createShape reads arrowSide, arrowOffset and
        // arrowVisible. Window.setShape requires an undecorated window, which configureWindow
        // provides.
        setShape(createShape());
    }



    /**
     * Return a shape that is a rounded rectangle with a small arrow pointing to the positioned area.
     */
    protected Shape createShape() {

        Shape frameArea;
        // The body is inset by margin on every side, leaving a band for the arrow. A 200x120
        // window gives a body at (15,15) of size 170x90.
        frameArea = new RoundRectangle2D.Double(margin, margin, getWidth()-2*margin, getHeight()-2*margin, cornerArc, cornerArc);

        Polygon triangle = new Polygon();
        switch(arrowSide) {
            case 1:
                // The tip sits on the window edge and the base on the margin line, so the arrow is
                // margin pixels tall and 2*arrowHalfWidth wide. With arrowOffset 50, the points
                // are (35,15), (50,0) and (65,15).
                triangle.addPoint(arrowOffset-arrowHalfWidth,margin); triangle.addPoint(arrowOffset,0); triangle.addPoint(arrowOffset+arrowHalfWidth,margin); break;
            case 2:
                triangle.addPoint(margin,arrowOffset-arrowHalfWidth); triangle.addPoint(0,arrowOffset); triangle.addPoint(margin,arrowOffset+arrowHalfWidth); break;
            case 3:
                triangle.addPoint(arrowOffset-arrowHalfWidth,getHeight()-margin); triangle.addPoint(arrowOffset,getHeight()); triangle.addPoint(arrowOffset+arrowHalfWidth,getHeight()-margin); break;
            case 4:
                triangle.addPoint(getWidth()-margin,arrowOffset-arrowHalfWidth); triangle.addPoint(getWidth(),arrowOffset); triangle.addPoint(getWidth()-margin,arrowOffset+arrowHalfWidth); break;
            // positionAround sets only 1 to 4. Any other value leaves the triangle empty.
            default:
                break;
        }

        // The union merges body and arrow into a single outline, so no seam separates them.
        Area roundAndTriangle = new Area(frameArea);
        // When the arrow is hidden, the shape is just the rounded body.
        if(arrowVisible) {
           Area areaTriangle = new Area(triangle);
           roundAndTriangle.add(areaTriangle);
        }
        frameArea = roundAndTriangle;
        return frameArea;
    }

    @Override
    public void paint(Graphics graphics) {
        super.paint(graphics);
    }

}
