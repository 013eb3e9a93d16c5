/*
 * A one-shot popup window of round color swatches, built afresh on each ColorPickerButton click.
 * showAt loads the offered colors and the current color, builds a six-row grid of swatch buttons,
 * sizes and places the window, then shows it. Clicking a swatch records the color, disposes the
 * window and passes the color to the callback; losing focus disposes the window without a
 * callback.
 */
package com.selrenix.tools.gui.colorpicker;

import com.selrenix.tools.GraphicsUtils;
import com.selrenix.tools.SwingUtils;
import com.selrenix.tools.ValueCallback;
import com.selrenix.tools.gui.busy.BubblePopup;
import com.selrenix.tools.icon2.CircleIcon;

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
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class ColorPopup extends BubblePopup {
	
	/**
	 * Colors in display order; setOfferedColors replaces them all at once.
	 */
	private final List<Color> swatchColors = new ArrayList<>();
	/**
	 * Null until set; a swatch click overwrites it before the callback runs.
	 */
	private Color chosenColor = null;
	private ValueCallback<Color> callback = null;
	Component owner;
  private JButton spareButton = new JButton();
	
	
	public ColorPopup(Component parent, ValueCallback<Color> selectedListener) {
		super(parent);
		this.owner = parent;
		this.callback = selectedListener;
		setupLayout();
		setupFocusListener();
	}
	
	
	private void setupLayout() {
		setLayout(new FlowLayout(FlowLayout.LEFT, 15, 10));
	}
	
	private void setupFocusListener() {
		addWindowFocusListener(new WindowFocusListener() {
			
			@Override
			public void windowLostFocus(WindowEvent e) {
				// Clicking elsewhere closes the popup without calling the callback. Each click on
				// the picker builds a new popup, so a closed one is disposed.
				dispose();				
			}
			
			@Override
			public void windowGainedFocus(WindowEvent e) {
			}
		});
	}


	
	/**
	 * Takes the value only while nothing is chosen or when it equals the current choice, so on a
	 * fresh popup the first call always wins.
	 */
	public void setSelectedColor(Color selectedColor) {
		if(chosenColor == null || chosenColor.equals(selectedColor))
			this.chosenColor = selectedColor;
	}
	
	/**
	 * 
	 * @return selected color; may be null.
	 */
	public Color getSelectedColor(){
		return chosenColor;
	}
	
	
	public void setOfferedColors(List<Color> offeredColors) {
		this.swatchColors.clear();
		this.swatchColors.addAll(offeredColors);
	}
	
	/**
	 * Returns a copy, so callers cannot change the swatch list.
	 */
	public List<Color> getOfferedColors(){
		return new ArrayList<Color>(swatchColors);
	}

	public void showAt(int x, int y, Color selColor, List<Color> offeredColors) {	
		setOfferedColors(offeredColors);
		setSelectedColor(selColor);
		buildSwatches();
		
		// Packed before placement, so the size is final when showRelativeTo runs.
		pack();
		
		//create a rectangle around reference point
		Rectangle buttonRect = new Rectangle(x, y, 20, 20);	
		showRelativeTo(buttonRect, owner, 0, null);

		// Showing is deferred until the current event handling has returned.
		SwingUtilities.invokeLater(()->{
			setVisible(true);
		});

	}


	private void buildSwatches() {
		// Six rows, with the column count computed from the number of colors: 96 colors give 16
		// columns, 108 give 18, and 13 give 3.
		JPanel panel = new JPanel(new GridLayout(6, 0, 5, 5));
		panel.setOpaque(false);
		
		add(panel);
		swatchColors.stream().forEach(color->{
			ColorSwatchButton button = new ColorSwatchButton(color);
			
			// Matching uses equals, so an equal but distinct Color object is still marked.
			if(this.chosenColor != null && this.chosenColor.equals(color))
				button.setSelected(true);			
			panel.add(button);
		});
	}




	private class ColorSwatchButton extends JButton {
		
		private final Color color;

		public ColorSwatchButton(Color color) {
			this.color = color;
			CircleIcon circleIcon = new CircleIcon(color == null? Color.white : color);
			circleIcon.setWidth(25);
			circleIcon.setHeight(25);
			setIcon(circleIcon);
			setBorder(null);
			setBorderPainted(false);
			setBackground(null);
			setOpaque(false);
			
			addActionListener(new ActionListener() {				
				@Override
				public void actionPerformed(ActionEvent e) {
					// Record, close, then notify: the callback runs after the popup is gone.
					chosenColor = color;
					ColorPopup.this.dispose();
					if(callback != null) {
						callback.accept(chosenColor);
					}
				}
			});
		}
		
		@Override
		protected void paintComponent(Graphics g) {
			Graphics2D g2 = ((Graphics2D) g);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			
			g.setColor(this.color);
			g.fillOval(0, 0, getWidth(), getHeight());

			// The check mark appears on the selected swatch and on any swatch while it is pressed,
			// but only when the look and feel supplies a CheckBox.icon; it is drawn in white, with
			// the font fitted to the 25-pixel icon height.
			if(this.isSelected() || getModel().isPressed()) {
				Icon checkIcon = UIManager.getDefaults().getIcon("CheckBox.icon");
				if(checkIcon != null) {
					g.setColor(Color.white);
					g.setFont(SwingUtils.fitFontToHeight(getFont(), getIcon().getIconHeight()));
					GraphicsUtils.drawCenteredInComponent(g, "\u2713", this);
				}				
			}
		}
	}

}
