/*
 * A grip strip that resizes components inside a SplitPane by mouse drag, and paints vertical grip
 * lines while a pane is set. The constructor or setTarget names the pane and a left component. The
 * child just after that left component is moved by the drag, and the first visible non-Divider
 * child after that one is the right component, which shrinks or grows. A press stores every child
 * width in savedWidths. Each drag shifts the boundary and notifies the pane's listeners, and a
 * release notifies them again only if some width differs from the stored one.
 */
package com.selrenix.tools.gui.h;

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

public class Divider extends JComponent {
	private DividerMouseHandler mouseHandler = new DividerMouseHandler();
	private Point dragOrigin = null;
	
	// The widths before resizing.
	public int savedWidths[];
	
	private SplitPane splitPane;
	private JComponent leftComponent;
	
	/**
	 * Preferred width and height both come from a vertical scroll bar's preferred width, measured
	 * once when the class loads.
	 */
	private final static int barWidth;
	static {
		JScrollBar sb = new JScrollBar(JScrollBar.VERTICAL);
		barWidth = sb.getPreferredSize().width;
	}
	public Divider(SplitPane parent, JComponent leftComp) {
		splitPane = parent;
		leftComponent = leftComp;
		installListeners();
	}

	private void installListeners() {
		addMouseListener(mouseHandler);
		addMouseMotionListener(mouseHandler);
	}
	
	@Override
	public void paintComponent(Graphics g) {
		paintGrip(g);
	}

	protected void paintGrip(Graphics g) {
		
		if(splitPane != null) {
			g.setColor(Colors.gray(180));
			int linesAreaWidth = this.getWidth() - 5;
			int lineLength = Math.round(this.getHeight() * 0.3f);
			// The inset is always 5, so the loop starts at round(2.5) = 3 and steps by 3; for a
			// width of 20 the lines fall at x = 5, 8, 11 and 14, each 30% of the height long and
			// centred vertically.
			for(int i = (int)Math.round((this.getWidth() - linesAreaWidth) / 2d); i < linesAreaWidth; i+=3) {
				g.drawLine((this.getWidth() - linesAreaWidth) / 2 + i, (this.getHeight() - lineLength)/ 2,
							(this.getWidth() - linesAreaWidth) / 2 + i, (this.getHeight() - lineLength)/ 2 + lineLength);
			}
		}
		
	}
	
	public void setTarget(SplitPane parent, JComponent leftComp) {
		// Only a real change of pane or left component updates the cursor and repaints; a null
		// pane gives the default cursor and no grip.
		if(splitPane != parent || leftComponent != leftComp) {
			splitPane = parent;
			leftComponent = leftComp;
			updateCursor();
		}
	}
	
	public void updateCursor(){
		if(splitPane == null) {
			setCursor(Cursor.getDefaultCursor());
		} else {
			setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
		}
		repaint();
	}
	
	class DividerMouseHandler extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			if(splitPane == null){
				return;
			}
			// This snapshot is what mouseReleased compares against to decide whether the drag
			// changed any width.
			savedWidths = new int[splitPane.getComponentCount()];
			for (int i = 0; i < splitPane.getComponentCount(); i++) {
				savedWidths[i] = splitPane.getComponent(i).getWidth();
			}
			dragOrigin = e.getPoint();
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if(splitPane == null){
				return;
			}
			for (int i = 0; i < splitPane.getComponentCount(); i++) {
				if (savedWidths[i] != splitPane.getComponent(i).getWidth()) {
					splitPane.notifyListeners();
					break;
				}
			}
		}

		@Override
		public void mouseDragged(MouseEvent e) {
			if(splitPane == null){
				return;
			}
			// resize the split component when mouse is dragged.
			JComponent rightComp = null;
			
			Component dividerComp = null;
			int index = -1;
			for(int i = 0; i < splitPane.getComponentCount(); i++) {
				if(splitPane.getComponent(i) == leftComponent) {
					// The index points at the child after leftComponent; if leftComponent is not a
					// child it stays -1, dividerComp stays null and the right-hand search starts
					// at 0.
					index = i + 1;
					break;
				}
			}
			if(index >= 0 && index < splitPane.getComponentCount()){
				dividerComp = splitPane.getComponent(index);
			}
			
			for (int i = index + 1; i <= splitPane
					.getComponentCount() - 1; i++) {
				JComponent c = (JComponent) splitPane.getComponent(i);
				if (c.isVisible() && !(c instanceof Divider)) {
					rightComp = c;
					break;
				}
			}
			if (leftComponent == null || rightComp == null) {
				return;
			}
			
			
			Point p = e.getPoint();
            p = SwingUtilities.convertPoint(Divider.this, p, getParent()); // convert to the
                                                                      // coordinate
                                                                      // of the
                                                                      // parent
            p.translate(-dragOrigin.x, -dragOrigin.y);
			// The move keeps the pressed point under the pointer: for example, pressed at x = 4
			// inside this divider at x = 200, with the pointer now at parent x = 214, p.x becomes
			// 210 and move is 10.
			int move = p.x - getX();
			/* move could be negative, representing left moving */
			if (move < 0) {
				// check leftComp
				int maxMoveForLeft = leftComponent.getMinimumSize().width
						- leftComponent.getWidth();
				int maxMoveForRight = rightComp.getWidth() - rightComp.getMaximumSize().width;
				// Moving left, the move is limited to how far the left component can still shrink
				// and the right one can still grow; a left width of 100 with a minimum of 80 caps
				// a move of -30 at -20.
				if(maxMoveForLeft > move) {
					move = maxMoveForLeft;
				}
				if(maxMoveForRight > move){ 
					move = maxMoveForRight;
				}
			} else {
				// now we want to move right
				int maxMoveForLeft = leftComponent.getMaximumSize().width
						- leftComponent.getWidth();
				int maxMoveForRight = rightComp.getWidth() - rightComp.getMinimumSize().width;
				// Moving right, the move is limited to how far the left component can still grow
				// and the right one can still shrink.
				if(maxMoveForLeft < move) {
					move = maxMoveForLeft;
				}
				if(maxMoveForRight < move){ 
					move = maxMoveForRight;
				}
			}
			
			// resize the two components.
			leftComponent.setSize(leftComponent.getWidth() + move, leftComponent.getHeight());
			// The left component keeps its x and gains move, while the right one shifts by move
			// and loses the same amount, so together they still span the same width.
			rightComp.setBounds(rightComp.getX() + move, rightComp.getY(), rightComp.getWidth()
					- move, rightComp.getHeight());
			// The component moved here is the child right after leftComponent, which need not be
			// this Divider.
			Point loc = dividerComp.getLocation();
			loc.translate(move, 0);
			dividerComp.setLocation(loc);
			leftComponent.revalidate();
			rightComp.revalidate();
			// Listeners hear about each drag step, in addition to the check done on release.
			splitPane.notifyListeners();
		}

	}

	/**
	 * Because Divider is not a Splitter, SplitPane.doLayout treats it like an ordinary child and
	 * may stretch or shrink it within these bounds when it shares out spare width.
	 */
	@Override
	public Dimension getMinimumSize() {
		return new Dimension(0, 0);
	}
	
	@Override
	public Dimension getMaximumSize() {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}
	
	@Override
	public Dimension getPreferredSize() {
		return new Dimension(barWidth, barWidth);
	}
	
}
