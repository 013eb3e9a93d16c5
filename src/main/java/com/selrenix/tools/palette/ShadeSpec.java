package com.selrenix.tools.palette;

import java.awt.Color;

/**
 * One shade of the palette: its shade number and the colour of each of the nineteen hues at it.
 */
public interface ShadeSpec {

	int shade();

	Color red();

	Color pink();

	Color purple();

	Color deepPurple();

	Color indigo();

	Color blue();

	Color lightBlue();

	Color cyan();

	Color teal();

	Color green();

	Color lightGreen();

	Color lime();

	Color yellow();

	Color amber();

	Color orange();

	Color deepOrange();

	Color brown();

	Color grey();

	Color blueGrey();
}
