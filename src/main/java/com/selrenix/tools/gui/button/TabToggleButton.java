/*
 * Toggle button drawn as a tab with a fixed 20-pixel height. Its preferred width comes from the
 * text plus a margin and from the icon. paintComponent first paints the tab shape through
 * ComponentPainter.paintTab, using lightColor when selected and an adjusted baseColor otherwise.
 * It then paints the text, centered and cut down with an ellipsis when too wide, and finally the
 * icon at the left.
 */
package com.selrenix.tools.gui.button;

import com.selrenix.tools.GraphicsUtils;
import com.selrenix.tools.SwingUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JToggleButton;

public class TabToggleButton extends JToggleButton {
	
	/**
	 * Top of the text area; the ascent is added to get the baseline.
	 */
	public static final int textTop = 7;
	public static final int tabHeight = 20;
	public static final int minTabHeight = 20;
	
	/**
	 * Combined with a further 25 pixels as the space the text must leave free before truncation
	 * starts.
	 */
	protected static final int padding = 10;

	
	public TabToggleButton() {
		super();
		// Not opaque, so the parent shows through around the rounded top corners that the painter
		// leaves unfilled.
		setOpaque(false);
		setFont(super.getFont().deriveFont(Font.PLAIN, 10));
		setForeground(Color.black);
	}

	@Override
	public Dimension getPreferredSize() {
		int widthSum = 0;
		
		if(getText() != null) {
			FontMetrics fm = SwingUtils.getFontMetricsSafe(getFont());
			
			// The five extra W glyphs add a margin of wide characters around the text; the result
			// is never below 20.
			int width = fm.stringWidth(getText()+"WWWWW");
			if(width < 20) width = 20;
			
			widthSum += width;
		}
		if(getIcon() != null) {
			// The icon adds its width plus the gap on both sides.
			widthSum += getIconTextGap()*2;
			widthSum += getIcon().getIconWidth();
		}
		return new Dimension(widthSum, tabHeight);
	}
	@Override
	public Dimension getMinimumSize() {
		// Height is pinned to tabHeight while the width comes from the superclass, and the same
		// applies to the maximum size.
		return new Dimension(super.getMinimumSize().width, tabHeight);
	}
	
	@Override
	public Dimension getMaximumSize() {
		return new Dimension(super.getMaximumSize().width, tabHeight);
	}
	
	protected void paintBackground(Graphics graphics, boolean cutcorner) {
		Graphics2D graphics2D = (Graphics2D) graphics;
		
		Dimension dim = new Dimension(getWidth(), getHeight());
		// Hints set here stay on the shared Graphics, so paintText later draws antialiased text
		// too.
		graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		if(isSelected()) {
			ComponentPainter.paintTab(ComponentPainter.lightColor, dim, graphics2D, isSelected(), true);
		} else {
			// Unselected tabs use baseColor passed through changeBrightness with -0.1.
			Color dimmedColor = GraphicsUtils.changeBrightness(ComponentPainter.baseColor, -0.1f);
			ComponentPainter.paintTab(dimmedColor, dim, graphics2D, isSelected(), true);		
		}
	}
	
	
	protected void paintText(Graphics graphics) {
		Graphics2D graphics2D = (Graphics2D) graphics;
		
		// Disabled buttons draw their text in light gray instead of the foreground color.
		if(isEnabled())
			graphics2D.setColor(getForeground());
		else
			graphics2D.setColor(Color.lightGray);
		graphics2D.setFont(getFont());
		FontMetrics fm = graphics2D.getFontMetrics(getFont());
		
		if(getText() != null && getIcon() == null) {
			String drawString = getText();
			// First measured with a trailing space; later measurements include the ellipsis, and
			// centering uses that value.
			int textWidth = fm.stringWidth(getText()+" ");
			int length = drawString.length();
			boolean laenge_veraendert = false;
			// Drops one trailing character per pass until the text fits below getWidth() - 35,
			// e.g. a limit of 65 for a 100-pixel button; length > 0 stops at an empty string.
			while((textWidth >= getWidth()-(padding+25)) && (length > 0)) {
				length -= 1;
				laenge_veraendert=true;
				drawString = drawString.substring(0, length);
				textWidth = fm.stringWidth(drawString+"\u2026");
			}
			
			graphics2D.drawString(drawString+(laenge_veraendert?"\u2026":""), (getWidth()-textWidth)/2, textTop+fm.getAscent());
		} else if(getText() != null && getIcon() != null) {
			String drawString = getText();
			int textWidth = fm.stringWidth(getText()+" ");
			int length = drawString.length();
			boolean laenge_veraendert = false;
			// Icon width and both gaps are removed from the space given to the text.
			int widthForText = getWidth()-(getIconTextGap()*2+getIcon().getIconWidth());
			while((textWidth >= widthForText-(padding+25)) && (length > 0)) {
				length -= 1;
				laenge_veraendert=true;
				drawString = drawString.substring(0, length);
				textWidth = fm.stringWidth(drawString+"\u2026");
			}			
			// Text is centered in the space to the right of the icon area, offset by the icon
			// width plus two gaps.
			graphics2D.drawString(
					drawString+(laenge_veraendert?"\u2026":""),
					getIcon().getIconWidth()+getIconTextGap()*2+(widthForText-textWidth)/2,
					textTop+fm.getAscent());
		}
		
	}

	@Override
	public void paintComponent(Graphics graphics) {		
		// Icon is painted last, so it sits on top of the background and the text.
		paintBackground(graphics, false);
		paintText(graphics);
		
		paintIcon(graphics);
	}
	public void paintIcon(Graphics graphics) {
		Icon ic = this.getIcon();
		if(ic != null)
			ic.paintIcon(this, graphics, getIconTextGap(), (getHeight()-ic.getIconHeight())/2);
	}
	
}
