/*
 * A button that hides a given component when clicked; the target is captured once at construction,
 * and a null target makes the click do nothing.
 */
package com.selrenix.tools.button;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class HideOnClickButton extends JButton {
	
	public HideOnClickButton( Component target ) {
		super();
		attach( target );
	}

	public HideOnClickButton( String buttonLabel, Component target ) {
		super(buttonLabel);
		attach( target );
	}
	
	private void attach(final Component target) {
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if ( target != null )
					target.setVisible( false );
			}
		});
	}
}
