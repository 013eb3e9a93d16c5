/*
 * Paints a bevelled fill with Java 2D from one base colour. Darker shades are derived by
 * subtracting offsets scaled down by frac. Two gradients then fill the upper and lower halves of
 * the clip bounds, and single-pixel lines drawn over them add highlights and dark edges.
 */
package com.selrenix.tools;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class GradientBevelPainter {

	/**
	 * Paints a two-part vertical gradient with highlight lines at the top and bottom
	 * over the clip bounds, or over the given rectangle when no clip is set.
	 */
	public static void paintBevel(final Graphics2D g, final Rectangle rectFallback, final Color c, final int frac) {
		// Offsets use integer division, so frac 2 turns 11 into 5 and the 1 for t3 into 0, while
		// frac 0 throws ArithmeticException.
		final Color dt = ImageColorUtils.subtractValue(c, 11 / frac);
		final Color gt = ImageColorUtils.subtractValue(c, 22 / frac);
		final Color gb = ImageColorUtils.subtractValue(c, 17 / frac);
		final Color db = ImageColorUtils.subtractValue(c, 34 / frac);
		final Color t1 = ImageColorUtils.subtractValue(c, 16 / frac);
		final Color t2 = ImageColorUtils.subtractValue(c, 4 / frac);
		final Color t3 = ImageColorUtils.subtractValue(c, 1 / frac);
		final Color b1 = ImageColorUtils.subtractValue(c, 13 / frac);
		final Color b2 = ImageColorUtils.subtractValue(c, 3 / frac);
		Rectangle r = g.getClipBounds();
		if (r == null) {
			r = rectFallback;
		}
		// Height 9 gives bevelY 4, so the upper gradient fills rows 0–3 and the lower one fills
		// rows 4–8.
		final int bevelY = r.height / 2;
		g.setPaint(new GradientPaint(r.x, r.y, c, r.x, r.y + bevelY, dt));
		g.fillRect(r.x, r.y, r.width, bevelY);
		g.setPaint(new GradientPaint(r.x, r.y + bevelY + 1, gt, r.x, r.y + r.height, gb));
		g.fillRect(r.x, r.y + bevelY, r.width, r.height - bevelY);
		g.setColor(t1);
		g.drawLine(r.x, r.y + 1, r.x + r.width, r.y + 1);
		g.setColor(t2);
		g.drawLine(r.x, r.y + 2, r.x + r.width, r.y + 2);
		g.setColor(t3);
		g.drawLine(r.x, r.y + 3, r.x + r.width, r.y + 3);
		g.setColor(b1);
		g.drawLine(r.x, r.y + r.height - 3, r.x + r.width, r.y + r.height - 3);
		g.setColor(b2);
		g.drawLine(r.x, r.y + r.height - 2, r.x + r.width, r.y + r.height - 2);
		// Edge lines come last so they paint over the first and last rows of both gradients.
		g.setColor(db);
		g.drawLine(r.x, r.y, r.x + r.width, r.y);
		g.drawLine(r.x, r.y + r.height - 1, r.x + r.width, r.y + r.height - 1);
	}

}
