/*
 * SAX callback that, once a named start element is seen, gathers the trimmed text of every
 * matching end element into a set that callers read from the public values field after parsing.
 */
package com.garmin.health;

import java.util.HashSet;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that collects the text of the end elements found after the start element.
 */
public class ElementCollector extends DefaultHandler {

   /**
    * Stays null until the start element appears, and each later occurrence replaces it with an
    * empty set, so only text after the last start element is kept and duplicates collapse.
    */
   public Set<String> values;
   private final String startElementName;
   private final String endElementName;
   private String text;
   private final StringBuilder buffer = new StringBuilder();

   /**
    * Instantiates a new element collector.
    *
    * @param startElementName The start element name capture
    * @param endElementName The end element name to capture
    */
   public ElementCollector (final String startElementName, final String endElementName) {
      this.startElementName = startElementName;
      this.endElementName = endElementName;
      this.values = null;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void characters(final char[] ch, final int start, final int length) {
      // Chunks are gathered since the last opening tag, so endElement records the whole trimmed
      // text reported before the closing tag.
      this.buffer.append(ch, start, length);
      this.text = this.buffer.toString().trim();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void endElement(final String namespaceURI, final String localName,
      final String qName) {
      if (qName.equals(this.endElementName)) {
         this.values.add(this.text);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void startElement(final String namespaceURI, final String localName,
      final String qName, final Attributes attr) {
      this.buffer.setLength(0);
      this.text = "";
      if (qName.equals(this.startElementName)) {
         this.values = new HashSet<String>();
      }
   }
}
