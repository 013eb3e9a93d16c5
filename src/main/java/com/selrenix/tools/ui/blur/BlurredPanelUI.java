/*
 * A panel UI that fills the panel with a cached, softly blurred vertical gray gradient with a
 * darker line across the top. The image is built lazily in paint and rebuilt only when the panel
 * outgrows it or changes height.
 */
package com.selrenix.tools.ui.blur;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicPanelUI;

import org.jdesktop.swingx.image.GaussianBlurFilter;

public class BlurredPanelUI extends BasicPanelUI {

    private BufferedImage blurredImage;

    @Override
    protected void installDefaults(JPanel p) {
        p.setOpaque(true);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        // The image is built 300 px wider than the panel, so widening by up to 300 px reuses it;
        // any height change forces a rebuild.
        if (blurredImage == null || (blurredImage.getWidth() < c.getWidth() || blurredImage.getHeight() != c.getHeight())) {
            createBlurredImage(c.getWidth(), c.getHeight());
        }
        // The full image is drawn at the origin, and any surplus width falls outside the panel.
        g.drawImage(blurredImage, 0, 0, null);
    }

    /**
     * Creates a blurred gradient background image.
     *
     * @param width
     *            the target blurred image width
     * @param height
     *            the target blurred image height
     */
    private void createBlurredImage(int width, int height) {
        blurredImage = new BufferedImage(width + 300, height, BufferedImage.TYPE_3BYTE_BGR);
        Graphics2D g = (Graphics2D) blurredImage.getGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(230, 230, 230), 0, height, new Color(160, 160, 160)));
        g.fillRect(0, 0, blurredImage.getWidth(null), blurredImage.getHeight(null));
        // The blur runs in place on the gradient; the top line is drawn afterwards, so it stays
        // sharp.
        new GaussianBlurFilter(3).filter(blurredImage, blurredImage);
        g.setColor(new Color(162, 162, 162));
        g.drawLine(0, 0, blurredImage.getWidth(), 0);
        g.dispose();
    }
}
