/*
 * A vertical divider strip that sits between siblings in a container laid out left to right.
 * Dragging it moves width from one neighbour to the other, where each neighbour is the nearest
 * visible component on that side that is not itself a divider. The move is clamped to both
 * neighbours' minimum and maximum widths, and the divider then moves itself. A press snapshots
 * every sibling's width, and the release compares against that snapshot before notifying the
 * parent. An optional grip rectangle, in the divider's own coordinates, marks an area where
 * presses and drags do nothing.
 */
package com.selrenix.tools.splitter;

import com.selrenix.tools.caret.Colors;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class SplitDivider extends JComponent {
	private DragHandler dragHandler;
	private Point dragStart;	// location of mouse press event
	public int width;
	/**
	 * Sibling widths captured at press, in child order; null after a press inside the grip, so
	 * release then does nothing.
	 */
	public int[] componentWidths;
	/**
	 * Stored as a copy by setGrip and returned as a copy by getGrip, so callers never share this
	 * instance.
	 */
	private Rectangle grip;

	public SplitDivider(int w) {
		dragHandler = new DragHandler();
		dragStart = null;
		width = w;
		setOpaque(true);
		setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
		installListeners();
	}

	private void installListeners() {
		addMouseListener(dragHandler);
		addMouseMotionListener(dragHandler);
	}

	@Override
	public void paintComponent(Graphics g) {
		setOpaque(true);
		g.setColor(Colors.gray(205));
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(Colors.gray(175));
		g.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight());
	}

	class DragHandler extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			// A press inside the grip clears the width snapshot and dragStart, so neither the
			// release nor a drag that follows acts on it.
			if (grip != null && grip.contains(e.getPoint())) {
				componentWidths = null;
				dragStart = null;
				return;
			}
			// The snapshot lets the release handler tell whether the drag actually changed any
			// layout.
			componentWidths = new int[getParent().getComponentCount()];
			for (int i = 0; i < getParent().getComponentCount(); i++) {
				componentWidths[i] = getParent().getComponent(i).getWidth();
			}
			dragStart = e.getPoint();
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if (componentWidths == null) return;
			// The parent is notified at most once per release, and only when at least one child
			// width differs from the snapshot.
			for (int i = 0; i < getParent().getComponentCount(); i++) {
				if (componentWidths[i] != getParent().getComponent(i).getWidth()) {
					((ProportionalPanel)getParent()).fireStateChanged();
					break;
				}
			}
		}

		@Override
		public void mouseDragged(MouseEvent e) {
			if (dragStart == null) return;
			if (grip != null && grip.contains(e.getPoint())) return;
			int d;

			Container parent = getParent();
			Component[] siblings = parent.getComponents();
			int me = -1;
			for (int i = 0; i < siblings.length; i++) {
				if (siblings[i] == SplitDivider.this) {
					me = i;
					break;
				}
			}
			JComponent prev = null;
			// The scan walks outward from this divider's index, skipping hidden components and
			// other dividers, so a collapsed pane is passed over.
			for (int i = me - 1; i >= 0; i--) {
				JComponent p = (JComponent) parent.getComponent(i);
				if (p.isVisible() && !(p instanceof SplitDivider)) {
					prev = p;
					break;
				}
			}
			JComponent next = null;
			for (int i = me + 1; i <= parent.getComponentCount() - 1; i++) {
				JComponent p = (JComponent) parent.getComponent(i);
				if (p.isVisible() && !(p instanceof SplitDivider)) {
					next = p;
					break;
				}
			}
			if (prev == null || next == null) return;

			// question: do we need to reverse x of point if parent uses right to left orientation?
			Point p = e.getPoint();
			p = SwingUtilities.convertPoint(SplitDivider.this, p, getParent());
			// Subtracting the press offset gives where the left edge should be. With a press at
			// local x 3, the divider at x 100 and the mouse at local 10, the point is 110 - 3 =
			// 107, so d = 7.
			p.translate(-dragStart.x, -dragStart.y);
			d = p.x - getX();
			// clamp the move so neither neighbour leaves its minimum/maximum width
			if (d < 0) {
				// Both limits are zero or negative here, and raising d to them caps the shrink. If
				// prev is 120 wide with a minimum of 100, the limit is -20, so d = -30 becomes
				// -20.
				int prevRemaining = prev.getMinimumSize().width - prev.getWidth();
				int nextRemaining = next.getWidth() - next.getMaximumSize().width;
				if (prevRemaining > d) d = prevRemaining;
				if (nextRemaining > d) d = nextRemaining;
			} else {
				int prevRemaining = prev.getMaximumSize().width - prev.getWidth();
				int nextRemaining = next.getWidth() - next.getMinimumSize().width;
				if (prevRemaining < d) d = prevRemaining;
				if (nextRemaining < d) d = nextRemaining;
			}
			prev.setSize(prev.getWidth() + d, prev.getHeight());
			// prev grows by d while next shifts and shrinks by d, so their combined width is
			// unchanged.
			next.setBounds(next.getX() + d, next.getY(), next.getWidth() - d, next.getHeight());
			Point newLoc = getLocation();
			newLoc.translate(d, 0);
			setLocation(newLoc);

			prev.revalidate();
			next.revalidate();
			if (parent instanceof ProportionalPanel) {
				((ProportionalPanel)parent).fireStateChanged();
			}
		}
	}

	@Override
	public Dimension getMinimumSize() {
		// Only the width is fixed; the heights come from the superclass.
		return new Dimension(width, 0);
	}

	@Override
	public Dimension getMaximumSize() {
		return new Dimension(width, super.getMaximumSize().height);
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(width, super.getPreferredSize().height);
	}

	public void setGrip(Rectangle r) {
		if (r != null) grip = new Rectangle(r);
		else grip = null;
	}

	public Rectangle getGrip() {
		return grip == null ? null : new Rectangle(grip);
	}
}
