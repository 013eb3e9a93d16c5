/*
 * Text field look that removes the border and background color and turns off opaque filling.
 */
package com.selrenix.tools.textfield;

import javax.swing.plaf.basic.BasicTextFieldUI;

public class PlainTextFieldUI extends BasicTextFieldUI {

    protected void installDefaults() {
        super.installDefaults();

        getComponent().setBorder(null);
        getComponent().setBackground(null);

        getComponent().setOpaque(false);
    }

}
