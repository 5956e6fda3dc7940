package com.bramerix.itravel.handle.hotel;

import com.bramerix.itravel.domain.hotel.HotelComment;
import com.bramerix.itravel.domain.hotel.HotelCommentSet;
import com.bramerix.itravel.util.StringUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds a HotelCommentSet. The hid from dplist goes onto the comment being built, and each
 * comment passes it on to the next.
 */
public class HotelCommentHandler extends DefaultHandler {
	final int HOTELINFO_COMMENT = 1;
	int currentstate = 0;
	HotelComment comment;
	HotelCommentSet commentSet;
	
	public HotelCommentSet getCommentSet() {
		return commentSet;
	}

	@Override
	public void startDocument() throws SAXException {
		comment = new HotelComment();
		commentSet = new HotelCommentSet();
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
		
		if (localName.equals("dplist")) {
			String hid = atts.getValue("hid");
			comment.setHid(hid);
		} else if (localName.equals("Content")) {
			String yonghu = atts.getValue("yonghu");
			String addtime = atts.getValue("addtime");
			
			comment.setYonghu(yonghu);
			comment.setAddtime(addtime);
			
			currentstate = HOTELINFO_COMMENT;
		} else {
			currentstate = 0;
		}
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		if (localName.equals("Content")) {
			// Added when Content closes, then replaced so the next comment starts with only the hid.
			String hid = comment.getHid();
			commentSet.addItem(comment);
			comment = new HotelComment(); //清空hotelcomment
			comment.setHid(hid);
			currentstate = 0;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		
		String theString = new String(ch, start, length);
		
		switch (currentstate) {
		case HOTELINFO_COMMENT:
			// Content can come in several text events; they are joined until it closes.
			comment.setContent(StringUtil.toString(comment.getContent()) + theString);
			break;
		}
	}

}
