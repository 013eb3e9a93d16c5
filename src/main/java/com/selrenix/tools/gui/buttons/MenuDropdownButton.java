/*
 * An ArrowButton that opens its own popup menu when clicked, above or below itself depending on
 * isArrowUp, and that keeps the same fixed height as FixedHeightButton on Windows. Each
 * constructor creates the menu first and then registers the click listener. Callers fill the menu
 * through initArrow.
 */
package com.selrenix.tools.gui.buttons;

import com.selrenix.tools.PlatformInfo;
import com.selrenix.tools.gui.popup.WindowPopupMenu;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

public class MenuDropdownButton extends ArrowButton {

	private JPopupMenu popupMenu;
	

	public MenuDropdownButton() {
		popupMenu = new WindowPopupMenu();
		setupListeners();
	}
	
	public MenuDropdownButton(String text) {
		super(text);
		popupMenu = new WindowPopupMenu();
		setupListeners();
	}

	public MenuDropdownButton(Icon icon) {
		super(icon);
		popupMenu = new WindowPopupMenu();
		setupListeners();
	}

	public MenuDropdownButton(String text, Icon icon) {
		super(text, icon);
		popupMenu = new WindowPopupMenu();
		setupListeners();
	}


	private void setupListeners() {		
		addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent ae) {
				// Upward, y is minus the menu's preferred height, so a 120-pixel menu is shown at
				// y = -120 and its bottom edge meets the button's top; downward, y is the button's
				// height.
				if(isArrowUp()) //pops up
					popupMenu.show(MenuDropdownButton.this, 0, -popupMenu.getPreferredSize().height);
				else //pops down
					popupMenu.show(MenuDropdownButton.this, 0, getHeight());
			}
		});
	}

	/**
	 * Returns the same menu instance that the click handler shows, so items added here appear on
	 * the next click.
	 */
	public JPopupMenu initArrow() {
		return popupMenu;
	}

	@Override
	public Dimension getPreferredSize() {
		// On Windows the height is pinned to FixedHeightButton.DEFAULT_HEIGHT in the preferred,
		// minimum and maximum sizes alike, so layouts cannot stretch it. Elsewhere the superclass height stands.
		return new Dimension(super.getPreferredSize().width, PlatformInfo.isWindowsOs() ? FixedHeightButton.DEFAULT_HEIGHT : super.getPreferredSize().height);
	};

	@Override
	public Dimension getMinimumSize() {
		return new Dimension(super.getMinimumSize().width, PlatformInfo.isWindowsOs() ? FixedHeightButton.DEFAULT_HEIGHT : super.getMinimumSize().height);
	};

	@Override
	public Dimension getMaximumSize() {
		return new Dimension(super.getMaximumSize().width, PlatformInfo.isWindowsOs() ? FixedHeightButton.DEFAULT_HEIGHT : super.getMaximumSize().height);
	};
}
