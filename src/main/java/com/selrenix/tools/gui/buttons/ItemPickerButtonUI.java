/*
 * Menu-style row with a fixed 26-pixel height and a check-mark column on the left. The inherited
 * background is painted first, then the text after the check column and offset. Next comes the
 * check mark if the UI's own checked flag is set, then the button icon just right of the check
 * column.
 */
package com.selrenix.tools.gui.buttons;

import com.selrenix.tools.icon2.CheckIcon;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;

public class ItemPickerButtonUI extends MenuItemUIForButtons {

	public static final int BUTTON_HEIGHT = 26;

	private boolean checked = false;

	public ItemPickerButtonUI() {
		// The text starts at check icon width plus 30.
		textOffsetX = 30;
	}

	@Override
	public Dimension getPreferredSize(JComponent c) {
		return new Dimension(super.getPreferredSize(c).width, BUTTON_HEIGHT);
	}

	@Override
	public Dimension getMinimumSize(JComponent c) {
		return new Dimension(super.getMinimumSize(c).width, BUTTON_HEIGHT);
	}

	@Override
	public Dimension getMaximumSize(JComponent c) {
		return new Dimension(super.getMaximumSize(c).width, BUTTON_HEIGHT);
	}

	@Override
	public void paint(final Graphics g, final JComponent comp) {

		paintBackground(g, comp);

		final AbstractButton button = (AbstractButton) comp;

		// draw text
		final Font font = UIManager.getFont("MenuItem.font");
		g.setFont(font);

		FontMetrics fm = g.getFontMetrics();
		final String text = button.getText();
		// A fresh icon each paint, used to size the left column even when no check is drawn.
		CheckIcon checkIcon = new CheckIcon();

		int checkIconWidth = checkIcon.getIconWidth();
		g.drawString(text, checkIconWidth + textOffsetX, (button.getHeight() - fm
				.getHeight())
				/ 2 + fm.getAscent());

		// The check state comes from this UI's flag, set by setChecked, not from the button model;
		// the change appears on the next paint.
		if (checked) {
			if (button.isSelected()) {
				// White on the selection background, black otherwise.
				checkIcon.setColor(Color.white);
			} else {
				checkIcon.setColor(Color.black);
			}
			checkIcon.paintIcon(button, g, 0, (button.getHeight() - checkIcon
					.getIconHeight()) / 2);

		}

		final Icon icon = button.getIcon();
		if (icon != null) {
			icon.paintIcon(comp, g, 2 + checkIconWidth, (comp.getHeight() - icon
					.getIconHeight()) / 2);
		}
	}

	public void setChecked(boolean checked) {
		this.checked = checked;

	}

	public boolean isChecked() {
		return checked;
	}
}
