/*
 * Paints a label as a filled, outlined rounded rectangle with optional text that can be rotated by
 * 90, 180 or 270 degrees. paint fills and outlines the background at the configured opacity, then,
 * if text is visible, clips to the inset area and draws the fitted text rotated about its start
 * point. Every paint call reads the styling fields, which the setters change between calls. Font,
 * insets and text attributes are copied on the way in and out, while colors and stroke are stored
 * as given.
 */
package com.selrenix.tools.draw.label;

import com.selrenix.tools.ImageColorUtils;
import com.selrenix.tools.SwingUtils;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.TextAttribute;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.HashMap;

public class RoundedLabelPainter
{
	private Font font;
	private Insets insets;
	private Color backgroundColor;
	private Color borderColor;
	private Color textColor;
	private Stroke stroke;
	private boolean textVisible;
	/**
	 * Alpha for the background and border only; drawBackground resets the composite to 1f before
	 * text is drawn.
	 */
	private float opacity;
	/**
	 * Divides the label's thickness to get the corner arc; 1 gives fully rounded ends, larger
	 * values give tighter corners.
	 */
	private float radiusDivisor;
	/**
	 * Applied over the whole string after the font, so an entry for TextAttribute.FONT replaces
	 * the configured font.
	 */
	private HashMap<AttributedCharacterIterator.Attribute, Object> textAttributes;
	
	public RoundedLabelPainter()
	{
		font = new Font("SansSerif", Font.PLAIN, 10);
		insets = new Insets(2, 3, 2, 3);
		backgroundColor = Color.lightGray;
		borderColor = null;
		textColor = Color.black;
		stroke = new BasicStroke(1f);
		textVisible = true;
		opacity = 1f;
		radiusDivisor = 1f;
		
		textAttributes = new HashMap<AttributedCharacterIterator.Attribute, Object>();
	}
	
	public void paint(Graphics2D g, Rectangle bounds, String text, int angle)
	{
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		drawBackground(g, bounds, angle);
		if (textVisible)
			drawText(g, bounds, text, angle);
	}
	
	public Font getFont()
	{ return font.deriveFont(font.getStyle()); }
	
	public void setFont(Font newFont)
	{ font = newFont.deriveFont(newFont.getStyle()); }
	
	public Insets getInsets()
	{ return (Insets)insets.clone(); }
	
	public void setInsets(Insets newInsets)
	{ insets = (Insets)newInsets.clone(); }
	
	public Color getBackgroundColor()
	{ return backgroundColor; }
	
	public void setBackgroundColor(Color newColor)
	{ backgroundColor = newColor; }
	
	public Color getBorderColor()
	{ return borderColor; }
	
	public void setBorderColor(Color newColor)
	{ borderColor = newColor; }
	
	public Color getTextColor()
	{ return textColor; }
	
	public void setTextColor(Color newColor)
	{ textColor = newColor; }
	
	public Stroke getStroke()
	{ return stroke; }
	
	public void setStroke(Stroke newStroke)
	{ stroke = newStroke; }
	
	public boolean isTextVisible()
	{ return textVisible; }
	
	public void setTextVisible(boolean visible)
	{ textVisible = visible; }
	
	public float getOpacity()
	{ return opacity; }
	
	public void setOpacity(float newOpacity)
	{ opacity = newOpacity; }
	
	public float getRadiusDivisor()
	{ return radiusDivisor; }
	
	public void setRadiusDivisor(float newDivisor)
	{ radiusDivisor = newDivisor; }
	
	public HashMap<AttributedCharacterIterator.Attribute, Object> getTextAttributes()
	{ return new HashMap<AttributedCharacterIterator.Attribute, Object>(textAttributes); }
	
	public void addTextAttribute(AttributedCharacterIterator.Attribute attribute, Object value)
	{ textAttributes.put(attribute, value); }
	
	public void clearTextAttributes()
	{ textAttributes.clear(); }
	
	private void drawBackground(Graphics2D g, Rectangle bounds, int angle)
	{
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setStroke(stroke);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));
		
		// Background
		Color color = new Color(backgroundColor.getRGB(), true);
		g.setColor(color);
		// The arc is a diameter, so height 20 with divisor 1 gives arc 20 and semicircular ends;
		// vertical labels use the width instead.
		int radius = Math.round(bounds.height/radiusDivisor);
		if (angle == 90 || angle == 270)
			radius = Math.round(bounds.width/radiusDivisor);
		g.fillRoundRect(bounds.x, bounds.y, bounds.width, bounds.height, radius, radius);
		
		// Border color
		Color outline = (borderColor != null) ? borderColor : ImageColorUtils.adjustBrightness(color, -0.3f);
		g.setColor(outline);
		// drawRoundRect covers width+1 by height+1 pixels, so subtracting 1 keeps the outline
		// inside bounds.
		g.drawRoundRect(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1, radius, radius);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f));
	}
	
	private void drawText(Graphics2D g, Rectangle bounds, String text, int angle)
	{
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		
		// Clip
		Shape clip = g.getClip();
		// Remaps the insets, which are given in the label's reading direction, onto screen sides;
		// at 90 degrees the text runs downward, so its leading inset becomes the top padding.
		Insets padding = new Insets(0, 0, 0, 0);
		if (angle == 90) {
			padding.top = insets.left;
			padding.left = insets.bottom;
			padding.bottom = insets.right;
			padding.right = insets.top;
		}
		else if (angle == 180) {
			padding.top = insets.bottom;
			padding.left = insets.right;
			padding.bottom = insets.top;
			padding.right = insets.left;
		}
		else if (angle == 270) {
			padding.top = insets.right;
			padding.left = insets.top;
			padding.bottom = insets.left;
			padding.right = insets.bottom;
		}
		else {
			padding.top = insets.top;
			padding.left = insets.left;
			padding.bottom = insets.bottom;
			padding.right = insets.right;
		}
		Rectangle2D textBounds = new Rectangle2D.Float(bounds.x+padding.left, bounds.y+padding.top,
				bounds.width-padding.left-padding.right, bounds.height-padding.top-padding.bottom);
		// Intersecting with the current clip keeps text inside any region the caller already
		// clipped to; a null clip means unclipped, so only textBounds applies.
		Area area = new Area(clip != null ? clip : textBounds);
		area.intersect(new Area(textBounds));
		g.setClip(area);
		
		// Text
		g.setColor(textColor);
		g.setFont(font);
		FontMetrics fontMetrics = g.getFontMetrics();
		// Room along the reading direction, which is the height for vertical labels.
		int maxWidth = bounds.width-insets.left-insets.right;
		if (angle == 90 || angle == 270)
			maxWidth = bounds.height-insets.left-insets.right;
		text = SwingUtils.ellipsize(text, fontMetrics, maxWidth);
		// The fitted text is empty only for empty text; then nothing is drawn.
		if (text.length() > 0) {
			Point point;
			if (angle == 90) {
				// After a clockwise 90 degree turn the glyph ascent points right, so the baseline
				// sits at the left edge of the centered line plus the descent.
				point = new Point(
					bounds.x+(bounds.width-fontMetrics.getHeight())/2+fontMetrics.getDescent(),
					bounds.y+insets.left);
			}
			else if (angle == 180) {
				point = new Point(
					bounds.x+bounds.width-insets.left,
					bounds.y+(bounds.height-fontMetrics.getHeight())/2+fontMetrics.getDescent());
			}
			else if (angle == 270) {
				// At 270 the ascent points left, so the baseline is the left edge plus the ascent,
				// and the text starts near the bottom.
				point = new Point(
					bounds.x+(bounds.width-fontMetrics.getHeight())/2+fontMetrics.getAscent(),
					bounds.y+bounds.height-insets.left);
			}
			else {
				// Angle 0 and any other angle use this placement: bounds height 20, font height
				// 13, ascent 10 puts the baseline at y+13.
				point = new Point(
					bounds.x+insets.left,
					bounds.y+(bounds.height-fontMetrics.getHeight())/2+fontMetrics.getAscent());
			}
			
			g.translate(point.x, point.y);
			// AttributedString rejects attributes on a zero-length string, which the length check
			// above prevents.
			AttributedString attributed = new AttributedString(text);
			attributed.addAttribute(TextAttribute.FONT, font);
			attributed.addAttributes(textAttributes, 0, text.length());
			// Rotating about the translated origin pivots the text around its own start point; the
			// rotate and translate are undone in reverse order to restore the transform.
			g.rotate(Math.toRadians(angle), 0, 0);
			g.drawString(attributed.getIterator(), 0, 0);
			g.rotate(Math.toRadians(-angle), 0, 0);
			g.translate(-point.x, -point.y);
		}
		
		// Restores the caller's clip so later painting is not limited to the text area.
		g.setClip(clip);
	}
}
