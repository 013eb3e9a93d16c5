package com.selrenix.tools.caret;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * WrapLayout helps a flow layout to position its components to honour
 * the width of the container and wrap the overflowing controls into
 * additional rows.
 */
public class WrapLayout extends FlowLayout {
    
    private Dimension size;

    /**
     * Creates a new instance of <code>WrapLayout</code> with a centered alignment and
     * a default 5-unit horizontal and vertical gap.
     */
    public WrapLayout() {
        super();
    }
    
    /**
     * Creates a new flow layout manager with the indicated alignment and
     * a default 5-unit horizontal and vertical gap.
     * @param align the alignment value
     */
    public WrapLayout(int align) {
        super(align);
    }
    
    /**
     * Creates a new flow layout manager with the indicated alignment
     * and the indicated horizontal and vertical gaps.
     * @param align the alignment value
     * @param hgap the horizontal gap between components
     * @param vgap the vertical gap between components
     */
    public WrapLayout(int align, int hgap, int vgap) {
        super(align, hgap, vgap);
    }

    /**
     * Returns the preferred dimensions for this layout given the
     * components in the specified target container.
     * @param target the component which needs to be laid out
     * @return the preferred dimensions to lay out the subcomponents of the specified container
     */
    @Override
    public Dimension preferredLayoutSize(Container target) {
        return layoutSize(target, true);
    }

    /**
     * Returns the minimum dimensions needed to layout the components
     * contained in the specified target container.
     * @param target the component which needs to be laid out
     * @return the minimum dimensions to lay out the subcomponents of the specified container
     */
    @Override
    public Dimension minimumLayoutSize(Container target) {
        // Uses the same wrapping pass as the preferred size, but with each component's minimum
        // size. The width is then cut by hgap + 1 (with a 5-unit gap, 6 less) so the minimum stays
        // below the container width.
        Dimension minimum = layoutSize(target, false);
        
        // Try to remove the overflow
        minimum.width -= (getHgap() + 1);
        return minimum;
    }

    private Dimension layoutSize(Container target, boolean preferred) {
        Dimension dim;
        // Holding the tree lock keeps the child list and the child sizes from changing during the
        // pass.
        synchronized (target.getTreeLock()) {
            // Use the width of the target; a container without a size
            // yet imposes no limit
            int targetWidth = target.getSize().width;
            if (targetWidth == 0) {
                // A container with no width yet never wraps, so all visible components are
                // measured on one row.
                targetWidth = Integer.MAX_VALUE;
            }

            // The available area is what is left after accounting for the 
            // insets and gaps.
            int hgap = getHgap();
            int vgap = getVgap();
            Insets insets = target.getInsets();
            // For example, insets of 2 and 2 with an hgap of 5 give 14, so a 300-wide container
            // leaves 286 for the rows.
            int paddingWidth = insets.left + insets.right + hgap * 2;
            int horizontalSizeForLayout = targetWidth - paddingWidth;
            
            dim = new Dimension(0, 0);
            
            // The width of the current row
            int rowWidth = 0;
            // The height of the row
            int rowHeight = 0;
            
            int numberOfComponents = target.getComponentCount();
            for (int i = 0; i < numberOfComponents; i++) {
                Component component = target.getComponent(i);
                if (component.isVisible()) {
                    Dimension componentSize = preferred ? component.getPreferredSize() : component.getMinimumSize();
                    // A component wider than the whole row still gets placed, on a row of its own.
                    // If it is the first component, the empty row added here leaves dim unchanged.
                    if (rowWidth + componentSize.width > horizontalSizeForLayout) {
                        // Too wide for the current row; add it and
                        // start a new one
                        addRow(dim, rowWidth, rowHeight);
                        rowWidth = 0;
                        rowHeight = 0;
                    }

                    // The gap goes only between components on a row, never before the first one.
                    if (rowWidth != 0) {
                        rowWidth += hgap;
                    }

                    rowWidth += componentSize.width;
                    rowHeight = Math.max(rowHeight, componentSize.height);
                }
            }
            
            // All the components through the last row
            addRow(dim, rowWidth, rowHeight);
            
            // Adjust the overall preferred size
            dim.width += paddingWidth;
            // Vertical padding adds the top and bottom insets plus one vgap at each edge.
            dim.height += insets.top + insets.bottom + vgap * 2;

            // When using a scroll pane we need to make sure the preferred
            // size is less than the size of the target container so
            // shrinking the container size works correctly. Removing the
            // horizontal gap is an easy way to do this.
            Container scrollPane = SwingUtilities.getAncestorOfClass(JScrollPane.class, target);
            // Only applies inside a scroll pane and once the target has been validated. Keeping
            // the width just under the viewport lets the container shrink again when the viewport
            // narrows.
            if (scrollPane != null && target.isValid()) {
                dim.width -= (hgap + 1);
            }
        }
        return dim;
    }

    /**
     * A new row has been completed. Use the dimensions of this row
     * to update the preferred size for the container.
     *
     * @param dim update the width and height when appropriate
     * @param rowWidth the width of the row to add
     * @param rowHeight the height of the row to add
     */
    private void addRow(Dimension dim, int rowWidth, int rowHeight) {
        dim.width = Math.max(dim.width, rowWidth);
        // A positive height means an earlier row exists, so the vgap goes only between rows. A
        // zero-height leading row adds no gap.
        if (dim.height > 0) {
            dim.height += getVgap();
        }
        dim.height += rowHeight;
    }
}
