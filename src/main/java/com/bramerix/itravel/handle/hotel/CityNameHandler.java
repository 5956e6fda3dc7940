package com.bramerix.itravel.handle.hotel;

import com.bramerix.itravel.domain.hotel.City;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds the single City of a cityname.asp answer from the attributes (ID, name, HotelNum,
 * suoxie) of its city element. If several city elements come, the last one wins.
 */
public class CityNameHandler extends DefaultHandler {
	City city;

	public City getCity() {
		return city;
	}

	@Override
	public void startDocument() throws SAXException {
		city = new City();
	}

	@Override
	public void startElement(
		    String namespaceURI,
		    String localName, 
		    String qName,
		    Attributes atts) throws SAXException {
		
		if (localName.equals("city")) {
			city.setId(atts.getValue("ID"));
			city.setName(atts.getValue("name"));
			city.setHotelNum(atts.getValue("HotelNum"));
			city.setSuoxie(atts.getValue("suoxie"));
		}
	}

}
