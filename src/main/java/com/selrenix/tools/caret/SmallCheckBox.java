/*
 * Check box whose three constructors each finish by calling init, so every instance is tagged with
 * the small size variant.
 */
package com.selrenix.tools.caret;

import javax.swing.Action;
import javax.swing.JCheckBox;

/**
 * A small Checkbox using the small size variant
 *
 */
public class SmallCheckBox extends JCheckBox {
	
	public SmallCheckBox() {
		super();
		init();
	}
	
	public SmallCheckBox(String pText) {
		super(pText);
		init();
	}
	
	public SmallCheckBox(Action a) {
		super(a);
		init();
	}
	
	private void init() {
		putClientProperty("JComponent.sizeVariant", "small");
	}

}
