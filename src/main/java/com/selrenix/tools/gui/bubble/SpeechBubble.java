package com.selrenix.tools.gui.bubble;

import com.selrenix.tools.GraphicsUtils;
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
import java.text.AttributedCharacterIterator.Attribute;
import java.text.AttributedString;
import java.util.HashMap;

/**
 * Renders a "bubble" with text inside
 * 
 */
@SuppressWarnings("serial")
public class SpeechBubble {

	private Font font = new Font("SansSerif", Font.PLAIN, 10);

	private Insets margins = new Insets(2, 3, 2, 3);

	private Color bubbleColor = Color.lightGray;

	private Color borderColor = null;

	private Color textColor = Color.black;

	private Stroke borderStroke = new BasicStroke(1);

	private boolean showText = true;

	private float alpha = 1f;

	private float cornerRadius = 1f;

	private HashMap<Attribute, Object> textAttributes = new HashMap<Attribute, Object>();

	/**
	 * Renders the bubble into rect.
	 * 
	 * @param gr
	 *            Graphics object to use
	 * @param rect
	 *            Rect to render into
	 * @param text
	 *            Text string to render
	 * @param orientationAngle
	 *            The rotation angle in degrees
	 */
	public void render(Graphics2D gr, Rectangle rect, String text,
			int orientationAngle) {

		// The hint is set on the caller's Graphics and stays set after rendering.
		gr.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// The bubble is painted before the text so the text lands on top of it.
		paintBubble(gr, rect, orientationAngle);
		if (showText) {
			paintText(gr, rect, text, orientationAngle);
		}
	}

	/**
	 * Returns the current font used when drawing text
	 * 
	 * @return The current font
	 */
	public Font getFont() {
		// Returns a derived Font rather than the stored instance.
		return font.deriveFont(font.getStyle());
	}

	/**
	 * Sets the font used when drawing text
	 * 
	 * @param font
	 *            The font to use
	 */
	public void setFont(Font font) {
		this.font = font.deriveFont(font.getStyle());
	}

	/**
	 * Returns the current text margins
	 * 
	 * @return The current text margins
	 */
	public Insets getMargins() {
		// Insets is mutable, so it is cloned both ways; editing the returned or passed object
		// never changes the stored margins.
		return (Insets) margins.clone();
	}

	/**
	 * Set the margins around the text
	 * 
	 * @param margins
	 *            The margins to use
	 */
	public void setMargins(Insets margins) {
		this.margins = (Insets) margins.clone();
	}

	/**
	 * Gets the bubble fill color
	 * 
	 * @return The color
	 */
	public Color getBubbleColor() {
		return this.bubbleColor;
	}

	/**
	 * Sets the color of the bubble.
	 * 
	 * @param color
	 *            The fill color to use
	 */
	public void setBubbleColor(Color color) {
		this.bubbleColor = color;
	}

	/**
	 * Gets the bubble border color
	 * 
	 * @return The color
	 */
	public Color getBorderColor() {
		return this.borderColor;
	}

	/**
	 * Sets the border color of the bubble; if it's null, the border will be
	 * calculated from the fill color
	 * 
	 * @param color
	 *            The border color to use.
	 */
	public void setBorderColor(Color color) {
		this.borderColor = color;
	}

	/**
	 * Gets the text color
	 * 
	 * @return The color
	 */
	public Color getTextColor() {
		return this.textColor;
	}

	/**
	 * Sets the text color
	 * 
	 * @param color
	 *            The text color to use
	 */
	public void setTextColor(Color color) {
		this.textColor = color;
	}

	/**
	 * Gets the current border stroke
	 * 
	 * @return The border stroke used
	 */
	public Stroke getBorderStroke() {
		return borderStroke;
	}

	/**
	 * Sets the border stroke of the bubble
	 * 
	 * @param borderStroke
	 *            The border stroke to use
	 */
	public void setBorderStroke(Stroke borderStroke) {
		this.borderStroke = borderStroke;
	}

	/**
	 * True if a text will be rendered within the bubble
	 * 
	 * @return true if text is rendered
	 */
	public boolean isShowText() {
		return showText;
	}

	/**
	 * Sets if a text will be rendered
	 * 
	 * @param showText
	 *            true to render a text
	 */
	public void setShowText(boolean showText) {
		this.showText = showText;
	}

	/**
	 * The current transparency value
	 * 
	 * @return The transparency (1f is opaque)
	 */
	public float getAlpha() {
		return alpha;
	}

	/**
	 * Sets the transparency.
	 * 
	 * @param alpha
	 *            Transparency (1f is opaque)
	 */
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	/**
	 * The current corner divisor: the corner arc is the fill height divided
	 * by this value, so at 1f the ends of the bubble are half circles.
	 * 
	 * @return cornerRadius
	 */
	public float getCornerRadius() {
		return cornerRadius;
	}

	/**
	 * Sets the corner divisor: the corner arc is the fill height divided by
	 * this value, so at 1f the ends of the bubble are half circles.
	 * 
	 * @param cornerRadius
	 *            The divisor to use
	 */
	public void setCornerRadius(float cornerRadius) {
		this.cornerRadius = cornerRadius;
	}

	/**
	 * Gets the stored text's attributes
	 * 
	 * @return Hash map with the used text attributes
	 */
	public HashMap<Attribute, Object> getTextAttributes() {
		// Returns a copy of the map; adding to it has no effect on rendering, so use
		// addTextAttribute.
		return new HashMap<Attribute, Object>(textAttributes);
	}

	/**
	 * Add an attribute for the text
	 * 
	 */
	public void addTextAttribute(Attribute attribute, Object value) {
		textAttributes.put(attribute, value);
	}

	/**
	 * Clears all text attributes
	 */
	public void clearTextAttributes() {
		textAttributes.clear();
	}

	/**
	 * Draws the bubble
	 * 
	 * @param gr
	 * @param rect
	 */
	private void paintBubble(Graphics2D gr, Rectangle rect,
			int orientationAngle) {

		gr.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		gr.setStroke(borderStroke);
		gr.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));

		// The fill keeps bubbleColor's own alpha, and the composite above applies the bubble's.
		Color fillColor = new Color(bubbleColor.getRGB(), true);
		gr.setColor(fillColor);

		// The corner arc follows the short side: height normally, width when standing at 90 or 270
		// degrees. A height of 20 and divisor 1f give an arc of 20, so the ends are half circles.
		int r = Math.round(rect.height / cornerRadius);
		if (orientationAngle == 90 || orientationAngle == 270)
			r = Math.round(rect.width / cornerRadius);

		gr.fillRoundRect(rect.x, rect.y, rect.width, rect.height, r, r);

		Color borderColor = this.borderColor;
		if (borderColor == null) {
			borderColor = GraphicsUtils.changeBrightness(fillColor, -0.3f);
		}
		gr.setColor(borderColor);
		gr.drawRoundRect(rect.x, rect.y, rect.width - 1, rect.height - 1, r, r);

		gr.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1f));

	}

	private void paintText(Graphics2D gr, Rectangle rect, String text,
			int orientationAngle) {

		gr.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

		// The clip is saved here and restored at the end so the margin clip does not leak into
		// later painting.
		Shape oldClip = gr.getClip();
		
		// Margins are given for unrotated text and turn with it, so margins.left always sits where
		// the text starts; at 90 degrees the text runs downward and margins.left becomes the top
		// inset.
		Insets tMargins = new Insets(0, 0, 0, 0);
		if (orientationAngle == 90) {
			tMargins.top = margins.left;
			tMargins.left = margins.bottom;
			tMargins.bottom = margins.right;
			tMargins.right = margins.top;
		} else if (orientationAngle == 180) {
			tMargins.top = margins.bottom;
			tMargins.left = margins.right;
			tMargins.bottom = margins.top;
			tMargins.right = margins.left;
		} else if (orientationAngle == 270) {
			tMargins.top = margins.right;
			tMargins.left = margins.top;
			tMargins.bottom = margins.left;
			tMargins.right = margins.bottom;
		} else {
			tMargins.top = margins.top;
			tMargins.left = margins.left;
			tMargins.bottom = margins.bottom;
			tMargins.right = margins.right;
		}

		Rectangle2D textRect = new Rectangle2D.Float(rect.x + tMargins.left, rect.y
				+ tMargins.top, rect.width - tMargins.left - tMargins.right, rect.height
				- tMargins.top - tMargins.bottom);

		// Text is clipped to both the existing clip and the inset rectangle.
		Area area = new Area(oldClip != null ? oldClip : textRect);
		area.intersect(new Area(textRect));
		gr.setClip(area);

		gr.setColor(textColor);
		gr.setFont(font);
		FontMetrics fm = gr.getFontMetrics();

		// Length available along the text direction: width normally, height for a quarter turn.
		int spaceForText = rect.width - margins.left - margins.right;
		if (orientationAngle == 90 || orientationAngle == 270)
			spaceForText = rect.height - margins.left - margins.right;

		String truncatedText = SwingUtils.ellipsizeToWidth(text, fm,
				spaceForText);

		// Nothing is drawn when the shortened text is empty.
		if (truncatedText.length() > 0) {
			Point loc = null;
			// Baseline origin per angle: margins.left in from the edge where the text begins,
			// centred on the other axis. At 0 degrees, a height of 20, font height 12 and ascent 9
			// give y = rect.y + 4 + 9.
			if (orientationAngle == 90) {
				loc = new Point(rect.x + (rect.width - fm.getHeight()) / 2
						+ fm.getDescent(), rect.y + margins.left);
			} else if (orientationAngle == 180) {
				loc = new Point(rect.x + rect.width - margins.left, rect.y
						+ (rect.height - fm.getHeight()) / 2 + fm.getDescent());
			} else if (orientationAngle == 270) {
				loc = new Point(rect.x + (rect.width - fm.getHeight()) / 2
						+ fm.getAscent(), rect.y + rect.height - margins.left);
			} else {
				loc = new Point(rect.x + margins.left, rect.y
						+ (rect.height - fm.getHeight()) / 2 + fm.getAscent());
			}

			// The origin is moved to loc so that the rotation pivots on the start of the text.
			gr.translate(loc.x, loc.y);

			AttributedString attributedText = new AttributedString(truncatedText);
			attributedText.addAttribute(TextAttribute.FONT, font);
			// These are added after FONT, so a FONT entry in textAttributes replaces the bubble
			// font.
			attributedText.addAttributes(textAttributes, 0, truncatedText.length());

			gr.rotate(Math.toRadians(orientationAngle), 0, 0);

			gr.drawString(attributedText.getIterator(), 0, 0);

			// Rotation and translation are undone in reverse order so the transform ends as it
			// began.
			gr.rotate(Math.toRadians(-orientationAngle), 0, 0);

			gr.translate(-loc.x, -loc.y);
		}

		gr.setClip(oldClip);
	}
}
