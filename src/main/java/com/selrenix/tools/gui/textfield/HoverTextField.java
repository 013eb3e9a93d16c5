/*
 * Text field whose faint border shows only while the mouse is over it or it has focus, with a
 * grayed hint drawn while it is empty. The mouse and focus listeners set the rollover flag,
 * setRollover repaints when the flag changes, and paintBorder and paintComponent read the flag,
 * the text, the hint and the editable and enabled state on each paint.
 */
package com.selrenix.tools.gui.textfield;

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

public class HoverTextField extends JTextField {
    private boolean rollover = false;
    private String hint = "";

    public HoverTextField() {
        installListeners();
    }

    public HoverTextField(int columns) {
        super(columns);
        installListeners();
    }

    private void installListeners () {
        this.setOpaque(false);
        setBorder(BorderFactory.createLineBorder(Colors.gray(0, 120), 1));

        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered (MouseEvent e) {
                setBorder(BorderFactory.createLineBorder(Colors.gray(120), 1));
                setRollover(true);
            }

            @Override
            public void mouseExited (MouseEvent e) {
                // The exit point can still lie inside the bounds, and rollover then stays on; it
                // also stays on while the field holds focus.
                setRollover(new Rectangle(0, 0, getWidth(), getHeight()).contains(e.getPoint()) || isFocusOwner());
            }
        });

        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained (FocusEvent e) {
                setRollover(true);
            }

            @Override
            public void focusLost (FocusEvent e) {
                setRollover(false);
            }
        });

        addMouseMotionListener(new MouseAdapter() {
            @Override
            public void mouseMoved (MouseEvent e) {
            }
        });
    }

    public void setHint (String hint) {
        this.hint = hint;
    }

    public String getHint () {
        return hint;
    }

    /**
     * Repaints only when the value changes, so repeated mouse and focus events cost nothing.
     */
    public void setRollover (boolean rollover) {
        if (this.rollover != rollover) {
            this.rollover = rollover;
            repaint();
        }
    }

    @Override
    protected void paintBorder (Graphics g) {
        // No border is drawn unless the field is hovered or focused and also editable and enabled;
        // the border is then a black one-pixel line at 30% opacity, and the composite goes back to
        // opaque afterwards.
        if (rollover && isEditable() && isEnabled()) {
            setBorder(BorderFactory.createLineBorder(Colors.gray(0), 1));
            ((Graphics2D)g).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f));
            super.paintBorder(g);
            ((Graphics2D)g).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
        }
    }
    
    @Override
    protected void paintComponent (Graphics g) {
        super.paintComponent(g);
        if (getText().isEmpty() && hint != null && !hint.isEmpty() && isEditable() && isEnabled()) {
            ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(SwingUtils.withAlpha(getForeground(), 100));
            FontMetrics fm = g.getFontMetrics();
            String hint = this.hint;
            // shorten the hint with an ellipsis until it fits into the field
            while (hint.length() > 2 && fm.stringWidth(hint) > (getWidth() - getInsets().left - getInsets().right)) {
                if (hint.endsWith("…"))
                    hint = hint.substring(0, hint.length() - 2);
                
                hint = hint + "…";
            }
            // A hint cut down to two characters is not drawn at all.
            if (hint.length() > 2) 
                g.drawString(hint, getInsets().left, getInsets().top + g.getFontMetrics().getAscent());
        }
    }
}
