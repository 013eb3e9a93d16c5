/*
 * Lays its children out in one row at full height. Splitter children keep their fixed width, and
 * any spare or missing width is shared among the other visible children in proportion to their
 * current widths. doLayout runs when the pane is resized and when stateChanged is called. Splitter
 * and Divider drags call notifyListeners, which sends one ChangeEvent to each listener added
 * through addListener. The preferred, minimum and maximum sizes sum the widths of the visible
 * children and take the largest of their heights.
 */
package com.selrenix.tools.gui.h;

import com.selrenix.tools.PlatformInfo;
import com.selrenix.tools.caret.Colors;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** An horizontal split pane container.
 *  <PRE>
 *   Usage:
 *   ===================
 *   Add components and Splitter instances alternately with add(Component).
 *   
 *   JComponent=Splitter=JComponent=Splitter=JComponent ....
 *   </PRE>
 */
public class SplitPane extends JComponent implements ChangeListener {

	/**
	 * Listeners are called in the order they were added; a listener added twice is called twice.
	 */
	private ArrayList<ChangeListener> listeners = new ArrayList<ChangeListener>();
	
	private int[] widths;
	/**
	 * With no layout manager, child bounds come only from doLayout, which is triggered by the
	 * resize listener installed here and by stateChanged.
	 */
	public SplitPane() {
		
		// layout manager
		setLayout(null);

		setOpaque(false);

		installListeners();
	}

	private void installListeners() {
		addComponentListener(new ComponentListener() {
			public void componentResized(ComponentEvent e) {
				doLayout();
				revalidate();
			}

			public void componentMoved(ComponentEvent e) {
			}

			public void componentShown(ComponentEvent e) {
			}

			public void componentHidden(ComponentEvent e) {
			}
		});
	}

	public void addListener(ChangeListener li) {
		listeners.add(li);
	}

	public void notifyListeners() {
		ChangeEvent ev = new ChangeEvent(this);
		for (ChangeListener l : listeners) {
			l.stateChanged(ev);
		}
	}

	/**
	 * When the pane is registered as a ChangeListener, any change it hears reruns the layout.
	 */
	public void stateChanged(ChangeEvent e) {
		doLayout();
	}

	@Override
	public void doLayout() {

		int splitPaneWidth = this.getWidth();
		// Invisible children keep a width of 0 and are skipped when the children are placed.
		int[] tempWidths = new int[this.getComponentCount()]; // defaults to new
																			// array of zeros.
		int sumOfUserComponents = 0;
		int userComponents = 0;
		int sum = 0;
		for (int i = 0; i < this.getComponentCount(); i++) {
			Component c1 = this.getComponent(i);
			// A Splitter is hidden when no visible non-Splitter child comes after it; otherwise it
			// is shown only if the child just before it is visible.
			if (c1 instanceof Splitter) {
				// check if the following component is visible
				boolean visibleComponentFound = false;
				for (int j = i + 1; j < this.getComponentCount(); j++) {
					Component c2 = this.getComponent(j);
					if (!(c2 instanceof Splitter) && c2.isVisible()) {
						visibleComponentFound = true;
						break;
					}
				}
				if (!visibleComponentFound) {
					c1.setVisible(false);
				} else {
					// the visibility of a splitter is determined by its preceding
					// component
					c1.setVisible(this.getComponent(i - 1).isVisible());
				}
			}

			if (c1.isVisible()) {
				if (c1 instanceof Splitter) {
					tempWidths[i] = ((Splitter) c1).width;
				} else {
					tempWidths[i] = c1.getWidth();
				}

				if (!(c1 instanceof Splitter)) {
					sumOfUserComponents += tempWidths[i];
					userComponents++;
				}
				// The total includes Splitter widths, while the sum and count of user components
				// cover only non-Splitter children, since only those absorb the rest.
				sum += tempWidths[i];
			}
		}

		// For example, with a pane 600 wide and children A = 200, Splitter = 20 and B = 100, the
		// rest is 280. A gets round(200/300 × 280) = 187 and becomes 387, leaving 93. B gets 93
		// and becomes 193, so the total is exactly 600. A negative rest shrinks the children the
		// same way.
		int restPixel = splitPaneWidth - sum;
		while (restPixel != 0) {
			int oldRestPixel = restPixel;
			int newSumOfUserComponents = 0;
			for (int i = 0; i < this.getComponentCount() && restPixel != 0; i++) {
				Component c1 = this.getComponent(i);
				if (!c1.isVisible() || c1 instanceof Splitter) {
					continue;
				}
				// Children that all still have zero width share the rest evenly.
				double weight = sumOfUserComponents == 0 ? 1.0 / userComponents : tempWidths[i] / (double) sumOfUserComponents;
				int change = (int) Math.round(weight * oldRestPixel);
				// Each share comes from oldRestPixel, but when it is one pixel away from what
				// remains, the child takes all that remains, so rounding cannot leave a stray
				// pixel.
				if (Math.abs(restPixel - change) == 1) {
					change = restPixel;
				}
				int newWidth = tempWidths[i] + change;
				if (newWidth > c1.getMaximumSize().width) {
					newWidth = c1.getMaximumSize().width;
				}
				if (newWidth < c1.getMinimumSize().width) {
					newWidth = c1.getMinimumSize().width;
				}
				// After clamping to the minimum or maximum size, the change is recomputed as what
				// was actually applied, so restPixel keeps the unplaced part for the next child or
				// the next pass.
				change = newWidth - tempWidths[i];
				restPixel -= change;
				tempWidths[i] = newWidth;
				newSumOfUserComponents += newWidth;
			}
			// When a full pass places nothing, for example because every child is at its limit or
			// no child is visible, the loop stops instead of spinning. Otherwise the next pass
			// weights the children by their new widths.
			if (oldRestPixel == restPixel) {
				// this means that the rest pixel cannot be changed
				break;
			} else {
				sumOfUserComponents = newSumOfUserComponents;
			}
		}

		// place the visible components from left to right.
		int currentX = 0;
		// Visible children are placed edge to edge from x = 0 at the pane's full height, and each
		// is laid out again at its new size.
		for (int i = 0; i < this.getComponentCount(); i++) {
			Component c1 = this.getComponent(i);
			if (c1.isVisible()) {
				c1.setBounds(currentX, 0, tempWidths[i], this.getHeight());
				c1.doLayout();
				currentX += tempWidths[i];
			}
		}

		repaint();

	}

	@Override
	public Dimension getMinimumSize() {
		int minWidth = 0;
		int minHeight = 0;
		for (int i = 0; i < this.getComponentCount(); i++) {
			Component c1 = this.getComponent(i);
			if (c1.isVisible()) {
				minWidth += c1.getMinimumSize().width;
				minHeight = Math.max(minHeight, c1.getMinimumSize().height);
			}
		}
		return new Dimension(minWidth, minHeight);
	}

	@Override
	public Dimension getMaximumSize() {
		int maxWidth = 0;
		int maxHeight = 0;
		for (int i = 0; i < this.getComponentCount(); i++) {
			Component c1 = this.getComponent(i);
			if (c1.isVisible()) {
				maxWidth += c1.getMaximumSize().width;
				maxHeight = Math.max(maxHeight, c1.getMaximumSize().height);
			}
		}
		return new Dimension(maxWidth, maxHeight);
	}
	
	@Override
	public Dimension getPreferredSize() {
		int prefWidth = 0;
		int prefHeight = 0;
		for (int i = 0; i < this.getComponentCount(); i++) {
			Component c1 = this.getComponent(i);
			if (c1.isVisible()) {
				prefWidth += c1.getPreferredSize().width;
				prefHeight = Math.max(prefHeight, c1.getPreferredSize().height);
			}
		}
		return new Dimension(prefWidth, prefHeight);
	}

	@Override
	protected void paintComponent(Graphics g) {
		// The pane marks itself opaque when it paints, matching the fill of its whole area; it
		// passes level 255 to Colors.gray on Windows and 205 elsewhere.
		setOpaque(true);
		g.setColor(Colors.gray(PlatformInfo.isWindowsOs() ? 255 : 205));
		g.fillRect(0, 0, getWidth(), getHeight());
	}
	
}
