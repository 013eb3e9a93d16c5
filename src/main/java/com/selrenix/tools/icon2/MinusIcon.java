/*
 * Draws a horizontal minus bar as a square Swing icon whose side is size pixels. It uses the same
 * scaling as the check mark: a unit of size times 0.15, an origin shifted up and left from x and
 * y, and a round pen of width size divided by 7.
 */
package com.selrenix.tools.icon2;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;

import javax.swing.Icon;

public class MinusIcon implements Icon
{
	
	protected int size = 12;
	static final RenderingHints antialiasing = new RenderingHints(
			RenderingHints.KEY_ANTIALIASING,
			RenderingHints.VALUE_ANTIALIAS_ON);
	protected static final BasicStroke stroke = new BasicStroke(2f,
			BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
	
	public MinusIcon()
	{
	}
	
	/**
	 * Allows for the Creation of a MinusIcon with a given height and width.
	 * 
	 * @param size
	 *            int representing size of Icon
	 */
	public MinusIcon(int size)
	{
		this.size = size;
	}
	
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		float percentage = 1f;
		
		((Graphics2D) g).setRenderingHints(antialiasing);
		if (percentage > 0f) {
			
				float f1 = (float) size / 10f;
				float p1 = 1f - percentage;
				float f2 = f1 * 1.5f;
				int cx = (int) (x - 1 * f2);
				int cy = (int) (y - 2 * f2);
				
					((Graphics2D) g)
						.setStroke(new BasicStroke(
								(float) size / 7f * percentage,
								BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				// For size 12 with x and y at 0, the unit is 1.8, cx is -1 and cy is -3, so the
				// bar runs from 3.5 to 12.5 at height 6.
				Line2D.Double segment1 = new Line2D.Double(cx + 2.5f * f2, cy
						+ f2 * 5f, cx + 7.5f * f2, cy + f2 * 5f);
				((Graphics2D) g).draw(segment1);
			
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
}
