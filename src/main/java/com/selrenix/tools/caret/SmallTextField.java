package com.selrenix.tools.caret;

import javax.swing.JTextField;

/**
 * A JTextField that requests the small size variant from the look and feel.
 */
public class SmallTextField extends JTextField {

    public SmallTextField() {
        super();
        // Every constructor calls this, so every instance carries the property. Look and feels
        // that do not read it ignore it.
        applySmallVariant();
    }

    public SmallTextField(int columns) {
        super(columns);
        applySmallVariant();
    }

    public SmallTextField(String text) {
        super(text);
        applySmallVariant();
    }

    /**
     * Sets the "small" size variant client property on this text field.
     */
    private void applySmallVariant() {
        putClientProperty("JComponent.sizeVariant", "small");
    }
}
