/*
 * Copies fields marked with XmlField to and from child elements of a JDOM Element by reflection.
 * Saving writes each non-null marked field as a child named by the annotation, or by the field
 * name when that is empty, holding its toString text; restoring looks up the same names and parses
 * the text back by field type. Fields without a matching child keep their current value, so a
 * field that was null at save time is left as it is on restore.
 */
package com.selrenix.tools.xml.persistence;

import com.selrenix.tools.ReflectionUtils;

import java.lang.reflect.Field;

import org.jdom.Element;

public class XmlFieldSerializer {

    public static void saveAnnotatedFields(Element xmlElement, Object e) {
        if (xmlElement == null || e == null) {
            return;
        }
        Field[] reflectedFields = ReflectionUtils.getAllFields(e.getClass());
        for (int f = 0; f < reflectedFields.length; f++) {
            if (reflectedFields[f].isAnnotationPresent(XmlField.class)) {
                // Needed to read private fields.
                reflectedFields[f].setAccessible(true);
                try {
                    if (reflectedFields[f].get(e) != null) {
                        Object returnValue = reflectedFields[f].get(e);
                        String speichername =
                                reflectedFields[f].getAnnotation(XmlField.class).name();
                        if (speichername.length() == 0) {
                            speichername = reflectedFields[f].getName();
                        }
                        Element neuElement = new Element(speichername);
                        // Enums are written through toString but restored with Enum.valueOf, so
                        // the round trip holds only while toString returns the constant name.
                        neuElement.addContent(returnValue.toString());
                        xmlElement.addContent(neuElement);
                    }
                } catch (IllegalAccessException ex) {
                    // Access failures and null pointers are printed and skipped, so saving goes on
                    // with the next field.
                    ex.printStackTrace();
                    System.out.println("SichernFehler");
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                    System.out.println("SichernFehler");
                }
            }
        }
    }

    public static void restoreAnnotatedFields(Element xmlElement, Object e) {
        if (xmlElement == null || e == null) {
            return;
        }

        Field[] reflectedFields = ReflectionUtils.getAllFields(e.getClass());
        for (int f = 0; f < reflectedFields.length; f++) {
            if (reflectedFields[f].isAnnotationPresent(XmlField.class)) {
                reflectedFields[f].setAccessible(true);
                try {

                    String speichername =
                            reflectedFields[f].getAnnotation(XmlField.class).name();
                    if (speichername.length() == 0) {
                        speichername = reflectedFields[f].getName();
                    }
                    // getChild returns the first match, so two fields mapped to the same name both
                    // read the first one's text on restore.
                    Element child = xmlElement.getChild(speichername);
                    if (child != null) {
                        // Any type not listed below receives the raw text. So String fields, the
                        // listed primitives, their wrappers and enums can be restored.
                        Object value = child.getText();
                        if (reflectedFields[f].getType() == int.class || reflectedFields[f].getType() == Integer.class) {
                            // Parse errors such as empty text throw NumberFormatException, which
                            // is not caught and leaves earlier fields already restored.
                            value = Integer.parseInt(child.getText());
                        } else if (reflectedFields[f].getType() == boolean.class || reflectedFields[f].getType() == Boolean.class) {
                            // Any text other than "true", ignoring case, gives false.
                            value =
                                    Boolean.parseBoolean(child.getText());
                        } else if (reflectedFields[f].getType() == long.class || reflectedFields[f].getType() == Long.class) {
                            value =
                                    Long.parseLong(child.getText());
                        } else if (reflectedFields[f].getType() == float.class || reflectedFields[f].getType() == Float.class) {
                            value =
                                    Float.parseFloat(child.getText());
                        } else if (reflectedFields[f].getType() == double.class || reflectedFields[f].getType() == Double.class) {
                            value =
                                    Double.parseDouble(child.getText());
                        } else if (reflectedFields[f].getType() == byte.class || reflectedFields[f].getType() == Byte.class) {
                            value =
                                    Byte.parseByte(child.getText());
                        } else if (reflectedFields[f].getType() == short.class || reflectedFields[f].getType() == Short.class) {
                            value =
                                    Short.parseShort(child.getText());
                        } else if (reflectedFields[f].getType() == char.class || reflectedFields[f].getType() == Character.class) {
                            // Only the first character is kept; empty text throws
                            // StringIndexOutOfBoundsException.
                            value = child.getText().charAt(0);
                        } else if (reflectedFields[f].getType().isEnum()) {
                            // An unknown constant name throws IllegalArgumentException out of this
                            // method.
                            value = Enum.valueOf((Class) reflectedFields[f].getType(), child.getText());
                        }

                        // For an unlisted type that cannot hold a String, Field.set throws
                        // IllegalArgumentException, which the catch below does not take.
                        reflectedFields[f].set(e, value);
                    }
                } catch (IllegalAccessException ex) {
                    System.out.println("XML-Object could not be restored. AccessException. Error 31393");
                    ex.printStackTrace();
                }
            }
        }
    }
}
