/*
 * Declares adding and removing property-change listeners that carry no name.
 */
package com.mirezo.ui.event;

import java.beans.PropertyChangeListener;

public interface ListenerRegistry {

	void addListener(PropertyChangeListener listener);

	void removeListener(PropertyChangeListener listener);
}
