package com.selrenix.tools.caret;

import javax.swing.Action;
import javax.swing.JToggleButton;

/**
 * Toggle button that asks the look and feel for its small size variant.
 */

public class SmallToggleButton extends JToggleButton
{
    public SmallToggleButton()
    {
        super();
        applySmallSize();
    }
    
    public SmallToggleButton(String text)
    {
        super(text);
        applySmallSize();
    }
    
    public SmallToggleButton(Action action)
    {
        super(action);
        applySmallSize();
    }
    
    private void applySmallSize()
    {
        // Look and feels that honor this client property draw the button in their smaller size
        // variant.
        putClientProperty("JComponent.sizeVariant", "small");
    }
}
