/*
 * Thrown by UpdateFileParser to end a SAX parse as soon as the requested product's update entry
 * has been read; XmlRecordParser catches it and keeps the entries gathered so far.
 */
package com.garmin.health;

import org.xml.sax.SAXException;

public class UpdateFoundException extends SAXException {
    public UpdateFoundException(String message) {
        super(message);
    }
}
