package com.selrenix.tools.xml;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets XmlSerializer find this annotation through reflection while the program
 * runs.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface XmlField
{
	/**
	 * Name to use for the XML element, if the name is empty the field name is used
	 * @return Name of the XML element
	 */
	public String name();
}
