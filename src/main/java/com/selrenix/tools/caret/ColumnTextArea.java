package com.selrenix.tools.caret;

import javax.swing.JTextArea;

/**
 * Provides a way to size text areas by declaring a width in pixels, converted to a number of columns
 *
 */
public class ColumnTextArea extends JTextArea {

	public ColumnTextArea(int charWidth) {
		super();
		// Rounds down: 100 pixels with 7-pixel columns gives 14 columns.
		this.setColumns((int) Math.floor((float)charWidth/this.getColumnWidth()));
	}

	
}
