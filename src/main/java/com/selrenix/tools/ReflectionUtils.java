/*
 * Looks up reflective members of a class and its superclass chain, with no state apart from one
 * set of wrapper classes built when the class loads. findMethod and findField climb through
 * getSuperclass one level per call until something matches, returning null once the chain runs
 * out. getAllFields climbs the same chain in a loop and gathers every level's declared fields.
 */
package com.selrenix.tools;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class ReflectionUtils {

  public static Method findMethod(Class<?> clazz, String name,
				  Class<?>... paramTypes) {
    if (clazz == null) {
      return null;
    }
    try {
      // Private members match too, but only with these exact parameter types; the walk follows
      // superclasses only, so methods declared in interfaces are never found.
      return clazz.getDeclaredMethod(name, paramTypes);
    } catch (NoSuchMethodException ex) {
      // Nothing to do
    }
    // search superclass
    return findMethod(clazz.getSuperclass(), name, paramTypes);

  }

  public static Field findField(Class<?> clazz, String name) {
    if (clazz == null) {
      return null;
    }
    try {
      return clazz.getDeclaredField(name);
    } catch (NoSuchFieldException ex) {
      // nothing to do
    }
    return findField(clazz.getSuperclass(), name);
  }

  public static List<Field> getPublicFieldsOfType(Class clazz,
						  Class type) {
    List fields = new LinkedList();
    // getFields already includes inherited public fields, so no upward walk is needed; with no
    // matches the list is empty.
    for(Field field : clazz.getFields()) {
      if(type.isAssignableFrom(field.getType())) fields.add(field);
    }
    return fields;
  }

  private static final HashSet<Class<?>> WRAPPER_TYPES = createWrapperTypes();
  
  public static boolean isWrapperType(Class<?> clazz) {
      return WRAPPER_TYPES.contains(clazz);
  }

  private static HashSet<Class<?>> createWrapperTypes() {
      HashSet<Class<?>> ret = new HashSet<Class<?>>();
      ret.add(Boolean.class);
      ret.add(Character.class);
      ret.add(Byte.class);
      ret.add(Short.class);
      ret.add(Integer.class);
      ret.add(Long.class);
      ret.add(Float.class);
      ret.add(Double.class);
      ret.add(Void.class);
      return ret;
  }
  /**
   * Diese Methode liest alle Felder rekursiv von der angegebenen Klasse und allen erweiterten Klassen aus.
   *
   * @param type - Die Klasse
   * @return alle deklarierten Felder der Klasse und ihrer Oberklassen
   */
  public static Field[] getAllFields(Class type) {
      if (type == null) {
            throw new IllegalArgumentException("Klasse darf nicht NULL sein");
        }
        List<Field> fieldList = new ArrayList<Field>();
        Class clazz = type;
        do {
            // Subclass fields come first; a hidden field appears once for each class that declares
            // it.
            fieldList.addAll(Arrays.asList(clazz.getDeclaredFields()));
            clazz = clazz.getSuperclass();
        } while (clazz != null);
        Field[] fields = new Field[fieldList.size()];
        fieldList.toArray(fields);
        return fields;
    }
}
