/*
 * Separator whose minimum thickness equals its preferred thickness, so layouts shrinking to
 * minimum size do not collapse it, while its length keeps the inherited minimum.
 */
package com.selrenix.tools.gui;

import java.awt.Dimension;

import javax.swing.JSeparator;

public class OrientedSeparator extends JSeparator {

	/**
	 * Keeps JSeparator's default horizontal orientation.
	 */
	public OrientedSeparator() {
	}

	public OrientedSeparator(int orientation) {
		super(orientation);
	}
	
	@Override
	public Dimension getMinimumSize() {
		if(getOrientation() == JSeparator.HORIZONTAL) {
			return new Dimension(super.getMinimumSize().width, getPreferredSize().height);
		} else {
			return new Dimension(getPreferredSize().width, super.getMinimumSize().height);
		}
	}

}
