/*
 * A label whose text turns black when enabled and light grey when disabled.
 */
package com.selrenix.tools.gui.f;

import java.awt.Color;

import javax.swing.JLabel;

public class GreyableLabel extends JLabel {
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (enabled) {
			setForeground(Color.black);
		} else {
			setForeground(Color.lightGray);
		}
	}
}
