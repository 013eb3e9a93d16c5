package com.selrenix.tools.errors;

import java.awt.Window;

import javax.swing.JOptionPane;

public class ErrorDialogs {
    
    /**
     * SilentError and Silent are checked first and win over SuppressibleError and Suppressible, so
     * they never show a dialog.
     */
    public static void showError(Window owner, Throwable ex, String alternativeMessage, String title) {
        // cancelled by user?
        if (ex instanceof SilentError || ex instanceof Silent)
            return;
        
        // A null error, or one of neither suppressible family, always shows alternativeMessage
        // and never its own message.
        if (ex == null || !(ex instanceof SuppressibleError || ex instanceof Suppressible)) {
            JOptionPane.showMessageDialog(owner, 
                alternativeMessage, title, JOptionPane.ERROR_MESSAGE);
            return;
        }        
        
        // error is suppressed?
        if (ex instanceof SuppressibleError && ((SuppressibleError) ex).isSuppressed()
                || ex instanceof Suppressible && ((Suppressible) ex).shouldSuppress())
            return;
        
        // The error's own message is used only when non-null.
        if (ex.getMessage() != null)
            JOptionPane.showMessageDialog(owner, ex.getMessage(), title, JOptionPane.ERROR_MESSAGE);
        else
            JOptionPane.showMessageDialog(owner, alternativeMessage, title, JOptionPane.ERROR_MESSAGE);
    }
}
