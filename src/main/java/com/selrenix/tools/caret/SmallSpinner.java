/*
 * Spinner whose two constructors each call init, so every instance, whatever its model, carries
 * the small size variant.
 */
package com.selrenix.tools.caret;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;

/**
 * A JSpinner using the small size variant
 *
 */
public class SmallSpinner extends JSpinner {
	
	public SmallSpinner() {
		super();
		init();
	}
	
	public SmallSpinner(SpinnerModel pModel) {
		super(pModel);
		init();
	}

    private void init()
    {
        putClientProperty("JComponent.sizeVariant", "small");
    }

}
