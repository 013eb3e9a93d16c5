/*
 * Small label whose foreground is set again on every paint, so it keeps the same Colors.gray
 * value.
 */
package com.selrenix.tools.gui;

import com.selrenix.tools.caret.Colors;
import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * A small size component
 */
public class SmallGrayLabel extends JLabel {

    public SmallGrayLabel() {
        super();
        applySmallGrayStyle();
    }

    public SmallGrayLabel(String string) {
        super(string);
        applySmallGrayStyle();
    }

    private void applySmallGrayStyle() {
        putClientProperty(ComponentStyles.SIZE_VARIANT_KEY, ComponentStyles.SIZE_SMALL);
        setForeground(Colors.gray(128-8));
    }

	@Override
	protected void paintComponent(Graphics g) {
		// Resetting here overrides any setForeground call made by callers before each paint, so
		// the label paints with Colors.gray(120) only.
		setForeground(Colors.gray(128-8));
		super.paintComponent(g);
	}
}
