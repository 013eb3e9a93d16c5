/*
 * A button whose preferred, minimum and maximum heights are all forced to DEFAULT_HEIGHT on
 * Windows, so layouts neither grow nor shrink it vertically; on other platforms every size comes
 * straight from JButton.
 */
package com.selrenix.tools.gui.buttons;

import com.selrenix.tools.PlatformInfo;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class FixedHeightButton extends JButton {

	/**
	 * Height in pixels used on Windows; MenuDropdownButton reads it as well.
	 */
	public static final int DEFAULT_HEIGHT = 22;

	public FixedHeightButton() {
	}

	public FixedHeightButton(Action a) {
		super(a);
	}

	public FixedHeightButton(Icon icon) {
		super(icon);
	}


	@Override
	public Dimension getPreferredSize() {
		return new Dimension(super.getPreferredSize().width, PlatformInfo.isWindowsOs() ? DEFAULT_HEIGHT : super.getPreferredSize().height);
	};

	@Override
	public Dimension getMinimumSize() {
		return new Dimension(super.getMinimumSize().width, PlatformInfo.isWindowsOs() ? DEFAULT_HEIGHT : super.getMinimumSize().height);
	};

	@Override
	public Dimension getMaximumSize() {
		return new Dimension(super.getMaximumSize().width, PlatformInfo.isWindowsOs() ? DEFAULT_HEIGHT : super.getMaximumSize().height);
	};
}
