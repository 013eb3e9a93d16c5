package com.selrenix.tools.caret;

import javax.swing.JCheckBox;

/**
 * A Checkbox remembering a "value" of any type, labelled with the value's toString().
 *
 */
public class ValueCheckBox<T> extends JCheckBox {
	
	public ValueCheckBox(T value) {
		// A null value throws here; the label text is taken once.
		super(value.toString());
		this.value = value;
	}
	
	private T value;
	
	public T getValue() {
		return value;
	}
	
	
}
