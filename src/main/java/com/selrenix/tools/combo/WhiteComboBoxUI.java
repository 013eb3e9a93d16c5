/*
 * Gives a combo box a transparent body, a plain white area behind the shown value, and a flat
 * arrow button with no border or opaque background.
 */
package com.selrenix.tools.combo;

import com.selrenix.tools.button.FlatArrowButton;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

public class WhiteComboBoxUI extends BasicComboBoxUI {
	
	@Override
	protected void installDefaults() {
		comboBox.setOpaque(false);
	}
	
	@Override
	public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus) {
		g.setColor(Color.white);
		// The fill ignores hasFocus, so focus does not change the background.
		g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
	}
	@Override
	protected JButton createArrowButton() {
		JButton button = new FlatArrowButton();
		button.setBorderPainted(false);
		button.setOpaque(false);
		button.setBackground(null);
		return button;
	}
}
