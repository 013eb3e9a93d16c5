package com.selrenix.tools.gui.f;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

/**
 * A small dark grey label for hint text.
 */
public class HintLabel extends JLabel {
    public HintLabel(final String text) {
        super(text);
        // Keeps the inherited font family but forces plain style at 11 points.
        setFont(getFont().deriveFont(Font.PLAIN, 11));
        setForeground(Color.darkGray);
    }
}
