/*
 * Text field look with a one-pixel light gray line border, no background color and no opaque fill,
 * so the parent shows through.
 */
package com.selrenix.tools.textfield;

import com.selrenix.tools.caret.Colors;

import javax.swing.BorderFactory;
import javax.swing.plaf.basic.BasicTextFieldUI;

public class BorderedTextFieldUI extends BasicTextFieldUI {

    protected void installDefaults() {
        super.installDefaults();

        getComponent().setBorder(BorderFactory.createLineBorder(Colors.gray(230), 1));

        getComponent().setBackground(null);

        getComponent().setOpaque(false);
    }

}
