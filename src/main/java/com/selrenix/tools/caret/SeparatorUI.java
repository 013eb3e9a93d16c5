/*
 * Paints a separator as a light gray, antialiased one-pixel line over a menu-item background, with
 * a fixed height of 8.
 */
package com.selrenix.tools.caret;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSeparatorUI;

public class SeparatorUI extends BasicSeparatorUI {

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        // Opaque because paint fills its whole bounds itself; without a border the line can span
        // the full width.
        c.setOpaque(true);
        c.setBorder(null);
    }

    @Override
    public void paint(Graphics gg, JComponent c) {
        Graphics2D g = (Graphics2D) gg;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        gg.setColor(UIManager.getColor("MenuItem.background"));
        gg.fillRect(0, 0, c.getWidth(), c.getHeight());
        gg.setColor(Colors.gray(200));
        float strokeSize = 1;
        g.setStroke(new BasicStroke(strokeSize));
        // Centers the level line vertically. At height 8 and stroke 1, y is 3.5 at both ends, with
        // 2 pixels inset at each end.
        g.draw(new Line2D.Double(2, (c.getHeight() - strokeSize) / 2d, c.getWidth() - 2, (c.getHeight() - strokeSize) / 2d));
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        // Keeps the base width but fixes the height at 8, matching the centering in paint.
        return new Dimension(super.getPreferredSize(c).width, 8);
    }

    @Override
    public Dimension getMinimumSize(JComponent c) {
        // A minimum width of zero lets layouts shrink it horizontally, while the height stays at
        // 8.
        return new Dimension(0, 8);
    }
}
