package com.selrenix.tools.caret;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * DocumentChangeAdapter implements DocumentListener and routes every
 * kind of document change to a single callback.
 */
public abstract class DocumentChangeAdapter implements DocumentListener {


    @Override
    public void insertUpdate(DocumentEvent evt) {
        changed(evt);
    }

    @Override
    public void removeUpdate(DocumentEvent evt) {
        changed(evt);
    }

    @Override
    public void changedUpdate(DocumentEvent evt) {
        changed(evt);
    }

    /**
     * Called alike for inserts, removals and attribute changes. Use evt.getType() when the kind of
     * change matters.
     */
    public abstract void changed(DocumentEvent evt);
}
