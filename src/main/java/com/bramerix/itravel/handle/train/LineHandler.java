package com.bramerix.itravel.handle.train;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the 12306 train-code list, an autocomplete answer in the dhtmlxCombo form
 * <complete><option value="T1">T1</option>...</complete>, and collects the value attribute of
 * every option element (the train code), in document order.
 */
public class LineHandler extends DefaultHandler {
	ArrayList<String> lines;

	public ArrayList<String> getLines() {
		return lines;
	}

	@Override
	public void startDocument() throws SAXException {
		lines = new ArrayList<String>();
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		if (localName.equals("option")) {
			String lineId = atts.getValue("value");
			if (lineId != null && lineId.trim().length() > 0) {
				lines.add(lineId.trim());
			}
		}
	}

}
