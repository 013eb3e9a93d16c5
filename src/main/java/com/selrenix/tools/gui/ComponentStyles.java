/*
 * Sets Swing client properties that choose size variants, segment positions, button types and the
 * search field variant, either on one component or on every descendant of a container. Each setter
 * stores a fixed key and value, ignores a null argument and returns its argument, so calls can
 * wrap a constructor expression. The Container form of putProperty walks the tree recursively and
 * attaches one shared listener to each child container, so a component added later causes the
 * whole tree to be styled again.
 */
package com.selrenix.tools.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Utility class for styling Swing components using macOS look and feel client properties
 */
public class ComponentStyles {

    /**
     * Key and values for the size variant; the Small* components in this package store SIZE_SMALL
     * under this key.
     */
    public static final String SIZE_VARIANT_KEY = "JComponent.sizeVariant";
    public static final String SIZE_MINI = "mini";
    public static final String SIZE_SMALL = "small";
    public static final String SIZE_REGULAR = "regular";
    public static final String SIZE_LARGE = "large";

    /**
     * SegmentedToggleButton stores its constructor argument under this key, so one of these values
     * is expected there.
     */
    public static final String SEGMENT_POSITION_KEY = "JButton.segmentPosition";
    public static final String SEGMENT_FIRST = "first";
    public static final String SEGMENT_MIDDLE = "middle";
    public static final String SEGMENT_LAST = "last";
    public static final String SEGMENT_ONLY = "only";

    /**
     * SquareButton uses BUTTON_SQUARE; SegmentedToggleButton stores a type value that is not among
     * these constants.
     */
    public static final String BUTTON_TYPE_KEY = "JButton.buttonType";
    public static final String BUTTON_SQUARE = "square";
    public static final String BUTTON_GRADIENT = "gradient";
    public static final String BUTTON_BEVEL = "bevel";
    public static final String BUTTON_TEXTURED = "textured";
    public static final String BUTTON_RECESSED = "recessed";
    public static final String BUTTON_HELP = "help";

    /**
     * Returns the object it was given, typed as T, so setMiniSize(new JButton()) still yields a
     * JButton; null passes through unchanged. The other setters follow the same pattern.
     */
    public static <T extends JComponent> T setMiniSize(T component) {
        if (component != null) {
            component.putClientProperty(SIZE_VARIANT_KEY, SIZE_MINI);
        }

        return component;
    }

    public static <T extends JComponent> T setSmallSize(T component) {
        if (component != null) {
            component.putClientProperty(SIZE_VARIANT_KEY, SIZE_SMALL);
        }

        return component;
    }

    public static <T extends JComponent> T setRegularSize(T component) {
        if (component != null) {
            component.putClientProperty(SIZE_VARIANT_KEY, SIZE_REGULAR);
        }

        return component;
    }

    public static <T extends JComponent> T setLargeSize(T component) {
        if (component != null) {
            component.putClientProperty(SIZE_VARIANT_KEY, SIZE_LARGE);
        }

        return component;
    }

    public static <T extends JComponent> T setSegmentFirst(T component) {
        if (component != null) {
            component.putClientProperty(SEGMENT_POSITION_KEY, SEGMENT_FIRST);
        }

        return component;
    }

    public static <T extends JComponent> T setSegmentMiddle(T component) {
        if (component != null) {
            component.putClientProperty(SEGMENT_POSITION_KEY, SEGMENT_MIDDLE);
        }

        return component;
    }

    public static <T extends JComponent> T setSegmentLast(T component) {
        if (component != null) {
            component.putClientProperty(SEGMENT_POSITION_KEY, SEGMENT_LAST);
        }

        return component;
    }

    public static <T extends JComponent> T setSegmentOnly(T component) {
        if (component != null) {
            component.putClientProperty(SEGMENT_POSITION_KEY, SEGMENT_ONLY);
        }

        return component;
    }

    /**
     * Limited to text fields; the key and value are literals rather than constants of this class.
     */
    public static <T extends JTextField> T setSearchVariant(T component) {
        if (component != null) {
            component.putClientProperty("JTextField.variant", "search");
        }

        return component;
    }

    /**
     * For a JComponent argument this overload is chosen over the Container one because it is more
     * specific, so the property lands on the component itself and not on its children.
     */
    public static <T extends JComponent> T putProperty(T component, String key, String value) {
        if (component != null) {
            component.putClientProperty(key, value);
        }

        return component;
    }

    /**
     * Sets the property only on descendants, never on the container passed in. The listener is
     * created even for null, but nothing is walked or attached then.
     */
    public static <T extends Container> T putProperty(T component, String key, String value) {
        ContainerListener listener = new ContainerAdapter() {
            @Override
            public void componentAdded(ContainerEvent ce) {
                // Walks the tree again from the original container on every addition, so a newly
                // added child and its subtree receive both the property and the listener.
                applyPropertyToChildren(component, key, value, this);
            }
        };

        if (component != null) {
            applyPropertyToChildren(component, key, value, listener);
        }

        return component;
    }

    private static void applyPropertyToChildren(Container container, String key, String value, ContainerListener listener) {
        if (container != null) {
            // Children that are not JComponents are skipped for the property but still descended
            // into when they are containers.
            for (Component child : container.getComponents()) {
                if (child instanceof JComponent) {
                    ((JComponent) child).putClientProperty(key, value);
                }
                // Every JComponent is also a Container, so it gets the listener as well; removing
                // before adding keeps a single registration when the same listener instance walks
                // the tree again.
                if (child instanceof Container) {
                    ((Container) child).removeContainerListener(listener);
                    ((Container) child).addContainerListener(listener);

                    // Recursion depth follows the nesting depth of the component tree.
                    applyPropertyToChildren((Container) child, key, value, listener);
                }
            }
        }
    }
}
