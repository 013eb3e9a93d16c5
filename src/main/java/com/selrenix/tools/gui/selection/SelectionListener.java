/*
 * Callback receiving lists of item ids when items are selected or deselected.
 */
package com.selrenix.tools.gui.selection;

import java.util.List;

public interface SelectionListener {
	public void onSelected(List<Integer> itemIds);
	public void onDeselected(List<Integer> itemIds);
}
