/*
 * Combines named property-change listener registration with looking up Swing actions by name.
 */
package com.mirezo.ui.action;

import com.mirezo.ui.event.NamedListenerRegistry;

public interface ActionListenerRegistry extends NamedListenerRegistry, ActionProvider {

}
