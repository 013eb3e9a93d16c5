/*
 * Toggle button styled as a small, unfocusable segment whose position in the group is given at
 * construction.
 */
package com.selrenix.tools.gui;

import java.awt.Insets;

import javax.swing.JToggleButton;

/**
 * A small size component
 */
public class SegmentedToggleButton extends JToggleButton {

    public SegmentedToggleButton(String position) {
        super();
        applySegmentStyle(position);
    }
    
    /**
     * position is stored as given, so it should be one of the SEGMENT_* values; margins are 4
     * pixels on every side.
     */
    private void applySegmentStyle(String position) {
        putClientProperty(ComponentStyles.SIZE_VARIANT_KEY, ComponentStyles.SIZE_SMALL);
        putClientProperty(ComponentStyles.BUTTON_TYPE_KEY, "segmentedTextured");
        putClientProperty(ComponentStyles.SEGMENT_POSITION_KEY, position);
        setMargin(new Insets(4, 4, 4, 4));
        setFocusable(false);
    }

}
