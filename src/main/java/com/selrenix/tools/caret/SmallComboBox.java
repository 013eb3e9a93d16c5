/*
 * Combo box whose constructors each call init after the superclass has taken the data, tagging
 * every instance with the small size variant.
 */
package com.selrenix.tools.caret;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * A Combo Box using the small size variant
 *
 */
public class SmallComboBox extends JComboBox {

	public SmallComboBox() {
		super();
		init();
	}
	
	public SmallComboBox(Object[] data) {
		super(data);
		init();
	}
	
	public SmallComboBox(Vector<?> data) {
		super(data);
		init();
	}
	
	private void init() {
		putClientProperty("JComponent.sizeVariant", "small");
	}
}
