/*
 * Panel look for toolbars: transparent on Mac-like platforms, opaque white elsewhere, and on
 * Windows an optional one-pixel gray line along the bottom edge.
 */
package com.selrenix.tools.gui.panels;

import com.selrenix.tools.PlatformInfo;
import com.selrenix.tools.caret.Colors;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicPanelUI;

public class ToolbarPanelUI extends BasicPanelUI {
    private boolean paintLineAtBottom = false;

    @Override
    protected void installDefaults (JPanel panel) {
        super.installDefaults(panel);
        if (PlatformInfo.isMacLike())
            panel.setOpaque(false);
        else {
            panel.setOpaque(true);
            panel.setBackground(Color.white);
        }
    }

    /**
     * Returns this so that the flag can be set while installing, as in panel.setUI(new
     * ToolbarPanelUI().setPaintLineAtBottom(true)); a later change shows on the next repaint.
     */
    public ToolbarPanelUI setPaintLineAtBottom (boolean paintLineAtBottom) {
        this.paintLineAtBottom = paintLineAtBottom;
        return this;
    }

    @Override
    public void paint (Graphics g, JComponent c) {
        super.paint(g, c);
        if (PlatformInfo.isWindowsOs() && paintLineAtBottom) {
            g.setColor(Colors.gray(180));
            // Covers only the last pixel row, y = height - 1, across the full width.
            Rectangle2D rr = new Rectangle2D.Float(0, c.getHeight() - 1, c.getWidth(), 1);
            Graphics2D g2 = (Graphics2D)g;
            g2.fill(rr);
        }
    }


}
