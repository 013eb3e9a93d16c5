/*
 * A button that opens its own popup menu directly under itself on each click. Every constructor
 * creates the menu before init registers the listener, and callers fill the menu through
 * getPopupMenu.
 */
package com.selrenix.tools.button;

import com.selrenix.tools.popup.WindowPopupMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

public class PopupMenuButton extends JButton {
	private JPopupMenu popupMenu;
	
	public PopupMenuButton() {
		popupMenu = new WindowPopupMenu();
		init();
	}

	public PopupMenuButton(Icon icon) {
		super(icon);
		popupMenu = new WindowPopupMenu();
		init();
	}

	public PopupMenuButton(String text) {
		super(text);
		popupMenu = new WindowPopupMenu();
		init();
	}

	public PopupMenuButton(String text, Icon icon) {
		super(text, icon);
		popupMenu = new WindowPopupMenu();
		init();
	}
	
	private void init() {
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Coordinates are relative to the button: x 0 lines up the left edges, and y
				// getHeight puts the menu's top at the button's bottom.
				popupMenu.show(PopupMenuButton.this, 0, PopupMenuButton.this.getHeight());
			}
		});
	}
	
	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}
}
