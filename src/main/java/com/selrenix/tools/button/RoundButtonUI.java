/*
 * Paints a button as a pill-shaped rounded rectangle in one given color. It is filled with that
 * color and white text while selected or armed, otherwise white with a colored outline and colored
 * text, with the label centered.
 */
package com.selrenix.tools.button;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

public class RoundButtonUI extends BasicButtonUI {
	private Color color;
	
	public RoundButtonUI( Color color ) {
		this.color = color;
	}
	
	@Override
	public void paint(Graphics g, JComponent c) {
		// Turning opacity off lets the parent show through the corners outside the rounded shape.
		c.setOpaque(false);
		int h = c.getHeight();
		JButton b = (JButton)c;
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		((Graphics2D) g).setStroke(new BasicStroke(2));
		g.setColor(color);
		if ( b.isSelected() || b.getModel().isArmed() ) {
			// An arc size equal to the height makes each end a half circle, and width and height
			// minus one keep the right and bottom edges inside the component.
			g.fillRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, h, h);
			g.setColor(Color.white);
		} else {
			g.setColor(Color.white);
			g.fillRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, h, h);
			g.setColor(color);
			g.drawRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, h, h);
			g.setColor(color);
		}
		g.setFont(c.getFont());
		String buttonLabel = b.getText();
		FontMetrics fm = g.getFontMetrics();
		// Centers using float division and rounding, e.g. width 101 and text width 40 give x =
		// round(30.5) = 31.
		g.drawString(buttonLabel, Math.round( (c.getWidth() - fm.stringWidth(buttonLabel))/2f ), Math.round( (c.getHeight() - fm.getHeight())/2f ) + fm.getAscent() );
	}
}
