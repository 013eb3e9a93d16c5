/*
 * Sends both action events and focus loss to one handleEvent method, so a subclass reacts the same
 * way when a field is committed or left; gaining focus is ignored.
 */
package com.selrenix.tools.events;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

abstract public class ActionFocusListener implements ActionListener, FocusListener {

    @Override
    public void focusGained(FocusEvent e) {
        // do nothing
    }

    @Override
    public void focusLost(FocusEvent e) {
        handleEvent(e);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        handleEvent(e);
    }

    abstract public void handleEvent(AWTEvent e);
}
