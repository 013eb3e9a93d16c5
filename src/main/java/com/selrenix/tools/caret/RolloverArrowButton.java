/*
 * A Swing button with round-rect styling and no focus, at least minimumWidth wide, that paints a
 * small translucent down-pointing triangle near its right edge after the normal button painting.
 * With rolloverEnabled set, the border and the triangle appear only while the pointer hovers over
 * the button. In every case, a disabled button shows no triangle.
 */
package com.selrenix.tools.caret;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.JButton;

/**
 * A rollover enabled JButton with arrow icon on its right.
 */
public class RolloverArrowButton extends JButton {

	/**
	 * Instance variables
	 */
	private int minimumWidth;
	private boolean rolloverEnabled = false;
	
	/**
	 * Constructs a new button.
	 *
	 * @param minimumWidth
	 * @param rolloverEnabled
	 */
	public RolloverArrowButton(int minimumWidth, boolean rolloverEnabled) {
		initButton(minimumWidth);
		this.rolloverEnabled = rolloverEnabled;
		
		if(rolloverEnabled){
			setRolloverEnabled(true);
		}
	}
	
	/**
	 * Stores the minimum width and applies the round rect button style.
	 *
	 * @param minimumWidth
	 */
	private void initButton(int minimumWidth) {
		this.minimumWidth = minimumWidth;
		
		putClientProperty("JButton.buttonType", "roundRect");
		setFocusable(false);
    }
	
	/**
	 * @return dimension
	 */
	@Override
	public Dimension getMinimumSize(){
		// Width is forced to minimumWidth; only the height comes from the look and feel.
		return new Dimension(minimumWidth, super.getMinimumSize().height);
	}

	/**
	 * @return dimension
	 */
	@Override
	public Dimension getPreferredSize(){
		// When the natural width is too small, the minimum size is returned, so its height is the
		// minimum height rather than the preferred one.
		if(super.getPreferredSize().width < minimumWidth){
			return getMinimumSize();
		} 
		return super.getPreferredSize();
	}

	/**
	 * @param g
	 */
	@Override
	protected void paintComponent(Graphics g){
		if(rolloverEnabled){
			// Set before super paints so the border follows the hover state in the current frame.
			setBorderPainted(getModel().isRollover());
		}
		super.paintComponent(g);
		
		if(isEnabled() && (!rolloverEnabled || getModel().isRollover())){
			g.setColor(getForeground());
			FontMetrics fm = g.getFontMetrics();
			
			int width = getMargin().left + fm.stringWidth(getText()) + getMargin().right;
			width += 20;
			
			Graphics2D g2 = (Graphics2D)g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
					RenderingHints.VALUE_ANTIALIAS_ON);
			
			Polygon p = new Polygon();
			int w = 6;
			int h = 4;
			// Example: width 100, right margin 14 and height 24 give right 86 and triangle points
			// (70,10), (76,10) and apex (73,14).
			int right = getWidth() - getMargin().right;
			
			p.addPoint(right - 10 - w, (getHeight()-h)/2);
			p.addPoint(right - 10, (getHeight()-h)/2);
			p.addPoint(right - 10 - w/2, (getHeight()-h)/2 + h);
			
			// Drawn at 40% opacity, and then the composite is reset to opaque because the Graphics
			// object is still used after this method.
			g2.setComposite(AlphaComposite.getInstance(
					AlphaComposite.SRC_OVER, 0.4f));
			g2.fillPolygon(p);
			g2.setComposite(AlphaComposite.getInstance(
					AlphaComposite.SRC_OVER, 1f));
		}
	}

}
