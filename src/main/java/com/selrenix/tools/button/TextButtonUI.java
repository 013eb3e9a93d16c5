/*
 * A borderless, transparent button look that draws only its text, centered, and picks a gray
 * foreground from the button's state on every paint.
 */
package com.selrenix.tools.button;

import com.selrenix.tools.caret.Colors;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

public class TextButtonUI extends BasicButtonUI {
	public static final Color DEFAULT_FOREGROUND = Colors.gray(246);

	@Override
	protected void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		b.setBorder(null);
		b.setOpaque(false);
		b.setForeground(Color.white);
		b.setFocusable(false);
		// Rollover must be enabled or the model never reports isRollover, leaving the 255 shade
		// unused.
		b.setRolloverEnabled(true);
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		AbstractButton b = (AbstractButton) c;
		// Disabled (140) overrides every other state, then pressed (230) wins over rollover (255),
		// and any other state gets 220.
		if (b.isEnabled()) {
			if (b.getModel().isPressed()) {
				b.setForeground(Colors.gray(230));
			} else if (b.getModel().isRollover()) {
				b.setForeground(Colors.gray(255));
			} else {
				b.setForeground(Colors.gray(220));
			}
		} else {
			b.setForeground(Colors.gray(140));
		}
		
		Graphics2D g2 = (Graphics2D) g;
		g2.setFont(b.getFont());
		FontMetrics fm = g2.getFontMetrics();
		// Integer centering, e.g. width 80 and text width 50 give x = 15; no icon is drawn.
		g2.drawString(b.getText(), (b.getWidth() - fm.stringWidth(b.getText()))/2, (b.getHeight() - fm.getHeight()) / 2 + fm.getAscent());
	}
}
