/*
 * Transparent text field that paints a faded border while hovered or focused. While empty, it
 * draws a dimmed placeholder shortened with an ellipsis to fit. Mouse and focus listeners feed
 * setHovered, which repaints only when the flag actually changes. paintBorder and paintComponent
 * then read that flag together with the editable and enabled state.
 */
package com.selrenix.tools.textfield;

import com.selrenix.tools.SwingUtils;
import com.selrenix.tools.caret.Colors;

import java.awt.AlphaComposite;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 * Text field that shows a faded border while hovered or focused
 * and draws a placeholder text while empty.
 */
public class PlaceholderTextField extends JTextField {

    private boolean hovered = false;
    private String placeholder = "";

    public PlaceholderTextField() {
        super();

        initialize();
    }

    public PlaceholderTextField(int columns) {
        super(columns);

        initialize();
    }

    private void initialize() {
        setOpaque(false);
        setBorder(BorderFactory.createLineBorder(Colors.gray(0, 120), 1));

        addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                setBorder(BorderFactory.createLineBorder(Colors.gray(120), 1));
                setHovered(true);
            }

            public void mouseExited(MouseEvent e) {
                // On exit the flag stays set if the reported point still lies within the field's
                // bounds or the field holds focus, so a focused field keeps its border.
                setHovered((new Rectangle(0, 0, getWidth(), getHeight())).contains(e.getPoint()) || isFocusOwner());
            }
        });

        addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                setHovered(true);
            }

            public void focusLost(FocusEvent e) {
                setHovered(false);
            }
        });

        addMouseMotionListener(new MouseAdapter() {
            public void mouseMoved(MouseEvent e) {

            }
        });

    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setHovered(boolean hovered) {
        if (this.hovered != hovered) {
            this.hovered = hovered;
            repaint();
        }
    }

    protected void paintBorder(Graphics g) {

        // A field that is not hovered, is read-only or is disabled gets no visible border at all.
        if (hovered && isEditable() && isEnabled()) {

            setBorder(BorderFactory.createLineBorder(Colors.gray(0), 1));
            ((Graphics2D) g).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f));

            // The border is painted at 30% alpha. The composite is then reset to opaque so later
            // painting on the same Graphics is not faded.
            super.paintBorder(g);

            ((Graphics2D) g).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));

        }

    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        if (getText().isEmpty() && placeholder != null && !placeholder.isEmpty() && isEditable() && isEnabled()) {
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(SwingUtils.withAlpha(getForeground(), 100));

            FontMetrics fm = g.getFontMetrics();
            String placeholder = this.placeholder;

            // shorten the placeholder with an ellipsis until it fits inside the insets
            while (placeholder.length() > 2 && fm.stringWidth(placeholder) > getWidth() - getInsets().left - getInsets().right) {

                // Each pass drops the old ellipsis plus one real character and appends a new
                // ellipsis: "Search" becomes "Search…", then "Searc…", then "Sear…".
                if (placeholder.endsWith("…")) placeholder = placeholder.substring(0, placeholder.length() - 2);

                placeholder = placeholder + "…";
            }

            // A result of two characters or fewer is not drawn, so a very narrow field shows no
            // placeholder.
            if (placeholder.length() > 2) {
                // The baseline is one font ascent below the top inset, so the text's top meets the
                // inner edge.
                g.drawString(placeholder, getInsets().left, getInsets().top + g.getFontMetrics().getAscent());
            }

        }

    }

}
