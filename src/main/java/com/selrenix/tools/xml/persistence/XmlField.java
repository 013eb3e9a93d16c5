/*
 * Names the XML element for a marked field; kept at runtime for reflection.
 */
package com.selrenix.tools.xml.persistence;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface XmlField {



	String name();
}
