package com.selrenix.tools.gui;

import javax.swing.Action;

/**
 * A small size component
 */
public class SquareButton extends SmallToggleButton {
    
    public SquareButton() {
        super();
        applySmallSizeVariant();
    }

    public SquareButton(String text) {
        super(text);
        applySmallSizeVariant();
    }

    public SquareButton(Action action) {
        super(action);
        applySmallSizeVariant();
    }
    
    /**
     * Small size comes from SmallToggleButton. This adds the square button type and removes
     * keyboard focus.
     */
    private void applySmallSizeVariant() {
        setFocusable(false);
        putClientProperty(ComponentStyles.BUTTON_TYPE_KEY, ComponentStyles.BUTTON_SQUARE);
    }
}
