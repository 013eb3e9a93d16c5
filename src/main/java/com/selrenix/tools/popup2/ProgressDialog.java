package com.selrenix.tools.popup2;

import com.selrenix.tools.SwingUtils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * A modeless 400 by 200 progress window, centered on the screen, showing a message above an
 * indeterminate progress bar in a grid bag layout. messageLabel and cancelled are public volatile
 * fields, so other threads can read or replace them directly.
 */
public class ProgressDialog extends JDialog {

  GridBagLayout layout = new GridBagLayout();
  public volatile JLabel messageLabel;
  /**
   * The 0 to 1000 range has no visible effect while the bar stays indeterminate.
   */
  JProgressBar progressBar = new JProgressBar(0, 1000);
  public volatile boolean cancelled = false;

  public ProgressDialog(Window parent, String message, String title) {
    super(parent, title, ModalityType.MODELESS);
    messageLabel = new JLabel(message);

    progressBar.setIndeterminate(true);

    setLayout(layout);

    SwingUtils.addToGridBag(this, layout, messageLabel, 1, 2, 5, 1, 1.0, 1.0,
        GridBagConstraints.NONE, new Insets(20, 15, 5, 15), GridBagConstraints.NORTHWEST);
    SwingUtils.addToGridBag(this, layout, progressBar, 1, 3, 5, 1, 1.0, 1.0,
        GridBagConstraints.BOTH, new Insets(20, 15, 5, 15), GridBagConstraints.NORTHWEST);

    setSize(400, 200);
    setLocationRelativeTo(null);
  }

}
