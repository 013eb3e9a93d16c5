/*
 * Toggle button that stores the small size variant client property from every constructor;
 * SquareButton builds on it.
 */
package com.selrenix.tools.gui;

import javax.swing.Action;
import javax.swing.JToggleButton;

/**
 * A small size component
 */
public class SmallToggleButton extends JToggleButton {
    
    public SmallToggleButton() {
        super();
        applySmallSizeVariant();
    }

    public SmallToggleButton(String text) {
        super(text);
        applySmallSizeVariant();
    }

    public SmallToggleButton(Action action) {
        super(action);
        applySmallSizeVariant();
    }
    
    /**
     * Runs at the end of each constructor, so a subclass constructor sees the property already
     * set.
     */
    private void applySmallSizeVariant() {
        putClientProperty(ComponentStyles.SIZE_VARIANT_KEY, ComponentStyles.SIZE_SMALL);
    }
}
