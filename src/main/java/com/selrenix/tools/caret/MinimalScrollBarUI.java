/*
 * Gives a JScrollBar a slim look: a rounded 8 pixel thumb drawn inside the layout's thumb
 * rectangle, a track with no fill, no arrow buttons unless arrowsVisible is set before
 * installation, and an optional gradient shadow. installUI must run first, since it stores the
 * scroll bar, sets the colors and registers the UI as the bar's mouse listener. Layout shrinks the
 * track by any arrow buttons and by the leading and trailing insets, then updateThumbRect sizes
 * and places the thumb from the model. The hovered flag, set by mouse enter and exit, or the base
 * class rollover state picks the thumb's fill and outline colors.
 */
package com.selrenix.tools.caret;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Scroll bar UI with a thin rounded thumb, no arrow buttons by default and an
 * optional shadow painted along the track.
 */

public class MinimalScrollBarUI extends BasicScrollBarUI
    implements MouseListener {
    // Unless set, the arrow buttons are removed when the UI is installed
    // and the track takes their space.
    boolean arrowsVisible = false;

    /**
     * Fill for the thumb while the pointer is not over the bar and the thumb is not rolled over;
     * thumbColor is used otherwise.
     */
    Color idleThumbColor;
    /**
     * Set while the pointer is anywhere over the scroll bar, because the listener is added to the
     * whole component and not just the thumb.
     */
    private boolean hovered = false;
    private Component scrollComponent;
    private int leadingInset = 0;
    private int trailingInset = 0;
    /**
     * Stays 15 by 15 when the look and feel gives no ScrollBar.minimumThumbSize.
     */
    private Dimension minimumThumbSize = new Dimension(15, 15);
    private boolean shadow = false;
    private int shadowWidth = 0;
    private Color shadowColor = null;

    private JScrollBar bar;

    public static final RenderingHints antialiasHints = new RenderingHints(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);


    public MinimalScrollBarUI ()
    {

    }
	/**
	 * 
	 * @param leading gap before the start of the track
	 * @param trailing gap after the end of the track
	 */
    public MinimalScrollBarUI (int leading, int trailing)
    {
        // Layout takes these gaps off both ends of the track, so the thumb never moves into them.
        leadingInset = leading;
        trailingInset = trailing;
    }
    /**
     * Returns this so it can be chained onto a constructor call.
     */
    public MinimalScrollBarUI withShadow(boolean use,int width, Color color)
    {
        shadow = use;
        shadowWidth = width;
        shadowColor = color;
        return this;
    }

    @Override
    public void installUI(JComponent c)
    {
        super.installUI(c);

        // Non-opaque so the area around the slim thumb and the unfilled track shows the parent
        // behind it.
        c.setOpaque(false);

        bar = ((JScrollBar) c);
        // These overwrite any colors passed to setThumbColor or setIdleThumbColor before
        // installation, so those setters only last when called afterwards.
        thumbColor = new Color(0xA0, 0xA0, 0xA0, 0x82);
        idleThumbColor = new Color(0xB4, 0xB4, 0xB4, 0x28);
        thumbDarkShadowColor = new Color(0x00, 0x00, 0x00, 0x46);
        thumbLightShadowColor = new Color(0x00, 0x00, 0x00, 0x28);
        // Any failure while reading the look and feel value is ignored, and the 15 by 15 default
        // stays.
        try {
            Dimension lafThumbSize = UIManager.getDimension("ScrollBar.minimumThumbSize");
            if (lafThumbSize != null) {
                minimumThumbSize = lafThumbSize;
            }
        } catch (Exception ex) {
        }
        c.addMouseListener(this);
        scrollComponent = c;


        // Removes the arrow buttons from the bar; the incrButton and decrButton fields still refer
        // to them, so layout can still ask their preferred sizes.
        if (!arrowsVisible) {
            uninstallComponents();
        }
    }

    @Override
    public void update(Graphics g, JComponent c)
    {
        // Paints directly, without the background fill that ComponentUI.update does for opaque
        // components.
        paint(g, c);
    }

    @Override
    protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds)
    {
        // The track itself is left unpainted. The shadow is a horizontal gradient from
        // transparent, 10 pixels in from the right edge, to shadowColor at the right edge over the
        // full height; the width is set to 10 here whatever withShadow was given.
        if(shadow){
        	shadowWidth = 10;
            ((Graphics2D)g).setPaint(new GradientPaint(c.getWidth()-shadowWidth, 0, new Color(0,0,0,0), c.getWidth(), 0, shadowColor));
            g.fillRect(c.getWidth()-shadowWidth, 0, shadowWidth, c.getHeight());
        }
    }

    boolean isHorizontal()
    {
        // bar is set only in installUI, so this must not run before installation.
        return bar.getOrientation() == JScrollBar.HORIZONTAL;
    }

    @Override
    protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds)
    {
    	
    	// The thumb is 8 pixels thick whatever the bar's thickness, with a 1 pixel gap at each end
    	// along its length; an arc equal to the thickness makes the ends fully round.
    	float currentThickness = 8.0f;
    	float currentMargin = 1.0f;
    	float arc = currentThickness;
        RoundRectangle2D.Double oval;

        if (isHorizontal()) {
        	float yPadThumb = thumbBounds.height - currentThickness;
        	oval = new RoundRectangle2D.Double(thumbBounds.x + currentMargin, thumbBounds.y + (yPadThumb / 2), thumbBounds.width - (currentMargin * 2), currentThickness, arc, arc);
        	
        } else {
        	// Centers the thumb across the bar: for a 15 pixel wide thumb rectangle, xPadThumb is
        	// 7 and the thumb starts 3.5 pixels in.
        	float xPadThumb = thumbBounds.width - currentThickness;
        	oval = new RoundRectangle2D.Double(thumbBounds.x + (xPadThumb / 2), thumbBounds.y + currentMargin, currentThickness, thumbBounds.height - (currentMargin * 2), arc, arc);
        } 
        // Hover on the bar or rollover on the thumb selects the stronger fill; the outline below
        // follows the same test.
        if (hovered || isThumbRollover()) {
            g.setColor(thumbColor);
        } else {
            g.setColor(idleThumbColor);
        }

         ((Graphics2D) g).fill(oval);
        if (hovered || isThumbRollover()) {
            g.setColor(thumbDarkShadowColor);
        } else {
            g.setColor(thumbLightShadowColor);
        }
        ((Graphics2D) g).draw(oval);        
        
    }

    @Override
    protected void paintDecreaseHighlight(Graphics g)
    {
        // The track highlight is never painted
    }

    public void setThumbColor(Color c)
    {
        this.thumbColor = c;
    }

    public void setIdleThumbColor(Color c)
    {
        idleThumbColor = c;
    }

    @Override
    protected void paintIncreaseHighlight(Graphics g)
    {
        // The track highlight is never painted
    }

    @Override
    protected void layoutHScrollbar(JScrollBar sb)
    {
        Rectangle sbInner = new Rectangle();
        // sbInner gives the button positions, while trackRect is recomputed from the same inner
        // area so it can be shrunk in place.
        SwingUtilities.calculateInnerArea(scrollbar, sbInner);

        Dimension incrBtnSize = incrButton.getPreferredSize();
        Dimension decrBtnSize = decrButton.getPreferredSize();


        SwingUtilities.calculateInnerArea(scrollbar, trackRect); 

        int x, w, y, h;

        // With arrows, the decrease button takes the left end and the increase button sits right
        // after the track, each as tall as the track.
        if (arrowsVisible) {
            trackRect.width -= incrBtnSize.getWidth();
            trackRect.width -= decrBtnSize.getWidth();
            trackRect.x += decrBtnSize.getWidth();

            x = sbInner.x;
            y = sbInner.y;
            w = decrBtnSize.width;
            h = trackRect.height;
            decrButton.setBounds(x, y, w, h);

            x = trackRect.x + trackRect.width;
            y = sbInner.y;
            w = incrBtnSize.width;
            h = trackRect.height;
            incrButton.setBounds(x, y, w, h);
        }

        // Insets apply after the button space: a 200 pixel inner width with no arrows and insets 4
        // and 6 gives a track starting 4 pixels in and 190 wide.
        trackRect.width -= (leadingInset + trailingInset);
        trackRect.x += leadingInset;
        updateThumbRect();
    }

    @Override
    protected void layoutVScrollbar(JScrollBar sb)
    {
        Rectangle sbInner = new Rectangle();
        SwingUtilities.calculateInnerArea(scrollbar, sbInner);

        Dimension incrBtnSize = incrButton.getPreferredSize();
        Dimension decrBtnSize = decrButton.getPreferredSize();

        int x, w, y, h;

        SwingUtilities.calculateInnerArea(scrollbar, trackRect); 

        if (arrowsVisible) {
            trackRect.height -= incrBtnSize.getHeight();
            trackRect.height -= decrBtnSize.getHeight();
            trackRect.y += decrBtnSize.getHeight();

            x = sbInner.x;
            y = sbInner.y;
            w = trackRect.width;
            h = decrBtnSize.height;
            decrButton.setBounds(x, y, w, h);


            x = sbInner.x;
            y = trackRect.y + trackRect.height;
            w = trackRect.width;
            h = incrBtnSize.height;
            incrButton.setBounds(x, y, w, h);
        }
        // The insets come off the top and bottom of the track after any button space, then the
        // thumb is placed in what remains.
        trackRect.height -= (leadingInset + trailingInset);
        trackRect.y += leadingInset;
        updateThumbRect();
    }

    // Places the thumb inside the track according to the scroll bar's model
    void updateThumbRect()
    {
        int sbMax = scrollbar.getMaximum();
        int sbMin = scrollbar.getMinimum();
        int sbVal = scrollbar.getValue();
        int sbExtent = scrollbar.getVisibleAmount();
        // When the visible amount covers the whole range there is nothing to scroll; the thumb
        // then has zero length unless arrows are shown, in which case it takes the minimum length.
        if ((sbMax - sbExtent) <= sbMin) {
            if (scrollbar.getOrientation() == JScrollBar.HORIZONTAL) {
                thumbRect.x = trackRect.x;
                thumbRect.y = trackRect.y;
                if (arrowsVisible) {
                    thumbRect.width = getMinimumThumbSize().width;
                } else {
                    thumbRect.width = 0;

                }
                thumbRect.height = trackRect.height;
            } else {
                thumbRect.x = trackRect.x;
                thumbRect.y = trackRect.y;
                thumbRect.width = trackRect.width;
                if (arrowsVisible) {
                    thumbRect.height = getMinimumThumbSize().height;
                } else {
                    thumbRect.height = 0;
                }
            }
        } else { //Calculate thumb length
            if (scrollbar.getOrientation() == JScrollBar.HORIZONTAL) {
                thumbRect.x = trackRect.x;
                // Thumb length is proportional to the visible share of the range but never below
                // the minimum; integer division truncates.
                thumbRect.width = Math.max((sbExtent * trackRect.width) / (sbMax - sbMin),
                    getMinimumThumbSize().width);
                int bypos = trackRect.width - thumbRect.width;
                thumbRect.x += ((sbVal - sbMin) * bypos) / (sbMax - sbMin - sbExtent);
                thumbRect.y = trackRect.y;
                thumbRect.height = trackRect.height;
            } else {
                thumbRect.x = trackRect.x;
                thumbRect.height = Math.max((sbExtent * trackRect.height) / (sbMax - sbMin),
                    getMinimumThumbSize().height);
                // For min 0, max 100, extent 25 and track height 200, the thumb height is 50 and
                // bypos is 150; value 30 gives an offset of 30*150/75 = 60. The divisor is
                // positive here because the first branch handled max - extent <= min.
                int bypos = trackRect.height - thumbRect.height;
                thumbRect.y = trackRect.y + ((sbVal - sbMin) * bypos) / (sbMax - sbMin - sbExtent);
                thumbRect.width = trackRect.width;
            }
        }
    }

    @Override
    protected Dimension getMinimumThumbSize()
    {
        // Returns the look and feel value read at installation, or the 15 by 15 default.
        return minimumThumbSize;
    }

    /**
     * Only enter and exit events are used; the other listener methods do nothing.
     */
    public void mouseClicked(MouseEvent e)
    {
    }

    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
        if (!hovered) {
            hovered = true;

            // If the thumb is rolled over it is already drawn in the hover colors, so a change of
            // hovered alone would not change the picture and the repaint is skipped.
            if (!isThumbRollover()) {
                scrollComponent.repaint();
            }
        }
    }

    public void mouseExited(MouseEvent e)
    {
        if (hovered) {
            hovered = false;
            // As on entering, a repaint is only needed when rollover is not already showing the
            // hover colors.
            if (!isThumbRollover()) {
                scrollComponent.repaint();
            }
        }
    }
}
