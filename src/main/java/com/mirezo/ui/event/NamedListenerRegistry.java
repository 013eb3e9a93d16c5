/*
 * Extends unnamed listener registration with add and remove keyed by a name string, plus lookups
 * returning listeners as arrays.
 */
package com.mirezo.ui.event;

import java.beans.PropertyChangeListener;

public interface NamedListenerRegistry extends ListenerRegistry {

	void addListener(String name, PropertyChangeListener listener);

	void removeListener(String name, PropertyChangeListener listener);

	PropertyChangeListener[] getListeners();

	PropertyChangeListener[] getListeners(String name);
}
