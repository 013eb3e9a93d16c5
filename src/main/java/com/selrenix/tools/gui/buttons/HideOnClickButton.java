/*
 * A button that hides a given component on each click by making that component invisible; the
 * target is fixed at construction.
 */
package com.selrenix.tools.gui.buttons;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class HideOnClickButton extends JButton {

	public HideOnClickButton(Component componentToHideWhenClicked) {
		addHideListener(componentToHideWhenClicked);
	}

	public HideOnClickButton(String title,  Component componentToHideWhenClicked) {
		super(title);
		addHideListener(componentToHideWhenClicked);
	}

	private void addHideListener(Component componentToHideWhenClicked) {
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A null target is allowed; the click then does nothing beyond normal button
				// handling.
				if(componentToHideWhenClicked != null)
					componentToHideWhenClicked.setVisible(false);
			}		
		});
	}
}
