/*
 * Strips the border and background and turns off opaque painting, so only content shows.
 */
package com.selrenix.tools.gui.buttons;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonUI;

public class NoBorderButtonUI extends BasicButtonUI {
	@Override
	protected void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		b.setBorder(null);
		b.setBackground(null);
		b.setOpaque(false);
	}
}
