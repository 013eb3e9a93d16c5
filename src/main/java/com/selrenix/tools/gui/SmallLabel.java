/*
 * Label that stores the small size variant client property from both constructors, after JLabel
 * has finished setting up.
 */
package com.selrenix.tools.gui;

import javax.swing.JLabel;

/**
 * A small size component
 */
public class SmallLabel extends JLabel {

    public SmallLabel() {
        super();
        applySmallSizeVariant();
    }

    public SmallLabel(String string) {
        super(string);
        applySmallSizeVariant();
    }

    private void applySmallSizeVariant() {
        putClientProperty(ComponentStyles.SIZE_VARIANT_KEY, ComponentStyles.SIZE_SMALL);
    }
}
