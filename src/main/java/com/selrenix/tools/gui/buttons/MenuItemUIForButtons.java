/*
 * Paints a button so it looks like a menu item. Its background and text colours and font come from
 * the UIManager MenuItem keys, and its height is measured from a hidden JMenu. paintBackground
 * fills the selected or opaque background and leaves the graphics colour set to the matching
 * foreground. paint relies on that colour when it draws the text, at a horizontal offset
 * subclasses can change. The icon goes at x = 2.
 */
package com.selrenix.tools.gui.buttons;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicButtonUI;

public class MenuItemUIForButtons extends BasicButtonUI {

	/**
	 * Never shown; only asked for its preferred or maximum height so buttons line up with real
	 * menu rows.
	 */
	private JMenu measureMenu = new JMenu("Test");

	/**
	 * Left edge of the text; subclasses set it in their constructors.
	 */
	protected int textOffsetX = 20;

	/**
	 * The opaque flag set here lets paintBackground fill the row when the button is not selected.
	 */
	public void installUI(final JComponent comp) {

		final AbstractButton button = (AbstractButton) comp;

		super.installUI(button);
		button.setRolloverEnabled(true);
		button.setOpaque(true);
		button.setBorder(null);
		button.setBorderPainted(false);

	}

	/**
	 * A non-opaque, unselected button gets no fill and the graphics colour stays unchanged.
	 */
	protected void paintBackground(final Graphics g, final JComponent comp) {

		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		final AbstractButton button = (AbstractButton) comp;

		if (button.isSelected()) {

			// A UIManager Border registered under this key paints the selected background if
			// present; otherwise a plain fill is used.
			final Object painter = UIManager
					.get("MenuItem.selectedBackgroundPainter");
			if (painter != null && painter instanceof Border) {
				final Border borderPainter = (Border) painter;
				borderPainter.paintBorder(button, g, 0, 0, button.getWidth(),
						button.getHeight());
			} else {

				g.setColor(UIManager.getColor("MenuItem.selectionBackground"));
				g.fillRect(0, 0, button.getWidth(), button.getHeight());

			}
			g.setColor(UIManager.getColor("MenuItem.selectionBackground"));
			g.fillRect(0, 0, button.getWidth(), button.getHeight());

			// Left set so the text drawn next in paint takes the selection foreground.
			g.setColor(UIManager.getColor("MenuItem.selectionForeground"));

		} else if (comp.isOpaque()) {

			g.setColor(UIManager.getColor("MenuItem.background"));
			g.fillRect(0, 0, button.getWidth(), button.getHeight());
			g.setColor(UIManager.getColor("MenuItem.foreground"));
		}

	}

	@Override
	public void paint(final Graphics g, final JComponent comp) {

		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		paintBackground(g, comp);

		final AbstractButton button = (AbstractButton) comp;

		// draw text
		g.setFont(UIManager.getFont("MenuItem.font"));

		FontMetrics fm = g.getFontMetrics();
		final String text = button.getText();

		// The baseline sits at (height - font height) / 2 + ascent, which centres the line
		// vertically.
		g.drawString(text, textOffsetX,
				(button.getHeight() - fm.getHeight()) / 2 + fm.getAscent());

		final Icon icon = button.getIcon();
		if (icon != null) {
			icon.paintIcon(comp, g, 2, (comp.getHeight() - icon
					.getIconHeight()) / 2);
		}
	}

	@Override
	public Dimension getPreferredSize(JComponent c) {
		return new Dimension(super.getPreferredSize(c).width, measureMenu
				.getPreferredSize().height);
	}

	/**
	 * The width comes from the preferred size and the height from the measuring menu.
	 */
	@Override
	public Dimension getMinimumSize(JComponent c) {
		return new Dimension(super.getPreferredSize(c).width, measureMenu
				.getPreferredSize().height);
	}

	@Override
	public Dimension getMaximumSize(JComponent c) {
		return new Dimension(super.getMaximumSize(c).width, measureMenu
				.getMaximumSize().height);
	}
}
