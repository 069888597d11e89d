/*
 * Signals a problem parsing an XML document as a SAX exception carrying only a message.
 */
package com.garmin.health;

import org.xml.sax.SAXException;

/**
 * <p>
 *     Exception that is thrown when there is an issue parsing a XML document.
 * </p>
 */
public class XmlParseException extends SAXException {

    public XmlParseException(String message) {
        super(message);
    }
}
