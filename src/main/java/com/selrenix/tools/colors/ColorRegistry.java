/*
 * Keeps named colors in a hash map; putting an existing key replaces its color, and an unknown key
 * reads as null.
 */
package com.selrenix.tools.colors;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ColorRegistry {

    private HashMap<String, Color> colors = new HashMap<String, Color>();

    public Color getColor(String key) {
        return colors.get(key);
    }

    public void putColor(String key, Color color) {
        colors.put(key, color);
    }

    /**
     * A fresh copy, in no fixed order.
     */
    public List<String> getKeys() {
        return new ArrayList<String>(colors.keySet());
    }

}
