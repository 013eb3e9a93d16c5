package com.selrenix.tools.menu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenu;

public class DismissingMenu extends JMenu {

	// Clicking the menu itself triggers its first item and closes the enclosing popup.
	private static MouseListener itemClickListener = new MouseAdapter() {
		@Override
		public void mouseClicked(final MouseEvent e) {
			final JMenu m = (JMenu) e.getSource();
			// Needs at least one item with a JMenuItem first; an empty menu throws, and a leading
			// separator yields null here.
			m.getItem(0).doClick();
			m.getParent().setVisible(false);
		};
	};

	public DismissingMenu(final String text) {
		super(text);
		addMouseListener(itemClickListener);
		// Zero delay opens the submenu immediately.
		setDelay(0);
	}
}
