/*
 * Fetches travel data over HTTP and turns it into the app's domain objects or cleaned HTML. The
 * XML fetchers open a URL and give the stream to a SAX parser with a dedicated handler. Once parse
 * returns, they return what that handler built; the two booking methods first post a request and
 * then parse the reply the same way. The scraping methods take page text, such as the string
 * getContent returns, and cut it with fixed marker strings and regular expressions: into lists,
 * Train, Line or FlightInfo objects, or into HTML whose links are rewritten to custom schemes. No
 * state is shared between calls. On failure the two line fetchers return an empty list, the other
 * XML fetchers return null, and the bus and coach cutters return an empty string when a marker is
 * missing.
 */
package com.bramerix.itravel.util;

import android.util.Log;

import com.bramerix.itravel.domain.flight.FlightInfo;
import com.bramerix.itravel.domain.hotel.Book;
import com.bramerix.itravel.domain.hotel.City;
import com.bramerix.itravel.domain.hotel.CitySet;
import com.bramerix.itravel.domain.hotel.HotelCommentSet;
import com.bramerix.itravel.domain.hotel.HotelInfo;
import com.bramerix.itravel.domain.hotel.HotelInfoSet;
import com.bramerix.itravel.domain.hotel.RoomSet;
import com.bramerix.itravel.domain.hotel.ShangYeQuSet;
import com.bramerix.itravel.domain.train.Line;
import com.bramerix.itravel.domain.train.Train;
import com.bramerix.itravel.domain.train.TrainMarketDetail;
import com.bramerix.itravel.domain.train.TrainMarketInfo;
import com.bramerix.itravel.handle.hotel.BookHandler;
import com.bramerix.itravel.handle.hotel.CityHandler;
import com.bramerix.itravel.handle.hotel.CityNameHandler;
import com.bramerix.itravel.handle.hotel.HotelCommentHandler;
import com.bramerix.itravel.handle.hotel.HotelDetailHandler;
import com.bramerix.itravel.handle.hotel.HotelHandler;
import com.bramerix.itravel.handle.hotel.RoomHandler;
import com.bramerix.itravel.handle.hotel.ShangYeQuHandler;
import com.bramerix.itravel.handle.train.LineDetailHandler;
import com.bramerix.itravel.handle.train.LineHandler;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Has no fields, so every method works only on its arguments and the objects it creates; every
 * method except findHotel is static.
 */
public class TravelUtil {

	/**
	 * Replaces each maximal run of CJK ideographs in the range U+4E00 to U+9FA5 with
	 * StringUtil.encodeText(run, code) and leaves all other characters as they were; in "q=北京&x=1"
	 * only the two-character run changes, while "q=" and "&x=1" are kept.
	 */
	public static String encordUrl(String str, String code) {

		String regex = "[\\u4e00-\\u9fa5]+"; // 汉字
		Pattern pa = Pattern.compile(regex); // 创建 Pattern 对象
		Matcher ma = pa.matcher(str); // 执行查询
		StringBuffer sb = new StringBuffer();
		while (ma.find()) {

			String cn = ma.group();
			// appendReplacement copies the text between the previous match and this one, then the
			// replacement, and it reads '$' and '\\' in the replacement as group references and
			// escapes.
			ma.appendReplacement(sb, StringUtil.encodeText(cn, code));
		}
		// Copies whatever follows the last run; a string with no ideographs is copied whole by
		// this call alone.
		ma.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Streams the resource at path into the file newPath, replacing any existing file. A bad URL
	 * is thrown to the caller, but connection and I/O failures are only printed and the method
	 * returns normally; a failure midway leaves the bytes already written in newPath.
	 */
	public static void downloadFile(String path, String newPath)
			throws MalformedURLException {

		URL url = new URL(path);
		int byteread = 0; // 读取的字节数
		int bytesum = 0;

		try {
			URLConnection conn = url.openConnection();
			InputStream inStream = conn.getInputStream();
			FileOutputStream fs = new FileOutputStream(newPath);

			byte[] buffer = new byte[1204];

			// read returns -1 only at end of stream and may fill less than the buffer, so each
			// pass writes just byteread bytes.
			while ((byteread = inStream.read(buffer)) != -1) {
				bytesum += byteread; // 字节数 文件大小
				fs.write(buffer, 0, byteread);
			}
			fs.close();
			inStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the whole response of strUrl as text decoded with the charset code. On any exception,
	 * including an unknown charset name, it returns "error open url" followed by the URL rather
	 * than null.
	 */
	public static String getContent(String strUrl, String code) {

		try {
			URL url = new URL(strUrl);
			URLConnection conn = url.openConnection();
			conn.setDoOutput(true);
			InputStream inputStream = conn.getInputStream();

			InputStreamReader isr = new InputStreamReader(inputStream, code);

			BufferedReader br = new BufferedReader(isr);

			StringBuffer sb = new StringBuffer("");
			String s = "";

			// readLine strips each line terminator, so "\r\n" is appended back to every line
			// including the last; the scraping methods below delete these with their "\r\n"
			// patterns.
			while ((s = br.readLine()) != null) {
				sb.append(s + "\r\n");
			}

			String str = sb.toString();
			br.close();

			return str;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "error open url" + strUrl;

	}

	/**
	 * Parses the XML at urlString with LineHandler and returns its string list. The list starts
	 * empty and is replaced only after a complete parse, so a bad URL, network error or malformed
	 * XML logs the exception under tag "getLines" and returns the empty list.
	 */
	public static ArrayList<String> getLines12306(String urlString) {

		ArrayList<String> lines = new ArrayList<String>();

		try {
			URL url = new URL(urlString);
			/* 取得SAXParserFactory 的实例 */
			SAXParserFactory factory = SAXParserFactory.newInstance();
			/* 从 factory 获取 SAXParser 实例 */
			SAXParser parser = factory.newSAXParser();
			/* 从parser得到XMLReader */
			XMLReader xmlreader = parser.getXMLReader();

			// 实例化LineHandler
			LineHandler lineHandler = new LineHandler();

			/* 让这个事件源的有关触发的事件通知lineHandler */
			xmlreader.setContentHandler(lineHandler);

			InputSource is = new InputSource(url.openStream());

			// parse blocks until the whole document is read and the handler collects its result
			// from the SAX callbacks during this call, so getLines is read only afterwards.
			xmlreader.parse(is);
			lines = lineHandler.getLines();

		} catch (Exception ee) {
			Log.e("getLines", "" + ee);
		}

		return lines;

	}

	/**
	 * Same fetch-and-parse sequence as getLines12306, but with LineDetailHandler producing Line
	 * objects.
	 */
	public static List<Line> getLines(String urlString) {

		List<Line> lines = null;

		try {
			URL url = new URL(urlString);
			/* 取得SAXParserFactory 的实例 */
			SAXParserFactory factory = SAXParserFactory.newInstance();
			/* 从 factory 获取 SAXParser 实例 */
			SAXParser parser = factory.newSAXParser();
			/* 从parser得到XMLReader */
			XMLReader xmlreader = parser.getXMLReader();

			// 实例化LineDetailHandler
			LineDetailHandler lineDetailHandler = new LineDetailHandler();

			/* 让这个事件源的有关触发的事件通知lineDetailHandler */
			xmlreader.setContentHandler(lineDetailHandler);

			InputSource is = new InputSource(url.openStream());

			xmlreader.parse(is);
			lines = lineDetailHandler.getLines();

		} catch (Exception ee) {
			Log.e("getLines", "" + ee);
			// On failure the null start value is replaced, so callers get an empty list instead of
			// null.
			lines = new ArrayList<Line>();
		}

		return lines;

	}

	/**
	 * Fetches and parses one hotel's XML with HotelDetailHandler. Every exception is swallowed
	 * without logging and yields null; the hotel, city and booking fetchers below follow the same
	 * null-on-failure rule.
	 */
	public static HotelInfo getHotelInfo(String urlString) {

		HotelInfo info = null;
		try {
			URL url = new URL(urlString);
			/* 取得SAXParserFactory 的实例 */
			SAXParserFactory factory = SAXParserFactory.newInstance();
			/* 从 factory 获取 SAXParser 实例 */
			SAXParser parser = factory.newSAXParser();
			/* 从parser得到XMLReader */
			XMLReader xmlreader = parser.getXMLReader();
			// 实例化HotelDetailHandler
			HotelDetailHandler hotelDetailHandler = new HotelDetailHandler();
			/* 让这个事件源的有关触发的事件通知hotelDetailHandler */
			xmlreader.setContentHandler(hotelDetailHandler);

			// 下载XML文件
			InputSource is = new InputSource(url.openStream());

			xmlreader.parse(is);

			// Read only after parse returns, because the handler fills its HotelInfo while
			// elements arrive.
			info = hotelDetailHandler.getHotelInfo();

		} catch (Exception ee) {
		}

		return info;
	}

	/**
	 * Hotel comments parsed by HotelCommentHandler.
	 */
	public static HotelCommentSet getHotelCommentSet(String urlString) {

		HotelCommentSet set = null;
		try {
			URL url = new URL(urlString);
			/* 取得SAXParserFactory 的实例 */
			SAXParserFactory factory = SAXParserFactory.newInstance();
			/* 从 factory 获取 SAXParser 实例 */
			SAXParser parser = factory.newSAXParser();
			/* 从parser得到XMLReader */
			XMLReader xmlreader = parser.getXMLReader();

			// 实例化HotelCommentHandler
			HotelCommentHandler commentHandler = new HotelCommentHandler();

			/* 让这个事件源的有关触发的事件通知commentHandler */
			xmlreader.setContentHandler(commentHandler);

			InputSource is = new InputSource(url.openStream());

			xmlreader.parse(is);
			set = commentHandler.getCommentSet();

		} catch (Exception ee) {
		}

		return set;
	}

	/**
	 * Rooms parsed by RoomHandler. The local variable reuses the class name, so
	 * RoomHandler.getRoomSet() below calls the method on that variable, which Java resolves ahead
	 * of the type.
	 */
	public static RoomSet getRoomSet(String urlString) {

		RoomSet set = null;

		try {

			URL url = new URL(urlString);
			/* 取得SAXParserFactory 的实例 */
			SAXParserFactory factory = SAXParserFactory.newInstance();
			/* 从 factory 获取 SAXParser 实例 */
			SAXParser parser = factory.newSAXParser();
			/* 从parser得到XMLReader */
			XMLReader xmlreader = parser.getXMLReader();

			// 实例化RoomHandler
			RoomHandler RoomHandler = new RoomHandler();

			/* 让这个事件源的有关触发的事件通知RoomHandler */
			xmlreader.setContentHandler(RoomHandler);

			InputSource is = new InputSource(url.openStream());

			xmlreader.parse(is);
			set = RoomHandler.getRoomSet();

		} catch (Exception ee) {

		}

		return set;
	}

	/**
	 * Hotel list parsed by HotelHandler.
	 */
	public static HotelInfoSet getHotelInfoSet(String urlString) {

		HotelInfoSet set = null;

		try {

			URL url = new URL(urlString);
			/* 取得SAXParserFactory 的实例 */
			SAXParserFactory factory = SAXParserFactory.newInstance();
			/* 从 factory 获取 SAXParser 实例 */
			SAXParser parser = factory.newSAXParser();
			/* 从parser得到XMLReader */
			XMLReader xmlreader = parser.getXMLReader();

			// 实例化HotelHandler
			HotelHandler hotelHandler = new HotelHandler();

			/* 让这个事件源的有关触发的事件通知hotelHandler */
			xmlreader.setContentHandler(hotelHandler);

			InputSource is = new InputSource(url.openStream());

			xmlreader.parse(is);
			set = hotelHandler.getHotelInfoSet();

		} catch (Exception e) {

		}

		return set;
	}

	/**
	 * City list parsed by CityHandler.
	 */
	public static CitySet getCitySet(String urlString) {

		CitySet set = null;

		try {

			URL url = new URL(urlString);
			/* 取得SAXParserFactory 的实例 */
			SAXParserFactory factory = SAXParserFactory.newInstance();
			/* 从 factory 获取 SAXParser 实例 */
			SAXParser parser = factory.newSAXParser();
			/* 从parser得到XMLReader */
			XMLReader xmlreader = parser.getXMLReader();

			// 实例化CityHandler
			CityHandler cityHandler = new CityHandler();

			/* 让这个事件源的有关触发的事件通知cityHandler */
			xmlreader.setContentHandler(cityHandler);

			InputSource is = new InputSource(url.openStream());

			xmlreader.parse(is);
			set = cityHandler.getCitySet();

		} catch (Exception e) {

		}

		return set;
	}

	/**
	 * A single City parsed by CityNameHandler.
	 */
	public static City getCity(String urlString) {

		City city = null;

		try {

			URL url = new URL(urlString);
			/* 取得SAXParserFactory 的实例 */
			SAXParserFactory factory = SAXParserFactory.newInstance();
			/* 从 factory 获取 SAXParser 实例 */
			SAXParser parser = factory.newSAXParser();
			/* 从parser得到XMLReader */
			XMLReader xmlreader = parser.getXMLReader();

			// 实例化CityNameHandler
			CityNameHandler cityNameHandler = new CityNameHandler();

			/* 让这个事件源的有关触发的事件通知cityNameHandler */
			xmlreader.setContentHandler(cityNameHandler);

			InputSource is = new InputSource(url.openStream());

			xmlreader.parse(is);
			city = cityNameHandler.getCity();

		} catch (Exception e) {

		}

		return city;
	}

	/**
	 * The set parsed by ShangYeQuHandler.
	 */
	public static ShangYeQuSet getShangYeQuSet(String urlString) {

		ShangYeQuSet set = null;

		try {

			URL url = new URL(urlString);
			/* 取得SAXParserFactory 的实例 */
			SAXParserFactory factory = SAXParserFactory.newInstance();
			/* 从 factory 获取 SAXParser 实例 */
			SAXParser parser = factory.newSAXParser();
			/* 从parser得到XMLReader */
			XMLReader xmlreader = parser.getXMLReader();

			// 实例化ShangYeQuHandler
			ShangYeQuHandler shangYeQuHandler = new ShangYeQuHandler();

			/* 让这个事件源的有关触发的事件通知shangYeQuHandler */
			xmlreader.setContentHandler(shangYeQuHandler);

			InputSource is = new InputSource(url.openStream());

			xmlreader.parse(is);
			set = shangYeQuHandler.getShangYeQuSet();

		} catch (Exception e) {

		}

		return set;
	}

	/**
	 * Posts data as the raw UTF-8 request body to the fixed booking endpoint and parses the XML
	 * reply with BookHandler; data is sent exactly as given, with no encoding or escaping added
	 * here.
	 */
	public static Book getBook(String data) {
		Book book = null;

		try {
			URL url = new URL("http://un.zhuna.cn/api/utf-8/book.asp");
			URLConnection conn = url.openConnection();
			// Must come before getOutputStream, which refuses to hand out a body stream when
			// doOutput is false.
			conn.setDoOutput(true);
			OutputStreamWriter wr = new OutputStreamWriter(conn
					.getOutputStream(), "UTF-8");
			wr.write(data);
			// Without flush the characters could stay in the writer's buffer, and the request
			// would be sent without its full body.
			wr.flush();

			/* 取得SAXParserFactory 的实例 */
			SAXParserFactory factory = SAXParserFactory.newInstance();
			/* 从 factory 获取 SAXParser 实例 */
			SAXParser parser = factory.newSAXParser();
			/* 从parser得到XMLReader */
			XMLReader xmlreader = parser.getXMLReader();

			// 实例化BookHandler
			BookHandler bookHandler = new BookHandler();

			/* 让这个事件源的有关触发的事件通知bookHandler */
			xmlreader.setContentHandler(bookHandler);

			// getInputStream completes the request and waits for the reply, so it has to follow
			// the write above.
			InputSource is = new InputSource(conn.getInputStream());

			xmlreader.parse(is);
			book = bookHandler.getBook();

			wr.close();
		} catch (Exception e) {
		}

		return book;
	}

	/**
	 * Same booking request as getBook, built with the Apache HttpClient. UrlEncodedFormEntity
	 * form-encodes params as UTF-8 and needs each element to be a NameValuePair; a wrong element
	 * type fails inside the try and yields null.
	 */
	public static Book getBook2(List params) {
		Book book = null;
		try {

			/*
			 * 创建一个代表客户端的HttpClient对象
			 */
			DefaultHttpClient client = new DefaultHttpClient();

			/*
			 * HttpPost连接对象
			 */
			HttpPost httppost = new HttpPost("http://un.zhuna.cn/api/utf-8/book.asp");

			/*
			 * 设置字符集
			 */
			HttpEntity p_entity = new UrlEncodedFormEntity(params, "UTF-8");

			/*
			 * 设置参数给httppost，表示请求的参数设置
			 */
			httppost.setEntity(p_entity);

			/*
			 * 连接客户端和服务器发送数据处理请求
			 */
			HttpResponse response = client.execute(httppost);

			// The body is parsed whatever the HTTP status, so a reply that is not XML makes parse
			// throw and the method return null.
			HttpEntity responseEntity = response.getEntity();

			SAXParserFactory factory = SAXParserFactory.newInstance();
			/* 从 factory 获取 SAXParser 实例 */
			SAXParser parser = factory.newSAXParser();
			/* 从parser得到XMLReader */
			XMLReader xmlreader = parser.getXMLReader();

			// 实例化BookHandler
			BookHandler bookHandler = new BookHandler();

			/* 让这个事件源的有关触发的事件通知bookHandler */
			xmlreader.setContentHandler(bookHandler);

			InputSource is = new InputSource(responseEntity.getContent());

			xmlreader.parse(is);

			book = bookHandler.getBook();
		} catch (Exception e) {

		}

		return book;
	}

	/**
	 * Passes content through StringUtil.unicodeToUtf8, then collects the text of every value:'...'
	 * in page order; "{value:'A1'},{value:'B2'}" yields ["A1", "B2"]. The lazy group stops at the
	 * first closing quote after the opening one.
	 */
	public static List<String> findBusSuggest(String content) {

		String s = StringUtil.unicodeToUtf8(content);

		List<String> list = new ArrayList<String>();

		String regex = "value:'(.+?)'";

		Pattern pa = Pattern.compile(regex); // 创建 Pattern 对象
		Matcher ma = pa.matcher(s); // 执行查询

		while (ma.find()) {

			String group = ma.group(1);
			list.add(group);
		}

		return list;
	}

	public static List<String> getCheci(String content) {

		// The lookbehind and lookahead keep the markup out of each match: class="redb">T12< yields
		// just "T12", and so does redb>T12<.
		String regex = "(?<=(redb\"|redb)>)[^<]+(?=<)";

		List<String> list = new ArrayList<String>();

		Pattern pa = Pattern.compile(regex); // 创建 Pattern 对象
		Matcher ma = pa.matcher(content); // 执行查询

		while (ma.find()) {

			String value = ma.group();
			list.add(value);
		}

		// The last two matches are the page's own links; a page without them lists no train.
		if (list.size() < 2) {
			return new ArrayList<String>();
		}
		// For matches [T1, T2, link1, link2], these two removals leave [T1, T2].
		list.remove(list.size() - 1);
		list.remove(list.size() - 1);

		return list;

	}

	/**
	 * Collects the text of every link whose opening tag ends in aspx'> and returns it in page
	 * order without the first two matches.
	 */
	public static List<String> getCheci2(String content) {

		String title = "";

		String regex = "(?<=(aspx')>)[^<]+(?=<)";

		List<String> list = new ArrayList<String>();

		Pattern pa = Pattern.compile(regex); // 创建 Pattern 对象
		Matcher ma = pa.matcher(content); // 执行查询

		while (ma.find()) {

			String value = ma.group();
			list.add(value);
		}

		// remove(0) shifts the list left each time, so the two calls drop the original first and
		// second matches; with fewer than two matches they throw IndexOutOfBoundsException.
		list.remove(0);
		list.remove(0);

		for (int i = 0; i < list.size(); i++) {

			String value = list.get(i);
			System.out.println("value" + value);
			title = title + value;

		}
		return list;

	}

	/**
	 * indexOf of the empty string is 0, so the cut runs from the start of the page up to the first
	 * "返回上级" marker, and the result is rewritten into HTML for in-app display; without that marker
	 * the result is an empty string.
	 */
	public static String findBusStationInfo(String content) {

		int index = content.indexOf("", 0);

		int lastindex = content.indexOf("返回上级", index);

		String text = "";

		if (index != -1 && lastindex != -1) {
			text = content.substring(index, lastindex).trim();

			// Every step is a regex replace run in order, so the dots in the host literal match
			// any character. Removing the host must come before the proxy-image rewrite, or it
			// would strip the host that rewrite adds back. The showMap and showBusMap removals
			// must come before the busMain rewrites, since those rewrites change the href prefixes
			// the removals look for. "&amp;" becomes "&" by deleting "amp;".
			text = text
					.replaceAll("wap.mapbar.com", "")
					.replaceAll(" {2,}", " ")
					.replaceAll("\r\n|\t", "")
					.replaceAll("amp;", "")
					.replaceAll("<img src=\"/proxy.jsp",
							"<img src=\"http://wap.mapbar.com//proxy.jsp")
					.replaceAll(
							"<a href=\"busLineInfo.do\\?method=showMap.*?>", "")
					.replaceAll(
							"<a href=\"bus.do\\?method=showBusMap.*?浏览地图</a>",
							"").replaceAll("</a>-", "-")
					.replaceAll("<a href=\"busLineInfo.do",
							"<a href=\"busMain://#busLineInfo#busLineInfo.do")
					.replaceAll("<a href=\"busLine.do",
							"<a href=\"busMain://#busLineInfo#busLine.do")
					.replaceAll("<a href=\"station.do",
							"<a href=\"busMain://#busStation#station.do")
					.replaceAll("<a href=\"bus.do",
							"<a href=\"busMain://#bus#bus.do")
					.replaceAll("<a href=\"\\?",
							"<a href=\"busMain://#bus#bus.do?");
		}
		return text;
	}

	/**
	 * Same cut and link rewriting as findBusStationInfo, with one extra image step.
	 */
	public static String findBusLineInfo(String content) {

		int index = content.indexOf("", 0);

		int lastindex = content.indexOf("返回上级", index);

		String text = "";

		if (index != -1 && lastindex != -1) {
			text = content.substring(index, lastindex).trim();

			// This chain also deletes each stretch from "<img" to the next "共". It runs after line
			// breaks are gone, so one stretch may cover what were several lines, and images it
			// deletes never reach the proxy rewrite.
			text = text
					.replaceAll("wap.mapbar.com", "")
					.replaceAll(" {2,}", " ")
					.replaceAll("\r\n|\t", "")
					.replaceAll("amp;", "")
					.replaceAll("<img.*?共", "")
					.replaceAll("<img src=\"/proxy.jsp",
							"<img src=\"http://wap.mapbar.com//proxy.jsp")
					.replaceAll(
							"<a href=\"busLineInfo.do\\?method=showMap.*?>", "")
					.replaceAll(
							"<a href=\"bus.do\\?method=showBusMap.*?浏览地图</a>",
							"").replaceAll("</a>-", "-")
					.replaceAll("<a href=\"busLineInfo.do",
							"<a href=\"busMain://#busLineInfo#busLineInfo.do")
					.replaceAll("<a href=\"busLine.do",
							"<a href=\"busMain://#busLineInfo#busLine.do")
					.replaceAll("<a href=\"station.do",
							"<a href=\"busMain://#busStation#station.do")
					.replaceAll("<a href=\"bus.do",
							"<a href=\"busMain://#bus#bus.do")
					.replaceAll("<a href=\"\\?",
							"<a href=\"busMain://#bus#bus.do?");
		}
		return text;
	}

	/**
	 * Like findBusLineInfo, but the cut always starts at offset 0, "&nbsp;" is also deleted and no
	 * images are removed; without "返回上级" it returns an empty string.
	 */
	public static String findBusS2s(String content) {

		int index = 0;

		int lastindex = content.indexOf("返回上级", index);

		String text = "";

		if (index != -1 && lastindex != -1) {
			text = content.substring(index, lastindex).trim();

			text = text
					.replaceAll("wap.mapbar.com", "")
					.replaceAll(" {2,}", " ")
					.replaceAll("\r\n|\t|&nbsp;", "")
					.replaceAll("amp;", "")
					.replaceAll(
							"<a href=\"busLineInfo.do\\?method=showMap.*?>", "")
					.replaceAll(
							"<a href=\"bus.do\\?method=showBusMap.*?浏览地图</a>",
							"").replaceAll("</a>-", "-")
					.replaceAll("<a href=\"busLineInfo.do",
							"<a href=\"busMain://#busLineInfo#busLineInfo.do")
					.replaceAll("<a href=\"busLine.do",
							"<a href=\"busMain://#busLineInfo#busLine.do")
					.replaceAll("<a href=\"station.do",
							"<a href=\"busMain://#busStation#station.do")
					.replaceAll("<a href=\"bus.do",
							"<a href=\"busMain://#bus#bus.do")
					.replaceAll("<a href=\"\\?",
							"<a href=\"busMain://#bus#bus.do?");
		}
		return text;
	}

	public static String findchangtuche(String content) {

		int index = content.indexOf("共搜到");

		int lastindex = content.indexOf("爱问无法保证信息的准确性和完整性");

		String text = "";

		if (index != -1 && lastindex != -1) {
			text = content.substring(index, lastindex).trim();

			text = text.replaceAll("<a.*?拨打</a>", "").replaceAll(
					"<a href=\"", "<a href=\"chezhan://").replaceAll("amp;",
					"");
		}

		return text;

	}

	/**
	 * Same extraction as findchangtuche, but the section starts at the "长途客车站列表" heading.
	 */
	public static String findchangtuchezhan(String content) {

		int index = content.indexOf("长途客车站列表");

		int lastindex = content.indexOf("爱问无法保证信息的准确性和完整性");

		String text = "";

		if (index != -1 && lastindex != -1) {
			text = content.substring(index, lastindex).trim();

			text = text.replaceAll("<a.*?拨打</a>", "").replaceAll(
					"<a href=\"", "<a href=\"chezhan://").replaceAll("amp;",
					"");
		}

		return text;

	}

	/**
	 * Builds one TrainMarketInfo for each link preceded by '·'. From ·<a
	 * href="x.asp?id=5">Ticket</a> the match is x.asp?id=5">Ticket; it is split at the
	 * quote-and-bracket pair into a link made absolute with a fixed site root and the detail text
	 * "Ticket".
	 */
	public static List<TrainMarketInfo> getTrainMarketInfos(String content) {
		String regex = "(?<=(·<a href=\"))[^<]+(?=<)";
		List<TrainMarketInfo> list = new ArrayList<TrainMarketInfo>();

		Pattern pa = Pattern.compile(regex); // 创建 Pattern 对象
		Matcher ma = pa.matcher(content); // 执行查询

		while (ma.find()) {

			String value = ma.group();

			value = value.trim();

			TrainMarketInfo info = new TrainMarketInfo();

			int linklastindex = value.indexOf("\">");

			String link =  "http://wap.huochepiao.com/"
					+ value.substring(0,linklastindex);
			
			// +2 skips the two characters of the quote-and-bracket separator.
			String detail = value.substring(linklastindex + 2);

			info.setLink(link);
			info.setDetail(detail);

			list.add(info);
		}

		return list;

	}

	/**
	 * Parses one offer page. It takes the text between the "火车票供求检索如下" heading and the first
	 * "&nbsp;|&nbsp;", strips anchor tags and <br/>, then reads five labelled fields in a fixed
	 * order, each search starting where the previous field ended.
	 */
	public static TrainMarketDetail findTrainMarketDetail(String content) {

		String regex = "<a href[^>]+?>|<br/>|</a>";

		int index = content.indexOf("火车票供求检索如下");
		int lastindex = content.indexOf("&nbsp;|&nbsp;");

		// Both markers must be present, with the heading first; otherwise substring throws, and
		// nothing here catches it.
		String value = content.substring(index, lastindex).trim();

		value = value.replaceAll(regex, "");

		TrainMarketDetail marketDetail = new TrainMarketDetail();

		// From "[K1 A-B]票主留言:ok票主:W电话:123手机:456|", the steps give detail "[K1 A-B]", remark "ok",
		// fbr "W", tel "123" and mobi "456". A missing label makes indexOf return -1, and the
		// following substring throws.
		int start = value.indexOf("[");
		int end = value.indexOf("票主留言:", start);
		String detail = value.substring(start, end);
		marketDetail.setDetail(detail);

		// start skips past the label just found, so each value begins right after its colon.
		start = end + "票主留言:".length();
		end = value.indexOf("票主:", start);
		String remark = value.substring(start, end);
		marketDetail.setRemark(remark);

		start = end + "票主:".length();
		end = value.indexOf("电话:", start);
		String fbr = value.substring(start, end);
		marketDetail.setFbr(fbr);

		start = end + "电话:".length();
		end = value.indexOf("手机:", start);
		String tel = value.substring(start, end);
		marketDetail.setTel(tel);

		start = end + "手机:".length();
		end = value.indexOf("|", start);
		String mobi = value.substring(start, end);
		marketDetail.setMobi(mobi);

		return marketDetail;

	}

	/**
	 * Returns everything from the "火车票供求检索如下" heading to the end of content, trimmed; the heading
	 * must be present, since substring(-1) throws.
	 */
	public static String findTrainMarketDetails(String content) {

		int index = content.indexOf("火车票供求检索如下");

		int lastindex = content.indexOf("&nbsp;|&nbsp;");

		String text = content.substring(index).trim();

		return text;

	}

	/**
	 * Turns a stop list written as script calls into Train rows. The lookbehind ends with the '('
	 * it follows, so a match starts only at the parenthesis that opens parent.mygrid.addRow( and
	 * spans one argument list; the text between its first and last double quote is then split on
	 * commas.
	 */
	public static List<Train> getChezhan12306(String lineId, String content) {

		String regex = "\\((?<=parent.mygrid.addRow\\()[^\\)]+?\\)";
		List<Train> list = new ArrayList<Train>();

		Pattern pa = Pattern.compile(regex); // 创建 Pattern 对象
		Matcher ma = pa.matcher(content); // 执行查询

		while (ma.find()) {
			Train train = new Train();

			// The first character of lineId picks the price layout below, so lineId must not be
			// empty.
			String lineType = lineId.substring(0, 1);
			String value = ma.group();

			value = value.trim();

			String newValue = value.substring(value.indexOf("\"") + 1, value
					.lastIndexOf("\""));

			// Field 0 is the stop number, field 1 the station name before '^' (which must be
			// present), and fields 3 to 5 the arrival, departure and stop times; field 2 is not
			// read.
			String[] strArr = newValue.split(",");

			String sNo = strArr[0];
			String station = strArr[1].substring(0, strArr[1].indexOf("^"));

			String aTime = strArr[3];
			String dTime = strArr[4];
			String upTime = strArr[5];

			String p1 = "--";
			String p2;
			String p3 = "--";
			String p4 = "--";
			String p5;
			String p6;
			String p7;

			// C, D and G rows put four prices at fields 6 to 9, stored in p2, p5, p6 and p7, while
			// p1, p3 and p4 stay "--"; other rows put p1 to p7 at fields 6 to 12. So the D row
			// "1,X^a,b,08:00,08:02,2,100,200,300,400" gives p2=100, p5=200, p6=300, p7=400.
			if (lineType.equals("C") || lineType.equals("D")
					|| lineType.equals("G")) {

				p2 = strArr[6];
				p5 = strArr[7];
				p6 = strArr[8];
				p7 = strArr[9];

			} else {

				p1 = strArr[6];
				p2 = strArr[7];
				p3 = strArr[8];
				p4 = strArr[9];
				p5 = strArr[10];
				p6 = strArr[11];
				p7 = strArr[12];

			}

			train.setLineId(lineId); // 车次
			train.setSNo(sNo); // 站序
			train.setStation(station); // 站名
			train.setATime(aTime); // 到达时间
			train.setDTime(dTime); // 发车时间
			train.setUpTime(upTime); // 停留时间
			train.setP1(p1);
			train.setP2(p2);
			train.setP3(p3);
			train.setP4(p4);
			train.setP5(p5);
			train.setP6(p6);
			train.setP7(p7);

			list.add(train);

		}

		return list;

	}

	/**
	 * Reads a station timetable page as a flat list of cell texts and regroups them 12 per train.
	 */
	public static List<Train> getChezhanChepiaoBiz(String content) {

		// A cell runs from <td...> to the next "td>". The (.|\r\n) alternative lets it cross the
		// "\r\n" breaks that getContent inserts, which '.' alone does not match.
		String regex = "<td[^>]*?>(?:.|\\r\\n)*?(?:td>)";

		List<String> list = new ArrayList<String>();

		Pattern pa = Pattern.compile(regex); // 创建 Pattern 对象
		Matcher ma = pa.matcher(content); // 执行查询

		while (ma.find()) {

			String group = ma.group();

			String value = group.replaceAll("<[^>]+?>", "");

			// Collection stops at the first cell reading "友情链接", and that cell is not added.
			if (value.equals("友情链接"))
				break;

			list.add(value);

		}

		int length = list.size();

		int max = 12;
		// Truncating division drops an incomplete last group: 30 cells give 2 trains from cells 0
		// to 23, and cells 24 to 29 are ignored.
		int size = (int) ((double) length / max);

		List<Train> trains = new ArrayList<Train>();

		for (int i = 1; i <= size; i++) {

			int j = (i - 1) * max;

			Train train = new Train();
			train.setLineId(list.get(j + 0));
			train.setSNo(list.get(j + 1));
			train.setStation(list.get(j + 2));

			// Of each 12 cells only 0, 1, 2 and 7 are used, for lineId, sNo, station and distance.
			train.setDistance(list.get(j + 7));

			// A group is kept only if its distance cell is all digits, so groups with text there,
			// such as headers, are dropped; an empty distance cell also passes.
			if (isNumeric(train.getDistance())) {
				trains.add(train);
			}

		}

		return trains;

	}

	/**
	 * True when the whole string is ASCII digits. matches() needs the full string, so "12a", "-1"
	 * and "1.5" fail, while "" passes because * allows zero digits.
	 */
	public static boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (isNum.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Parses exactly as getChezhan12306 does, field for field, so equal input gives equal lists.
	 */
	public static  List<Train> getLineInfo12306(String lineId, String content) {

		String regex = "\\((?<=parent.mygrid.addRow\\()[^\\)]+?\\)"; 
		List<Train> list = new ArrayList<Train>();

		Pattern pa = Pattern.compile(regex); // 创建 Pattern 对象
		Matcher ma = pa.matcher(content); // 执行查询

		while (ma.find()) {
			Train train = new Train();

			String lineType = lineId.substring(0, 1);
			String value = ma.group();

			value = value.trim();

			String newValue = value.substring(value.indexOf("\"") + 1, value
					.lastIndexOf("\""));

			String[] strArr = newValue.split(",");

			String sNo = strArr[0];
			String station = strArr[1].substring(0, strArr[1].indexOf("^"));

			String aTime =  strArr[3];
			String dTime  = strArr[4];
			String upTime  = strArr[5];

			String p1 = "--";
			String p2;
			String p3 = "--";
			String p4 = "--";
			String p5;
			String p6;
			String p7;

			if (lineType.equals("C") || lineType.equals("D")
					|| lineType.equals("G")) {

				p2 =  strArr[6];
				p5 =  strArr[7];
				p6 = strArr[8];
				p7 = strArr[9];

			} else {

				p1 = strArr[6];
				p2 = strArr[7];
				p3 = strArr[8];
				p4 = strArr[9];
				p5 = strArr[10];
				p6 = strArr[11];
				p7 = strArr[12];

			}
		
			train.setLineId(lineId); // 车次
			train.setSNo(sNo); // 站序
			train.setStation(station); // 站名
			train.setATime(aTime); // 到达时间
			train.setDTime(dTime); // 发车时间
			train.setUpTime(upTime); // 停留时间
			train.setP1(p1);
			train.setP2(p2);
			train.setP3(p3);
			train.setP4(p4);
			train.setP5(p5);
			train.setP6(p6);
			train.setP7(p7);

			list.add(train);

		}

		return list;

		
	}

	/**
	 * Parses a train detail page into a Line summary and its stops, returned under "line" and
	 * "trains". Cell texts are collected first; then two marker-driven phases pick the summary
	 * cells into list1 and the stop table cells into list2.
	 */
	public static Map getChezhan(String content) {

		// Unlike getChezhanChepiaoBiz this pattern has no line-break alternative, so a cell split
		// across lines is not matched.
		String regex = "<td[^>]*?>(?:.)*?(?:td>)";

		List<String> list = new ArrayList<String>();

		Pattern pa = Pattern.compile(regex); // 创建 Pattern 对象
		Matcher ma = pa.matcher(content); // 执行查询

		while (ma.find()) {

			String group = ma.group();

			String value = group.replaceAll("<[^>]+?>", "");
			list.add(value);

		}

		List list1 = new ArrayList();
		List list2 = new ArrayList();

		boolean begin1 = false;
		boolean end1 = false;

		boolean begin2 = false;
		boolean end2 = false;

		Line line = null;

		for (int i = 0; i < list.size(); i++) {

			String line2 = list.get(i);

			// Phase one: after the "详细情况" cell, cells go to list1 until "全程票价参考". A "二等" cell also
			// ends it, after adding itself and the cell that follows. The start marker itself is
			// not stored.
			if (line2.equals("详细情况")) {

				begin1 = true;

			} else if (line2.equals("全程票价参考")) {
				end1 = true;
			} else if (line2.equals("二等")) {

				list1.add(line2);
				line2 = list.get(i + 1);

				list1.add(line2);
				end1 = true;
			} else if (begin1 && !end1) {
				list1.add(line2);
			}

			// Phase two starts on the same pass that ends phase one and needs at least two list1
			// cells, since list1.get(1) is the train number.
			if (begin1 && end1) {

				String lineId = (String) list1.get(1);

				String p1 = "软卧上/下";

				// Stop rows begin after a "软卧上/下" cell, or after "二等软座" when the train number
				// contains D; cells up to "当前在线:" go to list2, with both markers left out.
				if (lineId.indexOf("D") != -1) {

					p1 = "二等软座";

				}

				if (line2.equals(p1)) {

					begin2 = true;

				} else if (line2.equals("当前在线:")) {

					end2 = true;

				} else if (begin2 && !end2) {
					
					list2.add(line2);
				}

			}

		}
		
		
		
		// line is created whatever was matched, so the map's "line" entry is never null.
		line = new Line();
		
		// list1 alternates label and value cells, so the values sit at odd positions 1 to 25 and
		// at least 26 cells are needed; ["车次", "D1", "运行时间", "5h", ...] gives lineId "D1" and
		// TtTime "5h".
		if (list1.size() > 0) {
			line.setLineId((String) list1.get(1)); // 车次
			line.setTtTime((String) list1.get(3)); // 运行时间
			line.setFs((String) list1.get(7)); // 发站
			line.setTs((String) list1.get(9)); // 到站
			line.setP1((String) list1.get(11));
			line.setP2((String) list1.get(13));
			line.setFTime((String) list1.get(15)); // 发车时间
			line.setTTime((String) list1.get(17)); // 到站时间
			line.setP3((String) list1.get(19));
			line.setType((String) list1.get(21)); // 类型
			line.setDistance((String) list1.get(23)); // 里程
			line.setP4((String) list1.get(25));

			// For D trains with an empty or "0" p1, the two prices are read again from positions
			// 27 and 29, so such pages need 30 summary cells.
			if (line.getLineId().indexOf("D") != -1) {

				String p1 = line.getP1();

				if (StringUtil.isEmpty(p1) || p1.equals("0")) {
					line.setP2((String) list1.get(27));
					line.setP1((String) list1.get(29));
				}

			}
		}
		int length = list2.size();

		int max = 12;

		// A page without the detail cells leaves the line id null and the train list empty.
		if (StringUtil.toString(line.getLineId()).indexOf("D") != -1) {

			// D rows have 14 cells per stop instead of 12, and their last two cells replace p2 and
			// p1 below.
			max = 14;

		}

		// Truncating division: 28 cells of a D train make 2 stops starting at cells 0 and 14,
		// while 27 cells make 1.
		int size = (int) ((double) length / max);

		List<Train> trains = new ArrayList<Train>();

		for (int i = 1; i <= size; i++) {
			int j = (i - 1) * max;
			// 车次 站序 站名 到达时间 发车时间 停留时间 天数 里程
			Train train = new Train();
			// Cell j+0 of each row is skipped; cells 1 to 11 fill sNo through p4 in the column
			// order of the comment above.
			train.setSNo((String) list2.get(j + 1));
			train.setStation((String) list2.get(j + 2));
			train.setATime((String) list2.get(j + 3));
			train.setDTime((String) list2.get(j + 4));
			train.setUpTime((String) list2.get(j + 5));
			train.setDay((String) list2.get(j + 6));
			train.setDistance((String) list2.get(j + 7));
			train.setP1((String) list2.get(j + 8));
			train.setP2((String) list2.get(j + 9));
			train.setP3((String) list2.get(j + 10));
			train.setP4((String) list2.get(j + 11));

			if (line.getLineId().indexOf("D") != -1) {

				train.setP2((String) list2.get(j + 12));
				train.setP1((String) list2.get(j + 13));

			}

			// Each stop copies the train number, from and to stations and type from the summary.
			train.setLineId(line.getLineId());

			train.setFs(line.getFs());
			train.setTs(line.getTs());
			
			train.setType(line.getType());

			trains.add(train);

			System.out.println(j);

		}

		// Raw HashMap holding a Line under "line" and a List<Train> under "trains"; callers cast
		// the values.
		Map map = new HashMap();
		map.put("line", line);
		map.put("trains", trains);

		return map;

	}

	/**
	 * Turns each flight record into a FlightInfo. The page is flattened first by deleting "\r\n",
	 * tabs and "&nbsp;" and collapsing space runs. The pattern then takes the text after
	 * "flightinfo" up to the next quote-and-bracket with no '<' in between, such as the argument
	 * list of flightinfo(...).
	 */
	public static List<FlightInfo> findFlightinfo(String content) {

		String s = content.replaceAll("\r\n|\t|&nbsp;", "").replaceAll(
				" {2,}", " ");

		String regex = "(?<=(flightinfo))[^<]+(?=\">)";

		List<FlightInfo> list = new ArrayList<FlightInfo>();

		Pattern pa = Pattern.compile(regex); // 创建 Pattern 对象
		Matcher ma = pa.matcher(s); // 执行查询

		while (ma.find()) {

			String value = ma.group();

			// Parentheses and single quotes are removed before splitting on commas, and limit -1
			// keeps trailing empty fields, so "('A','1',...,'')" still yields its last entry.
			// Fields 0 to 11 map in order to airline, flight, from and to city, departure and
			// arrival airport, times, standard and actual price, stops and aircraft type. Fewer
			// than 12 fields throws ArrayIndexOutOfBoundsException.
			String[] arr = value.replaceAll("\\(|\\)|'", "").trim().split(",", -1);
			FlightInfo flightInfo = new FlightInfo();

			flightInfo.setAirlinename(arr[0]);
			flightInfo.setFlight(arr[1]);
			flightInfo.setHomecityname(arr[2]);
			flightInfo.setDestcityname(arr[3]);
			flightInfo.setDportname(arr[4]);
			flightInfo.setAportname(arr[5]);

			flightInfo.setDtime(arr[6]);
			flightInfo.setAtime(arr[7]);

			flightInfo.setStdprice(arr[8]);
			flightInfo.setPrice(arr[9]);

			flightInfo.setStops(arr[10]);

			flightInfo.setCrafttype(arr[11]);

			list.add(flightInfo);

		}

		return list;

	}

	/**
	 * Same matching as findFlightinfo, but returns each record's comma-joined text without
	 * splitting it.
	 */
	public static List<String> findFlightinfo2(String content) {
		String s = content.replaceAll("\r\n|\t|&nbsp;", "").replaceAll(
				" {2,}", " ");

		String regex = "(?<=(flightinfo))[^<]+(?=\">)";

		List<String> list = new ArrayList<String>();

		Pattern pa = Pattern.compile(regex); // 创建 Pattern 对象
		Matcher ma = pa.matcher(s); // 执行查询

		while (ma.find()) {

			String value = ma.group().replaceAll("\\(|\\)|'", "").trim();

			list.add(value);

		}

		return list;

	}

	/**
	 * Splits the records at the first one whose destination city (field 3) differs from the record
	 * before. That record and every later one go to "list2", the earlier ones to "list1";
	 * destinations A, A, B, A give two records in each list.
	 */
	public static Map<String, ArrayList<String>> findFlightinfos(String content) {
		String s = content.replaceAll("\r\n|\t|&nbsp;", "").replaceAll(
				" {2,}", " ");

		String regex = "(?<=(flightinfo))[^<]+(?=\">)";

		Map<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
		ArrayList<String> list1 = new ArrayList<String>();
		ArrayList<String> list2 = new ArrayList<String>();

		Pattern pa = Pattern.compile(regex); // 创建 Pattern 对象

		Matcher ma = pa.matcher(s); // 执行查询

		String destcityname = "";

		boolean flag = false;

		while (ma.find()) {

			String value = ma.group().replaceAll("\\(|\\)|'", "").trim();
			if (flag == false) {
				// split without a limit drops trailing empty fields, and arr[3] needs at least
				// four fields; once flag is set, no more records are compared.
				String[] arr = value.split(",");

				if (StringUtil.isNotEmpty(destcityname)) {// 当destcityname不为空的时候

					if (!arr[3].equals(destcityname)) {
						flag = true;
					}
				}
				destcityname = arr[3]; // 把匹配的arr[3]赋值到destcityname中
			}

			if (flag) {
				list2.add(value);
			} else {
				list1.add(value);
			}

		}
		map.put("list1", list1);
		map.put("list2", list2);

		return map;

	}

	/**
	 * Instance method, so it needs a TravelUtil object. It returns the text of each one-line <td>
	 * cell after the same flattening as the flight parsers, with tags removed and the text
	 * trimmed. trim() removes only characters up to U+0020, so a second step drops leading U+3000
	 * and ordinary spaces.
	 */
	public List<String> findHotel(String content) {

		String s = content.replaceAll("\r\n|\t|&nbsp;", "").replaceAll(
				" {2,}", " ");

		String regex = "<td[^>]*?>(?:.)*?(?:td>)";

		List<String> list = new ArrayList<String>();

		Pattern pa = Pattern.compile(regex); // 创建 Pattern 对象
		Matcher ma = pa.matcher(s); // 执行查询

		while (ma.find()) {

			String value = ma.group().replaceAll("<[^>]+?>", "").trim()
					.replaceAll("^[\u3000 ]*", "");
			System.out.println("test:" + value);

			list.add(value);

		}

		return list;
	}

	/**
	 * Returns the keys in the map's iteration order: insertion order for a LinkedHashMap,
	 * unspecified for a HashMap.
	 */
	public static List map2List(Map map) {

		Iterator it = map.entrySet().iterator();

		List list = new ArrayList();

		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			Object key = entry.getKey();
			Object value = entry.getValue();
			list.add(key);
		}

		return list;

	}

	/**
	 * Returns the position of key value in the same iteration order map2List uses, so it lines up
	 * with that list while the map is unchanged. An absent key also yields 0, the same as a match
	 * on the first key.
	 */
	public static int mapValueIndex(Map map, String value) {

		Iterator it = map.entrySet().iterator();

		List list = new ArrayList();
		int index = 0;
		int i = 0;

		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			Object key = entry.getKey();

			if (key.equals(value)) {
				index = i;
				break;
			}

			i++;
		}

		return index;

	}

	/**
	 * Returns the values in iteration order, matching map2List position by position for the same
	 * unchanged map.
	 */
	public static List map2ValueList(Map map) {

		Iterator it = map.entrySet().iterator();

		List list = new ArrayList();

		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			Object key = entry.getKey();
			Object value = entry.getValue();
			list.add(value);
		}

		return list;

	}

}
