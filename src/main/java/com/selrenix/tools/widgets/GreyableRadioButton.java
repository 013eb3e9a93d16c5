/*
 * A JRadioButton that recolors its text on each setEnabled: black when enabled, light gray when
 * disabled.
 */
package com.selrenix.tools.widgets;

import java.awt.Color;

import javax.swing.JRadioButton;

public class GreyableRadioButton extends JRadioButton
{

	@Override
	public void setEnabled( boolean enabled )
	{
		super.setEnabled( enabled );
		if ( enabled )
			setForeground( Color.black );
		else
			setForeground( Color.lightGray );
	};

}
