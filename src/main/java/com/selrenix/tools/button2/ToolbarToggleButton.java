/*
 * A fixed-height toggle button that paints itself rather than using the look-and-feel button
 * painting. paintComponent draws three layers in order: a rounded box from BorderPainter, the
 * label cut to fit with an ellipsis, and then the icon at the left edge. The button is lighter
 * when selected. getPreferredSize sizes the button from the label width with padding, plus the
 * icon and two icon-text gaps. Every size query returns HEIGHT as the height.
 */
package com.selrenix.tools.button2;

import com.selrenix.tools.ImageColorUtils;
import com.selrenix.tools.SwingUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JToggleButton;

public class ToolbarToggleButton extends JToggleButton {
    public static final int TEXT_Y_OFFSET = 7;
    public static final int HEIGHT = 20;
    public static final int MIN_WIDTH = 20;
    protected static final int FONT_SIZE = 10;

    public ToolbarToggleButton() {
        setOpaque(false);
        setFont(getFont().deriveFont(Font.PLAIN, FONT_SIZE));
        setForeground(Color.black);
    }

    /*
     * @see java.awt.Component#getPreferredSize()
     */
    @Override
    public Dimension getPreferredSize() {
        int width = 0;
        if (this.getText() != null) {
            // The label is measured with five extra "W" characters as padding, and the result is
            // floored at MIN_WIDTH.
            width += SwingUtils.safeFontMetrics(getFont()).stringWidth(this.getText() + "WWWWW") < MIN_WIDTH ? MIN_WIDTH : SwingUtils
                    .safeFontMetrics(getFont()).stringWidth(this.getText() + "WWWWW");
        }
        if (this.getIcon() != null) {
            // The icon adds its width plus two gaps, one on each side; for example, a 16 px icon
            // with a 4 px gap adds 24.
            width += getIconTextGap() * 2 + getIcon().getIconWidth();
        }
        return new Dimension(width, HEIGHT);
    }

    @Override
    public Dimension getMinimumSize() {
        // Keeps the width the superclass computes but pins the height, so layouts cannot stretch
        // or shrink the button vertically.
        return new Dimension(super.getMinimumSize().width, HEIGHT);
    }

    @Override
    public Dimension getMaximumSize() {
        return new Dimension(super.getMaximumSize().width, HEIGHT);
    }

    /**
     * Paints the button's background.
     *
     * @param g
     *            graphics object to paint.
     * @param pressed
     *            currently unused.
     */
    protected void paintBackground(Graphics g, boolean pressed) {
        Graphics2D g2d = (Graphics2D) g;
        Dimension size = new Dimension(getWidth(), getHeight());

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        if (this.isSelected()) {
            BorderPainter.drawRoundedBox(BorderPainter.LIGHT, size, g2d, isSelected(), true);
        } else {
            // An unselected button uses MEDIUM darkened by 0.1, so selection shows as the lighter
            // LIGHT box.
            BorderPainter.drawRoundedBox(ImageColorUtils.adjustBrightness(BorderPainter.MEDIUM, -0.1f), size, g2d, isSelected(), true);
        }
    }

    protected void paintText(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        if (this.isEnabled()) {
            g2d.setColor(getForeground());
        } else {
            g2d.setColor(Color.lightGray);
        }
        g2d.setFont(getFont());
        FontMetrics fontMetrics = g2d.getFontMetrics(getFont());

        if (getText() != null && getIcon() == null) {
            String displayText = getText();
            // The first measurement includes a trailing space; if no truncation happens, this
            // wider value is the one used for centring.
            int stringWidth = fontMetrics.stringWidth(getText() + " ");

            int i = displayText.length();
            boolean truncated = false;
            // Drops one character per pass and re-measures with the ellipsis until the text fits
            // 35 px inside the width or is empty; for a 100 px button, the text must measure under
            // 65.
            while (stringWidth >= getWidth() - 35 && i > 0) {
                i--;
                truncated = true;
                displayText = displayText.substring(0, i);
                stringWidth = fontMetrics.stringWidth(displayText + "\u2026");
            }
            // The text is centred horizontally, and its baseline sits at TEXT_Y_OFFSET plus the
            // ascent, so the glyph tops start about 7 px down.
            g2d.drawString(displayText + (truncated ? "\u2026" : ""), (getWidth() - stringWidth) / 2, TEXT_Y_OFFSET + fontMetrics.getAscent());
        } else if (getText() != null && getIcon() != null) {
            String displayText = getText();
            int stringWidth = fontMetrics.stringWidth(getText() + " ");

            int i = displayText.length();
            boolean truncated = false;
            // The space left for text after the icon and its two gaps; the truncation loop below
            // uses this instead of the full width.
            int width = getWidth() - (getIconTextGap() * 2 + getIcon().getIconWidth());
            while (stringWidth >= width - 35 && i > 0) {
                i--;
                truncated = true;
                displayText = displayText.substring(0, i);
                stringWidth = fontMetrics.stringWidth(displayText + "\u2026");
            }
            // The text starts after the icon area and is centred within the remaining width.
            g2d.drawString(displayText + (truncated ? "\u2026" : ""), getIcon().getIconWidth() + getIconTextGap() * 2 + (width - stringWidth) / 2,
                    TEXT_Y_OFFSET + fontMetrics.getAscent());
        }
    }

    @Override
    public void paintComponent(Graphics g) {
        // The icon is painted last, so it sits above the background and the text.
        this.paintBackground(g, false);
        this.paintText(g);
        this.paintIcon(g);
    }

    public void paintIcon(Graphics g) {
        Icon icon = this.getIcon();
        if (icon != null) {
            // The icon is placed one gap in from the left and centred vertically; a 16 px icon on
            // the 20 px height lands at y = 2.
            icon.paintIcon(this, g, this.getIconTextGap(), (this.getHeight() - icon.getIconHeight()) / 2);
        }
    }

}
