/*
 * A button that opens a popup menu, a WindowPopupMenu it creates for itself, just below itself
 * whenever it is clicked. Each constructor creates the menu before it registers the click
 * listener, and callers fill the menu through getPopupMenu.
 */
package com.selrenix.tools.gui.buttons;

import com.selrenix.tools.gui.popup.WindowPopupMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

public class DropdownButton extends JButton {

	private JPopupMenu popupMenu;

	public DropdownButton() {
		popupMenu = new WindowPopupMenu();
		setupListeners();
	}

	public DropdownButton(Icon icon) {
		super(icon);
		popupMenu = new WindowPopupMenu();
		setupListeners();
	}

	public DropdownButton(String text) {
		super(text);
		popupMenu = new WindowPopupMenu();
		setupListeners();
	}

	public DropdownButton(String text, Icon icon) {
		super(text, icon);
		popupMenu = new WindowPopupMenu();
		setupListeners();
	}
	
	private void setupListeners() {		
		addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent ae) {
				// The offset (0, height) puts the menu's top-left corner at the button's
				// bottom-left corner.
				popupMenu.show(DropdownButton.this, 0,  getHeight());
			}
		});
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}
}
