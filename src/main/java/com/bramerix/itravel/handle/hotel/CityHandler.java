/*
 * Collects city entries from a SAX stream into a CitySet: each city element's ID, name, HotelNum
 * and suoxie attributes are copied onto the current City in startElement, and endElement adds that
 * City to the set. Only attributes are read; element text plays no part.
 */
package com.bramerix.itravel.handle.hotel;

import com.bramerix.itravel.domain.hotel.City;
import com.bramerix.itravel.domain.hotel.CitySet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CityHandler extends DefaultHandler {
	int currentstate = 0;
	City city;
	CitySet citySet;
	
	public CitySet getCitySet() {
		return citySet;
	}

	@Override
	public void startDocument() throws SAXException {
		citySet = new CitySet();
		city = new City();
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startElement(
		    String namespaceURI,
		    String localName, 
		    String qName,
		    Attributes atts) throws SAXException {
		
		if (localName.equals("city")) {
			String id = atts.getValue("ID");
			String name = atts.getValue("name");
			String hotelNum = atts.getValue("HotelNum");
			String suoxie = atts.getValue("suoxie");
			
			city.setId(id);
			city.setName(name);
			city.setHotelNum(hotelNum);
			city.setSuoxie(suoxie);
			
			currentstate = 0;
		} else {
			currentstate = 0;
		}
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		
		// A fresh City is made after each add, so the next city element fills a new object instead
		// of overwriting the one already in the set.
		if (localName.equals("city")) {
			citySet.addItem(city);
			city = new City();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		
		String theString = new String(ch, start, length);
		
		switch (currentstate) {
		}
	}

}
