/*
 * Keeps named AWT colors in a hash map, where get returns null for an unknown name and put
 * replaces an earlier color.
 */
package com.selrenix.tools.color;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ColorRegistry {
	private HashMap<String, Color> colors = new HashMap<String, Color>();
	
	public Color get(String key) {
		return colors.get(key);
	}
	
	public void put(String name, Color color) {
		colors.put(name, color);
	}
	
	/**
	 * Returns a fresh list of names in no fixed order.
	 */
	public List<String> names() {
		return new ArrayList<String>(colors.keySet());
	}
}
