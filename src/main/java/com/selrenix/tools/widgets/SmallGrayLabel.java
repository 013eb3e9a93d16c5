/*
 * A JLabel with plain 11-point dark gray text, derived from its default font at construction.
 */
package com.selrenix.tools.widgets;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

public class SmallGrayLabel extends JLabel
{

	public SmallGrayLabel( String text )
	{
		super( text );
		setFont( getFont().deriveFont( Font.PLAIN, 11 ) );
		setForeground( Color.darkGray );
	}
}
