/*
 * A check box menu item that holds a value of type T beside its text, which can be read back or
 * replaced later.
 */
package com.selrenix.tools.gui.g;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

public class GenericCheckBoxMenuItem<T> extends JCheckBoxMenuItem {

	protected T value;

	public GenericCheckBoxMenuItem(T value) {
		// The text is value.toString(), so a null value throws here.
		super(value.toString());
		this.value = value;
	}

	public GenericCheckBoxMenuItem(T value, Action a) {
		super(a);
		this.value = value;
	}

	public T getValue() {
		return this.value;
	}
	
	public void setValue(T value) {
		this.value = value;
	}

	public GenericCheckBoxMenuItem(T value, String s) {
		super(s);
		this.value = value;
	}

}
