/*
 * Paints a button as a pill: accent colour when selected or armed, otherwise white with an accent
 * outline. It then draws the button text centred over it.
 */
package com.selrenix.tools.gui.buttons;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

public class IOSButtonUI extends BasicButtonUI {
	private Color accentColor;

	public IOSButtonUI(final Color color) {
		this.accentColor = color;

	}

	public void paint(Graphics g, JComponent c) {
		c.setOpaque(false);

		// An arc as large as the height turns both ends into half circles.
		int round = c.getHeight();

		JButton button = (JButton) c;

		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		((Graphics2D) g).setStroke(new BasicStroke(2));

		g.setColor(this.accentColor);

		// Selected or armed fills with the accent and writes white text; otherwise the white fill,
		// accent outline and accent text invert it.
		if (button.isSelected() || button.getModel().isArmed()) {
			g.fillRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, round,
					round);
			g.setColor(Color.white);
		} else {
			g.setColor(Color.white);
			g.fillRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, round,
					round);
			g.setColor(this.accentColor);
			g.drawRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, round,
					round);
			g.setColor(this.accentColor);
		}

		g.setFont(c.getFont());

		String text = button.getText();

		FontMetrics fm = g.getFontMetrics();

		// Centred both ways; for example, a 100-pixel-wide button with 40-pixel text starts at x =
		// 30.
		g.drawString(text,
				Math.round((c.getWidth() - fm.stringWidth(text)) / 2f),
				Math.round((c.getHeight() - fm.getHeight()) / 2f)
						+ fm.getAscent());

	}
}
