/*
 * Draws a check mark as a square Swing icon whose side is size pixels. paintIcon scales two
 * joined, round-capped line segments and the pen width from size, places them relative to x and y,
 * and uses the color from setColor or, if none was set, the color the Graphics already holds.
 */
package com.selrenix.tools.icon2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;

import javax.swing.Icon;

public class CheckIcon implements Icon
{
	
	protected int size = 12;
	static final RenderingHints antialiasing = new RenderingHints(
			RenderingHints.KEY_ANTIALIASING,
			RenderingHints.VALUE_ANTIALIAS_ON);
	protected static final BasicStroke stroke = new BasicStroke( 2f,
			BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
	private Color color = null;
	
	public CheckIcon()
	{
	}
	
	/**
	 * Allows for the Creation of a CheckIcon with a given height and width.
	 * 
	 * @param size
	 *            int representing size of Icon
	 */
	public CheckIcon(int size)
	{
		this.size = size;
	}
	
	public CheckIcon setSize( int size ) {
		this.size = size;
		return this;
	}	
	
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		float percentage = 1f;
		Graphics2D g2 = (Graphics2D) g;
		// setRenderingHints replaces every hint on the Graphics, and that change stays on g after
		// painting, along with the stroke and any color.
		g2.setRenderingHints( antialiasing );
		if ( color != null )
			g2.setColor( color );
		
		if (percentage > 0f) {
			// For size 12, f1 is 1.2 and f2 is 1.8; with x and y at 0, cx is -1 and cy is -3, so
			// the mark runs from about (3.5, 6.9) down to (6.6, 10.5) and up to (12.5, 2.0).
			float f1 = (float) size / 10f;
			float p1 = 1f - percentage;
			float f2 = f1 * 1.5f;
			int cx = (int) (x - 1 * f2);
			int cy = (int) (y - 2 * f2);
			
					g2.setStroke(new BasicStroke(
								(float) size / 7f * percentage,
								BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				Line2D.Double segment1 = new Line2D.Double(cx + 2.5f * f2 + p1 * 1.7f, cy
						+ f2 * 5.5f + p1 * 2f, cx + 4.2f * f2, cy + f2 * 7.5f);
				Line2D.Double segment2 = new Line2D.Double(cx + 4.2f * f2, cy
						+ f2 * 7.5f, cx + 7.5f * f2 - p1 * 3.3f, cy + f2 * 2.8f + p1 * 4.7f);
			
			g2.draw( segment1 );
			g2.draw( segment2 );
		}
	}
	
	@Override
	public int getIconWidth()
	{
		return size;
	}
	
	@Override
	public int getIconHeight()
	{
		return size;
	}

	public void setColor(Color color) {
		this.color = color;
		
	}
}
