/*
 * Parses a booking response with SAX into a single Book. Attributes of the room, guests and
 * results elements are all copied onto that same Book, and the text right after an error start tag
 * becomes its error message. startDocument creates the Book, so getBook returns the filled object
 * once parsing ends, and a later parse on the same handler replaces it.
 */
package com.bramerix.itravel.handle.hotel;

import com.bramerix.itravel.domain.hotel.Book;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BookHandler extends DefaultHandler {
	/**
	 * State code meaning the next text event belongs to an error element; 0 means text is ignored.
	 */
	final int BOOK_ERROR = 1;
	int currentstate = 0;
	Book book;
	
	public Book getBook() {
		return book;
	}
	
	@Override
	public void startDocument() throws SAXException {
		book = new Book();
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
		
		if (localName.equals("room")) {
			String rid = atts.getValue("rid");
			String xinghao = atts.getValue("xinghao");
			String tm1 = atts.getValue("tm1");
			String tm2 = atts.getValue("tm2");
			String rm = atts.getValue("rm");
			
			book.setRid(rid);
			book.setXinghao(xinghao);
			book.setTm1(tm1);
			book.setTm2(tm2);
			book.setRm(rm);
			
			currentstate = 0;
		} else if (localName.equals("guests")) {
			String guest = atts.getValue("name");
			String mobile = atts.getValue("mobile");
			
			book.setGuest(guest);
			book.setMobile(mobile);
			
			currentstate = 0;
		} else if (localName.equals("results")) {
			String no = atts.getValue("no");
			String agentId = atts.getValue("agentId");
			
			book.setNo(no);
			book.setAgentId(agentId);
			
			currentstate = 0;
		} else if (localName.equals("error")) {
			currentstate = BOOK_ERROR;
		} else {
			currentstate = 0;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		
		String theString = new String(ch, start, length);
		
		// Only the first text event after an error start tag is kept, because the state drops back
		// to 0 at once; a message split across several events keeps just its first piece.
		switch (currentstate) {
		case BOOK_ERROR:
			book.setError(theString);
			currentstate = 0;
			break;
		}
	}

}
