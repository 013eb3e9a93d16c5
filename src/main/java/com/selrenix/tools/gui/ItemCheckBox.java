/*
 * Check box carrying an arbitrary item, labelled once with its toString() text.
 */
package com.selrenix.tools.gui;

import javax.swing.JCheckBox;

public class ItemCheckBox<T> extends JCheckBox {
	private T item;
	
	public ItemCheckBox(T item) {
		// A null item throws NullPointerException here.
		super(item.toString());
		this.item = item;
	}
	
	public T getItem() {
		return item;
	}
}
