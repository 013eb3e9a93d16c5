package com.selrenix.tools.gui.colorpicker;

import com.selrenix.tools.GraphicsUtils;
import com.selrenix.tools.PlatformInfo;
import com.selrenix.tools.ValueCallback;
import com.selrenix.tools.gui.ColorUtil;
import com.selrenix.tools.gui.color.MaterialPalette;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Round colour swatch. A click opens either a JColorChooser dialog or a ColorPopup grid, and
 * registered ChangeListeners are told when a pick is made.
 */
public class ColorPickerButton extends JButton {

	public static final int SIZE = 25;
	/**
	 * Notified in insertion order. Duplicates are kept, so a listener added twice is called twice.
	 */
	ArrayList<ChangeListener> changeListeners = new ArrayList<>();
	private Color selectedColor;

	private boolean useSystemDialog = false;
	private boolean showOnlyBasicTones = false;
  private boolean showRedTones = false;

	/**
	 * Thirteen shade-500 colours. Lists from Arrays.asList are fixed-size, so the click handler
	 * copies them before inserting red tones.
	 */
	public static final List<Color> BASIC_PALETTE = Arrays.asList(new Color[] {
			MaterialPalette.shade(500).purple(),
			MaterialPalette.shade(500).deepPurple(),
			MaterialPalette.shade(500).indigo(),
			MaterialPalette.shade(500).blue(),
			MaterialPalette.shade(500).lightBlue(),
			MaterialPalette.shade(500).cyan(),
			MaterialPalette.shade(500).teal(),	
			MaterialPalette.shade(500).green(),
			MaterialPalette.shade(500).lightGreen(),
			MaterialPalette.shade(500).lime(),
			MaterialPalette.shade(500).yellow(),
			MaterialPalette.shade(500).amber(),
			MaterialPalette.shade(500).orange()		
	});

	public static final List<Color> PALETTE_1700 = Arrays.asList(new Color[] {
			MaterialPalette.shade(1700).purple(),
			MaterialPalette.shade(1700).deepPurple(),
		  MaterialPalette.shade(1700).indigo(),
		  MaterialPalette.shade(1700).blue(),
			MaterialPalette.shade(1700).lightBlue(),
			MaterialPalette.shade(1700).cyan(),
			MaterialPalette.shade(1700).teal(),
			MaterialPalette.shade(1700).green(),
			MaterialPalette.shade(1700).lightGreen(),
			MaterialPalette.shade(600).lightGreen(),
			MaterialPalette.shade(1100).indigo(),
			MaterialPalette.shade(1700).amber(),
	    MaterialPalette.shade(1700).orange()
	});


	/**
	 * Six rows of 16: 15 hues plus white, grey, grey, grey, grey, black at the end of each row.
	 * Rows start at indices 0, 16, 32, 48, 64, 80, which the red-tone insertion below relies on.
	 */
	public static final List<Color> FULL_PALETTE = Arrays.asList(new Color[] {
			MaterialPalette.shade(100).purple(), 
			MaterialPalette.shade(100).deepPurple(), 
			MaterialPalette.shade(100).indigo(), 
			MaterialPalette.shade(100).blue(),
			MaterialPalette.shade(100).lightBlue(),
			MaterialPalette.shade(100).cyan(),
			MaterialPalette.shade(100).teal(),
			MaterialPalette.shade(100).green(),
			MaterialPalette.shade(100).lightGreen(),
			MaterialPalette.shade(100).lime(),
			MaterialPalette.shade(100).yellow(),
			MaterialPalette.shade(100).amber(),
			MaterialPalette.shade(100).orange(),
			MaterialPalette.shade(100).brown(), 
			MaterialPalette.shade(100).blueGrey(), 
			Color.white,			
			MaterialPalette.shade(200).purple(), 
			MaterialPalette.shade(200).deepPurple(), 
			MaterialPalette.shade(200).indigo(), 
			MaterialPalette.shade(200).blue(),
			MaterialPalette.shade(200).lightBlue(),
			MaterialPalette.shade(200).cyan(),
			MaterialPalette.shade(200).teal(),
			MaterialPalette.shade(200).green(),
			MaterialPalette.shade(200).lightGreen(),
			MaterialPalette.shade(200).lime(),
			MaterialPalette.shade(200).yellow(),
			MaterialPalette.shade(200).amber(),
			MaterialPalette.shade(200).orange(),
			MaterialPalette.shade(200).brown(), 
			MaterialPalette.shade(200).blueGrey(),
			MaterialPalette.shade(200).grey(),			
			MaterialPalette.shade(400).purple(), 
			MaterialPalette.shade(400).deepPurple(), 
			MaterialPalette.shade(400).indigo(), 
			MaterialPalette.shade(400).blue(),
			MaterialPalette.shade(400).lightBlue(),
			MaterialPalette.shade(400).cyan(),
			MaterialPalette.shade(400).teal(),
			MaterialPalette.shade(400).green(),
			MaterialPalette.shade(400).lightGreen(),
			MaterialPalette.shade(400).lime(),
			MaterialPalette.shade(400).yellow(),
			MaterialPalette.shade(400).amber(),
			MaterialPalette.shade(400).orange(),
			MaterialPalette.shade(400).brown(), 
			MaterialPalette.shade(400).blueGrey(),
			MaterialPalette.shade(400).grey(),			
			MaterialPalette.shade(600).purple(), 
			MaterialPalette.shade(600).deepPurple(), 
			MaterialPalette.shade(600).indigo(), 
			MaterialPalette.shade(600).blue(),
			MaterialPalette.shade(600).lightBlue(),
			MaterialPalette.shade(600).cyan(),
			MaterialPalette.shade(600).teal(),
			MaterialPalette.shade(600).green(),
			MaterialPalette.shade(600).lightGreen(),
			MaterialPalette.shade(600).lime(),
			MaterialPalette.shade(600).yellow(),
			MaterialPalette.shade(600).amber(),
			MaterialPalette.shade(600).orange(),
			MaterialPalette.shade(600).brown(), 
			MaterialPalette.shade(600).blueGrey(),
			MaterialPalette.shade(600).grey(),
			MaterialPalette.shade(800).purple(), 
			MaterialPalette.shade(800).deepPurple(), 
			MaterialPalette.shade(800).indigo(), 
			MaterialPalette.shade(800).blue(),
			MaterialPalette.shade(800).lightBlue(),
			MaterialPalette.shade(800).cyan(),
			MaterialPalette.shade(800).teal(),
			MaterialPalette.shade(800).green(),
			MaterialPalette.shade(800).lightGreen(),
			MaterialPalette.shade(800).lime(),
			MaterialPalette.shade(800).yellow(),
			MaterialPalette.shade(800).amber(),
			MaterialPalette.shade(800).orange(),
			MaterialPalette.shade(800).brown(),
			MaterialPalette.shade(800).blueGrey(),
			MaterialPalette.shade(800).grey(),			
			MaterialPalette.shade(900).purple(), 
			MaterialPalette.shade(900).deepPurple(), 
			MaterialPalette.shade(900).indigo(), 
			MaterialPalette.shade(900).blue(),
			MaterialPalette.shade(900).lightBlue(),
			MaterialPalette.shade(900).cyan(),
			MaterialPalette.shade(900).teal(),
			MaterialPalette.shade(900).green(),
			MaterialPalette.shade(900).lightGreen(),
			MaterialPalette.shade(900).lime(),
			MaterialPalette.shade(900).yellow(),
			MaterialPalette.shade(900).amber(),
			MaterialPalette.shade(900).orange(),
			MaterialPalette.shade(900).brown(),
			MaterialPalette.shade(900).blueGrey(),
			Color.black				
	
	});



	public ColorPickerButton() throws HeadlessException {
		setupButton();		
	}

	public ColorPickerButton(String string) throws HeadlessException {
		super(string);
		setupButton();
	}

	private void setupButton() {
		setOpaque(false);
		setRolloverEnabled(true);
		setHorizontalAlignment(SwingConstants.LEFT);
		addActionListener(event->{
			if(useSystemDialog) {				
				Color newColor = JColorChooser.showDialog(this, getText(), selectedColor);
				// JColorChooser.showDialog returns null on cancel, so a cancelled dialog changes
				// nothing and fires nothing. The second test compares references, so an equal but
				// new Color object still fires.
				if(newColor != null && newColor != selectedColor) {
					setSelectedColor(newColor);
					fireColorChanged();
				}
			} else {
				// A new popup is built on every click.
				ColorPopup popup = new ColorPopup(this, new ValueCallback<Color>() {
					
					@Override
					public void accept(Color item) {
						// Fires even when the picked colour equals the current one.
						setSelectedColor(item);
						fireColorChanged();
					}
				});
				
				List<Color> colors;
				if(showOnlyBasicTones) {
			    colors = new ArrayList<Color>(BASIC_PALETTE);

	        // Both go in at index 0, so the result is pink, red, then the 13 basic colours: 15
	        // entries.
	        if(showRedTones) {
	          colors.add(0, MaterialPalette.shade(500).red());
            colors.add(0, MaterialPalette.shade(500).pink());
	        }

	      } else {
					colors = new ArrayList<Color>(FULL_PALETTE);

          // insert the red tones at the start of each row, last row first so earlier indices stay valid
          if(showRedTones) {
            // Each pair is added at the same index, so red lands first and pink second in its row.
            // The result is 6 rows of 18, 108 colours in all.
            colors.add(80, MaterialPalette.shade(900).pink());
            colors.add(80, MaterialPalette.shade(900).red());

            colors.add(64, MaterialPalette.shade(800).pink());
            colors.add(64, MaterialPalette.shade(800).red());

            colors.add(48, MaterialPalette.shade(600).pink());
            colors.add(48, MaterialPalette.shade(600).red());

            colors.add(32, MaterialPalette.shade(400).pink());
            colors.add(32, MaterialPalette.shade(400).red());

            colors.add(16, MaterialPalette.shade(200).pink());
            colors.add(16, MaterialPalette.shade(200).red());

            colors.add(0, MaterialPalette.shade(100).pink());
            colors.add(0, MaterialPalette.shade(100).red());
          }


	      }

				// x is the button width plus 5, so the anchor sits just right of the button's top
				// edge.
				popup.showAt(getWidth()+5, 0, selectedColor, colors);
			}
			
		});
		setBorder(BorderFactory.createLoweredBevelBorder());
	}

	/**
	 * True opens a modal JColorChooser titled with the button text. The basic-tones and red-tones
	 * settings apply only to the popup.
	 */
	public void setUseSystemDialog(boolean showSystemDefaultDialog) {
		this.useSystemDialog = showSystemDefaultDialog;
	}

	public void setShowOnlyBasicTones(boolean showOnlyBasicTones) {
		this.showOnlyBasicTones = showOnlyBasicTones;
	}

	public void setShowRedTones(boolean showRedTones) {
	  this.showRedTones = showRedTones;
  }


	public void addColorChangeListener(ChangeListener li) {
		changeListeners.add(li);
	}

	public void removeColorChangeListener(ChangeListener li) {
		changeListeners.remove(li);
	}

	/**
	 * Runs on the caller's thread. A listener must not add or remove listeners while being
	 * notified, since the for-each over the ArrayList would throw ConcurrentModificationException.
	 */
	public void fireColorChanged() {
		ChangeEvent ev = new ChangeEvent(this);
		for (ChangeListener cl : changeListeners) {
			cl.stateChanged(ev);
		}
	}
	
	/**
	 * Square 25 by 25 in all three sizes, because both circles take their diameter from the
	 * height.
	 */
	@Override
	public Dimension getPreferredSize() {
		return new Dimension(SIZE, SIZE);
	}
	
	@Override
	public Dimension getMinimumSize() {
		return new Dimension(SIZE, SIZE);
	}
	
	@Override
	public Dimension getMaximumSize() {
		return new Dimension(SIZE, SIZE);
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = ((Graphics2D) g);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		setBorder(null);		
		
		Color paintBGColor;
		if(PlatformInfo.isWindowsOs())
			paintBGColor = ColorUtil.grayColor(200);
		else
			paintBGColor = Color.white;
		// Disabled overrides the platform background.
		if(!isEnabled())
			paintBGColor = Color.lightGray;
		g2.setColor(paintBGColor);
		// The outer circle has the full height as its diameter. The inner one is inset by dist: at
		// 25 px it is drawn at (2,2) with diameter 21, leaving a 2 px ring.
		g.fillOval(0, 0, getHeight(), getHeight());
		int dist = 2;
		Color paintColor = this.selectedColor;
		if(paintColor == null)
			paintColor = Color.lightGray;

		// Hover feedback works on a copy. selectedColor itself is not altered.
		if(getModel().isRollover()) {
			paintColor = GraphicsUtils.changeSaturation(paintColor, -0.1f);
			paintColor = GraphicsUtils.changeBrightness(paintColor, 0.2f);
		}		
		
		g.setColor(paintColor);
		g.fillOval(dist, dist, getHeight() - dist *2, getHeight() - dist*2);
	}

	/**
	 * Compares by reference and only repaints. It never notifies listeners, so programmatic
	 * changes fire no event unless fireColorChanged is called. Null paints light grey.
	 */
	public void setSelectedColor(Color color) {
		if(color != this.selectedColor) {
			this.selectedColor = color;
			repaint();
		}
	}

	public Color getSelectedColor() {
		return selectedColor;
	}
	
	
}
