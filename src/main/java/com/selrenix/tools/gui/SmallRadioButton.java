/*
 * Radio button that stores the small size variant client property from every constructor,
 * including the one that takes its settings from an Action.
 */
package com.selrenix.tools.gui;

import javax.swing.Action;
import javax.swing.JRadioButton;

/**
 * A small size component
 */
public class SmallRadioButton extends JRadioButton {

    public SmallRadioButton() {
        super();
        applySmallSizeVariant();
    }

    public SmallRadioButton(String text) {
        super(text);
        applySmallSizeVariant();
    }

    public SmallRadioButton(Action action) {
        super(action);
        applySmallSizeVariant();
    }

    /**
     * Any later putClientProperty under SIZE_VARIANT_KEY replaces this value.
     */
    private void applySmallSizeVariant() {
        putClientProperty(ComponentStyles.SIZE_VARIANT_KEY, ComponentStyles.SIZE_SMALL);
    }
}
