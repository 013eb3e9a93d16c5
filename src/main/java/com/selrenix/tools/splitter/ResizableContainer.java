/*
 * A grip component that sits inside a ProportionalPanel and lets the user drag the boundary
 * between the divider to its left and the next visible non-grip component. A press snapshots every
 * child's width and the press point. A drag turns the mouse motion into a horizontal delta, clamps
 * it by both neighbours' size limits, and applies it. A release fires a state change only if some
 * width differs from the snapshot. `update` swaps the panel and divider and refreshes the cursor;
 * a null panel disables painting and dragging.
 */
package com.selrenix.tools.splitter;

import com.selrenix.tools.caret.Colors;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

public class ResizableContainer extends JComponent {
	private DragHandler dragHandler = new DragHandler();
	private Point lastPoint = null;
	public int[] componentWidths;
	private ProportionalPanel panel;
	private JComponent divider;
	/**
	 * The preferred size is a square with the side of a vertical scroll bar's preferred width.
	 */
	private static final int scrollBarWidth = new JScrollBar(JScrollBar.VERTICAL).getPreferredSize().width;

	public ResizableContainer(ProportionalPanel panel, JComponent divider) {
		this.panel = panel;
		this.divider = divider;
		init();
	}

	private void init() {
		this.addMouseListener(dragHandler);
		this.addMouseMotionListener(dragHandler);
	}

	@Override
	public void paintComponent(Graphics g) {
		paintGrip(g);
	}

	protected void paintGrip(Graphics g) {
		if (panel == null) {
			return;
		}
		g.setColor(Colors.gray(180));
		// The grip draws a one-pixel vertical line every third pixel, each 30% of the height and
		// centred vertically. For example, with width 25 the length is 20 and the start is 3, so
		// lines fall at x = 5, 8, …, 20.
		int length = getWidth() - 5;
		int lineHeight = Math.round(getHeight() * 0.3f);

		int start = (int) Math.round((getWidth() - length) / 2.0);
		for (int i = start; i < length; i++, i++, i++) {
			int x = ((getWidth() - length) / 2) + i;
			int top = ((getHeight() - lineHeight) / 2);
			g.drawLine(x, top, x, top + lineHeight);
		}
	}

	public void update(ProportionalPanel p, JComponent d) {
		// Returning early when nothing changed avoids a needless cursor reset and repaint.
		if (panel == p && divider == d) {
			return;
		}
		panel = p;
		divider = d;
		updateCursor();
	}

	public void updateCursor() {
		if (panel == null) {
			this.setCursor(Cursor.getDefaultCursor());
		} else {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
		}
		repaint();
	}

	class DragHandler extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			if (panel == null) {
				return;
			}
			// These widths are kept so that mouseReleased can tell whether the drag changed
			// anything.
			componentWidths = new int[panel.getComponentCount()];
			for (int i = 0; i < panel.getComponentCount(); i++) {
				componentWidths[i] = panel.getComponent(i).getWidth();
			}
			lastPoint = e.getPoint();
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if (panel == null) {
				return;
			}
			for (int i = 0; i < panel.getComponentCount(); i++) {
				if (componentWidths[i] != panel.getComponent(i).getWidth()) {
					panel.fireStateChanged();
					break;
				}
			}
		}

		@Override
		public void mouseDragged(MouseEvent e) {
			if (panel == null) {
				return;
			}

			JComponent right = null;
			Component scrollPane = null;

			int scrollPaneIndex = -1;
			// The component straight after the divider is the one that gets shifted. If the
			// divider is absent the index stays -1, so the search for `right` starts at index 0.
			for (int j = 0; j < panel.getComponentCount(); j++) {
				if (panel.getComponent(j) == divider) {
					scrollPaneIndex = j + 1;
					break;
				}
			}
			if (scrollPaneIndex >= 0 && scrollPaneIndex < panel.getComponentCount()) {
				scrollPane = panel.getComponent(scrollPaneIndex);
			}

			for (int j = scrollPaneIndex + 1; j <= panel.getComponentCount() - 1; j++) {
				JComponent c = (JComponent) panel.getComponent(j);

				if (c.isVisible() && !(c instanceof ResizableContainer)) {
					right = c;
					break;
				}
			}

			if (divider != null && right != null) {
				int diff;
				Point thisPoint = e.getPoint();
				Point start = SwingUtilities.convertPoint(ResizableContainer.this, thisPoint,
						ResizableContainer.this.getParent());
				// Removing the press offset gives the grip's new left edge in parent coordinates,
				// so `diff` is the movement relative to its current x.
				start.translate(-lastPoint.x, -lastPoint.y);

				// clamp the drag to the size limits of the divider and its neighbour
				diff = start.x - getX();
				// When moving left, `diff` is raised to the larger of the two limits. For example,
				// a divider of 100 with minimum 80 allows -20, which beats -150 from a right
				// component of 50 with maximum 200, so a drag of -40 becomes -20.
				if (diff < 0) {
					int minDiff = 0;
					int maxDiff = 0;

					minDiff = divider.getMinimumSize().width - divider.getWidth();
					maxDiff = right.getWidth() - right.getMaximumSize().width;

					if (minDiff > diff) {
						diff = minDiff;
					}
					if (maxDiff > diff) {
						diff = maxDiff;
					}
				} else {
					int minDiff = 0;
					int maxDiff = 0;

					maxDiff = divider.getMaximumSize().width - divider.getWidth();
					minDiff = right.getWidth() - right.getMinimumSize().width;

					// When moving right, `diff` is cut to the smaller limit. For example, a right
					// component of 50 with minimum 30 caps it at 20.
					if (maxDiff < diff) {
						diff = maxDiff;
					}
					if (minDiff < diff) {
						diff = minDiff;
					}
				}
				// The divider grows by exactly what `right` loses, so their combined width stays
				// constant.
				divider.setSize(divider.getWidth() + diff, divider.getHeight());
				right.setBounds(right.getX() + diff, right.getY(), right.getWidth() - diff, right.getHeight());

				Point p = scrollPane.getLocation();
				p.translate(diff, 0);
				scrollPane.setLocation(p);

				divider.revalidate();
				right.revalidate();

				// Listeners are notified on every drag step, so they follow the resize live.
				panel.fireStateChanged();
			}
		}
	}

	@Override
	public Dimension getMinimumSize() {
		// A zero minimum and an unbounded maximum mean the grip adds no size limit of its own to
		// the layout.
		return new Dimension(0, 0);
	}

	@Override
	public Dimension getMaximumSize() {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	@Override
	public Dimension getPreferredSize() {

		return new Dimension(scrollBarWidth, scrollBarWidth);
	}

}
