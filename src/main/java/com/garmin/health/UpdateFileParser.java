/*
 * Collects UpdateFile entries from an XML stream parsed with SAX, copying the PartNumber, Path,
 * FileName, Major and Minor child texts into the first to fifth slots of a UpdateFileXmlEntry.
 * startElement opens a holder at each UpdateFile and clears the text buffer, characters gathers
 * text, and endElement stores it in a slot; with a requested product the parse ends at the first
 * matching entry.
 */
package com.garmin.health;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class UpdateFileParser extends DefaultHandler {
    private static final String UPDATE_FILE_TAG = "UpdateFile";

    private final StringBuilder strBuf = new StringBuilder();

    List<UpdateFileXmlEntry> updateFiles = new ArrayList<>();
    UpdateFileXmlEntry currentFile = null;
    private String requestedProduct;

    public UpdateFileParser(String requestedProduct) {
        this.requestedProduct = requestedProduct;
    }

    /**
     * Trimmed text gathered since the last element start, or null when it was empty or only
     * whitespace.
     */
    private String readText() {
        String text = strBuf.toString().trim();
        return text.isEmpty() ? null : text;
    }

    @Override
    public void characters(char[] ch, int start, int length)  {
        strBuf.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws UpdateFoundException {
        // Child texts are ignored until the first UpdateFile start has created a holder.
        if (currentFile != null) {
            switch (qName) {
                case UPDATE_FILE_TAG:
                    // When a product is requested, an entry whose PartNumber differs is dropped,
                    // so updateFiles ends up holding at most the one match.
                    if (requestedProduct != null && !requestedProduct.equals(currentFile.getFirst())) {
                        return;
                    }
                    updateFiles.add(currentFile);
                    // Stops parsing once the requested product has been found
                    if (requestedProduct != null)
                        throw new UpdateFoundException("Requested product number found");
                    break;
                case "PartNumber":
                    currentFile.setFirst(readText());
                    break;
                case "Path":
                    currentFile.setSecond(readText());
                    break;
                case "FileName":
                    currentFile.setThird(readText());
                    break;
                case "Major":
                    currentFile.setFourth(readText());
                    break;
                case "Minor":
                    currentFile.setFifth(readText());
                    break;
            }
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        switch (qName) {
            case UPDATE_FILE_TAG:
                currentFile = new UpdateFileXmlEntry();
                break;
        }
        // Clearing at every start, not only at UpdateFile, keeps each leaf element's text apart
        // from the text of the elements before it.
        strBuf.setLength(0);
    }
}
