/*
 * Spinner that stores the small size variant client property from both constructors, with the
 * default model or a given one.
 */
package com.selrenix.tools.gui;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;

/**
 * A small size component
 */
public class SmallSpinner extends JSpinner {

    public SmallSpinner() {
        super();
        applySmallSizeVariant();
    }

    public SmallSpinner(SpinnerModel model) {
        super(model);
        applySmallSizeVariant();
    }

    private void applySmallSizeVariant() {
        putClientProperty(ComponentStyles.SIZE_VARIANT_KEY, ComponentStyles.SIZE_SMALL);
    }
}
