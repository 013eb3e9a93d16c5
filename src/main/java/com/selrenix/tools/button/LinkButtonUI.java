/*
 * Styles a button as a link when its defaults are installed: no border, background or opaque fill,
 * an underlined form of its current font, the list selection color as text color, and a hand
 * cursor.
 */
package com.selrenix.tools.button;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicButtonUI;

public class LinkButtonUI extends BasicButtonUI {

	protected void installDefaults(AbstractButton aButton) {
		super.installDefaults(aButton);
		aButton.setBorder(null);
		aButton.setBackground(null);
		aButton.setOpaque(false);
		aButton.setBorderPainted(false);

		Font font = aButton.getFont();
		Map attributes = font.getAttributes();
		attributes.put(TextAttribute.UNDERLINE,
		               TextAttribute.UNDERLINE_LOW_TWO_PIXEL);
		// deriveFont keeps family, size and style and adds only the underline.
		aButton.setFont(font.deriveFont(attributes));
		aButton.setForeground(UIManager.getColor("List.selectionBackground"));
		aButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
}
