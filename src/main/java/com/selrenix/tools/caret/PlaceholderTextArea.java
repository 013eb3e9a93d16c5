package com.selrenix.tools.caret;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.RenderingHints;

import javax.swing.JTextArea;

/**
 * A JTextArea with placeholder/watermark text functionality.
 * Shows placeholder text when the text area is empty.
 */
public class PlaceholderTextArea extends JTextArea {

    private Color placeholderColor = Colors.gray(120);
    private String placeholder = "";

    public PlaceholderTextArea() {
        super();
        init();
    }

    public PlaceholderTextArea(String text) {
        super(text);
        init();
    }

    public PlaceholderTextArea(int rows, int columns) {
        super(rows, columns);
        init();
    }

    private void init() {
        // When not opaque, the parent's background shows behind the text.
        setOpaque(false);

        // Inherit the focus traversal keys from the parent so that Tab
        // moves the focus instead of inserting a tab character
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
    }

    /**
     * Null is stored as given, and painting an empty area then throws on placeholder.length().
     */
    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholderColor(Color placeholderColor) {
        this.placeholderColor = placeholderColor;
    }

    public Color getPlaceholderColor() {
        return placeholderColor;
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        // Draw placeholder text if text area is empty
        if (getText().isEmpty()) {
            g.setFont(getFont());

            // Enable anti-aliasing for smoother text rendering
            ((Graphics2D) g).setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON
            );

            g.setColor(placeholderColor);

            // Shorten the placeholder with an ellipsis until it fits within the text area width
            FontMetrics metrics = g.getFontMetrics();
            String placeholder = this.placeholder;
            // Each pass after the first drops one character before the ellipsis: "abcdef" becomes
            // "abcdef…", then "abcde…", then "abcd…". Only the drawn copy is shortened; the field
            // keeps the full text. The loop stops at two characters, so a zero-width area draws nothing.
            while(placeholder.length() > 2 &&
                    metrics.stringWidth(placeholder) > getWidth() - getInsets().left - getInsets().right) {
                if(placeholder.endsWith("…"))
                    placeholder = placeholder.substring(0, placeholder.length() - 2);
                placeholder += "…";
            }

            // Only draw if the placeholder is longer than two characters after adjustment
            if(placeholder.length() > 2) {
                // The baseline sits one ascent below the top inset, so the tops of the glyphs
                // start at the inset.
                g.drawString(
                    placeholder,
                    getInsets().left,
                    getInsets().top + g.getFontMetrics().getAscent()
                );
            }
        }
    }
}
