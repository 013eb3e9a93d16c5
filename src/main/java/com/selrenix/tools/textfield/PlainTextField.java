/*
 * Text field that installs PlainTextFieldUI in each constructor, leaving it borderless with no
 * painted background.
 */
package com.selrenix.tools.textfield;

import javax.swing.JTextField;

public class PlainTextField extends JTextField {

    public PlainTextField() {
        super();

        setUI(new PlainTextFieldUI());
    }

    public PlainTextField(int columns) {
        super(columns);

        setUI(new PlainTextFieldUI());
    }

}
