/*
 * Paints a list of icons overlapping left to right, each shifted by the step, and draws a gray
 * plus sign in place of any icons past the visible limit. Width and height come from the first
 * icon, so the list must not be empty.
 */
package com.selrenix.tools.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;

public class StackedIcon implements Icon {

    List<Icon> icons;

    public int step = 10;

    /**
     * Static, so this limit is shared by every stacked icon.
     */
    public static int maxVisible = 4;

    Font font;

    public StackedIcon(List<Icon> icons) {
        this.icons = icons;
        font = new JLabel().getFont().deriveFont(Font.BOLD, 12f);
    }

    protected int getStep() {
        return step;
    }

    private int visibleCount() {
        if (icons.size() > maxVisible)
            return maxVisible;
        return icons.size();
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        int x2 = x;
        int count = 0;
        for (Icon icon : icons) {
            // past the visible limit, draw a "+" marker instead of further icons
            if (count >= maxVisible){
                g.setColor(Color.lightGray);
                g.setFont(new JLabel().getFont().deriveFont(Font.BOLD, 16f));
                g.drawString("+", x2 + step / 2 - 2, y + 11);
                return;
            }
            icon.paintIcon(c, g, x2, y);
            x2 += getStep();
            count++;
        }
    }

    @Override
    public int getIconWidth() {
        // For example, six 16-pixel icons with step 10 show four, giving 16 + 3 * 10 = 46.
        return icons.get(0).getIconWidth() + (visibleCount() - 1) * getStep();
    }

    @Override
    public int getIconHeight() {
        return icons.get(0).getIconHeight();
    }
}
