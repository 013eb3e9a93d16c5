/*
 * A JButton whose constructors all apply one fixed style: a gradient button-type client property,
 * a one-pixel Colors.gray(220) line border, an opaque white background and no keyboard focus.
 */
package com.selrenix.tools.button;

import com.selrenix.tools.caret.Colors;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;

public class GradientButton extends JButton {
	private static final int DEFAULT_SIZE = 24;

	public GradientButton() {
		initStyle();
	}

	public GradientButton(Icon icon) {
		super(icon);
		initStyle();
	}

	public GradientButton(String text) {
		super(text);
		initStyle();
	}

	public GradientButton(Action a) {
		super(a);
		initStyle();
	}

	public GradientButton(String text, Icon icon) {
		super(text, icon);
		initStyle();
	}
	
	/**
	 * Runs after the superclass constructor, so these settings replace whatever that constructor
	 * set.
	 */
	private void initStyle() {
		this.putClientProperty("JButton.buttonType", "gradient");
		setBorder(BorderFactory.createLineBorder(Colors.gray(220), 1));
		setBackground(Color.white);
		setOpaque(true);
		setFocusable(false);
	}
}
