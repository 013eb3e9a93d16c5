/*
 * Static helpers that paint tab and bar backgrounds for the button classes onto a Graphics2D.
 * paintTab fills a rounded rectangle that runs past the bottom edge, so only its top corners show,
 * then outlines it in a lighter tint. It adds a lower-half darkening gradient to inactive tabs and
 * finishes with a bottom line. paintBar paints a flat strip with a highlighted top row, the same
 * gradient and bottom line stubs. drawCachedBar renders that strip once, one pixel wide, into a
 * static image shared by every caller, and stretches it to each requested width. withAlpha and
 * brighten derive the colors used.
 */
package com.selrenix.tools.gui.button;

import com.selrenix.tools.caret.Colors;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

public class ComponentPainter {
	
	

	public static final int marginLeft = 3;
	public static final int marginTop = 3;
	public static final int marginRight = 3;
	public static final int cornerRadius = 10;
	
	/**
	 * Shared by every caller and reset to cornerRadius at the start of each paintTab, so changes
	 * made elsewhere never carry into a tab.
	 */
	public static int cornerRadiusCurrent = cornerRadius;
	

	public static final Color lightColor = new Color(245, 245, 245);
	public static final Color baseColor = new Color(235, 235, 235);
	public static final Color borderColor = new Color(200, 200, 200);
	public static final Color darkBorderColor = new Color(190, 190, 190);

	public static final Color lineColor = Colors.gray(150);
	
	public static final Color shadowColor = new Color(20, 20, 20, 100);
	
	/**
	 * Keyed only by height; width never matters because the image is one pixel wide and stretched
	 * when drawn.
	 */
	public static BufferedImage cachedImage = null;
	
	public static void drawCachedBar(Graphics2D graphics2D, int x, int y, int width, int height) {
		// Rebuilt whenever the requested height differs from the cached one, so alternating
		// between bars of height 24 and 30 re-renders on every switch.
		if(cachedImage == null || cachedImage.getHeight() != height) {		
			int imageType = BufferedImage.TYPE_INT_ARGB_PRE;
			// A single column is enough because everything paintBar draws varies only vertically;
			// the drawImage call at the end scales it to the target width.
			cachedImage = new BufferedImage(1, height, imageType);
			
			Graphics2D barGraphics = (Graphics2D)cachedImage.getGraphics();
			ComponentPainter.paintBar(new Color(160,160,160), new Dimension(cachedImage.getWidth(null), cachedImage.getHeight(null)), barGraphics);
			barGraphics.setColor(Color.darkGray);
			barGraphics.setStroke(new BasicStroke(1f));
			// Drawn after paintBar so this dark top row covers the brightened highlight row
			// paintBar put at y = 0.
			barGraphics.drawLine(0, 0, cachedImage.getWidth(null), 0);
			
			barGraphics.dispose();
		}
		
		graphics2D.drawImage(cachedImage, x, y, width, height, null);
	}
	public static void paintBar(Color barColor, Dimension dim, Graphics2D graphics) {		
		// Steps run in order: base fill, a highlight row brightened by 30, then the gradient, then
		// only the two end stubs of the bottom line, because paintBottomLine gets false.
		Rectangle2D rectangle = new Rectangle2D.Double(0, 0, dim.width, dim.height);
		graphics.setColor(barColor);
		graphics.fill(rectangle);
		graphics.setColor(brighten(barColor, 30));
		graphics.draw(new Line2D.Double(0,0, dim.width, 0));
		paintGradient(dim, graphics, false);
		paintBottomLine(dim, graphics, false);		
	}
	
	public static void paintEmpty(JComponent component, Color color, Graphics graphics) {
	}
	
	public static void paintTab(Color tabColor, Dimension dim, Graphics2D graphics, boolean isActive, boolean cutCorner) {
		// Height is dim.height - marginTop + cornerRadius, so the shape reaches cornerRadius
		// pixels below the component and its lower rounded corners fall outside the painted area;
		// for 100x20 this gives (3, 3, 94, 27), ending at y = 30.
		Rectangle tabRect = new Rectangle(marginLeft, marginTop, dim.width - marginLeft - marginRight, dim.height - marginTop + cornerRadius);
	
		cornerRadiusCurrent = cornerRadius;
	
		RoundRectangle2D roundedRectangle = new RoundRectangle2D.Float(
				tabRect.x - 1, tabRect.y - 1, tabRect.width + 2, tabRect.height,
				cornerRadiusCurrent + 1, cornerRadiusCurrent + 1);
	
		graphics.setColor(tabColor);
		// The filled shape is tabRect widened by one pixel, with arc cornerRadiusCurrent - 1,
		// which is 9.
		roundedRectangle.setRoundRect( tabRect.x, tabRect.y, tabRect.width + 1, tabRect.height,
				cornerRadiusCurrent - 1, cornerRadiusCurrent - 1);
		graphics.fill(roundedRectangle);
	
		// Outline is the fill color brightened by 30 at alpha 90, so it reads as a soft highlight
		// rather than a hard border.
		graphics.setColor(withAlpha(brighten(tabColor, 30), 90));
		graphics.draw(roundedRectangle);
	
		if (!isActive) {
			paintGradient(dim, graphics, true);
		}
		
		// Inactive tabs get a full-width bottom line; active ones only get the end stubs, leaving
		// their bottom edge open.
		paintBottomLine(dim, graphics, !isActive);
	}
	
	public static void paintGradient(Dimension dim, Graphics2D graphics, boolean isInActive) {
		Paint backgroundGradientPaint;
				
		// Both gradients run from fully transparent black at half height to black at alpha 10 at
		// the bottom edge.
		Color dark = withAlpha(Color.black, 10);
		
		// Inactive State has a different Gradient Usage
		if (isInActive) { 
			backgroundGradientPaint = new GradientPaint(0, dim.height / 2, withAlpha(Color.black, 0), 0, dim.height, dark);
			graphics.setPaint(backgroundGradientPaint);
			// Inactive fill is inset: for a 100x20 tab it covers (3, 10, 95, 20) rather than the
			// full width.
			graphics.fillRect(marginLeft, dim.height / 2, dim.width - marginRight - 2,
					dim.height);
		} else {

			backgroundGradientPaint = new GradientPaint(0, dim.height / 2, withAlpha(Color.black, 0), 0, dim.height, dark);
			graphics.setPaint(backgroundGradientPaint);
			graphics.fillRect(0, dim.height / 2, dim.width, dim.height);
		}
	}

	
	public static void paintBottomLine(Dimension dim, Graphics2D graphics, boolean isInActive) {
		// Bottom line
		graphics.setColor(lineColor);
		if (isInActive) {
			// Both variants draw on row dim.height - 1, the last visible pixel row.
			graphics.draw(new Line2D.Double(0, dim.height-1, dim.width, dim.height-1));		
		} else {
			// Only a 2-pixel stub at the left and a 1-pixel stub at the right are drawn, with the
			// middle left empty.
			graphics.draw(new Line2D.Double(0, dim.height-1, 2, dim.height-1));
			graphics.draw(new Line2D.Double(dim.width-1, dim.height-1, dim.width, dim.height-1));
		}
		
	}
	
	private static void paintRoundBorder(Rectangle rect, int cornerRad, int size, Color backgroundColor, boolean isActive, Graphics2D graphics) {
		RoundRectangle2D roundedRectangle = new RoundRectangle2D.Float(
				rect.x, rect.y, rect.width, rect.height, cornerRad, cornerRad);
		if (isActive) {	
			graphics.setColor(withAlpha(backgroundColor, 8));
			roundedRectangle.setRoundRect(rect.x - 3, rect.y - 3, rect.width + 5,
					rect.height + 4, cornerRad + 3, cornerRad + 3);
		}
		if (isActive) {
			graphics.setColor(withAlpha(backgroundColor, 15));
		} else {
			graphics.setColor(withAlpha(backgroundColor, 8));
		}
		// Outer ring is offset by 2 pixels; its alpha depends on isActive: 15 when active and 8
		// otherwise.
		roundedRectangle.setRoundRect(rect.x - 2, rect.y - 2, rect.width + 3,
				rect.height + 2, cornerRad + 2,
				cornerRad + 2);
		graphics.draw(roundedRectangle);

		if (isActive) {
			graphics.setColor(withAlpha(backgroundColor, 40));
		} else {
			graphics.setColor(withAlpha(backgroundColor, 35));
		}
		// Inner ring is offset by 1 pixel and is stronger, at alpha 40 when active and 35
		// otherwise, so the border fades outward.
		roundedRectangle.setRoundRect(rect.x - 1, rect.y - 1, rect.width + 2,
				rect.height + 1, cornerRad + 1, cornerRad + 1);
		graphics.draw(roundedRectangle);		
	}
	

	/**
	 * Keeps RGB and replaces alpha; alpha must be 0 to 255, or the Color constructor throws
	 * IllegalArgumentException.
	 */
	public static Color withAlpha(Color color, int alpha) {
		Color result = new Color(color.getRed(), color.getGreen(),
				color.getBlue(), alpha);
		return result;
	}

	/**
	 * Adds amount to each channel and clamps at 255 while keeping alpha, e.g. (240, 200, 100) + 30
	 * gives (255, 230, 130); there is no clamp at 0, so a negative amount that takes a channel
	 * below zero makes the Color constructor throw.
	 */
	public static Color brighten(Color color, int amount) {
		int r = color.getRed();
		int b = color.getBlue();
		int g = color.getGreen();

		if ((255 < color.getRed() + amount)) {
			r = 255;
		} else {
			r += amount;
		}
		if ((255 < color.getBlue() + amount)) {
			b = 255;
		} else {
			b += amount;
		}
		if ((255 < color.getGreen() + amount)) {
			g = 255;
		} else {
			g += amount;
		}
		Color newColor = new Color((r), g, b, color.getAlpha());
		return newColor;
	}
	
}
