/*
 * Button that puts the small size variant client property from each constructor, once the
 * superclass constructor has finished.
 */
package com.selrenix.tools.gui;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A small size component
 */
public class SmallButton extends JButton {
    
    public SmallButton() {
        super();
        applySmallSizeVariant();
    }

    public SmallButton(String text) {
        super(text);
        applySmallSizeVariant();
    }

    public SmallButton(Action action) {
        super(action);
        applySmallSizeVariant();
    }
    
    /**
     * Stores SIZE_SMALL under SIZE_VARIANT_KEY; a later putClientProperty with the same key
     * replaces it.
     */
    private void applySmallSizeVariant() {
        putClientProperty(ComponentStyles.SIZE_VARIANT_KEY, ComponentStyles.SIZE_SMALL);
    }
}
