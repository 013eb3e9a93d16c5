/*
 * Makes a button look like a hyperlink: no border, background or opaque fill, an underlined copy
 * of its font, the list selection colour as text colour, and a hand cursor.
 */
package com.selrenix.tools.gui.buttons;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicButtonUI;

public class HyperLinkButtonUI extends BasicButtonUI {
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		b.setBorder(null);
		b.setBackground(null);
		b.setOpaque(false);
		b.setBorderPainted(false);
		Font font = b.getFont();
		// Reads the font's attribute map, adds a two-pixel low underline, and derives a new font
		// from it.
		Map attributes = font.getAttributes();
		attributes.put(TextAttribute.UNDERLINE,
				TextAttribute.UNDERLINE_LOW_TWO_PIXEL);
		b.setFont(font.deriveFont(attributes));
		b.setForeground(UIManager.getColor("List.selectionBackground"));
		b.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
}
