package com.selrenix.tools.caret;

import javax.swing.Action;
import javax.swing.JRadioButton;

/**
 * SmallRadioButton is a small version of a radio button.
 */
public class SmallRadioButton extends JRadioButton {

    /**
     * Constructs a new <code>SmallRadioButton</code>.
     */
    public SmallRadioButton() {
        super();
        applySmallVariant();
    }

    /**
     * Constructs a new <code>SmallRadioButton</code> with the specified 
     * text displayed beside it.
     * @param text the text of the radio button
     */
    public SmallRadioButton(String text) {
        super(text);
        applySmallVariant();
    }
    
    /**
     * Constructs a new <code>SmallRadioButton</code> with properties from 
     * the supplied action.
     * @param a the action to take properties from
     */
    public SmallRadioButton(Action a) {
        super(a);
        applySmallVariant();
    }
    
    /**
     * Every constructor calls this after super, so each instance carries the small size variant.
     * The key and value match SwingStyles.SIZE_VARIANT_KEY and SMALL.
     */
    private void applySmallVariant() {
        putClientProperty("JComponent.sizeVariant", "small");
    }
}
