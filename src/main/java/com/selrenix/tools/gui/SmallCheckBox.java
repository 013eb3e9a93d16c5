/*
 * Check box that stores the small size variant client property from every constructor, after the
 * superclass constructor runs.
 */
package com.selrenix.tools.gui;

import javax.swing.Action;
import javax.swing.JCheckBox;

/**
 * A small size component
 */
public class SmallCheckBox extends JCheckBox {

    public SmallCheckBox() {
        super();
        applySmallSizeVariant();
    }

    public SmallCheckBox(String text) {
        super(text);
        applySmallSizeVariant();
    }

    public SmallCheckBox(Action action) {
        super(action);
        applySmallSizeVariant();
    }

    /**
     * Any later putClientProperty under SIZE_VARIANT_KEY overrides this value.
     */
    private void applySmallSizeVariant() {
        putClientProperty(ComponentStyles.SIZE_VARIANT_KEY, ComponentStyles.SIZE_SMALL);
    }
}
