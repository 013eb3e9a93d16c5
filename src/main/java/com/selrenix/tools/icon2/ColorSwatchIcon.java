/*
 * Paints a solid one-color rectangle as a Swing icon, with an optional black outline. Width and
 * height default to 16 and can be set by a constructor or a setter. They feed both the reported
 * icon size and the painted area, so a new size shows at the next layout and paint. The color is
 * blue when a constructor without a color is used.
 */
package com.selrenix.tools.icon2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

public class ColorSwatchIcon implements Icon
{
	
	private final static int DEFAULT_SIZE = 16;
	private int width = DEFAULT_SIZE;
	private int height = DEFAULT_SIZE;
	private boolean bordered = false;
	private Color color = Color.blue;	
	
	public ColorSwatchIcon(Color color) {
		this.color = color;
	}
	public ColorSwatchIcon(Color color,boolean bordered) {
		this.color = color;
		this.bordered= bordered;
	}
	public ColorSwatchIcon(Color color,boolean bordered, int w, int h) {
		this.color = color;
		this.bordered= bordered;
		this.width = w;
		this.height = h;
	}
	public ColorSwatchIcon() {
	}
	public ColorSwatchIcon(int w, int h) {
		this.width = w;
		this.height = h;
	}
	/**
	 * @return the width
	 */
	public int getWidth()
	{
		return width;
	}
	
	/**
	 * @param size
	 *            the width to set
	 */
	public void setWidth(int size)
	{
		this.width = size;
	}

	/**
	 * @return the height
	 */
	public int getHeight()
	{
		return height;
	}
	
	/**
	 * @param size
	 *            the height to set
	 */
	public void setHeight(int size)
	{
		this.height = size;
	}

	
	/**
	 * @return the color
	 */
	public Color getColor()
	{
		return color;
	}
	
	/**
	 * @param color
	 *            the color to set
	 */
	public void setColor(Color color)
	{
		this.color = color;
	}

	public void setBordered(boolean b)
	{
		this.bordered = b;		
	}
	public boolean isBordered() {
		return this.bordered;
		
	}
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		g.setColor( color );
		
		g.fillRect(x, y, width, height);
		// The color is left black and the stroke set to one pixel on g after painting, whether or
		// not a border is drawn.
		g.setColor(Color.black);
		((Graphics2D) g).setStroke(new BasicStroke(1f));
		
		if(bordered ){
			// Subtracting 1 keeps the outline inside the icon: drawRect covers one pixel more than
			// its width, so a 16-wide swatch is outlined on columns x through x+15.
			g.drawRect(x, y, width - 1, height - 1);
		}
		
	}
	
	@Override
	public int getIconWidth()
	{
		return width;
	}
	
	@Override
	public int getIconHeight()
	{
		return height;
	}	
}
