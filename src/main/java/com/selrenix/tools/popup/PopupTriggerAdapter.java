/*
 * Mouse listener that calls the subclass's showPopup when a press or a release is the popup
 * trigger. Both events are checked because platforms report the trigger on different ones.
 */
package com.selrenix.tools.popup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public abstract class PopupTriggerAdapter extends MouseAdapter {

    public abstract void showPopup(MouseEvent e);

    public void mousePressed(MouseEvent e) {

        if (e.isPopupTrigger()) {
            showPopup(e);
        }

    }

    public void mouseReleased(MouseEvent e) {

        if (e.isPopupTrigger()) {
            showPopup(e);
        }

    }

}
