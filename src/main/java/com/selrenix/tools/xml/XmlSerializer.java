/*
 * Copies fields marked with XmlField between an object and child elements of a JDOM root, using
 * reflection over the fields that ReflectionUtils.getAllFields returns. writeToElement adds one
 * child per non-null field, holding the field's toString text. readFromElement looks up each child
 * by the same name and converts its text back to the field's type. Both methods use the annotation
 * name, or the field name when that is empty, so the element names they use match.
 */
package com.selrenix.tools.xml;

import com.selrenix.tools.ReflectionUtils;

import java.lang.reflect.Field;

import org.jdom.Element;

public class XmlSerializer
{
	public static void writeToElement(Element root, Object obj)
	{
		// A null root or object makes the method do nothing.
		if (root == null || obj == null)
			return;
		
		Field[] fields = ReflectionUtils.getAllFields(obj.getClass());
		
		for (int i = 0; i < fields.length; i++)
		{
			if (fields[i].isAnnotationPresent(XmlField.class))
			{
				// This lets private fields be read; readFromElement does the same before setting
				// them.
				fields[i].setAccessible(true);

				try
				{
					// Wenn Feld nicht leer ist
					
					// Eintrag hinzufuegen
					if (null != fields[i].get(obj))
					{
						// Null fields produce no element at all, so a later read leaves such
						// fields at whatever value they already hold.
						Object value = fields[i].get(obj);
						
						String name = fields[i].getAnnotation(XmlField.class).name();
						if (name.length() == 0)
							name = fields[i].getName();
						
						Element e = new Element(name);
						e.addContent(value.toString());
						root.addContent(e);
					}
				} catch (IllegalAccessException e)
				{
					e.printStackTrace();
					System.out.println("SichernFehler");
				} catch (NullPointerException e)
				{
					e.printStackTrace();
					System.out.println("SichernFehler");
				}
			}
		}
	}
	
	public static void readFromElement(Element root, Object obj)
	{
		if (root == null || obj == null)
			return;
			
		Field[] fields = ReflectionUtils.getAllFields(obj.getClass()); 
		
		for (int i = 0; i < fields.length; i++)
		{
			if (fields[i].isAnnotationPresent(XmlField.class))
			{
				fields[i].setAccessible(true);
				try
				{
					String name = fields[i].getAnnotation(XmlField.class).name();
					if (name.length() == 0)
						name = fields[i].getName();
					
					
					// TODO: Default Wert falls etwas schief geht
					Element e = root.getChild(name);
					// A missing child leaves the field unchanged rather than resetting it.
					if (e != null)
					{
						// The listed primitive types, their wrappers and enums are parsed from the
						// text. Any other field type receives the text as a String. Malformed numbers throw
						// NumberFormatException, which this method does not catch.
						Object value = e.getText();

						//Int
						if (fields[i].getType() == int.class || fields[i].getType() == Integer.class)
							value = Integer.parseInt(e.getText());
						//Boolean
						else if (fields[i].getType() == boolean.class || fields[i].getType() == Boolean.class)
							value = Boolean.parseBoolean(e.getText());
						//Long
						else if (fields[i].getType() == long.class || fields[i].getType() == Long.class)
							value = Long.parseLong(e.getText());
						
						//float
						else if (fields[i].getType() == float.class || fields[i].getType() == Float.class)
							value = Float.parseFloat(e.getText());
						
						//double
						else if (fields[i].getType() == double.class || fields[i].getType() == Double.class)
							value = Double.parseDouble(e.getText());
						
						//byte
						else if (fields[i].getType() == byte.class || fields[i].getType() == Byte.class)
							value = Byte.parseByte(e.getText());
						
						//short
						else if (fields[i].getType() == short.class || fields[i].getType() == Short.class)
							value = Short.parseShort(e.getText());
						//char
						else if (fields[i].getType() == char.class || fields[i].getType() == Character.class)
							value = e.getText().charAt(0);
						//enum
						else if (fields[i].getType().isEnum())
							value = Enum.valueOf((Class) fields[i].getType(), e.getText());
												
						
						// For char fields only the first character is kept, and empty text throws.
						// Enums are found by constant name, which matches what writeToElement
						// stored only when toString returns that name.
						fields[i].set(obj, value);
					}
					
				} catch (IllegalAccessException e)
				{
					System.out.println("XML-Object could not be restored. AccessException. Error 31393");
					e.printStackTrace();
				}
	
			}
			
		}
	}

}
