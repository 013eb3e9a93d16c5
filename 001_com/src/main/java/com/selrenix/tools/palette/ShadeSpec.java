package com.selrenix.tools.palette;

import java.awt.Color;

/**
 * Exposes up to nineteen shades through fixed getters instead of an indexed accessor.
 */
public interface ShadeSpec {

	int getShadeCount();

	Color getShade1();

	Color getShade2();

	Color getShade3();

	Color getShade4();

	Color getShade5();

	Color getShade6();

	Color getShade7();

	Color getShade8();

	Color getShade9();

	Color getShade10();

	Color getShade11();

	Color getShade12();

	Color getShade13();

	Color getShade14();

	Color getShade15();

	Color getShade16();

	Color getShade17();

	Color getShade18();

	Color getShade19();
}
