/*
 * Pops up a grid of round color swatches near a given point and reports the clicked color. showAt
 * copies the colors and records the current color. It then builds one swatch button per color,
 * packs and places the dialog, and shows it on a later event-loop turn. Swatches share the outer
 * selectedColor and receiver: a click stores its color, disposes the dialog and passes the color
 * to the receiver.
 */
package com.selrenix.tools.colorpicker;

import com.selrenix.tools.ImageColorUtils;
import com.selrenix.tools.Receiver;
import com.selrenix.tools.SwingUtils;
import com.selrenix.tools.icon2.CircleIcon;
import com.selrenix.tools.popup2.PopupDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

@SuppressWarnings ("serial")
public class ColorPalettePanel extends PopupDialog
{
	// Owned list: setColors replaces its contents and getColors hands out a copy, so callers never
	// hold this list itself.
	private final List<Color> colors = new ArrayList<>();
	private Color selectedColor = null;
	// May be null, in which case a click only updates the selection and closes the popup.
	private Receiver<Color> receiver = null;
	Component parent;
	private JButton button = new JButton();

	public ColorPalettePanel( Component parent, Receiver<Color> receiver )
	{
		super( parent );
		this.parent = parent;
		this.receiver = receiver;

		initLayout();
		initExtra();
	}

	private void initLayout()
	{
		setLayout( new FlowLayout( FlowLayout.LEFT, 15, 10 ) );
	}

	private void initExtra()
	{
		// Each click on the swatch builds a new panel, so a hidden one is disposed.
		disposeOnHide = true;
	}

	public void setSelectedColor( Color color )
	{
		// Accepts the color only while nothing is selected or when it equals the current one; a
		// different color after a selection leaves it unchanged.
		if ( this.selectedColor == null || this.selectedColor.equals( color ) )
			this.selectedColor = color;
	}

	public Color getSelectedColor()
	{
		return selectedColor;
	}

	public void setColors( List<Color> colors )
	{
		this.colors.clear();
		this.colors.addAll( colors );
	}

	public List<Color> getColors()
	{
		return new ArrayList<>( colors );
	}//end getColors

	public void showAt( int x, int y, Color currentColor,
		List<Color> colors )
	{
		setColors( colors );
		setSelectedColor( currentColor );
		populateSwatches();
		pack();
		// Places the dialog against a 20x20 area at (x, y) in the parent, after pack has fixed its
		// size.
		showRelativeTo( new Rectangle( x, y, 20, 20 ), parent, 0, null );

		// Made visible on a later event-loop turn, after placement has run.
		SwingUtilities.invokeLater( () -> setVisible( true ) );
	}//end showAt

	private void populateSwatches()
	{
		// Six rows, with columns added as needed: 14 colors give ceil(14/6) = 3 columns.
		JPanel panel = new JPanel( new GridLayout( 6, 0, 5, 5 ) );
		panel.setOpaque( false );
		add( panel );

		colors.stream().forEach( color ->
			{
				ColorSwatchButton swatch = new ColorSwatchButton( color );
				if ( selectedColor != null && selectedColor.equals( color ) )
					swatch.setSelected( true );

				panel.add( swatch );
			} );
	}//end populateSwatches

	private class ColorSwatchButton extends JButton
	{
		private final Color color;

		public ColorSwatchButton( final Color color )
		{
			this.color = color;

			// A null color shows a white circle icon.
			CircleIcon icon = new CircleIcon( color == null ? Color.white : color );
			icon.setWidth( 25 );
			icon.setHeight( 25 );
			setIcon( icon );
			setBorder( null );
			setBorderPainted( false );
			setBackground( null );
			setOpaque( false );

			this.addActionListener( new ActionListener()
			{
				@Override
				public void actionPerformed( ActionEvent event )
				{
					// A click replaces any selection, and the popup is disposed before the receiver
					// hears of it.
					selectedColor = color;
					ColorPalettePanel.this.dispose();
					if ( receiver != null )
						receiver.accept( selectedColor );
				}//end actionPerformed
			} );
		}//end constructor

		@Override
		protected void paintComponent( Graphics graphics )
		{
			Graphics2D g2d = (Graphics2D) graphics;
			g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );

			graphics.setColor( color );
			graphics.fillOval( 0, 0, getWidth(), getHeight() );

			// The check mark shows while the swatch is selected or pressed, and only when the look
			// and feel supplies a CheckBox.icon.
			if( ( isSelected() || getModel().isPressed() ) && UIManager.getDefaults().getIcon( "CheckBox.icon" ) != null )
			{
				graphics.setColor( Color.white );
				// Font scaled to the 25-pixel icon height, so the mark matches the circle's size.
				graphics.setFont(SwingUtils.fontForHeight(getFont(), getIcon().getIconHeight()));
				ImageColorUtils.drawCenteredString( graphics, "\u2713", this );
			}
		}//end paintComponent
	}//end ColorSwatchButton

}//end ColorPalettePanel
