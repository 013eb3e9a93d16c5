/*
 * Walks the compiled class folder that holds SwingUtils and loads each top-level class found
 * there. A public, concrete, non-window class that has a no-argument or a single Color constructor
 * is then exercised in one of two ways. A JComponent is built and painted directly. A ComponentUI
 * with a matching stock host is installed on a fresh Swing component, which is then painted. Any
 * exception thrown while loading, constructing, installing, laying out or painting fails the test,
 * and the six named classes checked at the end must appear among those painted.
 */
package com.selrenix.tools;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.PanelUI;
import javax.swing.plaf.ScrollBarUI;
import javax.swing.plaf.SeparatorUI;
import javax.swing.plaf.TextUI;

import org.junit.Test;

/**
 * Every component of the library with a no-argument constructor, and every UI delegate, installed
 * on a component of its kind, lays out and paints without failing.
 */
public class EveryComponentPaintsTest {

    /**
     * The root is taken from the code source of SwingUtils, so only classes under that same
     * location are scanned; Class.forName also runs each class's static initializer, so one that
     * throws fails the test here.
     */
    private static List<Class<?>> libraryClasses() throws Exception {
        File classes = new File(SwingUtils.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> result = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes.toPath())) {
            for (Path p : (Iterable<Path>) files::iterator) {
                // Example: com/selrenix/tools/SwingUtils.class loses its six-character .class
                // suffix and has separators turned into dots, giving
                // com.selrenix.tools.SwingUtils.
                String name = classes.toPath().relativize(p).toString();
                // Names containing $ are nested or anonymous classes; only top-level classes are
                // loaded.
                if (name.endsWith(".class") && !name.contains("$")) {
                    result.add(Class.forName(name.substring(0, name.length() - 6).replace(File.separatorChar, '.')));
                }
            }
        }
        return result;
    }

    /**
     * ButtonUI, TextUI, PanelUI, ScrollBarUI, SeparatorUI and ComboBoxUI are unrelated classes, so
     * at most one test matches; null tells the caller to skip the delegate.
     */
    private static JComponent hostFor(Class<?> ui) {
        if (ButtonUI.class.isAssignableFrom(ui)) return new JButton("Button");
        if (TextUI.class.isAssignableFrom(ui)) return new JTextField("text");
        if (PanelUI.class.isAssignableFrom(ui)) return new JPanel();
        if (ScrollBarUI.class.isAssignableFrom(ui)) return new JScrollBar();
        if (SeparatorUI.class.isAssignableFrom(ui)) return new JSeparator();
        if (ComboBoxUI.class.isAssignableFrom(ui)) return new JComboBox<>(new String[] {"a", "b"});
        return null;
    }

    /**
     * The size is set before doLayout so that layout works with real bounds; the explicit clip
     * gives painting code that reads the clip a rectangle matching the 160 by 40 image.
     */
    private static void paint(JComponent c) {
        c.setSize(160, 40);
        c.doLayout();
        BufferedImage img = new BufferedImage(160, 40, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setClip(0, 0, 160, 40);
        c.paint(g);
        g.dispose();
    }

    @Test
    public void everyComponentAndUiPaints() throws Exception {
        List<String> painted = new ArrayList<>();
        for (Class<?> type : libraryClasses()) {
            // Abstract, non-public and Window classes are skipped before any constructor lookup.
            if (Modifier.isAbstract(type.getModifiers()) || !Modifier.isPublic(type.getModifiers())
                    || Window.class.isAssignableFrom(type)) {
                continue;
            }
            Constructor<?> constructor;
            Object[] args = {};
            // The no-argument constructor is preferred; failing that, a single Color parameter
            // receives gray, and a class with neither is skipped without a mark.
            try {
                constructor = type.getConstructor();
            } catch (NoSuchMethodException e) {
                try {
                    constructor = type.getConstructor(java.awt.Color.class);
                    args = new Object[] {java.awt.Color.gray};
                } catch (NoSuchMethodException e2) {
                    continue;
                }
            }
            // The lambdas below need effectively final values, and constructor and args are
            // reassigned above, so they are copied.
            Object[] arguments = args;
            Constructor<?> create = constructor;
            if (JComponent.class.isAssignableFrom(type)) {
                Ui.run(() -> {
                    try {
                        JComponent c = (JComponent) create.newInstance(arguments);
                        // Buttons get text and the selected state, so painting covers a label and
                        // a selected look rather than an empty default.
                        if (c instanceof javax.swing.AbstractButton) {
                            ((javax.swing.AbstractButton) c).setText("Text");
                            ((javax.swing.AbstractButton) c).setSelected(true);
                        }
                        paint(c);
                    } catch (ReflectiveOperationException e) {
                        // The class name is put in the error so that a reflective failure names
                        // the class that broke.
                        throw new AssertionError(type.getName(), e);
                    }
                });
                painted.add(type.getSimpleName());
            } else if (ComponentUI.class.isAssignableFrom(type) && hostFor(type) != null) {
                Ui.run(() -> {
                    try {
                        // A new host is built here because the one built by the hostFor check
                        // above is discarded.
                        JComponent host = hostFor(type);
                        // Only the public setUI methods whose parameter type accepts this delegate
                        // are used, leaving out setUI(ComponentUI); for a ButtonUI subclass on a
                        // JButton, setUI(ButtonUI) matches, and each match installs a new delegate
                        // instance.
                        for (java.lang.reflect.Method m : host.getClass().getMethods()) {
                            if (m.getName().equals("setUI") && m.getParameterCount() == 1
                                    && m.getParameterTypes()[0] != ComponentUI.class
                                    && m.getParameterTypes()[0].isAssignableFrom(type)) {
                                m.invoke(host, create.newInstance(arguments));
                            }
                        }
                        // The check fails if no matching setUI placed a delegate of this type, so
                        // the default UI never passes in its place.
                        if (!type.isInstance(host.getUI())) {
                            throw new AssertionError(type.getName() + " not installed");
                        }
                        // Buttons are painted once in the plain state and once more, below, after
                        // being made selected and rolled over, so that both looks are drawn.
                        if (host instanceof JButton) {
                            paint(host);
                            ((JButton) host).getModel().setSelected(true);
                            ((JButton) host).getModel().setRollover(true);
                        }
                        paint(host);
                    } catch (ReflectiveOperationException e) {
                        throw new AssertionError(type.getName(), e);
                    }
                });
                painted.add(type.getSimpleName());
            }
        }
        // The list of painted names is the failure message, which shows what was found when one of
        // the six expected classes is missing.
        assertTrue(painted.toString(), painted.containsAll(List.of(
                "RoundButtonUI", "TextButtonUI", "IOSButtonUI", "MinimalScrollBarUI", "ToolbarButton", "GradientButton")));
    }
}
