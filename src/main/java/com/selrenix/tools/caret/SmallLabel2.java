package com.selrenix.tools.caret;

import javax.swing.JLabel;

/**
 * SmallLabel2 displays small text to the user.
 */
public class SmallLabel2 extends JLabel {
    
    /**
     * Creates a new <code>SmallLabel2</code>.
     */
    public SmallLabel2() {
        super();
        applySmallVariant();
    }

    /**
     * Constructs a new <code>SmallLabel2</code> with the specified text.
     * @param text the text of the label
     */
    public SmallLabel2(String text) {
        super(text);
        applySmallVariant();
    }
    
    /**
     * Both constructors call this after super, so every label uses the small size variant, the
     * same as SwingStyles.small.
     */
    private void applySmallVariant() {
        putClientProperty("JComponent.sizeVariant", "small");
    }
}
