/*
 * Callback that receives a tab pane's content components in their new tab order.
 */
package com.selrenix.tools.tabs;

import java.util.List;

import javax.swing.JComponent;

public interface TabReorderListener {
	void onTabsReordered(List<JComponent> components);
}
