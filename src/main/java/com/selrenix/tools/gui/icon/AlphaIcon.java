/*
 * Icon wrapper that paints another icon with uniform transparency. Before painting, it swaps the
 * Graphics2D composite for SRC_OVER at the given alpha, then puts the original composite back so
 * later painting is unaffected. Width and height come straight from the wrapped icon.
 */
package com.selrenix.tools.gui.icon;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

public class AlphaIcon implements Icon {
	Icon wrapped;
	Float alpha;

	public AlphaIcon(Icon icon, Float alpha) {
		this.wrapped = icon;
		this.alpha = alpha;
	}

	@Override
	public void paintIcon(Component component, Graphics graphics, int x, int y) {
		int rule = AlphaComposite.SRC_OVER;
		Composite originalComposite = ((Graphics2D) graphics).getComposite();
		// Alpha must lie between 0 and 1, or getInstance throws IllegalArgumentException; a null
		// alpha fails on unboxing.
		Composite alphaComposite = AlphaComposite.getInstance(rule, alpha);
		((Graphics2D) graphics).setComposite(alphaComposite);
		
		wrapped.paintIcon(component, graphics, x, y);
		
		((Graphics2D) graphics).setComposite(originalComposite);
	}

	@Override
	public int getIconWidth() {
		return wrapped.getIconWidth();
	}

	@Override
	public int getIconHeight() {
		return wrapped.getIconHeight();
	}
}
