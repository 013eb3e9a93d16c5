package com.selrenix.tools.errors;

import java.awt.Window;

import javax.swing.JOptionPane;

/**
 * Shows an error dialog unless the cause opts out. Silent is checked first, so it wins over
 * Suppressible. A null cause is not an instance of either, so it shows fallbackMessage.
 */
public class ErrorDialogs {
    public static void showError(Window parent, Throwable cause, String fallbackMessage, String title) {
        if (cause instanceof Silent) {
            return;
        }
        if (cause!=null && cause instanceof Suppressible) {
            Suppressible s = (Suppressible) cause;
            if (s.shouldSuppress()) {
                return;
            }
            // The cause's own message is used only for Suppressible causes; every other cause
            // shows fallbackMessage.
            if (cause.getMessage()!=null) {
                JOptionPane.showMessageDialog(parent, cause.getMessage(), title, JOptionPane.ERROR_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(parent, fallbackMessage, title, JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(parent, fallbackMessage, title, JOptionPane.ERROR_MESSAGE);
        }
    }
}
