/*
 * Small toggle button that is also unfocusable and has the square button type; the small size
 * variant comes from the SmallToggleButton constructor, which runs first.
 */
package com.selrenix.tools.gui;

import javax.swing.Action;

/**
 * A small size component
 */
public class SquareButton extends SmallToggleButton {
    
    public SquareButton() {
        super();
        applySquareStyle();
    }

    public SquareButton(String text) {
        super(text);
        applySquareStyle();
    }

    public SquareButton(Action action) {
        super(action);
        applySquareStyle();
    }
    
    private void applySquareStyle() {
        setFocusable(false);
        putClientProperty(ComponentStyles.BUTTON_TYPE_KEY, ComponentStyles.BUTTON_SQUARE);
    }
}
