/*
 * Wraps another icon and paints it with a constant alpha over what is already drawn, reporting the
 * wrapped icon's size unchanged.
 */
package com.selrenix.tools.icon;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

public class TransparentIcon implements Icon {
    Icon icon; Float alpha;
    public TransparentIcon(Icon icon,Float alpha){
        this.icon = icon;
        this.alpha = alpha;
    }
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        int rule = AlphaComposite.SRC_OVER;
        // Saved so that later painting on this graphics gets its original composite back; the cast
        // needs a Graphics2D.
        Composite old = ((Graphics2D)g).getComposite();
        // Alpha must lie between 0 and 1, or getInstance throws.
        AlphaComposite composite = AlphaComposite.getInstance(rule, alpha.floatValue());
        ((Graphics2D)g).setComposite(composite);
        icon.paintIcon(c,  g, x,y);
        ((Graphics2D)g).setComposite(old);
    }

    @Override
    public int getIconWidth() {
        return icon.getIconWidth();
    }

    @Override
    public int getIconHeight() {
        return icon.getIconHeight();
    }
}
