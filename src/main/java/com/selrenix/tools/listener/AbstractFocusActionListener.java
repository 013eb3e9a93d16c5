/*
 * Sends focus-lost and action events to one abstract handleEvent, so a subclass reacts the same
 * way whether a component loses focus or fires its action.
 */
package com.selrenix.tools.listener;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public abstract class AbstractFocusActionListener implements FocusListener, ActionListener {

  /**
   * Gaining focus is ignored on purpose.
   */
  @Override
  public void focusGained(FocusEvent e) {
  }

  @Override
  public void focusLost(FocusEvent e) {
    handleEvent(e);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    handleEvent(e);
  }

  public abstract void handleEvent(AWTEvent e);
  
}
