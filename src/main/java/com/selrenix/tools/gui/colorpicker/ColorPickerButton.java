/*
 * A fixed-size button that draws the current color as a filled circle and, when clicked, lets the
 * user pick a new one, either in the platform JColorChooser dialog or in a ColorPopup of swatches
 * placed to its right. Three flags, set before a click, decide which chooser appears and which
 * palette the popup receives. A pick from either chooser goes through setSelectedColor, which
 * stores the color and repaints, and then through fireColorChanged, which notifies every
 * registered ChangeListener in registration order.
 */
package com.selrenix.tools.gui.colorpicker;

import com.selrenix.tools.GraphicsUtils;
import com.selrenix.tools.PlatformInfo;
import com.selrenix.tools.ValueCallback;
import com.selrenix.tools.caret.Colors;
import com.selrenix.tools.palette.MaterialColors;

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

public class ColorPickerButton extends JButton {

	/**
	 * Width and height in pixels, returned by all three size methods.
	 */
	public static final int SIZE = 25;
	/**
	 * Listeners called by fireColorChanged; duplicates are allowed, and each registration is
	 * called once.
	 */
	ArrayList<ChangeListener> changeListeners = new ArrayList<>();
	/**
	 * Null until set; painted as light gray while null.
	 */
	private Color selectedColor;

	/**
	 * When true, a click opens the JColorChooser dialog and the two palette flags below have no
	 * effect.
	 */
	private boolean useSystemDialog = false;
	private boolean showOnlyBasicTones = false;
  /**
   * Adds red and pink swatches to whichever palette the popup shows.
   */
  private boolean showRedTones = false;

	public static final List<Color> BASIC_PALETTE = Arrays.asList(new Color[] {
			MaterialColors.getSpec(500).purple(),
			MaterialColors.getSpec(500).deepPurple(),
			MaterialColors.getSpec(500).indigo(),
			MaterialColors.getSpec(500).blue(),
			MaterialColors.getSpec(500).lightBlue(),
			MaterialColors.getSpec(500).cyan(),
			MaterialColors.getSpec(500).teal(),	
			MaterialColors.getSpec(500).green(),
			MaterialColors.getSpec(500).lightGreen(),
			MaterialColors.getSpec(500).lime(),
			MaterialColors.getSpec(500).yellow(),
			MaterialColors.getSpec(500).amber(),
			MaterialColors.getSpec(500).orange()		
	});

	public static final List<Color> PALETTE_1700 = Arrays.asList(new Color[] {
			MaterialColors.getSpec(1700).purple(),
			MaterialColors.getSpec(1700).deepPurple(),
		  MaterialColors.getSpec(1700).indigo(),
		  MaterialColors.getSpec(1700).blue(),
			MaterialColors.getSpec(1700).lightBlue(),
			MaterialColors.getSpec(1700).cyan(),
			MaterialColors.getSpec(1700).teal(),
			MaterialColors.getSpec(1700).green(),
			MaterialColors.getSpec(1700).lightGreen(),
			MaterialColors.getSpec(600).lightGreen(),
			MaterialColors.getSpec(1100).indigo(),
			MaterialColors.getSpec(1700).amber(),
	    MaterialColors.getSpec(1700).orange()
	});


	/**
	 * Six rows of 16 colors, 96 in all, with one spec per row from 100 to 900 and the hues in the
	 * same order in each row. The popup's six-row grid depends on this 16-per-row layout, and the
	 * red-tone insertion indices 0, 16, 32, 48, 64 and 80 are the row starts.
	 */
	public static final List<Color> FULL_PALETTE = Arrays.asList(new Color[] {
			MaterialColors.getSpec(100).purple(), 
			MaterialColors.getSpec(100).deepPurple(), 
			MaterialColors.getSpec(100).indigo(), 
			MaterialColors.getSpec(100).blue(),
			MaterialColors.getSpec(100).lightBlue(),
			MaterialColors.getSpec(100).cyan(),
			MaterialColors.getSpec(100).teal(),
			MaterialColors.getSpec(100).green(),
			MaterialColors.getSpec(100).lightGreen(),
			MaterialColors.getSpec(100).lime(),
			MaterialColors.getSpec(100).yellow(),
			MaterialColors.getSpec(100).amber(),
			MaterialColors.getSpec(100).orange(),
			MaterialColors.getSpec(100).brown(), 
			MaterialColors.getSpec(100).blueGrey(), 
			Color.white,			
			MaterialColors.getSpec(200).purple(), 
			MaterialColors.getSpec(200).deepPurple(), 
			MaterialColors.getSpec(200).indigo(), 
			MaterialColors.getSpec(200).blue(),
			MaterialColors.getSpec(200).lightBlue(),
			MaterialColors.getSpec(200).cyan(),
			MaterialColors.getSpec(200).teal(),
			MaterialColors.getSpec(200).green(),
			MaterialColors.getSpec(200).lightGreen(),
			MaterialColors.getSpec(200).lime(),
			MaterialColors.getSpec(200).yellow(),
			MaterialColors.getSpec(200).amber(),
			MaterialColors.getSpec(200).orange(),
			MaterialColors.getSpec(200).brown(), 
			MaterialColors.getSpec(200).blueGrey(),
			MaterialColors.getSpec(200).grey(),			
			MaterialColors.getSpec(400).purple(), 
			MaterialColors.getSpec(400).deepPurple(), 
			MaterialColors.getSpec(400).indigo(), 
			MaterialColors.getSpec(400).blue(),
			MaterialColors.getSpec(400).lightBlue(),
			MaterialColors.getSpec(400).cyan(),
			MaterialColors.getSpec(400).teal(),
			MaterialColors.getSpec(400).green(),
			MaterialColors.getSpec(400).lightGreen(),
			MaterialColors.getSpec(400).lime(),
			MaterialColors.getSpec(400).yellow(),
			MaterialColors.getSpec(400).amber(),
			MaterialColors.getSpec(400).orange(),
			MaterialColors.getSpec(400).brown(), 
			MaterialColors.getSpec(400).blueGrey(),
			MaterialColors.getSpec(400).grey(),			
			MaterialColors.getSpec(600).purple(), 
			MaterialColors.getSpec(600).deepPurple(), 
			MaterialColors.getSpec(600).indigo(), 
			MaterialColors.getSpec(600).blue(),
			MaterialColors.getSpec(600).lightBlue(),
			MaterialColors.getSpec(600).cyan(),
			MaterialColors.getSpec(600).teal(),
			MaterialColors.getSpec(600).green(),
			MaterialColors.getSpec(600).lightGreen(),
			MaterialColors.getSpec(600).lime(),
			MaterialColors.getSpec(600).yellow(),
			MaterialColors.getSpec(600).amber(),
			MaterialColors.getSpec(600).orange(),
			MaterialColors.getSpec(600).brown(), 
			MaterialColors.getSpec(600).blueGrey(),
			MaterialColors.getSpec(600).grey(),
			MaterialColors.getSpec(800).purple(), 
			MaterialColors.getSpec(800).deepPurple(), 
			MaterialColors.getSpec(800).indigo(), 
			MaterialColors.getSpec(800).blue(),
			MaterialColors.getSpec(800).lightBlue(),
			MaterialColors.getSpec(800).cyan(),
			MaterialColors.getSpec(800).teal(),
			MaterialColors.getSpec(800).green(),
			MaterialColors.getSpec(800).lightGreen(),
			MaterialColors.getSpec(800).lime(),
			MaterialColors.getSpec(800).yellow(),
			MaterialColors.getSpec(800).amber(),
			MaterialColors.getSpec(800).orange(),
			MaterialColors.getSpec(800).brown(),
			MaterialColors.getSpec(800).blueGrey(),
			MaterialColors.getSpec(800).grey(),			
			MaterialColors.getSpec(900).purple(), 
			MaterialColors.getSpec(900).deepPurple(), 
			MaterialColors.getSpec(900).indigo(), 
			MaterialColors.getSpec(900).blue(),
			MaterialColors.getSpec(900).lightBlue(),
			MaterialColors.getSpec(900).cyan(),
			MaterialColors.getSpec(900).teal(),
			MaterialColors.getSpec(900).green(),
			MaterialColors.getSpec(900).lightGreen(),
			MaterialColors.getSpec(900).lime(),
			MaterialColors.getSpec(900).yellow(),
			MaterialColors.getSpec(900).amber(),
			MaterialColors.getSpec(900).orange(),
			MaterialColors.getSpec(900).brown(),
			MaterialColors.getSpec(900).blueGrey(),
			Color.black				
	
	});



	public ColorPickerButton() throws HeadlessException {
		setupButton();		
	}

	public ColorPickerButton(String string) throws HeadlessException {
		super(string);
		setupButton();
	}

	/**
	 * Shared by both constructors: sets up the look and registers the click handler that chooses
	 * between the dialog and the popup.
	 */
	private void setupButton() {
		setOpaque(false);
		setRolloverEnabled(true);
		setHorizontalAlignment(SwingConstants.LEFT);
		addActionListener(event->{
			if(useSystemDialog) {				
				// showDialog returns null when the dialog is cancelled, which leaves the color
				// unchanged and fires nothing.
				Color newColor = JColorChooser.showDialog(this, getText(), selectedColor);
				// The test is by reference: a different Color object with the same RGB value still
				// passes and fires.
				if(newColor != null && newColor != selectedColor) {
					setSelectedColor(newColor);
					fireColorChanged();
				}
			} else {
				// A new popup is built on every click; its callback stores the pick and then fires
				// the listeners.
				ColorPopup popup = new ColorPopup(this, new ValueCallback<Color>() {
					
					@Override
					public void accept(Color item) {
						setSelectedColor(item);
						fireColorChanged();
					}
				});
				
				List<Color> colors;
				if(showOnlyBasicTones) {
			    // The constant is copied because Arrays.asList lists are fixed-size, so adding to
			    // them directly would throw, and the shared constant must stay unchanged.
			    colors = new ArrayList<Color>(BASIC_PALETTE);

	        // Both colors go to index 0, pink first and then red, so the list starts red, pink,
	        // purple and holds 15 colors.
	        if(showRedTones) {
	          colors.add(0, MaterialColors.getSpec(500).red());
            colors.add(0, MaterialColors.getSpec(500).pink());
	        }

	      } else {
					colors = new ArrayList<Color>(FULL_PALETTE);

          // insert the red tones at the start of each row, last row first so earlier indices stay valid
          if(showRedTones) {
            // Adding pink and then red at the same index leaves red before pink at each row start;
            // afterwards there are 108 colors, which the popup's six-row grid lays out as 18 per
            // row.
            colors.add(80, MaterialColors.getSpec(900).pink());
            colors.add(80, MaterialColors.getSpec(900).red());

            colors.add(64, MaterialColors.getSpec(800).pink());
            colors.add(64, MaterialColors.getSpec(800).red());

            colors.add(48, MaterialColors.getSpec(600).pink());
            colors.add(48, MaterialColors.getSpec(600).red());

            colors.add(32, MaterialColors.getSpec(400).pink());
            colors.add(32, MaterialColors.getSpec(400).red());

            colors.add(16, MaterialColors.getSpec(200).pink());
            colors.add(16, MaterialColors.getSpec(200).red());

            colors.add(0, MaterialColors.getSpec(100).pink());
            colors.add(0, MaterialColors.getSpec(100).red());
          }


	      }

				// x is 5 pixels past the button's right edge, for example 30 for a 25-pixel width;
				// the current color is passed so that its swatch is marked as selected.
				popup.showAt(getWidth()+5, 0, selectedColor, colors);
			}
			
		});
		setBorder(BorderFactory.createLoweredBevelBorder());
	}

	public void setUseSystemDialog(boolean showSystemDefaultDialog) {
		this.useSystemDialog = showSystemDefaultDialog;
	}

	public void setShowOnlyBasicTones(boolean showOnlyBasicTones) {
		this.showOnlyBasicTones = showOnlyBasicTones;
	}

	public void setShowRedTones(boolean showRedTones) {
	  this.showRedTones = showRedTones;
  }


	/**
	 * Registered listeners are called by fireColorChanged, which runs after every pick from either
	 * chooser but not after a direct setSelectedColor call.
	 */
	public void addColorChangeListener(ChangeListener li) {
		changeListeners.add(li);
	}

	public void removeColorChangeListener(ChangeListener li) {
		changeListeners.remove(li);
	}

	/**
	 * setSelectedColor does not notify, so callers that change the color directly call this
	 * afterwards; all listeners share one ChangeEvent whose source is this button.
	 */
	public void fireColorChanged() {
		ChangeEvent ev = new ChangeEvent(this);
		for (ChangeListener cl : changeListeners) {
			cl.stateChanged(ev);
		}
	}
	
	/**
	 * The size is fixed at SIZE in all three size methods, so layouts cannot stretch the circle.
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
	
	/**
	 * Draws two concentric circles sized from the height: a background disc, and the selected
	 * color inset by 2 pixels. At a height of 25 the outer circle is 25 across and the inner one
	 * is 21 across, starting at (2, 2).
	 */
	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = ((Graphics2D) g);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		setBorder(null);		
		
		Color paintBGColor;
		if(PlatformInfo.isWindowsOs())
			paintBGColor = Colors.gray(200);
		else
			paintBGColor = Color.white;
		if(!isEnabled())
			paintBGColor = Color.lightGray;
		g2.setColor(paintBGColor);
		g.fillOval(0, 0, getHeight(), getHeight());
		int dist = 2;
		Color paintColor = this.selectedColor;
		if(paintColor == null)
			paintColor = Color.lightGray;

		// While the pointer is over the button, the color is shifted by -0.1 saturation and +0.2
		// brightness through GraphicsUtils.
		if(getModel().isRollover()) {
			paintColor = GraphicsUtils.changeSaturation(paintColor, -0.1f);
			paintColor = GraphicsUtils.changeBrightness(paintColor, 0.2f);
		}		
		
		g.setColor(paintColor);
		g.fillOval(dist, dist, getHeight() - dist *2, getHeight() - dist*2);
	}

	/**
	 * Compared by reference; repaints only when the reference changes, and never notifies
	 * listeners.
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
