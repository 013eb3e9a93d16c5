/*
 * Check box menu item that carries a typed value, which setValue can replace. The one-argument
 * constructor labels the item with the value's toString, so a null value throws there.
 */
package com.selrenix.tools.menu;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

public class ValueCheckBoxMenuItem<T> extends JCheckBoxMenuItem {

	protected T value;

	public ValueCheckBoxMenuItem(final T t) {
		super(t.toString());
		this.value = t;
	}

	public ValueCheckBoxMenuItem(final T t, final Action a) {
		super(a);
		this.value = t;
	}

	public ValueCheckBoxMenuItem(final T t, final String string) {
		super(string);
		this.value = t;
	}

	public T getValue() {
		return value;
	}

	public void setValue(final T t) {
		this.value = t;
	}
}
