/*
 * Builds gray Colors by repeating one level across red, green and blue.
 */
package com.selrenix.tools.caret;

import java.awt.Color;

public class Colors {
  public static Color gray(int i) {
    return new Color(i, i, i);
  }
  public static Color gray(int g, int alpha) {
    return new Color(g, g, g, alpha);
  }
}
