/*
 * Basic text field look with no border, no background of its own and no opaque fill, so the
 * parent's colour shows through.
 */
package com.selrenix.tools.gui.textfield;

import javax.swing.plaf.basic.BasicTextFieldUI;

public class NoBorderTextFieldUI extends BasicTextFieldUI {

    @Override
    protected void installDefaults () {
        super.installDefaults();
        getComponent().setBorder(null);
        getComponent().setBackground(null);
        getComponent().setOpaque(false);
    }
}
