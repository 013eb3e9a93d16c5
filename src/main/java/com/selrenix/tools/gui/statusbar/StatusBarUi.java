/*
 * Paints status bar panels from a cached image: a vertical gray gradient softened by a Gaussian
 * blur, with a darker line along the top edge.
 */
package com.selrenix.tools.gui.statusbar;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicPanelUI;

import org.jdesktop.swingx.image.GaussianBlurFilter;

public class StatusBarUi extends BasicPanelUI {
    private BufferedImage backgroundImage;

    @Override
    protected void installDefaults (JPanel p) {
        p.setOpaque(true);
    }

    @Override
    public void paint (Graphics g, JComponent c) {
        // Rebuilds only when the component grows wider than the cache or changes height; after
        // narrowing, the cached image is reused and the part past the right edge is clipped.
        if (backgroundImage == null || backgroundImage.getWidth() < c.getWidth() || backgroundImage.getHeight() != c.getHeight())
            renderBackground(c.getWidth(), c.getHeight());

        g.drawImage(backgroundImage, 0, 0, null);
    }

    private void renderBackground (int w, int h) {
        // Adds 300 pixels of width so that widening needs no rebuild: at 500 by 24 the image is
        // 800 by 24 and is reused until the panel is more than 800 wide.
        backgroundImage = new BufferedImage(w + 300, h, BufferedImage.TYPE_3BYTE_BGR);
        Graphics2D g = (Graphics2D)backgroundImage.getGraphics();
        GradientPaint gp = new GradientPaint(0, 0, new Color(230, 230, 230),
                                             0, h, new Color(160, 160, 160));
        g.setPaint(gp);
        g.fillRect(0, 0, backgroundImage.getWidth(null), backgroundImage.getHeight(null));
        GaussianBlurFilter gbf = new GaussianBlurFilter(3);
        gbf.filter(backgroundImage, backgroundImage);


        // Drawn after the blur, so this top line stays sharp.
        g.setColor(new Color(162, 162, 162));
        g.drawLine(0, 0, backgroundImage.getWidth(), 0);

        g.dispose();

    }
}
