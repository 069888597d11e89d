/*
 * Gathers static helpers for update XML, device XML and the packaged client configuration. Byte
 * arrays are parsed with SAX handlers that collect results into their own fields. The handler's
 * list or set is returned after the parse, even when some of the document could not be handled.
 * The pull-parser helpers each consume one element: they expect the parser to be on that element's
 * start tag and leave it on the matching end tag. This lets a caller such as
 * readSupportedCapabilities walk a document one child at a time. A separate routine turns language
 * file names found in a string into language names.
 */
package com.garmin.health;

import android.content.Context;
import android.util.Xml;

import com.garmin.health.internal.SupportedCapability;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlConfigParser {
   private static final ClassLogger LOG = ClassLogger.forClass(XmlConfigParser.class);

   public static List<UpdateFileXmlEntry> parse(byte[] xml) throws IOException, ParserConfigurationException, SAXException {
      // A null product number is passed on to the handler unchanged, so the whole list the handler
      // gathers is returned.
      return XmlConfigParser.parseAll(xml, null);
   }

   public static Set<String> parseLanguages(byte[] xml) {
      // Returns null both for null input and when parsing throws. An empty collection means the
      // parse ran but collected nothing.
      if (xml == null) {
         return null;
      }
      Set<String> values = null;
      LOG.debug("xml: %s", new Object[] {new String(xml)});

      SAXParserFactory parserFactory = SAXParserFactory.newInstance();
      SAXParser parser;
      try {
         parser = parserFactory.newSAXParser();
         ElementCollector collector = new ElementCollector("LanguageSelectionList", "Lang");
         parser.parse(new ByteArrayInputStream(xml), collector);
         values = collector.values;
      } catch (Exception e) {
         LOG.error("Exception while parsing device xml... ",e);
      }

      return values;
   }

   public static UpdateFileXmlEntry parseFirst(byte[] xml, String productNumber)
           throws IOException, ParserConfigurationException, SAXException {
      List<UpdateFileXmlEntry> list = XmlConfigParser.parseAll(xml, productNumber);
      // Returns null when the handler collected nothing for productNumber, and otherwise the first
      // entry it added.
      return list.size() > 0 ? list.get(0) : null;
   }

   public static boolean readBoolean(XmlPullParser parser) throws IOException, XmlPullParserException {
      // An empty element makes readText return null, and Boolean.parseBoolean(null) is false. Only
      // "true", in any letter case, gives true.
      return Boolean.parseBoolean(readText(parser));
   }

   public static <T extends Enum<T>> EnumSet<T> readEnumSet(XmlPullParser parser, String tag, Class<T> type)
           throws IOException, XmlPullParserException {
      final EnumSet<T> values = EnumSet.noneOf(type);
      // Child elements are consumed whole, so the first END_TAG this loop meets is the container's
      // own. Text events such as whitespace between children are passed over.
      while (parser.next() != XmlPullParser.END_TAG) {
         if (parser.getEventType() == XmlPullParser.START_TAG) {
            if (parser.getName().equals(tag)) {
               String text = readText(parser);
               for (T value : EnumSet.allOf(type)) {
                  // Matching ignores case, so the text "foo" selects a constant FOO. Text that
                  // matches no constant, or an empty element, is dropped without error.
                  if (value.name().equalsIgnoreCase(text)) {
                     values.add(value);
                     break;
                  }
               }
            } else {
               skip(parser);
            }
         }
      }
      return values;
   }

   private static List<UpdateFileXmlEntry> parseAll(byte[] xml, String productNumber)
           throws IOException, ParserConfigurationException, SAXException {
      SAXParserFactory parserFactory = SAXParserFactory.newInstance();
      SAXParser parser = parserFactory.newSAXParser();
      UpdateFileSaxHandler handler = new UpdateFileSaxHandler(productNumber);
      try {
         parser.parse(new ByteArrayInputStream(xml), handler);
      } catch (XmlParseException ignored) { /* check handler state anyway */ }
      return handler.updateFiles;
   }

   public static int readInt(XmlPullParser parser) throws IOException, XmlPullParserException {
      // An empty element passes null here, which throws NumberFormatException.
      return Integer.parseInt(readText(parser));
   }

   /**
    * Get the supported client capabilities for this package
    * @param context context
    * @return set of supported client capabilities
    */
   public static Set<SupportedCapability> readSupportedCapabilities(Context context) {
      InputStream stream = null;
      try {
         // The asset stream is closed in finally on every path, including the early return from
         // inside the loop; an error while closing is ignored.
         stream = context.getAssets().open("client_config.xml");
         XmlPullParser parser = Xml.newPullParser();
         parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
         // A null encoding lets the parser detect the encoding from the document itself.
         parser.setInput(stream, null);
         parser.nextTag();
         // Throws unless the root element is config, and that error is logged and rethrown as a
         // RuntimeException below.
         parser.require(XmlPullParser.START_TAG, null, "config");
         while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
               continue;
            }
            String name = parser.getName();
            if ("supported_capabilities".equals(name)) {
               // Only the first supported_capabilities element counts, because the method returns
               // as soon as it has been read.
               return readEnumSet(parser, "value", SupportedCapability.class);
            } else {
               skip(parser);
            }
         }
         // An empty set means the config root had no supported_capabilities child.
         return Collections.emptySet();
      } catch (XmlPullParserException | IOException e) {
         LogRegistry.getLogger("SupportedCapability").error("Failed to parse client_config.xml", e);
         throw new RuntimeException(e);
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException e) {
               // do nothing
            }
         }
      }
   }

   public static Set<String> languagesFromFileNames(String fileName) {
      Set<String> languages = new HashSet<>();
      // Each check runs on its own, so a string that names several files, such as
      // "english.ln4,french.ln4", yields both ENGLISH and FRENCH. A null or unmatched name gives
      // an empty set.
      if (fileName != null) {
         if (fileName.contains("arabic.ln4")) {
            languages.add("ARABIC");
         }
         if (fileName.contains("brazilia.ln4")) {
            languages.add("BRAZILIAN_PORTUGUESE");
         }
         if (fileName.contains("bulgaria.ln4")) {
            languages.add("BULGARIAN");
         }
         // Either file name maps to the same language, and the set keeps it only once.
         if (fileName.contains("smpfchn.ln4")
                 || fileName.contains("chinese.ln4")) {
            languages.add("CHINESE");
         }
         if (fileName.contains("croatia.ln4")) {
            languages.add("CROATIAN");
         }
         if (fileName.contains("czech.ln4")) {
            languages.add("CZECH");
         }
         if (fileName.contains("danish.ln4")) {
            languages.add("DANISH");
         }
         if (fileName.contains("dutch.ln4")) {
            languages.add("DUTCH");
         }
         if (fileName.contains("english.ln4")) {
            languages.add("ENGLISH");
         }
         if (fileName.contains("farsi.ln4")) {
            languages.add("FARSI");
         }
         if (fileName.contains("finnish.ln4")) {
            languages.add("FINNISH");
         }
         if (fileName.contains("french.ln4")) {
            languages.add("FRENCH");
         }
         if (fileName.contains("german.ln4")) {
            languages.add("GERMAN");
         }
         if (fileName.contains("greek.ln4")) {
            languages.add("GREEK");
         }
         if (fileName.contains("hebrew.ln4")) {
            languages.add("HEBREW");
         }
         if (fileName.contains("hungaria.ln4")) {
            languages.add("HUNGARIAN");
         }
         if (fileName.contains("italian.ln4")) {
            languages.add("ITALIAN");
         }
         if (fileName.contains("japanese.ln4")) {
            languages.add("JAPANESE");
         }
         if (fileName.contains("bahasaid.ln4")
                 || fileName.contains("indn.ln4")) {
            languages.add("INDONESIAN");
         }
         if (fileName.contains("korean.ln4")) {
            languages.add("KOREAN");
         }
         if (fileName.contains("latvian.ln4")) {
            languages.add("LATVIAN");
         }
         if (fileName.contains("norwegia.ln4")) {
            languages.add("NORWEGIAN");
         }
         if (fileName.contains("polish.ln4")) {
            languages.add("POLISH");
         }
         if (fileName.contains("portugue.ln4")) {
            languages.add("PORTUGUESE");
         }
         if (fileName.contains("romanian.ln4")) {
            languages.add("ROMANIAN");
         }
         if (fileName.contains("russian.ln4")) {
            languages.add("RUSSIAN");
         }
         if (fileName.contains("slovakia.ln4")) {
            languages.add("SLOVAKIAN");
         }
         if (fileName.contains("slovenia.ln4")) {
            languages.add("SLOVENIAN");
         }
         if (fileName.contains("spanish.ln4")) {
            languages.add("SPANISH");
         }
         if (fileName.contains("swedish.ln4")) {
            languages.add("SWEDISH");
         }
         if (fileName.contains("trdtchn.ln4")
                 || fileName.contains("twanese.ln4")) {
            languages.add("TAIWANESE");
         }
         if (fileName.contains("thai.ln4")) {
            languages.add("THAI");
         }
         if (fileName.contains("turkish.ln4")) {
            languages.add("TURKISH");
         }
         if (fileName.contains("ukrainia.ln4")) {
            languages.add("UKRAINIAN");
         }
      }
      return languages;
   }

   public static long readLong(XmlPullParser parser) throws IOException, XmlPullParserException {
      String str = readText(parser);
      // Only a lowercase "0x" prefix is read as hex: "0x1F" gives 31 and "31" gives 31. "0X1F"
      // goes to the decimal parse, which throws.
      return str.startsWith("0x") ? Long.parseLong(str.substring(2), 16) : Long.parseLong(str);
   }

   public static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
      String result = null;
      // On an empty element the next event is END_TAG, so the method returns null and leaves the
      // parser there. Otherwise nextTag moves past the text to the end tag, and it throws if
      // anything else follows the text.
      if (parser.next() == XmlPullParser.TEXT) {
         result = parser.getText();
         parser.nextTag();
      }
      return result;
   }

   public static UUID readUuid(XmlPullParser parser) throws IOException, XmlPullParserException {
      String value = readText(parser);
      // Returns null for an empty element. Text that is not in UUID form makes UUID.fromString
      // throw IllegalArgumentException.
      return value == null ? null : UUID.fromString(value);
   }

   public static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
      if (parser.getEventType() != XmlPullParser.START_TAG) {
         throw new IllegalStateException();
      }
      // Counts nesting from the current start tag. For <a><b/></a> the depth goes 1, 2, 1, 0, so
      // the loop stops on a's end tag. Text events leave the count unchanged.
      int depth = 1;
      while (depth != 0) {
         switch (parser.next()) {
            case XmlPullParser.END_TAG:
               depth--;
               break;
            case XmlPullParser.START_TAG:
               depth++;
               break;
         }
      }
   }
}
