/*
 * Parses an XML byte array with SAX into the list of UpdateFileXmlEntry records that UpdateFileParser
 * collects. parseAll passes a null product and returns the whole list. parseFirst passes a product
 * and returns the first record, or null when the list is empty.
 */
package com.garmin.health;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class XmlRecordParser {

	public static List<UpdateFileXmlEntry> parseAll(byte[] xml) throws IOException, ParserConfigurationException, SAXException {
		return parseRecords(xml, null);
	}

	public static UpdateFileXmlEntry parseFirst(byte[] xml, String product) throws IOException, ParserConfigurationException, SAXException {
		List<UpdateFileXmlEntry> versions = parseRecords(xml, product);
		if (versions.size() > 0) {
			return versions.get(0);
		}
		return null;
	}

	private static List<UpdateFileXmlEntry> parseRecords(byte[] xml, String prod) throws IOException, ParserConfigurationException, SAXException {
		SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
		// Refuse external entities where the parser supports these features
		try {
			saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		} catch (ParserConfigurationException | SAXException ignored) {
		}
		try {
			saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException | SAXException ignored) {
		}
		SAXParser saxParser = saxParserFactory.newSAXParser();
		UpdateFileParser parser = new UpdateFileParser(prod);
		try {
			// An UpdateFoundException thrown by the handler stops parsing early and is swallowed,
			// so whatever updateFiles holds at that point is returned.
			saxParser.parse(new ByteArrayInputStream(xml), parser);
		} catch (UpdateFoundException ignored) {
		}
		return parser.updateFiles;
	}
}
