/*
 * Collects shangyequ entries from a SAX stream into a ShangYeQuSet, reading each element's id,
 * name and HotelNum attributes into the current ShangYeQu when it opens and adding it to the set
 * when it closes. Element text is not read.
 */
package com.bramerix.itravel.handle.hotel;

import com.bramerix.itravel.domain.hotel.ShangYeQu;
import com.bramerix.itravel.domain.hotel.ShangYeQuSet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ShangYeQuHandler extends DefaultHandler {
	int currentstate = 0;
	ShangYeQu shangYeQu;
	ShangYeQuSet shangYeQuSet;
	
	public ShangYeQuSet getShangYeQuSet() {
		return shangYeQuSet;
	}

	@Override
	public void startDocument() throws SAXException {
		shangYeQuSet = new ShangYeQuSet();
		shangYeQu = new ShangYeQu();
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		
		if (localName.equals("shangyequ")) {
			String id = atts.getValue("id");
			String name = atts.getValue("name");
			String hotelNum = atts.getValue("HotelNum");
			
			shangYeQu.setId(id);
			shangYeQu.setName(name);
			shangYeQu.setHotelNum(hotelNum);
			
			currentstate = 0;
		} else {
			currentstate = 0;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		// Replacing shangYeQu after each add keeps entries already in the set from being
		// overwritten by the next element; startDocument resets both the set and the entry, so
		// each parse starts empty.
		if (localName.equals("shangyequ")) {
			shangYeQuSet.addItem(shangYeQu);
			shangYeQu = new ShangYeQu();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		
		String theString = new String(ch, start, length);
		
		switch (currentstate) {
		}
	}

}
