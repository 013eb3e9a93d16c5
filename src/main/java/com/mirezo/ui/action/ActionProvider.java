/*
 * Supplies Swing Action objects to callers that look them up by name.
 */
package com.mirezo.ui.action;

import javax.swing.Action;

public interface ActionProvider {

	
	Action getAction(String name);
}
