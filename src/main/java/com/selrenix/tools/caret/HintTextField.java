/*
 * Text field that paints a hint over its content while it is empty, editable and enabled,
 * shortening the hint with an ellipsis until it fits between the left and right insets. The hint
 * and its color are plain fields read on every paint, so a change shows at the next repaint.
 */
package com.selrenix.tools.caret;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextField;

public class HintTextField extends JTextField {

    private Color hintColor;
    private String hint;

    {
        hintColor = Colors.gray(120);
        hint = "";
    }

    public HintTextField() {
    }

    public HintTextField(String text) {
        super(text);
    }

    public HintTextField(int columns) {
        super(columns);
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }

    public void setHintColor(Color hintColor) {
        this.hintColor = hintColor;
    }

    public Color getHintColor() {
        return hintColor;
    }

    @Override
    public void paintComponent(Graphics g) {
        // The normal field is painted first so the hint lies on top of its background.
        super.paintComponent(g);
        if (getText().isEmpty() && this.isEditable() && this.isEnabled()) {
            g.setFont(getFont());
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(hintColor);
            FontMetrics f = g.getFontMetrics();
            String hint = this.hint;
            // shorten the hint with an ellipsis until it fits into the field
            while (hint.length()>2 && f.stringWidth(hint) > getWidth() - getInsets().left - getInsets().right) {
                // Once an ellipsis is present, cutting two characters removes it plus one letter;
                // e.g. "Search files" first becomes "Search files…", then "Search file…", and so
                // on.
                if (hint.endsWith("…")) {
                    hint = hint.substring(0, hint.length() - 2);
                }
                hint += "…";
            }
            // Hints of two characters or fewer, including the empty default, are never drawn.
            if(hint.length()>2){
                // The baseline sits at the top inset plus the font ascent, so the text starts at
                // the top of the content area.
                g.drawString(hint, getInsets().left, getInsets().top + g.getFontMetrics().getAscent());
            }
        }
    }
}
