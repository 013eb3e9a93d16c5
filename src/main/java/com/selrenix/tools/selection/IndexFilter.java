/*
 * Declares operations that include or exclude a list of integer indices.
 */
package com.selrenix.tools.selection;

import java.util.List;

public interface IndexFilter {
	void include(List<Integer> indices);
	void exclude(List<Integer> indices);
}
