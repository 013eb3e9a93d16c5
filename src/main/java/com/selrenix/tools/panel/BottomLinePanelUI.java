/*
 * Panel look that is transparent on macOS and opaque white on other platforms. On Windows it can
 * also paint a one-pixel gray rule along the panel's bottom edge. The rule is switched per UI
 * instance through setBottomLine and checked on every paint.
 */
package com.selrenix.tools.panel;

import com.selrenix.tools.PlatformInfo;
import com.selrenix.tools.caret.Colors;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicPanelUI;

public class BottomLinePanelUI extends BasicPanelUI {

    private boolean bottomLine = false;

    protected void installDefaults(JPanel p) {
        super.installDefaults(p);

        if (PlatformInfo.isMac()) {
            p.setOpaque(false);
        } else {
            p.setOpaque(true);
            p.setBackground(Color.white);
        }

    }

    /**
     * Returns this so calls can be chained. No repaint is requested, so the change shows only at
     * the next paint.
     */
    public BottomLinePanelUI setBottomLine(boolean bottomLine) {
        this.bottomLine = bottomLine;
        return this;
    }

    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);

        if (PlatformInfo.isWindows() && bottomLine) {

            g.setColor(Colors.gray(180));
            Rectangle2D.Float rect = new Rectangle2D.Float(0, c.getHeight() - 1, c.getWidth(), 1);
            ((Graphics2D) g).fill(rect);

        }

    }

}
