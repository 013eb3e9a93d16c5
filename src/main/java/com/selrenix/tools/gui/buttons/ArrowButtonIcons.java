/*
 * Holds three static 6x14 icons that each fill a small triangle: a translucent black down-arrow
 * shadow, a brighter white down-arrow highlight, and a translucent black up arrow. ArrowButton
 * paints them at its right edge. Each paintIcon builds its polygon from the given position,
 * centres it in the icon box, and fills it under a temporary alpha composite. It then puts the
 * composite back to opaque.
 */
package com.selrenix.tools.gui.buttons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * Class that implements the icons for the ArrowButton
 * 
 */
@SuppressWarnings("serial")
public class ArrowButtonIcons extends ArrowButton {
	/** Shadow icon of down-arrow */
	public static final Icon downArrowShadow = new Icon() {
		// The box is taller than the 4-pixel triangle so the arrow can sit vertically centred on a
		// button row.
		public int getIconHeight() {
			return 14;
		}

		public int getIconWidth() {
			return 6;
		}

		public void paintIcon(final Component component,
				final Graphics graphics, final int xPos, final int yPos) {
			graphics.setColor(Color.black);
			Graphics2D g2 = (Graphics2D) graphics;

			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);

			final Polygon p = new Polygon();
			int trWidth = 6;
			int trHeight = 4;

			// The base is along the top and the apex is Math.round(6 / 2.0) = 3 pixels across and
			// 4 down, so the arrow points downward.
			p.addPoint(xPos, yPos);
			p.addPoint(xPos + trWidth, yPos);
			p.addPoint(xPos + (int) Math.round(trWidth / 2.0), yPos
					+ trHeight);

			// Horizontal shift is (6 - 6) / 2 = 0 and vertical is (14 - 4) / 2 = 5, which centres
			// the triangle in the box.
			p.translate((getIconWidth() - trWidth) / 2, (getIconHeight() - trHeight) / 2);

			// 40% opacity makes the black fill read as a shadow.
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					0.4f));
			g2.fillPolygon(p);
			// Restores full opacity so painting after the icon is not left translucent.
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					1f));
		}
	};

	/** Highlight icon of down-arrow */
	public static final Icon downArrowHighlight = new Icon() {
		public int getIconHeight() {
			return 14;
		}

		public int getIconWidth() {
			return 6;
		}

		public void paintIcon(final Component component,
				final Graphics graphics, final int xPos, final int yPos) {
			// White at 80% opacity, so it shows as a lighter copy of the down-arrow shape.
			graphics.setColor(Color.white);
			Graphics2D g2 = (Graphics2D) graphics;

			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);

			final Polygon p = new Polygon();
			int trWidth = 6;
			int trHeight = 4;

			p.addPoint(xPos, yPos);
			p.addPoint(xPos + trWidth, yPos);
			p.addPoint(xPos + (int) Math.round(trWidth / 2.0), yPos
					+ trHeight);
			
			p.translate((getIconWidth() - trWidth) / 2, (getIconHeight() - trHeight) / 2);

			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					0.8f));
			g2.fillPolygon(p);
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					1f));
		}
	};

	public static final Icon upArrow = new Icon() {
		public int getIconHeight() {
			return 14;
		}

		public int getIconWidth() {
			return 6;
		}

		public void paintIcon(final Component component,
				final Graphics graphics, final int xPos, final int yPos) {
			graphics.setColor(Color.black);
			Graphics2D g2 = (Graphics2D) graphics;

			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);

			final Polygon p = new Polygon();
			int trWidth = 6;
			int trHeight = 4;

			// The base is along the bottom and the apex at yPos, so the triangle points up; it is
			// then centred the same way as the down arrows.
			p.addPoint(xPos, yPos + trHeight);
			p.addPoint(xPos + trWidth, yPos + trHeight);
			p.addPoint(xPos + (int) Math.round(trWidth / 2.0), yPos
					+ 0);
			
			p.translate((getIconWidth() - trWidth) / 2, (getIconHeight() - trHeight) / 2);
			

			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					0.4f));
			g2.fillPolygon(p);
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					1f));
		}
	};

}
