/*
 * Basic text field look with a light gray one-pixel line border and a transparent body; because
 * the background is null, the field takes its parent's colour.
 */
package com.selrenix.tools.gui.textfield;

import com.selrenix.tools.caret.Colors;

import javax.swing.BorderFactory;
import javax.swing.plaf.basic.BasicTextFieldUI;

public class ThinLineBorderTextFieldUI extends BasicTextFieldUI {

    @Override
    protected void installDefaults () {
        super.installDefaults();
        getComponent().setBorder(BorderFactory.createLineBorder(Colors.gray(230), 1));
        getComponent().setBackground(null);
        getComponent().setOpaque(false);
    }
}
