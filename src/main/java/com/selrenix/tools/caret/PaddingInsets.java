package com.selrenix.tools.caret;

import java.awt.Insets;

/**
 * This class defines the insets of a component to offset the components within a Container. 
 * An Inset defines the respective top, left, bottom, and right insets.
 */
public class PaddingInsets extends Insets {

    public PaddingInsets(int top, int left, int bottom, int right) {
        super(top, left, bottom, right);
    }

    /**
     * Top plus bottom, e.g. 4 and 6 give 10.
     */
    public int getVertical() {
        return top + bottom;
    }

    /**
     * Left plus right.
     */
    public int getHorizontal() {
        return left + right;
    }
}
