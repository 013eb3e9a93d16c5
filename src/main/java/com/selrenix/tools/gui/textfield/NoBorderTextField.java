/*
 * Text field that installs the borderless, transparent look from this package in both
 * constructors.
 */
package com.selrenix.tools.gui.textfield;

import javax.swing.JTextField;

public class NoBorderTextField extends JTextField {
    public NoBorderTextField() {
        setUI(new NoBorderTextFieldUI());
    }

    public NoBorderTextField(int columns) {
        super(columns);
        setUI(new NoBorderTextFieldUI());
    }
}
