/*
 * Objects that build a JDOM element of their state and restore themselves from one.
 */
package com.selrenix.tools.xml;

import org.jdom.Element;

public interface XmlPersistable
{
	public Element getXmlElement();
	public void restoreSettingsFromXmlElement(Element e,int version);
}
