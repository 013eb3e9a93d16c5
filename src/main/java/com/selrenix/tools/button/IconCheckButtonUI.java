/*
 * Paints a fixed-height row with an optional check mark, an optional icon and the text, all in the
 * menu item font. The check mark is drawn only while this UI's own selected flag is set, which
 * callers change through setSelected apart from the button model. The button's selection only
 * picks the check mark's color.
 */
package com.selrenix.tools.button;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;

import com.selrenix.tools.icon2.CheckIcon;

public class IconCheckButtonUI extends BaseButtonUI {
	public static final int HEIGHT = 26;
	
	private boolean selected;
	
	public IconCheckButtonUI() {
		super();
		selected = false;
		textOffset = 30;
	}
	
	/**
	 * Keeps the width the base UI computes but forces the height to HEIGHT, as the minimum and
	 * maximum overrides also do, so the row never changes height.
	 */
	@Override
	public Dimension getPreferredSize(JComponent c) {
		return new Dimension(super.getPreferredSize(c).width, HEIGHT);
	}

	@Override
	public Dimension getMinimumSize(JComponent c) {
		return new Dimension(super.getMinimumSize(c).width, HEIGHT);
	}

	@Override
	public Dimension getMaximumSize(JComponent c) {
		return new Dimension(super.getMaximumSize(c).width, HEIGHT);
	}	
	
	@Override
	public void paint(Graphics g, JComponent c) {
		paintBackground(g, c);
		AbstractButton b = (AbstractButton) c;
		g.setFont(UIManager.getFont("MenuItem.font"));
		FontMetrics fm = g.getFontMetrics();
		String text = b.getText();
		
		CheckIcon checkIcon = new CheckIcon();
		int offset = checkIcon.getIconWidth();
		// Text starts after the check mark's width plus textOffset (30 here); the y term centers
		// the font box, e.g. font height 16 and ascent 12 give a baseline of (26-16)/2+12 = 17.
		g.drawString(text, (offset + textOffset), (b.getHeight() - fm.getHeight())/2 + fm.getAscent());
		// the check mark is drawn at the left edge, its color following the button's selection state
		if (selected) {
			if (b.isSelected()) {
				checkIcon.setColor(Color.white);
			} else {
				checkIcon.setColor(Color.black);
			}
			checkIcon.paintIcon(b, g, 0, (b.getHeight() - checkIcon.getIconHeight())/2);
		}
		Icon imageIcon = b.getIcon();
		if (imageIcon != null) {
			imageIcon.paintIcon(c, g, 2 + offset, (c.getHeight() - imageIcon.getIconHeight())/2);
		}
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public boolean isSelected() {
		return selected;
	}
}
