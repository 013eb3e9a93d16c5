/*
 * A radio button whose text turns black when enabled and light grey when disabled.
 */
package com.selrenix.tools.gui.f;

import java.awt.Color;

import javax.swing.JRadioButton;

public class GreyableRadioButton extends JRadioButton {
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
