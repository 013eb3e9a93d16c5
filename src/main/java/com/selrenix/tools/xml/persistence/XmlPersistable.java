package com.selrenix.tools.xml.persistence;

import org.jdom.Element;

/**
 * Methods to save and restore objects into XML-elements
 * [Nur aktuelle Version !!!]
 */
public interface XmlPersistable {

    public Element toXml();

    /**
     * The version value lets an implementation read data written in a different format.
     */
    public void fromXml(Element element, int version);
}
