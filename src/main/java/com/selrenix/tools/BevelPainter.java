/*
 * Fills a rectangle with a two-band vertical gradient, then draws three top shadow lines, two
 * bottom shadow lines and a border line on the top and bottom rows. Every shade is the base color
 * passed through GraphicsUtils.subtractRgb with a fixed amount divided by factor.
 */
package com.selrenix.tools;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;

public class BevelPainter {
	public static void paintBevel(Graphics2D graphics, Rectangle rec, Color color, int factor) {
		Color BACKGROUND_COLOR_1 = color;
		// Integer division: factor 2 turns 11 into 5 and 1 into 0, and a factor of 0 throws
		// ArithmeticException.
		Color BACKGROUND_COLOR_2 = GraphicsUtils.subtractRgb(BACKGROUND_COLOR_1, 11 / factor);
		Color BACKGROUND_COLOR_3 = GraphicsUtils.subtractRgb(BACKGROUND_COLOR_1, 22 / factor);
		Color BACKGROUND_COLOR_4 = GraphicsUtils.subtractRgb(BACKGROUND_COLOR_1, 17 / factor);
		Color BORDER_COLOR = GraphicsUtils.subtractRgb(BACKGROUND_COLOR_1, 34 / factor);
		Color TOP_SHADOW_COLOR_1 = GraphicsUtils.subtractRgb(BACKGROUND_COLOR_1, 16 / factor);
		Color TOP_SHADOW_COLOR_2 = GraphicsUtils.subtractRgb(BACKGROUND_COLOR_1, 4 / factor);
		Color TOP_SHADOW_COLOR_3 = GraphicsUtils.subtractRgb(BACKGROUND_COLOR_1, 1 / factor);
		Color BOTTOM_SHADOW_COLOR_1 = GraphicsUtils.subtractRgb(BACKGROUND_COLOR_1, 13 / factor);
		Color BOTTOM_SHADOW_COLOR_2 = GraphicsUtils.subtractRgb(BACKGROUND_COLOR_1, 3 / factor);

		Rectangle r;
		// The clip bounds take precedence, so rec is used only when no clip is set.
		r = graphics.getClipBounds();
		if(r == null)
			r = rec;

		// Odd heights give the extra row to the lower band: height 21 fills 10 rows on top and 11
		// below.
		int midY = r.height/2;
		Paint topPaint = new GradientPaint(r.x, r.y, BACKGROUND_COLOR_1, r.x, r.y + midY, BACKGROUND_COLOR_2);
		graphics.setPaint(topPaint);
		graphics.fillRect(r.x, r.y, r.width, midY);
		Paint bottomPaint = new GradientPaint(r.x, r.y + midY + 1, BACKGROUND_COLOR_3, r.x, r.y + r.height, BACKGROUND_COLOR_4);
		graphics.setPaint(bottomPaint);
		graphics.fillRect(r.x, r.y + midY, r.width, r.height - midY);

		graphics.setColor(TOP_SHADOW_COLOR_1);
		graphics.drawLine(r.x, r.y+1, r.x+r.width, r.y+1);
		graphics.setColor(TOP_SHADOW_COLOR_2);
		graphics.drawLine(r.x, r.y+2, r.x+r.width, r.y+2);
		graphics.setColor(TOP_SHADOW_COLOR_3);
		graphics.drawLine(r.x, r.y+3, r.x+r.width, r.y+3);

		graphics.setColor(BOTTOM_SHADOW_COLOR_1);
		graphics.drawLine(r.x, r.y+r.height-3, r.x+r.width, r.y+r.height-3);
		graphics.setColor(BOTTOM_SHADOW_COLOR_2);
		graphics.drawLine(r.x, r.y+r.height-2, r.x+r.width, r.y+r.height-2);

		// Drawn last so the border lines sit over the gradient and shadows on the first and last
		// rows.
		graphics.setColor(BORDER_COLOR);
		graphics.drawLine(r.x, r.y, r.x+r.width, r.y);
		graphics.drawLine(r.x, r.y+r.height-1, r.x+r.width, r.y+r.height-1);
	}
}
