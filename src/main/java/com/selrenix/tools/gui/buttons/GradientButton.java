/*
 * A button given one flat look by every constructor: a one-pixel light-gray line border, an opaque
 * white background, and no keyboard focus.
 */
package com.selrenix.tools.gui.buttons;

import com.selrenix.tools.caret.Colors;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;

public class GradientButton extends JButton {

	private static final int DEFAULT_SIZE = 24;

	public GradientButton() {
		applyStyle();
	}
	
	public GradientButton(Icon icon) {
		super(icon);
		applyStyle();
	}
	
	public GradientButton(String text) {
		super(text);
		applyStyle();
	}

	public GradientButton(Action action) {
		super(action);
		applyStyle();
	}

	public GradientButton(String string, Icon image) {
		super(string, image);
		applyStyle();
	}

	private void applyStyle() {
		// Client property that look and feels supporting it read to choose a gradient button
		// style.
		putClientProperty("JButton.buttonType", "gradient");
		setBorder(BorderFactory.createLineBorder(Colors.gray(220),1));
		setBackground(Color.white);
		setOpaque(true);
		setFocusable(false);
	}
}
