/*
 * Wraps one component in a transparent panel with no layout manager, stretches that component over
 * the whole panel and reports the component's own preferred, minimum and maximum sizes as the
 * panel's.
 */
package com.selrenix.tools.gui.panels;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

public class SingleChildPanel extends JPanel {
    Component child;

    public SingleChildPanel(Component onlyChildToAdd) {
        setLayout(null);
        setOpaque(false);
        add(onlyChildToAdd);
        child = onlyChildToAdd;
    }

    /**
     * Runs on each validation and sets the child's bounds to (0, 0, width, height).
     */
    @Override
    public void doLayout () {
        final int w = getWidth();
        final int h = getHeight();
        child.setLocation(0, 0);
        child.setSize(w, h);
    }


    @Override
    public Dimension getPreferredSize() {
        return child.getPreferredSize();
    }

    @Override
    public Dimension getMinimumSize() {
        return child.getMinimumSize();
    }

    @Override
    public Dimension getMaximumSize() {
        return child.getMaximumSize();
    }


}
