/*
 * Styles buttons placed side by side as segments. installDefaults gives each one a
 * Colors.gray(180) matte border with padding, a fixed background and no focus, and paint switches
 * the background while the button is pressed.
 */
package com.selrenix.tools.button;

import com.selrenix.tools.caret.Colors;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

public class SegmentButtonUI extends BasicButtonUI {
	public static final Color BACKGROUND = Colors.gray(246);

	@Override
	protected void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		b.setBorderPainted(true);
    	// Reads the JButton.segmentPosition client property here, so it must be set before this UI
    	// is installed to take effect.
    	boolean isFirst = b.getClientProperty("JButton.segmentPosition") != null &&
    			b.getClientProperty("JButton.segmentPosition").equals("first");
		// only the first segment draws a left edge, so adjacent segments share one line
		b.setBorder(
			BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(1, isFirst ? 1 : 0, 1, 1, Colors.gray(180)),
				BorderFactory.createEmptyBorder(3, 8, 3, 8)
			)
		);
		b.setBackground(BACKGROUND);
		b.setOpaque(true);
		b.setFocusable(false);
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		// Picks the background from the pressed state on every paint, before the basic UI draws.
		if (((AbstractButton) c).getModel().isPressed()) {
			((AbstractButton) c).setBackground(Colors.gray(186));
		} else {
			((AbstractButton) c).setBackground(BACKGROUND);
		}
		super.paint(g, c);
	}
}
