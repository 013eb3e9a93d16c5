/*
 * Paints a list of icons overlapping, each shifted right by getOffset. At most maxVisible icons
 * are drawn, followed by a light gray "+" when more remain. Width and height are derived from the
 * first icon.
 */
package com.selrenix.tools.gui.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;

public class StackedIcon implements Icon {
	
	List<Icon> icons;
	public int offset = 10;
	/**
	 * Static, so changing it affects every StackedIcon.
	 */
	public static int maxVisible = 4;
	Font font;
	
	public StackedIcon(List<Icon> argIcons) {
		icons = argIcons;
		font = new JLabel().getFont().deriveFont(Font.BOLD, 12f);
	}
	
	protected int getOffset() {
		return offset;
	}
	
	private int getVisibleCount() {
		if(icons.size() > maxVisible)
			return maxVisible;
		else
			return icons.size();
	}
	
	@Override
	public void paintIcon(Component component, Graphics graphics, int x, int y) {
		int plusx = x;
		int count = 0;
		for (Icon icon:icons) {
			// Reached only when the list holds more than maxVisible icons; the plus is drawn at
			// the position the next icon would take.
			if(count >= maxVisible) {
				graphics.setColor(Color.lightGray);
				graphics.setFont(new JLabel().getFont().deriveFont(Font.BOLD, 16f));
				graphics.drawString("+", plusx+offset/2-2, y+11);
				
				return;
			} else {
				icon.paintIcon(component, graphics, plusx, y);
				plusx += getOffset();
				count += 1;
			}
		}
	}
	
	
	@Override
	public int getIconWidth() {
		// Six 16-pixel icons with offset 10 give 16 + 3 * 10 = 46; an empty list makes get(0)
		// throw.
		return icons.get(0).getIconWidth()+(getVisibleCount()-1)*getOffset();
	}

	@Override
	public int getIconHeight() {
		return icons.get(0).getIconHeight();
	}

}
