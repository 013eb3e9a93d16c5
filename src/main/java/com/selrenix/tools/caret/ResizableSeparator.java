package com.selrenix.tools.caret;

import java.awt.Dimension;

import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * A Separator (JSeparator) that handels the minimum size in a likely-intended
 * manner<br>
 * If you simply use a JSeparator to separate elements in a BoxLayout, it can
 * happen that the JSeparator gets squeezed - thus remaining invisible. Thus,
 * this component reports its preferred size as the minimum size across its
 * orientation
 */
public class ResizableSeparator extends JSeparator {
    
    public ResizableSeparator() {
        super();
    }
    
    public ResizableSeparator(int orientation) {
        super(orientation);
    }
    
    @Override
    public Dimension getMinimumSize() {
        
        // Only the axis across the orientation is pinned to the preferred size, so BoxLayout
        // cannot squeeze the line away. The other axis keeps the normal minimum.
        if (this.getOrientation() == SwingConstants.HORIZONTAL) {
            return new Dimension(super.getMinimumSize().width, getPreferredSize().height);
        } else {
            return new Dimension(getPreferredSize().width, super.getMinimumSize().height);
        }
        
    }
    
}
