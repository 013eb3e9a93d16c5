package com.selrenix.tools.gui.g;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenu;

/**
 * A menu that, when clicked, activates its first item and hides its parent.
 */
public class ClickCloseMenu extends JMenu {
	public ClickCloseMenu(final String name) {
		super(name);
		addMouseListener(clickListener);
		// Zero delay opens the submenu as soon as it is hovered.
		setDelay(0);
	}

	/**
	 * Shared by every instance; each event finds its menu through the event source.
	 */
	private static MouseListener clickListener = new MouseAdapter() {
		@Override
		public void mouseClicked(MouseEvent e) {
			final JMenu menu = (JMenu) e.getSource();
			// click the first item, then hide the parent.
			menu.getItem(0).doClick();
			menu.getParent().setVisible(false);
		}
	};

}
