/*
 * Static Java2D helpers paint the background of flat bars and rounded boxes. drawTopBar and
 * drawRoundedBox fill a base color, stroke a brightened top edge, then hand off to fillGradient
 * for a faint dark fade over the lower half and to drawBottomLine for the bottom row. drawStripe
 * renders drawTopBar once into a one-pixel-wide cached image and stretches it sideways on later
 * calls. The stripe cache and cornerRadius are static fields shared by every caller.
 */
package com.selrenix.tools.button2;

import com.selrenix.tools.caret.Colors;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

public class BorderPainter
{
    public static final int    INSET                  = 3;

    public static final int    GAP                    = 3;

    public static final int    PADDING                = 3;

    public static final int    SHADOW_SIZE            = 10;

    /**
     * drawRoundedBox overwrites this with 10 before reading it, so a value set elsewhere has no
     * effect on that method.
     */
    public static int          cornerRadius           = 10;

    public static final Color  LIGHT                  = new Color(245, 245, 245);

    public static final Color  MEDIUM                 = new Color(235, 235, 235);

    public static final Color  BORDER                 = new Color(200, 200, 200);

    public static final Color  DARK_BORDER            = new Color(190, 190, 190);

    public static final Color  BOTTOM_LINE_COLOR      = Colors.gray(150);

    public static final Color  SHADOW_COLOR           = new Color(20, 20, 20, 100);

    /**
     * The cache is one pixel wide and keyed only by height; width comes from stretching at draw
     * time.
     */
    public static BufferedImage stripe;

    // -------------------------------------------------------------------------
    /**
     *  Draws a cached one-pixel-wide top bar image stretched to the given bounds.
     *  The cache is rebuilt whenever the requested height changes.
     */
    public static void drawStripe(Graphics2D g, int x, int y, int width, int height)
    {
        // Calls that alternate between heights, such as 20 and 24, rebuild the image on every
        // call.
        if (stripe == null || stripe.getHeight() != height)
        {
            stripe = new BufferedImage(1, height, BufferedImage.TYPE_INT_ARGB_PRE);
            Graphics2D stripeGraphics = (Graphics2D) stripe.getGraphics();
            // At width 1, the two short stubs that drawBottomLine draws both land on the single
            // pixel, so the last row still gets BOTTOM_LINE_COLOR.
            drawTopBar(new Color(160, 160, 160), new Dimension(stripe.getWidth(null), stripe.getHeight(null)), stripeGraphics);
            stripeGraphics.setColor(Color.darkGray);
            stripeGraphics.setStroke(new BasicStroke(1));
            // This dark row replaces the brightened top line that drawTopBar just drew.
            stripeGraphics.drawLine(0, 0, stripe.getWidth(null), 0);
            stripeGraphics.dispose();
        }
        // Because the cached height equals the requested height, only horizontal scaling happens.
        g.drawImage(stripe, x, y, width, height, null);
    }

    // -------------------------------------------------------------------------
    /**
     *  Fills the whole area with the base color, adds a lighter top line,
     *  a bottom-half gradient and the bottom line.
     *
     * @param base
     * @param size
     * @param d
     */
    public static void drawTopBar(Color base, Dimension size, Graphics2D d)
    {
        Rectangle2D.Double bar = new Rectangle2D.Double(0, 0, size.width, size.height);
        d.setColor(base);
        d.fill(bar);
        // Each channel is raised by 30, so a base of 160 gray gives a 190 gray edge.
        d.setColor(brighten(base, 30));
        d.draw(new Line2D.Double(0, 0, size.width, 0));

        fillGradient(size, d, false);
        drawBottomLine(size, d, false);
    }

    // -------------------------------------------------------------------------
    public static void drawComponentBorder(JComponent button, Color base, Graphics g)
    {
        // Draws nothing.
    }

    // -------------------------------------------------------------------------
    public static void drawRoundedBox(Color base, Dimension size, Graphics2D d, boolean selected, boolean docked)
    {
        // The bottom edge sits at size.height + 10. For a 100x30 size this gives (3, 3, 94, 37),
        // ending at y 40, so the lower rounded corners fall outside the area and only the top
        // corners show.
        Rectangle outer = new Rectangle(INSET, INSET, size.width - 2 * INSET, size.height - INSET + SHADOW_SIZE);
        cornerRadius = 10;
        int arc = cornerRadius;
        RoundRectangle2D inner = new RoundRectangle2D.Float(outer.x - 1, outer.y - 1, outer.width + 2, outer.height, arc + 1, arc + 1);

        d.setColor(base);
        // The filled shape is one pixel wider than outer, and its arc is one less than
        // cornerRadius.
        inner.setRoundRect(outer.x, outer.y, outer.width + 1, outer.height, arc - 1, arc - 1);

        d.fill(inner);
        // The outline uses the brightened base at alpha 90, which lets the fill show through it.
        d.setColor(withAlpha(brighten(base, 30), 90));
        d.draw(inner);

        // When selected is true there is no gradient, and the bottom line is reduced to the two
        // corner stubs.
        if (!selected)
        {
            fillGradient(size, d, true);
        }
        drawBottomLine(size, d, !selected);

    }

    // -------------------------------------------------------------------------
    public static void fillGradient(Dimension size, Graphics2D d, boolean rounded)
    {
        // light gradient on the bottom half.
        Color light = withAlpha(Color.black, 10);
        if (rounded)
        {
            // The fade runs from fully transparent at mid-height to black at alpha 10 at the
            // bottom. For width 100 the rounded variant covers x 3 to 98, which keeps it inside
            // the box's side edges.
            d.setPaint(new GradientPaint(0, size.height / 2, withAlpha(Color.black, 0), 0, size.height, light));
            d.fillRect(INSET, size.height / 2, size.width - INSET - 2, size.height);
        }
        else
        {
            d.setPaint(new GradientPaint(0, size.height / 2, withAlpha(Color.black, 0), 0, size.height, light));
            d.fillRect(0, size.height / 2, size.width, size.height);
        }
    }

    // -------------------------------------------------------------------------
    public static void drawBottomLine(Dimension size, Graphics2D d, boolean big)
    {
        d.setColor(BOTTOM_LINE_COLOR);
        if (big)
        {
            // This spans the full width on the last pixel row.
            d.draw(new Line2D.Double(0, size.height - 1, size.width, size.height - 1));
        }
        else
        {
            // Only a two-pixel stub at the left and a one-pixel stub at the right remain.
            d.draw(new Line2D.Double(0, size.height - 1, 2, size.height - 1));
            d.draw(new Line2D.Double(size.width - 1, size.height - 1, size.width, size.height - 1));
        }
    }

    // -------------------------------------------------------------------------
    private static void drawGlow(Rectangle outer, int arc, int spare, Color base, boolean red, Graphics2D d)
    {
        RoundRectangle2D glow = new RoundRectangle2D.Float(outer.x, outer.y, outer.width, outer.height, arc, arc);

        if (red)
        {
            d.setColor(withAlpha(base, 8));
            glow.setRoundRect(outer.x - 3, outer.y - 3, outer.width + 5, outer.height + 4, arc + 3, arc + 3);
        }

        // The rings fade outward: the ring at offset 2 is fainter (15 or 8) than the ring at
        // offset 1 (40 or 35), and the red variant is stronger in both.
        if (red)
        {
            d.setColor(withAlpha(base, 15));
        }
        else
        {
            d.setColor(withAlpha(base, 8));
        }
        glow.setRoundRect(outer.x - 2, outer.y - 2, outer.width + 3, outer.height + 2, arc + 2, arc + 2);
        d.draw(glow);

        if (red)
        {
            d.setColor(withAlpha(base, 40));
        }
        else
        {
            d.setColor(withAlpha(base, 35));
        }

        glow.setRoundRect(outer.x - 1, outer.y - 1, outer.width + 2, outer.height + 1, arc + 1, arc + 1);
        d.draw(glow);
    }

    // -------------------------------------------------------------------------
    /**
     *
     *  Sets alpha transparency  for a color.
     *
     * @param c     the source color.
     *
     * @param alpha the alpha level to apply.
     *
     * @return a new color instance set to the given alpha transparency.
     */
    // -------------------------------------------------------------------------
    public static Color withAlpha(Color c, int alpha)
    {
        // The alpha must lie in 0 to 255, or the Color constructor throws
        // IllegalArgumentException.
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
    }

    // -------------------------------------------------------------------------
    /**
     *  Adds the given amount to each color channel, capped at 255,
     *  keeping the alpha.
     */
    public static Color brighten(Color c, int i)
    {
        int r = c.getRed();
        int b = c.getBlue();
        int g = c.getGreen();
        // Only the upper bound is clamped: 245 + 30 gives 255. A negative amount that takes a
        // channel below 0 would make the Color constructor throw.
        r = (255 < r + i) ? 255 : r + i;
        b = (255 < b + i) ? 255 : b + i;
        g = (255 < g + i) ? 255 : g + i;
        // The channels are read in r, b, g order but passed in the r, g, b order the constructor
        // expects.
        return new Color(r, g, b, c.getAlpha());
    }

}
