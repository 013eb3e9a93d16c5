/*
 * Callback interface with two methods, each receiving a list of elements that were added or
 * removed.
 */
package com.selrenix.tools.helper;

import java.util.List;

public interface ListListener<T> {
    void added(List<T> added);
    void removed(List<T> removed);
}
