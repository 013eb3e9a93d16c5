/*
 * Positions its children itself, with no layout manager: doLayout computes every child's width and
 * places the visible ones side by side. Layout runs when the panel is resized, when Swing
 * validates it after revalidate, and whenever it receives a ChangeEvent as a listener. Its own
 * registered listeners are notified only through fireStateChanged. The size hints add up the
 * widths of the visible children and take the largest height.
 */
package com.selrenix.tools.splitter;

import com.selrenix.tools.caret.Colors;
import com.selrenix.tools.PlatformInfo;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Lays its children out left to right in one row at full height. Dividers keep their width;
 * the other visible children share the rest of the width in proportion to their current widths,
 * within their minimum and maximum widths.
 */
public class ProportionalPanel extends JComponent implements ChangeListener {

	/**
	 * Notified in registration order; a listener added twice is called twice.
	 */
	private ArrayList<ChangeListener> listeners = new ArrayList<ChangeListener>();
	private int[] sizes;

	public ProportionalPanel() {
		// With no layout manager, children are placed only by the overridden doLayout.
		setLayout(null);
		setOpaque(false);
		initListeners();
	}
	
	private void initListeners() {
		this.addComponentListener(new ComponentListener() {

			@Override
			public void componentHidden(ComponentEvent e) {

			}

			@Override
			public void componentMoved(ComponentEvent e) {

			}

			@Override
			public void componentResized(ComponentEvent e) {
				// Widths are recomputed at once for the new size, then the panel is marked for
				// validation.
				doLayout();
				revalidate();
			}

			@Override
			public void componentShown(ComponentEvent e) {

			}
		});
	}

	public void addChangeListener(ChangeListener l) {
		listeners.add(l);
	}
	
	/**
	 * Listeners run synchronously on the calling thread, each receiving the same event.
	 */
	public void fireStateChanged() {
		ChangeEvent evt = new ChangeEvent(this);
		for (ChangeListener l : listeners) {
			l.stateChanged(evt);
		}
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		doLayout();
	}

	@Override
	public void doLayout() {//check if the divider is the last component

		int width = getWidth();
		int[] sizes = new int[getComponentCount()];
		int dynlength = 0;
		int dynCount = 0;
		int totalLength = 0;
		for (int i = 0; i < getComponentCount(); i++) {
			Component comp = getComponent(i);
			// A divider is hidden when no visible panel follows it; otherwise it copies the
			// visibility of the child just before it, so a divider is never the first child.
			if(comp instanceof SplitDivider){
				boolean panelFollows = false;
				for(int j = i+1; j < getComponentCount(); j++){
					Component comp2 = getComponent(j);
					if(!(comp2 instanceof SplitDivider) && comp2.isVisible()){
						panelFollows = true;
						break;
					}
				}
				if(!panelFollows){
					comp.setVisible(false);
				}
				else{
					comp.setVisible(getComponent(i-1).isVisible());
				}
			}
			if (comp.isVisible()) {
				// Dividers use their width field rather than their current width, so they never
				// stretch.
				if(comp instanceof SplitDivider)
					sizes[i] = ((SplitDivider)comp).width;
				else
					sizes[i] = comp.getWidth();
				if (!(comp instanceof SplitDivider)) {
					dynlength += sizes[i];
					dynCount++;
				}
				// totalLength sums all visible children, dividers included; dynlength sums only
				// the non-dividers and is the base for each child's share.
				totalLength += sizes[i];
			}
		}

		// Positive means the children must grow and negative means they must shrink.
		int remainder = width - totalLength;
		// Clamping to a minimum or maximum can leave width unassigned, so each pass shares what is
		// left using the widths from the pass before.
		while (remainder != 0) {
			int previousRemainder = remainder;
			int newDynLength = 0;

			for (int i = 0; i < getComponentCount() && remainder != 0; i++) {
				Component comp = getComponent(i);

				if (!comp.isVisible() || comp instanceof SplitDivider) {
					continue;
				}

				// With widths 300 and 300 and a remainder of 100, each gets round(0.5 * 100) = 50.
				// When all widths are 0, the children share the remainder evenly.
				int amount = (int) Math.round((dynlength == 0 ? 1.0 / dynCount : (double) sizes[i] / dynlength) * previousRemainder);
				// With a remainder of 101 and widths 300 and 300, the first child gets 51; the
				// second would get 51 but only 50 is left, so it takes exactly 50.
				if (Math.abs(remainder - amount) == 1) {
					amount = remainder;
				}

				int newSize = sizes[i] + amount;

				//check maximum
				if (newSize > comp.getMaximumSize().width) {
					newSize = comp.getMaximumSize().width;
				}

				//check minimum
				if (newSize < comp.getMinimumSize().width) {
					// The minimum is checked last, so it wins when it is larger than the maximum.
					newSize = comp.getMinimumSize().width;
				}


				// Only the change actually applied after clamping counts against the remainder.
				remainder -= newSize - sizes[i];
				sizes[i] = newSize;

				newDynLength += newSize;

			}

			// A pass that changes nothing means every child is clamped, so the width that is left
			// stays unused.
			if (previousRemainder == remainder) {
				break;
			}

			dynlength = newDynLength;
		}

		//position
		int pos = 0;
		for (int i = 0; i < getComponentCount(); i++) {
			Component comp = getComponent(i);
			if (!comp.isVisible()) {
				continue;
			}
			
			// Hidden children keep their old bounds and take no space in the row.
			comp.setBounds(pos, 0, sizes[i], getHeight());
			comp.doLayout();

			pos += sizes[i];
		}
		repaint();
	}

	@Override
	public Dimension getMinimumSize() {
		int w = 0, h = 0;
		for (int i = 0; i < getComponentCount(); i++) {
			Component comp = getComponent(i);
			if (!comp.isVisible()) {
				continue;
			}

			// Dividers count here by their minimum size, not by their width field.
			w += comp.getMinimumSize().width;
			h = Math.max(h, comp.getMinimumSize().height);

		}

		return new Dimension(w, h);
	}

	@Override
	public Dimension getMaximumSize() {

		int w = 0, h = 0;
		for (int i = 0; i < getComponentCount(); i++) {
			Component comp = getComponent(i);
			if (!comp.isVisible()) {
				continue;
			}

			w += comp.getMaximumSize().width;
			h = Math.max(h, comp.getMaximumSize().height);

		}

		return new Dimension(w, h);
	}

	@Override
	public Dimension getPreferredSize() {

		int w = 0, h = 0;
		for (int i = 0; i < getComponentCount(); i++) {
			Component comp = getComponent(i);
			if (!comp.isVisible()) {
				continue;
			}

			w += comp.getPreferredSize().width;
			h = Math.max(h, comp.getPreferredSize().height);

		}

		return new Dimension(w, h);
	}

    @Override
    protected void paintComponent(Graphics g) {
        setOpaque(true);
        g.setColor(Colors.gray(
                PlatformInfo.isWindows() ? 255 : 205));
        // Fills the whole bounds, so the background shows through any gaps between children.
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
