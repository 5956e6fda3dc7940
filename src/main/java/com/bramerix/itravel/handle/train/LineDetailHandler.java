/*
 * Parses an XML train-route feed with SAX into Line objects, one per item element, collected in
 * lines in document order. startElement maps a tag name to a currentstate code, and characters
 * writes the next text chunk into the current Line, then resets the state to 0. Text inside v14 is
 * instead buffered in trainContent. When v14 closes, that text is cut into pipe-delimited stop
 * records, which setStations turns into Train objects. The stop columns depend on the hasP flags
 * that setJiage sets from v10, so v10 must come before v14 within an item.
 */
package com.bramerix.itravel.handle.train;

import com.bramerix.itravel.domain.train.Line;
import com.bramerix.itravel.domain.train.Train;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LineDetailHandler extends DefaultHandler {
	// ===========================================================
	// Fields
	// ===========================================================
	Line line;
	/**
	 * Every Line created at an item start is appended here immediately, before any of its fields
	 * are filled.
	 */
	List<Line> lines;
	/**
	 * Scratch stop that setStations fills; it is replaced by a new instance after each one is
	 * added to the line.
	 */
	Train train;
	/**
	 * Stays false until the first item, so a title element before any item (for example at channel
	 * level) sets no state.
	 */
	boolean titleBegin = false;
	final int LINE_TITLE = 1;
	final int LINE_TOTAL_TIME = 2;
	final int LINE_ID = 3;
	final int LINE_TIME = 4;
	final int LINE_JIAGE = 5;
	final int LINE_STATIONS = 6;
	final int LINE_TYPE = 7;
	final int TRAIN_TYPE = 8;
	/**
	 * 0 means text is ignored; every handled case in characters puts it back to 0 after one chunk.
	 */
	int currentstate;
	/**
	 * Raw v14 text for the current item, reset at each item start.
	 */
	StringBuffer trainContent = new StringBuffer("");
	boolean trainBegin = false;
	boolean trainEnd = false;
	/**
	 * Per-item flags set by setJiage and read by setStations to work out which price columns each
	 * stop record has.
	 */
	boolean hasP1 = false;
	boolean hasP2 = false;
	boolean hasP3 = false;
	boolean hasP4 = false;
	/**
	 * Returns the most recently started Line, or the placeholder from startDocument if no item was
	 * seen.
	 */
	public Line getLine() {
		return line;
	}
	public List<Line> getLines() {
		return lines;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public void startDocument() throws SAXException {
		// Initialize the list of lines.
		lines = new ArrayList<Line>();
		// This placeholder Line is never added to lines; it only gives characters a target before
		// the first item.
		line = new Line();
		train = new Train();
	}

	@Override
	public void endDocument() throws SAXException {
		// Nothing to do
	}

	/**
	 * Gets be called on opening tags like:
	 * <tag> 
	 * Can provide attribute(s), when xml was like:
	 * <tag attribute="attributeValue">
	 */
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Any tag not listed, including child tags of v14, sets the state to 0, so their text is
		// dropped.
		if (localName.equals("channel"))
			currentstate = 0;
		else if (localName.equals("traintypes"))
			currentstate = TRAIN_TYPE;
		else if (localName.equals("item")) {
			titleBegin = true;
			line = new Line();
			lines.add(line);
			// A fresh buffer and cleared flags keep one item's stops and price layout from leaking
			// into the next.
			trainContent = new StringBuffer("");
			trainBegin = false;
			trainEnd = false;
			hasP1 = false;
			hasP2 = false;
			hasP3 = false;
			hasP4 = false;
		}
		else if (localName.equals("title")) {
			if (titleBegin)
				currentstate = LINE_TITLE;
		} else if (localName.equals("v8")) {
			currentstate = LINE_ID;
		} else if (localName.equals("v9")) {
			currentstate = LINE_TIME;
		} else if (localName.equals("v10")) {
			currentstate = LINE_JIAGE;
		} else if (localName.equals("v11")) {
			currentstate = LINE_TOTAL_TIME;
		} else if (localName.equals("v14")) {
			// Only turns on buffering; currentstate keeps whatever value it had.
			trainBegin = true;
		} else if (localName.equals("v15")) {
			currentstate = LINE_TYPE;
		} else
			currentstate = 0;
	}

	/**
	 * Gets be called on closing tags like: </tag>
	 */
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		// Only the closing v14 tag is handled; all other closing tags are ignored.
		if (localName.equals("v14")) {
			// Stops characters from appending anything more to the buffer for this item.
			trainEnd = true;
			String stations = trainContent.toString();
			// Each match is a "| " followed by the shortest text up to the next pipe, so "| 1 A ||
			// 2 B |" yields "1 A" and "2 B". The closing pipe is consumed, so the next record
			// needs its own opening "| ".
			String regex = "\\| (.+?)\\|";
			Pattern pa = Pattern.compile(regex);
			Matcher ma = pa.matcher(stations);
			List list = new ArrayList();
			while (ma.find()) {
				list.add(ma.group(1).trim());
			}
			if (list.size() > 0)
				setStations(list);
			return;
		}

	}

	/**
	 * Gets be called on the following structure: <tag>characters</tag>
	 */
	public void characters(char[] ch, int start, int length) {
		// SAX may deliver one element's text in several chunks; only the first chunk reaches the
		// switch, because the state is reset after it.
		String theString = new String(ch, start, length);
		if (trainBegin && !trainEnd) {
			trainContent.append(theString);
		}

		switch (currentstate) {
		case LINE_TITLE:
			// "X - Y" sets the from and to names; text without exactly one " - " separator leaves
			// both unset.
			String[] lineFt = theString.split(" - ");
			if (lineFt.length == 2) {
				line.setFs(lineFt[0]);
				line.setTs(lineFt[1]);
			}
			currentstate = 0;
			break;
		case LINE_ID:
			line.setLineId(theString);
			currentstate = 0;
			break;
		case LINE_TIME:
			// "08:00 - 12:30" gives a start time of 08:00 and an end time of 12:30.
			String[] lineTimes = theString.split(" - ");
			if (lineTimes.length == 2) {
				line.setFTime(lineTimes[0]);
				line.setTTime(lineTimes[1]);
			}
			currentstate = 0;
			break;
		case LINE_TOTAL_TIME:
			line.setTtTime(theString);
			currentstate = 0;
			break;
		case LINE_TYPE:
			line.setType(theString);
			currentstate = 0;
			break;
		case LINE_JIAGE:
			// Price text is space-separated "seat:price" tokens, one for each seat class.
			String[] jiages = theString.split(" ");
			if (jiages.length > 0)
				setJiage(jiages);
			currentstate = 0;
			break;
		case LINE_STATIONS:
			String stations = theString;
			String regex = "\\| (.+?)\\|";
			Pattern pa = Pattern.compile(regex);
			Matcher ma = pa.matcher(stations);
			List list = new ArrayList();
			while (ma.find()) {
				list.add(ma.group(1).trim());
			}
			if (list.size() > 0)
				setStations(list);
			currentstate = 0;
			break;
		// Value 8 is TRAIN_TYPE, whose text is discarded.
		case 8:
			currentstate = 0;
			break;
		}
	}

	/**
	 * Puts each recognised seat label into one of four price slots: the first and third labels
	 * fill P1, the second and fourth P2, the fifth P3 and the sixth P4. Unknown labels are
	 * skipped, and a later token overwrites an earlier one for the same slot. A token without a
	 * colon makes details[1] throw ArrayIndexOutOfBoundsException.
	 */
	public void setJiage(String[] jiages) {
		for (int i = 0; i < jiages.length; i++) {
			String[] details = jiages[i].split(":");
			String type = details[0];
			String jiage = details[1];
			if (type.equals("一等座")) {
				hasP1 = true;
				line.setP1(jiage);
			} else if (type.equals("二等座")) {
				hasP2 = true;
				line.setP2(jiage);
			} else if (type.equals("硬座")) {
				hasP1 = true;
				line.setP1(jiage);
			} else if (type.equals("软座")) {
				hasP2 = true;
				line.setP2(jiage);
			} else if (type.equals("硬卧下")) {
				hasP3 = true;
				line.setP3(jiage);
			} else if (type.equals("软卧下")) {
				hasP4 = true;
				line.setP4(jiage);
			}
		}
	}
	/**
	 * Turns a duration of day, hour and minute parts into "hours:minutes", folding days into
	 * hours. For example, "1天2小时5分钟" gives dd=1, hh=2, mm=05, then hh=1*24+2=26, so the result is
	 * "26:05". "30分钟" gives "0:30", because an hour value of "0" is not zero-padded. Non-numeric
	 * parts throw NumberFormatException.
	 */
	public String getUpTime(String upTime)
	{
		if(upTime.equals("－"))
			return "0";
		String dd = "0";
		String hh = "0";
		String mm = "0";
		String regex = "(.+?)天";
		Pattern pa = Pattern.compile(regex);
		Matcher ma = pa.matcher(upTime);
		while(ma.find())
		{
			dd = ma.group(1);
			// Removes the matched part so later patterns only see the rest; the match text is used
			// as a regex by replaceAll.
			upTime = upTime.replaceAll(ma.group(), "");
		}
		regex = "(.+?)小时";
		pa = Pattern.compile(regex);
		ma = pa.matcher(upTime);
		while(ma.find())
		{
			hh = ma.group(1);
			upTime = upTime.replaceAll(ma.group(), "");
		}
		regex = "(.+?)分钟";
		pa = Pattern.compile(regex);
		ma = pa.matcher(upTime);
		while(ma.find())
		{
			mm = ma.group(1);
			mm = String.format("%02d", Integer.parseInt(mm));
			upTime = upTime.replaceAll(ma.group(), "");
		}
		if(!dd.equals("0"))
		{
			hh = Integer.parseInt(dd)*24+Integer.parseInt(hh)+"";
		}
		if (!hh.equals("0")) {
			hh = String.format("%02d", Integer.parseInt(hh));
		}
		return hh+":"+mm;
	}
	/**
	 * Each record is split on single spaces. Fields 0–5 and 7 hold fixed columns, with index 6
	 * skipped, and prices start at index 8 in P1, P2, P3, P4 order, each present only if its flag
	 * is set. A record with a single token is skipped. A record with fewer columns than the flags
	 * require throws ArrayIndexOutOfBoundsException.
	 */
	public void setStations(List stations) {
		for (int i = 0; i < stations.size(); i++) {
			String station = (String) stations.get(i);
			String[] details = station.trim().split(" ");
			if (details.length > 1) {
				train.setLineId(details[0]);
				train.setSNo(details[1]);
				train.setStation(details[2]);
				train.setATime(details[3]);
				train.setDTime(details[4]);
				train.setUpTime(details[5]);
				train.setDistance(details[7]);
				if (hasP1) {
					train.setP1(details[8]);
				}
				if (hasP2) {
					if (hasP1)
						train.setP2(details[9]);
					else
						train.setP2(details[8]);
				}
				// P3 spans three columns joined with "/", starting at 8 plus one for each of P1
				// and P2 that is present; with all three flags set, it is details[10]/[11]/[12].
				if (hasP3) {
					if (hasP1 && hasP2) {
						String p3 = details[10] + "/" + details[11] + "/"
						+ details[12];
						train.setP3(p3);
					}
					else if (hasP1 && !hasP2 || !hasP1 && hasP2) {
						String p3 = details[9] + "/" + details[10] + "/"
						+ details[11];
						train.setP3(p3);
					}
					else {
						String p3 = details[8] + "/" + details[9] + "/"
						+ details[10];
						train.setP3(p3);
					}
				}
				// P4 spans two columns starting at 8 + (P1?1:0) + (P2?1:0) + (P3?3:0). For
				// example, with only P2 and P3 set, it starts at 8+1+3=12.
				if (hasP4) {
					if (hasP1 && hasP2 && hasP3) {
						String p4 = details[13] + "/" + details[14];
						train.setP4(p4);
					} else if (hasP1 && hasP2 && !hasP3) {
						String p4 = details[10] + "/" + details[11];
						train.setP4(p4);
					}
					else if (hasP1 && !hasP2 || !hasP1 && hasP2) {
						if (hasP3) {
							String p4 = details[12] + "/" + details[13];
							train.setP4(p4);
						}
						else
						{
							String p4 = details[9] + "/" + details[10];
							train.setP4(p4);
						}
					}
					else if (hasP3)
					{
						String p4 = details[11] + "/" + details[12];
						train.setP4(p4);
					}
					else
					{
						String p4 = details[8] + "/" + details[9];
						train.setP4(p4);
					}
				}
				// The stop is added to the current item's line, then a new Train is created so the
				// next record does not change the one just added.
				line.addItem(train);
				train = new Train();
			}
		}
	}
}
