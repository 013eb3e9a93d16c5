/*
 * Makes buttons flat: after the basic defaults are installed, it removes border and background and
 * clears opacity.
 */
package com.selrenix.tools.button;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonUI;

public class FlatButtonUI extends BasicButtonUI{
	protected void installDefaults(AbstractButton aButton) {
		super.installDefaults(aButton);
		aButton.setBorder(null);
		aButton.setBackground(null);
		aButton.setOpaque(false);
	}
}
