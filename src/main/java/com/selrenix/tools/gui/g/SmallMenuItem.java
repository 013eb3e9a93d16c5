/*
 * A menu item that resizes its inherited font to 12 points in both constructors.
 */
package com.selrenix.tools.gui.g;

import javax.swing.Action;
import javax.swing.JMenuItem;

public class SmallMenuItem extends JMenuItem {
	
	public static final float fontSize = 12;
	
	public SmallMenuItem(String text) {
		super(text);
		applyFont();
	}
	
	public SmallMenuItem(Action a) {
		super(a);
		applyFont();
	}

	private void applyFont() {
		// The float overload of deriveFont changes only the size.
		setFont(getFont().deriveFont(fontSize));
	}

}
