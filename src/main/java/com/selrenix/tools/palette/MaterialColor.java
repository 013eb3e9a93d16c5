/*
 * Twenty named colours, each paired with a display label. Each Color is made once, when the enum
 * class loads, by converting a six-digit hex string with SwingUtils.hexToColor, and getColor
 * returns that same instance every time.
 */
package com.selrenix.tools.palette;

import com.selrenix.tools.SwingUtils;

import java.awt.Color;

public enum MaterialColor {

	RED("Red", "e91e63"),
	PURPLE("Purple", "9c27b0"),
	DEEP_PURPLE("Deep Purple", "673ab7"),
	INDIGO("Indigo", "3f51b5"),
	BLUE("Blue", "2196f3"),
	LIGHT_BLUE("Light Blue", "03a9f4"),
	CYAN("Cyan", "00bcd4"),
	TEAL("Teal", "009688"),
	GREEN("Green", "4caf50"),
	LIGHT_GREEN("Light Green", "8bc34a"),
	LIME("Lime", "cddc39"),
	YELLOW("Yellow", "ffeb3b"),
	AMBER("Amber", "ffc107"),
	ORANGE("Orange", "ff9800"),
	DEEP_ORANGE("Deep Orange", "ff5722"),
	BROWN("Brown", "795548"),
	GREY("Grey", "9E9E9E"),
	BLUE_GREY("Blue Grey", "607d8b"),
	BLACK("Black", "000000"),
	WHITE("White", "ffffff");

	private final String label;
	private final Color color;

	/**
	 * This runs during enum initialisation, so an exception from hexToColor would stop the whole
	 * enum from loading.
	 */
	private MaterialColor(final String label, final String hex) {
		this.color = SwingUtils.hexToColor(hex);
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public Color getColor() {
		return color;
	}
}
