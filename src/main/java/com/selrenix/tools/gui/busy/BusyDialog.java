/*
 * Builds a modeless dialog that shows a message above an indeterminate progress bar, so the owner
 * window stays usable while work runs elsewhere; callers can change the public label and read or
 * set the cancel flag from other threads.
 */
package com.selrenix.tools.gui.busy;

import com.selrenix.tools.SwingUtils;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class BusyDialog extends JDialog {
    
    GridBagLayout layout = new GridBagLayout();

    public volatile JLabel messageLabel;
    JProgressBar progressBar = new JProgressBar(0, 1000);
    /**
     * Volatile so that a value written on one thread is seen by the others; nothing in this class
     * writes it.
     */
    public volatile boolean cancelled = false;

    public BusyDialog (Window owner, String textToDisplay, String title) {
        super(owner, title, Dialog.ModalityType.MODELESS);
        this.messageLabel = new JLabel(textToDisplay);
        progressBar.setIndeterminate(true);

        setLayout(layout);
        SwingUtils.addToGridBagAt(this, layout, messageLabel, 1, 2, 5, 1, 1.0, 1.0, GridBagConstraints.NONE, new Insets(20, 15, 5, 15), GridBagConstraints.NORTHWEST);
        SwingUtils.addToGridBagAt(this, layout, progressBar, 1, 3, 5, 1, 1.0, 1.0, GridBagConstraints.BOTH, new Insets(20, 15, 5, 15), GridBagConstraints.NORTHWEST);

        setSize(400,200);
        setLocationRelativeTo(null);
    }
}
