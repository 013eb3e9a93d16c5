/*
 * Text field that stores the small size variant client property from every constructor, whether it
 * is built empty, with a column count or with text.
 */
package com.selrenix.tools.gui;

import javax.swing.JTextField;

/**
 * A small size component
 */
public class SmallTextField extends JTextField {

    public SmallTextField() {
        super();
        applySmallSizeVariant();
    }

    public SmallTextField(int columns) {
        super(columns);
        applySmallSizeVariant();
    }

    public SmallTextField(String string) {
        super(string);
        applySmallSizeVariant();
    }

    private void applySmallSizeVariant() {
        putClientProperty(ComponentStyles.SIZE_VARIANT_KEY, ComponentStyles.SIZE_SMALL);
    }
}
