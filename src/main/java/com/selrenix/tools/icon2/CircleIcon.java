/*
 * Swing icon that paints an antialiased filled circle, inset by a margin inside its width and
 * height, and adds a thin black outline when the color is near white. Size and color are plain
 * mutable fields read at each paint, so changes appear on the next repaint.
 */
package com.selrenix.tools.icon2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;

import javax.swing.Icon;

public class CircleIcon implements Icon {
    private static final int DEFAULT_SIZE = 10;

    private int width = DEFAULT_SIZE;
    private int height = DEFAULT_SIZE;
    
    private Color color = Color.blue;
    
    /**
     * Inset applied on every side, so a 10x10 icon with margin 2 fills a 6x6 circle starting at (x
     * + 2, y + 2).
     */
    protected int margin=2;

    public CircleIcon(Color color) {
        this.color = color;
    }

    public CircleIcon() {
    }

    public CircleIcon(int width, int height) {
        this.width = width;
        this.height = height;
    }
    
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Color getColor() {
        return color;
    }

    /**
     * Returns this so the color can be chained after construction, as in new CircleIcon(10,
     * 10).setColor(Color.red).
     */
    public CircleIcon setColor(Color color) {
        this.color = color;
        return this;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {

        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color);
        
        // A width or height at or below 2 * margin gives the ellipse a zero or negative extent.
        Ellipse2D.Float circle = new Ellipse2D.Float(x + margin,
                y + margin,
                getWidth() - 2 * margin,
                getHeight() - 2 * margin);
        
        ((Graphics2D) g).fill(circle);
        // outline near-white circles so they stay visible on light backgrounds
        if(color.getRed() > 245 && color.getBlue() > 245 && color.getGreen() > 245){
            // The black color and the half-pixel stroke stay set on g after this method returns.
            g.setColor(Color.black);
            ((Graphics2D) g).setStroke(new BasicStroke(0.5f));
            ((Graphics2D) g).draw(circle);
        }
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public int getIconHeight() {
        return height;
    }
}
