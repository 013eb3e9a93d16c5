/*
 * Paints a translucent dark rounded box with a centred white message, to be laid over other
 * content while work runs. The outer panel is transparent and centres one fixed-size painted
 * component; showMessage sets the text and forces a synchronous repaint, and hideMessage only
 * hides the panel.
 */
package com.selrenix.tools.gui.busy;

import com.selrenix.tools.MiscUtils;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class BusyOverlayPanel extends JPanel {
    private GridBagLayout layout = new GridBagLayout();
    private String text = "";
    /**
     * Fills its whole bounds at 90% opacity, then draws the text centred horizontally on a fixed
     * baseline of 45 inside the 100-pixel-high preferred size; for a 400-wide box and a 120-wide
     * string, x is (400 - 120) / 2 = 140.
     */
    private JComponent content = new JComponent() {
                                     @Override
                                     public void paintComponent (Graphics g) {
                                         final Graphics2D g2 = (Graphics2D)g;
                                         g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                                         g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.90f));
                                         g2.setColor(Color.darkGray);
                                         // Draw label with solid background
                                         g2.fillRoundRect(0, 0, getWidth(), getHeight(), 10, 10);

                                         // Draw text
                                         g2.setColor(Color.white);
                                         g2.setFont(g2.getFont().deriveFont(Font.BOLD, 12.0f));
                                         final int string_width = g2.getFontMetrics().stringWidth(text);
                                         g2.drawString(text, (getWidth() - string_width) / 2, 45);
                                     }
                                 };

    public BusyOverlayPanel () {
        setLayout(layout);
        content.setPreferredSize(new Dimension(400,100));
        content.setOpaque(true);
        MiscUtils.addWithConstraints(this, layout, content, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), GridBagConstraints.CENTER);
        setOpaque(false);
        doLayout();
    }

    public void showMessage (String message) {
        text = message + " ...";
        doLayout();
        setVisible(true);
        // Paints at once instead of queueing a repaint, so the message can show even while the
        // caller keeps the event dispatch thread busy.
        paintImmediately(0, 0, getWidth(), getHeight());
    }

    public void hideMessage () {
        setVisible(false);
    }

}
