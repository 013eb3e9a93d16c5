/*
 * Transparent panel that holds one component and stretches it over the panel's whole area. It
 * reports that component's preferred, minimum and maximum sizes as its own, so layouts size the
 * wrapper exactly as they would size the component.
 */
package com.selrenix.tools.panel;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

public class ComponentWrapperPanel extends JPanel {

    Component wrapped;

    public ComponentWrapperPanel(Component component) {
        setLayout(null);
        setOpaque(false);

        add(component);
        wrapped = component;
    }

    public void doLayout() {
        int width = getWidth();
        int height = getHeight();

        wrapped.setLocation(0, 0);
        wrapped.setSize(width, height);
    }

    public Dimension getPreferredSize() {
        return wrapped.getPreferredSize();
    }

    public Dimension getMinimumSize() {
        return wrapped.getMinimumSize();
    }

    public Dimension getMaximumSize() {
        return wrapped.getMaximumSize();
    }

}
