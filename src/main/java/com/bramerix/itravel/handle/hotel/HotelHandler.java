/*
 * Parses a paged hotel list with SAX into a HotelInfoSet. The list element carries paging data
 * (totalput, PageIdx, PageSize, upTime) for the set; each hotel element starts a HotelInfo that
 * gathers attributes from child elements, City, Picture and Mapbz objects attached as those
 * children close, and text for Traffic, Service, Canyin, Card and Content routed through
 * currentstate. When hotel closes, its HotelInfo is added to the set and replaced, so child
 * elements must close inside their hotel to land on the right entry. startDocument resets
 * everything, and getHotelInfoSet returns the set after parsing.
 */
package com.bramerix.itravel.handle.hotel;

import com.bramerix.itravel.domain.hotel.City;
import com.bramerix.itravel.domain.hotel.HotelInfo;
import com.bramerix.itravel.domain.hotel.HotelInfoSet;
import com.bramerix.itravel.domain.hotel.Mapbz;
import com.bramerix.itravel.domain.hotel.Picture;
import com.bramerix.itravel.util.StringUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

//实现SAX解析器
public class HotelHandler extends DefaultHandler {
    //字段赋值分类常量声明
    final int HOTELINFO_TRAFFIC = 1;
    final int HOTELINFO_SERVICE = 2;
    final int HOTELINFO_CANYIN = 3;
    final int HOTELINFO_CARD = 4;
    final int HOTELINFO_CONTENT = 5;
    
 /**
  * Which text field the next characters call fills, 0 for none; only the five HOTELINFO codes
  * above are handled.
  */
 int currentstate = 0;
    HotelInfoSet hotelInfoSet;      //酒店信息集合
    HotelInfo hotelInfo;
    City city;
    Mapbz mapbz; //地图标注
    Picture picture; //图片
    
    public HotelInfoSet getHotelInfoSet() {
    	return this.hotelInfoSet;
    }
    

    @Override
    public void startDocument() throws SAXException {
    	hotelInfoSet = new HotelInfoSet();
    	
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
    	
    	if (localName.equals("list")) {
			String totalput = atts.getValue("totalput");
			String pageIdx = atts.getValue("PageIdx");
			String pageSize = atts.getValue("PageSize");
			String upTime = atts.getValue("upTime");
			
			hotelInfoSet.setTotalput(totalput);
			hotelInfoSet.setPageIdx(pageIdx);
			hotelInfoSet.setPageSize(pageSize);
			hotelInfoSet.setUpTime(upTime);
			
			currentstate = 0;
		} else if (localName.equals("hotel")) {
			String id = atts.getValue("ID");
			String name = atts.getValue("Name");
			String xingji = atts.getValue("xingji");
			String mjiage = atts.getValue("mjiage");
			
			hotelInfo.setId(id);
			//正则表达式去除不想要的字符串
			String regex = "<[^>]+?>";
			name = name.replaceAll(regex, "");
			hotelInfo.setName(name);
			hotelInfo.setXingji(xingji);
			hotelInfo.setMjiage(mjiage);
			
			currentstate = 0;
		} else if (localName.equals("Address")) {
			String address = atts.getValue("v");
			hotelInfo.setAddress(address);
		} else if (localName.equals("cityinfo")) {
			String cityid = atts.getValue("cityid");
			String cityname = atts.getValue("cityname");
			
			city.setId(cityid);
			city.setName(cityname);
		} else if (localName.equals("mapbz")) {
			String id = atts.getValue("v");
			String x = atts.getValue("x");
			String y = atts.getValue("y");
			mapbz.setId(id);
			mapbz.setX(x);
			mapbz.setY(y);
		} else if (localName.equals("JuLi")) {
			// JuLi gives a distance in v and a name for it in vname.
			String distance = atts.getValue("v");
			String name = atts.getValue("vname");
			hotelInfo.setJuliDistance(distance);
			hotelInfo.setJuliName(name);
		} else if (localName.equals("shangyequ")) {
			String shangyequname = atts.getValue("v");
			hotelInfo.setShangyequname(shangyequname);
		} else if (localName.equals("shangyequid")) {
			String shangyequid = atts.getValue("v");
			hotelInfo.setShangyequid(shangyequid);
		} else if (localName.equals("Picture")) {
			// Here hpictxt comes from the v attribute and hpicmin is set to a constant string,
			// unlike the detail parser, which reads both from attributes.
			String hpictxt = atts.getValue("v");
			picture.setHpicmin("defalut");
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
    	
    	if (localName.equals("hotel")) {
			// Adding before replacing leaves each finished HotelInfo in the set; because content
			// is appended to the current hotelInfo, the new object also makes each hotel's Content
			// start empty.
			hotelInfoSet.addItem(hotelInfo);
			hotelInfo = new HotelInfo();
		} else if (localName.equals("cityinfo")) {
			hotelInfo.setCity(city);
			city = new City();
		} else if (localName.equals("Picture")) {
			hotelInfo.setPicture(picture);
			picture = new Picture();
		} else if (localName.equals("mapbz")) {
			hotelInfo.setMapbz(mapbz);
			mapbz = new Mapbz();
		} else if (localName.equals("Content")) {
			// Turns every literal <br/> in the joined content into a newline, then clears the
			// state so trailing text is not appended.
			hotelInfo.setContent(StringUtil.toString(hotelInfo.getContent()).replaceAll("<br/>", "\n"));
			currentstate = 0;
		}
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    	
    	String theString = new String(ch, start, length);
    	
    	// Each case but Content resets the state, so only the first text event after a matching
    	// start tag is stored. Content can come in several events and is joined until it closes.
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
