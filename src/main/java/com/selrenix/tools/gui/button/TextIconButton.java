/*
 * Button whose size is either a computed one or a fixed override. The computed size is text width
 * plus margin plus icon, with a 28-pixel height. Preferred, minimum and maximum size all return
 * that same size, so layout managers cannot stretch the button. Painting delegates the background
 * to ComponentPainter.paintTab, with colors from the overridable getSelectedColor and
 * getUnselectedColor. Text is centered within getTextBounds and cut down with an ellipsis. The
 * icon is centered when there is no text and sits at the left otherwise.
 */
package com.selrenix.tools.gui.button;

import com.selrenix.tools.SwingUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JButton;

public class TextIconButton extends JButton {
	
	public static final int tabTop = 9;
	public static final int tabHeight = 20;
	public static final int fixedHeight = 28;
	
	protected static final int padding = 10;
	
	/**
	 * When null, the size is computed from the text and icon; otherwise this object is the size.
	 */
	private Dimension fixedSize = null;
	
	public TextIconButton() {
		super();
		setOpaque(false);
		setFont(super.getFont().deriveFont(Font.PLAIN, 10));
		setForeground(Color.black);
	}
	
	/**
	 * Overriding getSize means its callers get this computed size rather than the current bounds,
	 * while getWidth and getHeight, used in painting, still report the bounds.
	 */
	@Override
	public Dimension getSize() {
		if(fixedSize != null) {
			// A copy is returned so callers cannot change fixedSize through it.
			return new Dimension(fixedSize);
		} else {
			int widthSum = 0;
			
			if(getText() != null) {
	            FontMetrics fm = SwingUtils.getFontMetricsSafe(getFont());
				
				// Seven wide glyphs add margin around the text, and the width never drops below
				// 20.
				int width = fm.stringWidth(getText()+"WWWWWWW");
				if(width < 20) width = 20;
				
				widthSum += width;
			}
			if(getIcon() != null) {
				widthSum += getIconTextGap()*2;
				widthSum += getIcon().getIconWidth();
			}
			return new Dimension(widthSum, fixedHeight);
		}
	}
	
	public Dimension getFixedSize() {
		return fixedSize;
	}

	/**
	 * The reference is stored as given, and setSize applies it at once; passing null returns the
	 * button to the computed size.
	 */
	public void setFixedSize(Dimension fixedSize) {
		this.fixedSize = fixedSize;
		setSize(getSize());
	}
	@Override
	public Dimension getPreferredSize() {
		return getSize();
	}
	@Override
	public Dimension getMinimumSize() {
		return getSize();
	}
	
	@Override
	public Dimension getMaximumSize() {
		return getSize();
	}
	
	protected void paintBackground(Graphics graphics, boolean cutcorner) {
		Graphics2D graphics2D = (Graphics2D) graphics;
		
		Dimension dim = new Dimension(getWidth(), getHeight());
		graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		if(isSelected()) {		
			// Selection only picks the color; cutcorner is passed through unchanged.
			ComponentPainter.paintTab(getSelectedColor(), dim, graphics2D, isSelected(), cutcorner);
		} else {
			ComponentPainter.paintTab(getUnselectedColor(), dim, graphics2D, isSelected(), cutcorner);		
		}
	}
	
	/**
	 * Override this and getUnselectedColor to recolor the button without touching the painting
	 * code.
	 */
	public Color getSelectedColor() {
		return ComponentPainter.lightColor;
	}
	public Color getUnselectedColor() {
		return ComponentPainter.baseColor;
	}
	
	protected void paintText(Graphics graphics) {
		Graphics2D graphics2D = (Graphics2D) graphics;
		
		graphics2D.setColor(getForeground());
		graphics2D.setFont(getFont());
		FontMetrics fm = graphics2D.getFontMetrics(getFont());
		
		if(getText() != null) {
			String drawString = getText();
			// Unlike in the tab, the first measurement has no trailing space, and the loop trims
			// only while the text is strictly wider than the bounds.
			int textWidth = fm.stringWidth(getText());
			int length = drawString.length();
			boolean laenge_veraendert = false;
			// For an 80 by 28 button this is (10, 9, 68, 19), and the text is centered at x = 10 +
			// (68 - textWidth) / 2.
			Rectangle textBounds = getTextBounds();
			while((textWidth > textBounds.width) && (length > 0)) {
				length -= 1;
				laenge_veraendert=true;
				drawString = drawString.substring(0, length);
				textWidth = fm.stringWidth(drawString+"\u2026");
			}
			
			graphics2D.drawString(drawString+(laenge_veraendert?"\u2026":""), textBounds.x + (textBounds.width-textWidth)/2, textBounds.y+fm.getAscent());
		}
		
	}

	@Override
	public void paintComponent(Graphics graphics) {		
		paintBackground(graphics, false);
		paintText(graphics);		
		paintIcon(graphics);		
	}
	public void paintIcon(Graphics graphics) {
		Icon ic = this.getIcon();
		if(ic != null) {
			if(getText() == null) {
				// With no text the icon is centered on both axes, with halves rounded, e.g. x = 6
				// for a 16-pixel icon in a 28-pixel button.
				ic.paintIcon(this, graphics, Math.round((getWidth() - ic.getIconWidth()) / 2.0f) , Math.round((getHeight()-ic.getIconHeight()) / 2.0f));
			} else {
				ic.paintIcon(this, graphics, getIconTextGap(), Math.round((getHeight()-ic.getIconHeight())/2f));
			}
		}
	}
	
	public Rectangle getTextBounds() {
		return new Rectangle(padding, tabTop, getWidth()-12, getHeight()-tabTop);
	}
	
	
}
