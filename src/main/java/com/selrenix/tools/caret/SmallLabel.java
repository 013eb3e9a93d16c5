package com.selrenix.tools.caret;

import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * A Label using the small size variant and always painted with a fixed foreground colour
 *
 */
public class SmallLabel extends JLabel {
	
	public SmallLabel() {
		super();
		init();
	}
	
	public SmallLabel(String pText) {
		super(pText);
		init();
	}
	
	private void init() {
		putClientProperty("JComponent.sizeVariant", "small");
		setForeground(Colors.gray(120));
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		// Reapplied before every paint, so a foreground set elsewhere never shows.
		setForeground(Colors.gray(120));
		super.paintComponent(g);
	}
	

}
