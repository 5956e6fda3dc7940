/*
 * Parses one hotel's detail response with SAX into a single HotelInfo. Attribute-only elements
 * such as hotelinfo, Address, shangyequ and shangyequid write straight onto hotelInfo, while
 * cityinfo, Picture and mapbz fill their own City, Picture and Mapbz objects, which are attached
 * when those elements close. Traffic, Service, Canyin, Card and Content carry text, so their start
 * tags set currentstate and characters routes the next text into the matching field. startDocument
 * creates every object anew, and getHotelInfo returns the result after parsing.
 */
package com.bramerix.itravel.handle.hotel;

import com.bramerix.itravel.domain.hotel.City;
import com.bramerix.itravel.domain.hotel.HotelInfo;
import com.bramerix.itravel.domain.hotel.Mapbz;
import com.bramerix.itravel.domain.hotel.Picture;
import com.bramerix.itravel.util.StringUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

//实现SAX解析器
public class HotelDetailHandler extends DefaultHandler {
	//字段赋值分类常量声明
    final int HOTELINFO_TRAFFIC = 1;
    final int HOTELINFO_SERVICE = 2;
    final int HOTELINFO_CANYIN = 3;
    final int HOTELINFO_CARD = 4;
    final int HOTELINFO_CONTENT = 5;
    
 /**
  * Which text field the next characters call fills; 0 means text is ignored. It is set in
  * startElement and cleared by characters or by the close of Content.
  */
 int currentstate = 0;
    City city;
    HotelInfo hotelInfo;
    Mapbz mapbz; //地图标注
    Picture picture; //图片
    
    public HotelInfo getHotelInfo() {
    	return this.hotelInfo;
    }
    

    @Override
    public void startDocument() throws SAXException {
    	hotelInfo = new HotelInfo();
		city = new City();
		picture = new Picture();
		mapbz = new Mapbz();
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
    	
    	// Attributes read here are id and HotelName, which differ from the ID and Name read by the
    	// hotel list parser.
    	if (localName.equals("hotelinfo")) {
			String id = atts.getValue("id");
			String name = atts.getValue("HotelName");
			String xingji = atts.getValue("xingji");
			
			hotelInfo.setId(id);
			hotelInfo.setName(name);
			hotelInfo.setXingji(xingji);
			
			currentstate = 0;
		} else if (localName.equals("Address")) {
			String address = atts.getValue("v");
			hotelInfo.setAddress(address);
		} else if (localName.equals("mapbz")) {
			String v = atts.getValue("v");
			String x = atts.getValue("x");
			String y = atts.getValue("y");
			
			mapbz.setId(v);
			mapbz.setX(x);
			mapbz.setY(y);
		} else if (localName.equals("cityinfo")) {
			String cityid = atts.getValue("cityid");
			String cityname = atts.getValue("cityname");
			
			city.setId(cityid);
			city.setName(cityname);
		} else if (localName.equals("shangyequ")) {
			// shangyequ supplies the area name and shangyequid the area id, both taken from the v
			// attribute.
			String shangyequname = atts.getValue("v");
			hotelInfo.setShangyequname(shangyequname);
		} else if (localName.equals("shangyequid")) {
			String shangyequid = atts.getValue("v");
			hotelInfo.setShangyequid(shangyequid);
		} else if (localName.equals("Picture")) {
			// Both picture fields come straight from attributes here, whereas the list parser
			// fills hpicmin differently.
			String hpicmin = atts.getValue("hpicmin");
			String hpictxt = atts.getValue("hpictxt");
			picture.setHpicmin(hpicmin);
			picture.setHpictxt(hpictxt);
		} else if (localName.equals("shangyequid")) {
			String shangyequid = atts.getValue("v");
			hotelInfo.setShangyequid(shangyequid);
		} else if (localName.equals("Traffic")) {
			currentstate = HOTELINFO_TRAFFIC;
		} else if (localName.equals("Service")) {
			currentstate = HOTELINFO_SERVICE;
		} else if (localName.equals("Canyin")) {
			currentstate = HOTELINFO_CANYIN;
		} else if (localName.equals("Card")) {
			currentstate = HOTELINFO_CARD;
		} else if (localName.equals("Content")) {
			currentstate = HOTELINFO_CONTENT;
		} else {
			currentstate = 0;
		}
    }
    
    @Override
    public void endElement(
        String namespaceURI,
        String localName, 
        String qName) throws SAXException {
    	
    	if (localName.equals("cityinfo")) {
			// Each attached object is followed by a fresh one, so a later element of the same kind
			// cannot alter what hotelInfo already holds.
			hotelInfo.setCity(city);
			city = new City();
		} else if (localName.equals("Picture")) {
			hotelInfo.setPicture(picture);
			picture = new Picture();
		} else if (localName.equals("mapbz")) {
			hotelInfo.setMapbz(mapbz);
			mapbz = new Mapbz();
		} else if (localName.equals("Content")) {
			// The parser has already decoded entities, so an escaped br tag in the XML arrives
			// as literal <br/>. For example "a<br/>b" becomes "a", newline, "b".
			hotelInfo.setContent(StringUtil.toString(hotelInfo.getContent()).replaceAll("<br/>", "\n"));
			// Clearing the state here stops text after Content, such as whitespace before the next
			// tag, from being appended to the content.
			currentstate = 0;
		}
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    	
    	String theString = new String(ch, start, length);
    	
    	// Each case but Content resets the state, so only the first text event after a matching
    	// start tag is kept. Content can come in several events and is joined until it closes.
    	switch (currentstate) {
		case HOTELINFO_TRAFFIC:
			hotelInfo.setTraffic(theString);
			currentstate = 0;
			break;
		case HOTELINFO_SERVICE:
			hotelInfo.setService(theString);
			currentstate = 0;
			break;
		case HOTELINFO_CANYIN:
			hotelInfo.setCanyin(theString);
			currentstate = 0;
			break;
		case HOTELINFO_CARD:
			hotelInfo.setCard(theString);
			currentstate = 0;
			break;
		case HOTELINFO_CONTENT:
			hotelInfo.setContent(StringUtil.toString(hotelInfo.getContent()) + theString);
			break;
		}
    }

}
