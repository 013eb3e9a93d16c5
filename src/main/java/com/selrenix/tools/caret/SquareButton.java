package com.selrenix.tools.caret;

import javax.swing.Action;

/**
 * SquareButton renders a non-focusable button of the square button type.
 */
public class SquareButton extends SmallToggleButton {

    /**
     * Constructs a new <code>SquareButton</code>.
     */
    public SquareButton() {
        super();
        configure();
    }

    /**
     * Constructs a new <code>SquareButton</code> with the specified text on it.
     * @param text the text of the button
     */
    public SquareButton(String text) {
        super(text);
        configure();
    }

    /**
     * Constructs a new <code>SquareButton</code> with properties from 
     * the supplied action.
     * @param a the action to take properties from
     */
    public SquareButton(Action a) {
        super(a);
        configure();
    }

    /**
     * A non-focusable button does not take focus when clicked, so focus stays where it was. The
     * key and value match SwingStyles.BUTTON_TYPE_KEY and BUTTON_SQUARE.
     */
    private void configure() {
        setFocusable(false);
        putClientProperty("JButton.buttonType", "square");
    }
}
