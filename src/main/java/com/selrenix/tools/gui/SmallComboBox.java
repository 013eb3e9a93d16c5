/*
 * Combo box that stores the small size variant client property from every constructor, whether
 * built empty, from an array or from a Vector.
 */
package com.selrenix.tools.gui;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * A small size component
 */
public class SmallComboBox extends JComboBox {

    public SmallComboBox() {
        super();
        applySmallSizeVariant();
    }

    public SmallComboBox(final Object[] items) {
        super(items);
        applySmallSizeVariant();
    }

    public SmallComboBox(Vector<?> items) {
        super(items);
        applySmallSizeVariant();
    }

    /**
     * Runs after the items are set, so the property is present from the start.
     */
    private void applySmallSizeVariant() {
        putClientProperty(ComponentStyles.SIZE_VARIANT_KEY, ComponentStyles.SIZE_SMALL);
    }
}
