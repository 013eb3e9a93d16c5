package com.selrenix.tools.gui.h;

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

/**
 * Fixed-width drag handle placed between components of a SplitPane. Dragging moves it and resizes
 * the nearest visible non-splitter neighbour on each side.
 */
public class Splitter extends JComponent {
	
	private DragHandler mouseHandler = new DragHandler();
	private Point dragOrigin = null;
	public int width;
	
	/**
	 * Width array of all the components in this split pane.
	 * */
	public int savedWidths[];
	/**
	 * Void area of this component, in which drag operation won't work.
	 */
	private Rectangle voidArea;
	
	public Splitter(int fixedWidth) {
		this.width = fixedWidth;
		setOpaque(true);
		setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
		installListeners();
	}

	private void installListeners() {
		addMouseListener(mouseHandler);
		addMouseMotionListener(mouseHandler);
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
		public void mousePressed(MouseEvent e) {
			// check void area.
			if(voidArea != null) {
				// voidArea is in this component's coordinates, since it is tested against the raw
				// event point.
				if(voidArea.contains(e.getPoint())) {
					savedWidths = null;
					dragOrigin = null;
					return;
				}
			}
			
			// Sibling widths are saved at press time and compared on release to decide whether
			// listeners hear of the drag.
			savedWidths = new int[getParent().getComponentCount()];
			for (int i = 0; i < getParent().getComponentCount(); i++) {
				savedWidths[i] = getParent().getComponent(i).getWidth();
			}
			dragOrigin = e.getPoint();
		}

		public void mouseReleased(MouseEvent e) {
			// nothing was recorded if the press happened in the void area
			if (savedWidths == null) {
				return;
			}
			// Listeners are notified at most once per release, and only if some width differs from
			// the snapshot.
			for (int i = 0; i < getParent().getComponentCount(); i++) {
				if (savedWidths[i] != getParent().getComponent(i).getWidth()) {
					((SplitPane) getParent()).notifyListeners();
					break;
				}
			}
		}
		public void mouseDragged(MouseEvent e) {
			// nothing was recorded if the press happened in the void area
			if (dragOrigin == null) {
				return;
			}
			// check void area.
			if(voidArea != null) {
				if(voidArea.contains(e.getPoint())) return;
			}
			
			Container parent = getParent();
			// determine left and right components
			Component comps[] = parent.getComponents();
			int index = -1;
			for (int i = 0; i < comps.length; i++) {
				if (comps[i] == Splitter.this) {
					index = i;
					break;
				}
			}

			JComponent leftComp = null;
			for (int i = index - 1; i >= 0; i--) {
				JComponent c = (JComponent) parent.getComponent(i);
				if (c.isVisible() && !(c instanceof Splitter)) {
					leftComp = c;
					break;
				}
			}

			JComponent rightComp = null;
			for (int i = index + 1; i <= parent
					.getComponentCount() - 1; i++) {
				JComponent c = (JComponent) parent.getComponent(i);
				if (c.isVisible() && !(c instanceof Splitter)) {
					rightComp = c;
					break;
				}
			}
			if (leftComp == null || rightComp == null) {
				return;
			}
			
			Point p = e.getPoint();
            p = SwingUtilities.convertPoint(Splitter.this, p, getParent()); // convert to the
                                                                      // coordinate
                                                                      // of the
                                                                      // parent
            p.translate(-dragOrigin.x, -dragOrigin.y);
			// The press offset is removed so the grabbed point stays under the cursor. Example:
			// pressed at x=5 inside a splitter at parent x=300, cursor now at parent x=320: 320 -
			// 5 = 315, so move = 315 - 300 = 15.
			int move = p.x - getX();
			/* move could be negative, representing left moving */
			if (move < 0) {
				// check leftComp
				int maxMoveForLeft = leftComp.getMinimumSize().width
						- leftComp.getWidth();
				int maxMoveForRight = rightComp.getWidth() - rightComp.getMaximumSize().width;
				if(maxMoveForLeft > move) {
					move = maxMoveForLeft;
				}
				if(maxMoveForRight > move){ 
					move = maxMoveForRight;
				}
			} else {
				// now we want to move right
				int maxMoveForLeft = leftComp.getMaximumSize().width
						- leftComp.getWidth();
				int maxMoveForRight = rightComp.getWidth() - rightComp.getMinimumSize().width;
				if(maxMoveForLeft < move) {
					move = maxMoveForLeft;
				}
				if(maxMoveForRight < move){ 
					move = maxMoveForRight;
				}
			}
			
			// resize the two components.
			leftComp.setSize(leftComp.getWidth() + move, leftComp.getHeight());
			rightComp.setBounds(rightComp.getX() + move, rightComp.getY(), rightComp.getWidth()
					- move, rightComp.getHeight());
			Point loc = getLocation();
			loc.translate(move, 0);
			setLocation(loc);
			leftComp.revalidate();
			rightComp.revalidate();
			// Unlike release, this notifies on every drag step.
			if (parent instanceof SplitPane) {
				((SplitPane) parent).notifyListeners();
			}
		}

	}

	@Override
	public Dimension getMinimumSize() {
		return new Dimension(width, 0);
	}
	
	@Override
	public Dimension getMaximumSize() {
		// Width is always the fixed width; only the height follows the superclass.
		return new Dimension(width, super.getMaximumSize().height);
	}
	
	@Override
	public Dimension getPreferredSize() {
		return new Dimension(width, super.getPreferredSize().height);
	}
	
	/**
	 * Set the void area of this component. When user drag at void area of this component, the relate event will not been processed.
	 * @param voidArea the voidArea to set
	 */
	public void setVoidArea(Rectangle voidArea) {
		if(voidArea != null) {
			// Stored as a copy, so later changes to the caller's rectangle have no effect.
			this.voidArea = new Rectangle(voidArea);
		} else {
			this.voidArea = null;
		}
	}

	/**
	 * Get the void area of this component. When user drag at void area of this component, the relate event will not been processed.
	 * @return the voidArea
	 */
	public Rectangle getVoidArea() {
		return this.voidArea == null ? null : new Rectangle(this.voidArea);
	}
}
