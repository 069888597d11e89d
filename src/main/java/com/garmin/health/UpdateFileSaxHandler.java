/*
 * SAX handler that collects update-file descriptions from XML, optionally filtered to a single
 * part number. startElement opens a new UpdateFileXmlEntry for each UpdateFile element, characters keeps
 * the trimmed text, and endElement copies that text into the matching field of the open entry.
 * When an UpdateFile closes, the entry is added to updateFiles if no product number was given or
 * if its part number equals that number. With a null product number, every entry in the document
 * is collected.
 */
package com.garmin.health;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class UpdateFileSaxHandler extends DefaultHandler{
    private static final String UPDATE_FILE_TAG = "UpdateFile";
    private String productNumber;

    
    public List<UpdateFileXmlEntry> updateFiles = new ArrayList<UpdateFileXmlEntry> ();
    UpdateFileXmlEntry current = null;
    String text = null;
    private final StringBuilder buffer = new StringBuilder();
    
    
    public UpdateFileSaxHandler(String productNumber) {
        this.productNumber = productNumber;
    }

    @Override
    public void characters(char[] chars, int start, int length)
    {     
        // Chunks are gathered since the last opening tag, so endElement uses the whole trimmed
        // text reported before the closing tag.
        buffer.append(chars, start, length);
        text = buffer.toString().trim();
    }

    @Override
    public void endElement(String uri, String localName, String tagName)
            throws XmlParseException
    {
        // Tags that appear before the first UpdateFile opens are ignored, because current stays
        // null until then.
        if(current != null)
        {
            switch (tagName)
            {
            case "Major":
                current.setFourth(text);
                break;
            case "Minor":
                current.setFifth(text);
                break;
            case "FileName":
                current.setThird(text);
                break;
            case "PartNumber":
                current.setFirst(text);
                break;
            case "Path":
                current.setSecond(text);
                break;
            case UPDATE_FILE_TAG:
                // Only keep entries for the requested product number; stop parsing once it is found
                if (this.productNumber == null || this.productNumber.equals(current.getFirst())) {
                    this.updateFiles.add(current);
                    if (productNumber != null) {
                        // Throwing ends the parse right after the match is stored, so the caller
                        // must catch this exception and then read updateFiles, which at that point
                        // holds exactly one entry.
                        throw new XmlParseException("Requested product number found");
                    }
                }
                break;
            default:
                break;
            }
        }
        
    }
    
    @Override
    public void startElement(String uri, String localName, String tagName, Attributes attributes)
    {
        buffer.setLength(0);
        text = null;
        switch (tagName)
        {
            case UPDATE_FILE_TAG:
                current = new UpdateFileXmlEntry();
                break;
            default:
                break;
        }
    }


}
