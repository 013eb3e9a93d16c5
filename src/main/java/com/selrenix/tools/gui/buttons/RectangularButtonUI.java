/*
 * Flat rectangular button with a light gray fill and a thin gray edge. The left edge is drawn only
 * for the segment marked first, so joined buttons share single edges. Each paint picks a darker
 * fill while pressed.
 */
package com.selrenix.tools.gui.buttons;

import com.selrenix.tools.caret.Colors;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

public class RectangularButtonUI extends BasicButtonUI {

	public static final Color BACKGROUND_COLOR = Colors.gray(246);

	@Override
	protected void installDefaults(AbstractButton b) {
		super.installDefaults(b);

		b.setBorderPainted(true);

		// only the first segment paints a left edge; every button paints its right edge
		boolean paintLeft = (b.getClientProperty("JButton.segmentPosition") != null && b
				.getClientProperty("JButton.segmentPosition").equals("first"));
		boolean paintRight = true;

		// A 1-pixel gray matte outside 3-pixel top and bottom and 8-pixel side padding.
		b.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createMatteBorder(1, (paintLeft ? 1 : 0), 1,
						(paintRight ? 1 : 0), Colors.gray(180)),
				BorderFactory.createEmptyBorder(3, 8, 3, 8)));
		b.setBackground(BACKGROUND_COLOR);
		b.setOpaque(true);
		// Not focusable, so no focus ring is painted.
		b.setFocusable(false);
	}

	public void paint(Graphics g, JComponent c) {
		// Sets the background before the superclass paints, so a pressed button fills with gray
		// 186 and any other state with gray 246.
		if (((AbstractButton) c).getModel().isPressed())
			((AbstractButton) c).setBackground(Colors.gray(186));
		else
			((AbstractButton) c).setBackground(BACKGROUND_COLOR);
		super.paint(g, c);
	}
}
