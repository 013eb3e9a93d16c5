/*
 * Called with the ObservableValue whose value has just changed.
 */
package com.selrenix.tools.helper;

public interface ValueListener {

    public void onChanged(ObservableValue observable);
}
