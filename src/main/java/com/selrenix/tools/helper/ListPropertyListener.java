/*
 * Receives the batch of items added to or removed from an observed list.
 */
package com.selrenix.tools.helper;

import java.util.List;

public interface ListPropertyListener<T> {

    public void onAdded(List<T> items);

    public void onRemoved(List<T> items);
}
