/*
 * Parses a room list with SAX into a RoomSet: the hotel element supplies hid, tm1 and tm2 for the
 * whole set, and each room element's attributes fill a Room that is added to the set when the
 * element closes. The first text inside a room element is read as its price.
 */
package com.bramerix.itravel.handle.hotel;

import com.bramerix.itravel.domain.hotel.Room;
import com.bramerix.itravel.domain.hotel.RoomSet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RoomHandler extends DefaultHandler {
	final int ROOM_PRICE = 1;
	int currentstate = 0;
	Room room;
	RoomSet roomSet;
	
	public RoomSet getRoomSet() {
		return roomSet;
	}

	@Override
	public void startDocument() throws SAXException {
		roomSet = new RoomSet();
		room = new Room();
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
		
		if (localName.equals("hotel")) {
			String hid = atts.getValue("hid");
			String tm1 = atts.getValue("tm1");
			String tm2 = atts.getValue("tm2");
			
			roomSet.setHid(hid);
			roomSet.setTm1(tm1);
			roomSet.setTm2(tm2);
			currentstate = 0;
		} else if (localName.equals("room")) {
			String rid = atts.getValue("rid");
			String title = atts.getValue("title");
			String menshi = atts.getValue("Menshi");
			String zaocan = atts.getValue("zaocan");
			String adsl = atts.getValue("adsl");
			String bed = atts.getValue("Bed");
			String jiangjin = atts.getValue("jiangjin");
			
			room.setRid(rid);
			room.setTitle(title);
			room.setMenshi(menshi);
			room.setZaocan(zaocan);
			room.setAdsl(adsl);
			room.setBed(bed);
			room.setJiangjin(jiangjin);
			
			// The room's price text is expected to follow its start tag directly, since any other
			// start tag resets the state before characters runs.
			currentstate = ROOM_PRICE;
		} else {
			currentstate = 0;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		
		if (localName.equals("room")) {
			roomSet.addItem(room);
			room = new Room();
		}
		
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		
		String theString = new String(ch, start, length);
		
		switch (currentstate) {
		case ROOM_PRICE:
			// Only the part before the first comma is kept, e.g. text "320,300" stores "320"; text
			// without a comma is stored whole, and the state returns to 0 so later text is
			// ignored.
			String[] jiages = theString.split(",");
			room.setJiage(jiages[0]);
			currentstate = 0;
			break;
		}
	}

}
