/*
 * Static helpers that tag Swing components with client properties, such as size variant, segment
 * position or search-field variant, by writing one key and value per call and returning the same
 * object, so calls can wrap a constructor expression. A null argument is returned unchanged with
 * nothing set. install applies one pair to every component under a container. It also attaches a
 * single shared ContainerListener to each nested container, so a child added later causes the
 * whole tree to be tagged again.
 */
package com.selrenix.tools.caret;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * SwingStyles contains static methods for styling components.
 */
public class SwingStyles {
    
    /**
     * Key written by mini, small, regular and large, each with one of the four values below.
     */
    public static final String SIZE_VARIANT_KEY       = "JComponent.sizeVariant";
    public static final String MINI                   = "mini";
    public static final String SMALL                  = "small";
    public static final String REGULAR                = "regular";
    public static final String LARGE                  = "large";
        
    /**
     * Key written by the four segment methods, each with one of the position values below.
     */
    public static final String SEGMENT_POSITION_KEY    = "JButton.segmentPosition";
    public static final String SEGMENT_FIRST           = "first";
    public static final String SEGMENT_MIDDLE          = "middle";
    public static final String SEGMENT_LAST            = "last";
    public static final String SEGMENT_ONLY            = "only";
    
    /**
     * No method here writes the button-type key or its values, so callers pass them to putProperty
     * or install.
     */
    public static final String BUTTON_TYPE_KEY        = "JButton.buttonType";
    public static final String BUTTON_SQUARE          = "square";
    public static final String BUTTON_GRADIENT        = "gradient";
    public static final String BUTTON_BEVEL           = "bevel";
    public static final String BUTTON_TEXTURED        = "textured";
    public static final String BUTTON_RECESSED        = "recessed";
    public static final String BUTTON_HELP            = "help";
    
    /**
     * Applies the mini size variant to the component.
     * @param <T> the component type
     * @param c the component, may be null
     * @return the same component
     */
    public static <T extends JComponent> T mini(T c) {
        // A null component skips the write and is returned as null; every setter below follows the
        // same rule.
        if (c != null) {
            c.putClientProperty(SIZE_VARIANT_KEY, MINI);
        }

        return c;
    }

    public static <T extends JComponent> T small(T c) {
        if (c != null) {
            c.putClientProperty(SIZE_VARIANT_KEY, SMALL);
        }

        return c;
    }

    public static <T extends JComponent> T regular(T c) {
        if (c != null) {
            c.putClientProperty(SIZE_VARIANT_KEY, REGULAR);
        }

        return c;
    }

    public static <T extends JComponent> T large(T c) {
        if (c != null) {
            c.putClientProperty(SIZE_VARIANT_KEY, LARGE);
        }

        return c;
    }

    public static <T extends JComponent> T segmentFirst(T c) {
        if (c != null) {
            c.putClientProperty(SEGMENT_POSITION_KEY, SEGMENT_FIRST);
        }

        return c;
    }

    public static <T extends JComponent> T segmentMiddle(T c) {
        if (c != null) {
            c.putClientProperty(SEGMENT_POSITION_KEY, SEGMENT_MIDDLE);
        }

        return c;
    }

    public static <T extends JComponent> T segmentLast(T c) {
        if (c != null) {
            c.putClientProperty(SEGMENT_POSITION_KEY, SEGMENT_LAST);
        }

        return c;
    }

    public static <T extends JComponent> T segmentOnly(T c) {
        if (c != null) {
            c.putClientProperty(SEGMENT_POSITION_KEY, SEGMENT_ONLY);
        }

        return c;
    }

    /**
     * The bound limits this to text fields; the key and value are literals with no constant above.
     */
    public static <T extends JTextField> T searchField(T c) {
        if (c != null) {
            c.putClientProperty("JTextField.variant", "search");
        }

        return c;
    }

    public static <T extends JComponent> T putProperty(T c, String name, String value) {
        if (c != null) {
            c.putClientProperty(name, value);
        }

        return c;
    }

    public static <T extends Container> T install(final T container, final String name, final String value) {

        // One listener instance is built per install call, so every container in the tree shares
        // it; on any addition it walks again from the outer container, not only from the new
        // child.
        final ContainerListener containerListener = new ContainerAdapter() {
            @Override
            public void componentAdded(ContainerEvent evt) {
                propagate(container, name, value, this);
            }
        };

        // With a null container nothing is walked and no listener is attached.
        if (container != null) {
            propagate(container, name, value, containerListener);
        }

        return container;
    }

    private static void propagate(Container c, String name, String value, ContainerListener listener) {

        if (c != null) {
            for (Component o : c.getComponents()) {
                if (o instanceof JComponent) {
                    ((JComponent) o).putClientProperty(name, value);
                }

                // Every JComponent is also a Container, so it is both tagged and descended into.
                // Removing before adding keeps one registration per container, so repeated walks
                // never stack listeners.
                if (o instanceof Container) {
                    ((Container) o).removeContainerListener(listener);
                    ((Container) o).addContainerListener(listener);
                    propagate((Container) o, name, value, listener);
                }
            }
        }
    }
}
