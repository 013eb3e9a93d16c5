package com.selrenix.tools.caret;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * CascadingEnablePanel forces the Enable status propagation to
 * the child components
 */
public class CascadingEnablePanel extends JPanel {

    /**
     * Creates a new instance of a <code>CascadingEnablePanel</code>
     */
    public CascadingEnablePanel() {
        super();
    }

    /**
     * Creates a new instance of a <code>CascadingEnablePanel</code>
     * with the specified layout manager.
     * @param manager the layout manager to use
     */
    public CascadingEnablePanel(LayoutManager manager) {
        super(manager);
    }

    /** 
     * Sets the enabled state of this component as well as the child components.
     * @param enabledState whether enabled or not
     */
    @Override
    public void setEnabled(boolean enabledState) {
        super.setEnabled(enabledState);
        // Only direct children are set. Deeper components follow only if their own container
        // cascades too. Enabling the panel also re-enables any child that was disabled on its own.
        for (int i = 0; i < getComponentCount(); i++) {
            getComponent(i).setEnabled(enabledState);
        }
    }
}
