/*
 * Menu item whose font is the inherited font re-derived at FONT_SIZE points, applied in each
 * constructor after super has set the default font.
 */
package com.selrenix.tools.menu;

import javax.swing.Action;
import javax.swing.JMenuItem;

public class SmallMenuItem extends JMenuItem {

	public SmallMenuItem(final String text) {
		super(text);
		useSmallFont();
	}

	public SmallMenuItem(final Action a) {
		super(a);
		useSmallFont();
	}

	private void useSmallFont() {
		setFont(getFont().deriveFont(FONT_SIZE));
	}

	public static final float FONT_SIZE = 12.f;
}
