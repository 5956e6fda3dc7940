/*
 * Pulls train timetables and ticket-transfer listings out of remote HTML pages by flattening each
 * page into text nodes and walking them as a token stream. The find methods build a query URL,
 * fetch it through TravelUtil.getContent with a fixed charset, pass the result to readNodes, and
 * hand the node array to a read method. Each read method trims every text node and uses literal
 * marker texts to switch collection on and off. It then picks fields by fixed positions in the
 * collected lists, so any change in the page layout shifts every index. The timetable readers
 * return a map holding a Line under "line" and a list of Train rows under "trains".
 */
package com.bramerix.itravel.util;

import com.bramerix.itravel.domain.train.Line;
import com.bramerix.itravel.domain.train.Train;
import com.bramerix.itravel.domain.train.TrainMarketDetail;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.htmlparser.Node;
import org.htmlparser.NodeFilter;
import org.htmlparser.Parser;
import org.htmlparser.filters.NodeClassFilter;
import org.htmlparser.filters.OrFilter;
import org.htmlparser.nodes.TextNode;
import org.htmlparser.tags.LinkTag;
import org.htmlparser.tags.TitleTag;
import org.htmlparser.util.NodeList;
import org.htmlparser.visitors.HtmlPage;

public class HTMLParser {

	/**
	 * Fetches one fixed timetable page and decodes it as GBK line by line, adding back the newline
	 * that readLine strips. It feeds the parsed nodes to readHuochepiao and discards the result.
	 */
	public static void main(String[] args) throws Exception {
		String path = "http://www.huochepiao.net/chaxun/resultc.asp?txtCheCi=Z59";
				
		URL url = new URL(path);  
		URLConnection conn = url.openConnection();
		
		conn.setDoOutput(true);  
		InputStream inputStream = conn.getInputStream();  
		InputStreamReader isr = new InputStreamReader(inputStream, "GBK");   
		StringBuffer sb = new StringBuffer();
		
		BufferedReader in = new BufferedReader(isr);  
		while (true) {
			String inputLine = in.readLine();
			if (inputLine == null) {
				break;
			}
			sb.append(inputLine);
			sb .append("\n");
		}	
		String result = sb.toString();
		String code = "GBK";
		Node[] nodes = readNodes(result,code);
		readHuochepiao(nodes);
	}
	
	/**
	 * 解析网页内容，从车票代售点查询
	 * @param lineId
	 * @return
	 * @throws Exception
	 */
	public static Map findTrainsByLineIdTielu(String lineId) throws Exception {
		String code = "GBK";
		// The same lineId is passed on to readTrainsTielu, whose first character picks the row
		// width, so it must be non-empty.
		String path = "http://www.tielu.org/Result/Result.aspx?txtCheCi=" + lineId;
		String result = TravelUtil.getContent(path,code);	
		// Dropping the exact lowercase "<br>" tag lets text split by it become one text node, so
		// each cell counts once in the fixed offsets of readTrainsTielu; "<BR>" or "<br/>" would
		// still split it.
		result = result.replaceAll("<br>", "");// 去掉网页中的<br>
		Node[] nodes = readNodes(result,code);
		return readTrainsTielu(nodes,lineId);
	}
	
	/**
	 * 转让信息查询
	 * @param map
	 * @return
	 * @throws Exception
	 */
	public static List findTrainMarketInfos(Map map) throws Exception {
		String code = "UTF-8";
		// A missing "fs" or "ts" key yields null, which goes straight to StringUtil.encodeText
		// with the same UTF-8 charset used to decode the page.
		String fs = (String) map.get("fs");
		String ts = (String) map.get("ts");
		String chufa = StringUtil.encodeText(fs, code);
		String daoda = StringUtil.encodeText(ts, code);
		String path = "http://wap.huochepiao.com/py/?chufa="
				+ chufa
				+ "&daoda=" + daoda;	
		String result = TravelUtil.getContent(path,code);	
		Node[] nodes = readNodes(result,code);
		return readTrainMarketInfos(nodes);
	}
	
	/**
	 * 读取转让信息
	 * @param nodes
	 * @return
	 * @throws Exception
	 */
	public static List readTrainMarketInfos(Node[] nodes) throws Exception {
		// Collects trimmed texts from the "[转让]" marker, which is included, up to "短信发送", which is
		// excluded, and prints them. Because end1 is never reset, later ordinary texts are
		// dropped, though a later "[转让]" is still added by the first branch.
		List list1 = new ArrayList();
		boolean begin1 = false;
		boolean end1 = false;
		
		for (int i = 0; i < nodes.length; i++) {
			String test = "";
			Node node = nodes[i];
			// Link and title nodes from readNodes leave test as "", which the branches below treat
			// as empty.
			if (node instanceof TextNode) {
				TextNode textnode = (TextNode) node;
				test = textnode.getText();
				test = test.trim();
			
			}

			if (test.equals("[转让]")) {
				begin1 = true;
				list1.add(test);
			} else if (test.equals("短信发送")) {
				end1 = true;
			} else if (begin1 && !end1 && !isTrimEmpty(test)) {
				list1.add(test);
			}

			if (isTrimEmpty(test)) {
			}

		}
		
		for (int i=0;i<list1.size();i++) {
			String test = (String)list1.get(i);
			System.out.println(test);
		}
		
		List list = new ArrayList();
		
		return list;
	}
	
	public static TrainMarketDetail findTrainMarketDetailById(String detailId) throws Exception {
		String code = "UTF-8";
		String path = "http://wap.huochepiao.com/pm/?t=" + detailId;
		String result = TravelUtil.getContent(path,code);	
		readNodes(result,code);
		TrainMarketDetail detail = new TrainMarketDetail();
		
		return detail;
	}
	
	/**
	 * 根据路径查找详细信息
	 * @param path
	 * @throws Exception
	 */
	public static TrainMarketDetail findTrainMarketDetailByPath(String path) throws Exception {
		// Takes a complete URL rather than an id and decodes the page as UTF-8.
		String code = "UTF-8";
		String result = TravelUtil.getContent(path,code);	
		Node[] nodes = readNodes(result,code);
		TrainMarketDetail detail = readTrainMarketDetail(nodes);
		
		return detail;
	}

	public static TrainMarketDetail readTrainMarketDetail(Node[] nodes) throws Exception {
		TrainMarketDetail marketDetail;
		List list1 = new ArrayList();
		// Trimmed texts are joined with no separator, so a marker split across text nodes is still
		// found, and each field runs straight up to the next marker.
		StringBuffer str = new StringBuffer("");
		for (int i = 0; i < nodes.length; i++) {
			String test = "";
			Node node = nodes[i];
			if (node instanceof TextNode) {
				TextNode textnode = (TextNode) node;
				test = textnode.getText();
				test = test.trim();
			}
			list1.add(test);
			str.append(test);
			if (isTrimEmpty(test)) {
			}
		}	

		marketDetail = new TrainMarketDetail();
		//1、详细
		int start = str.indexOf("[");
		// Each search starts from the previous position, so the markers must appear in the order
		// "[", "票主留言:", "票主:", "电话:", "手机:", "|". A missing marker makes indexOf return -1, and
		// substring then throws StringIndexOutOfBoundsException. Example: for "x[A]票主留言:..." start
		// is 1 and end is 4, so detail is "[A]" with the bracket kept.
		int end = str.indexOf("票主留言:",start);
		String detail = str.substring(start, end);
		marketDetail.setDetail(detail);
		//2、留言
		start = end+"票主留言:".length();
		// start skips the marker's own length, 5 characters here, so each field holds only the
		// text between two markers; with end 4 above, the remark begins at 9.
		end = str.indexOf("票主:",start);
		String remark = str.substring(start, end);
		marketDetail.setRemark(remark);
		//3、发布人
		start = end+"票主:".length();
		end = str.indexOf("电话:",start);
		String fbr = str.substring(start, end);
		marketDetail.setFbr(fbr);
		//4、电话
		start = end+"电话:".length();
		end = str.indexOf("手机:",start);
		String tel = str.substring(start, end);
		marketDetail.setTel(tel);
		//5、手机
		start = end+"手机:".length();
		// The mobile field ends at the first "|" after "手机:", not at the end of the string.
		end = str.indexOf("|", start);
		String mobi = str.substring(start, end);
		marketDetail.setMobi(mobi);
		
		return marketDetail;
	}
	
	public static void readByHtml(String result) throws Exception {
		// Only prints the page title and the body text, parsing with "utf8" whatever the source
		// charset was.
		Parser myParser = Parser.createParser(result, "utf8");
		
		HtmlPage visitor = new HtmlPage(myParser);
		
		String textInPage;
		
		// The visitor fills in the title and body only while visiting, so this call must come
		// before getTitle and getBody.
		myParser.visitAllNodesWith(visitor);
		
		// 取得网页的标题
		textInPage = visitor.getTitle();		
		System.out.println(textInPage);
		
		// 取得网页主体部分
		NodeList nodelist = visitor.getBody();
		System.out.print(nodelist.asString().trim()); // 显示网页主体内容
	}
	
	/**
	 * Returns one flat array of the nodes matching any of three classes: text nodes, link tags and
	 * title tags. Link and title tags take slots too, so they count in absolute positions such as
	 * nodes[i+4] in readTrainsTielu, while the readers see them as empty text.
	 */
	public static Node[] readNodes(String result, String code) throws Exception {
		Parser parser = Parser.createParser(result, code); 
		NodeClassFilter filter = new NodeClassFilter(TextNode.class);
		NodeClassFilter filter1 = new NodeClassFilter(LinkTag.class);
		NodeClassFilter filter2 = new NodeClassFilter(TitleTag.class);
		OrFilter lastFilter = new OrFilter();
		lastFilter.setPredicates(new NodeFilter[] { filter, filter1, filter2 });
		NodeList nodelist = parser.parse(lastFilter);
		return nodelist.toNodeArray();
	}
	
	/**
	 * 读取列车信息列表
	 * @param nodes
	 * @return
	 * @throws Exception
	 */
	public static Map readHuochepiao(Node[] nodes) throws Exception {
		// Phase one gathers header texts into list1 after "况", ending at "全程票价参考" or the "一等"
		// scan. Phase two starts once both flags are set and gathers stop-table tokens into list2
		// from a start marker up to "订房:".
		List list1 = new ArrayList();
		List list2 = new ArrayList();
		boolean begin1 = false;
		boolean end1 = false;
		
		boolean begin2 = false;
		boolean end2 = false;
		
		boolean flag3 = false;
		int index3;
		
		for (int i = 0; i < nodes.length; i++) {
			String test = "";
			Node node = nodes[i];
			if (node instanceof TextNode) {
				TextNode textnode = (TextNode) node;
				test = textnode.getText();
				test = test.trim();
			
			}

			// The branches are tested in order, and the "一等" branch runs even before "况" has set
			// begin1.
			if (test.equals("况")) {
				begin1 = true;
			} else if (test.equals("全程票价参考")) {
				end1 = true;
			} else if (test.equals("一等")) {
				list1.add(test);
				// Scans forward from the next node until two ordinary values are recorded, adding
				// "" placeholders when "二等" or "车次" comes first so list1 keeps the same slots. If
				// the array ends first, nodes[index3] throws ArrayIndexOutOfBoundsException. The
				// outer index i does not move, so these nodes are visited again in phase two.
				index3 = i + 1;
				flag3 = false;
				boolean add1 = false;
				boolean add2 = false;
				do {
					Node node1 = nodes[index3];
					if (node1 instanceof TextNode) {
						TextNode textnode = (TextNode) node1;
						test = textnode.getText().trim();
						if (!isTrimEmpty(test)) {
							if (test.equals("一等")) {
								list1.add(test);
							} else if (test.equals("二等")) {
								if(!add1) {
									list1.add("");
									add1 = true;
								}
								list1.add(test);
							} else if (test.equals("车次")) {
								if(!add2) {
									list1.add("");
									add2 = true;
								}
							} else {
								list1.add(test);
								if(!add1) {
									add1 = true;
								} else if(!add2) {
									add2 = true;
								}
							}
						}
						if(add1 && add2){
							flag3 = true;
						}
					}
					index3++;
				} while (!flag3);
				// test now holds the last text the scan read, and the phase-two check below sees
				// that value in this iteration, not "一等".
				end1 = true;
			} else if (begin1 && !end1 && !isTrimEmpty(test)) {
				list1.add(test);
			}

			if (begin1 && end1) {
				String att = "";
				att = "软卧上/下";
				// list1 must already hold two entries, or get(1) throws. A "D" in entry 1 switches
				// the start marker and adds the padding below.
				String lineId1 = (String) list1.get(1);
				if (lineId1.indexOf("D") != -1) {
					att = "二等软座";
				}
				if (test.equals(att)) {
					begin2 = true;
				} else if (test.equals("订房:")) {
					end2 = true;
				} else if (begin2 && !end2 && !isTrimEmpty(test)
						&& !test.equals("一等软座") && !test.equals("二等软座")) {
					// Padding keeps each stop row at the fixed width the row loop assumes. "//"
					// becomes "0","0","//", and for "D" lines "/" becomes "/","0","0".
					if (test.equals("//")) {
						list2.add("0");
						list2.add("0");
						list2.add(test);
					} else if (test.equals("/")) {
						list2.add(test);
						if (lineId1.indexOf("D") != -1) {
							list2.add("0");
							list2.add("0");
						}
					} else {
						list2.add(test);
					}
				} 
			}

			if (isTrimEmpty(test)) {
			}

		}
		
		Line line = new Line();
		// The fixed positions need at least 30 entries, or 34 for "D" lines, since index 33 is
		// read.
		if (list1.size() > 0) {
			line.setLineId((String) list1.get(1));
			line.setTtTime((String) list1.get(3));
			line.setFs((String) list1.get(10));
			line.setTs((String) list1.get(12));
			line.setP1((String) list1.get(14));
			line.setP2((String) list1.get(16));
			line.setFTime((String) list1.get(18));
			line.setTTime((String) list1.get(20));
			line.setP3((String) list1.get(22));
			line.setType((String) list1.get(24));
			line.setDistance((String) list1.get(26));
			line.setP4((String) list1.get(28));
			String text29 = (String) list1.get(29);
			//去除换行符
			Pattern p = Pattern.compile("\\s*|\t|\r|\n"); 
			// Every whitespace character is removed, and the speed is whatever follows the first
			// full-width colon "：". For example "ab： 120\n" becomes "ab：120", giving "120";
			// without that colon indexOf gives -1 and the whole string is kept.
			Matcher m = p.matcher(text29); 
			String after = m.replaceAll("");
			String speed = after.substring(after.indexOf("：") + 1);
			line.setSpeed(speed);
			if(line.getLineId().indexOf("D")!=-1){
				line.setP5((String) list1.get(31));
				line.setP6((String) list1.get(33));
			}
		}

		Train train;
		int length = list2.size();
		// Rows are 13 tokens wide, or 15 for "D" lines, matching the phase-two padding.
		int dealInfo = 13;
		// Without the header list1 is empty and the line id null; list2 is empty too.
		if (StringUtil.toString(line.getLineId()).indexOf("D") != -1) {
			dealInfo = 15;
		}
		// Integer division drops a trailing partial row: 40 tokens at 13 per row give rows at
		// offsets 0, 13 and 26, and the last token is ignored. Offset 3 within each row is never
		// read.
		int times = length / dealInfo;
		List trains = new ArrayList();
		for (int i = 1; i <= times; i++) {
			int at = (i - 1) * dealInfo;
			train = new Train();
			String lineId1 = (String) list2.get(at);
			train.setLineId(lineId1);
			String no = (String) list2.get(at + 1);
			train.setSNo(no);
			String station = (String) list2.get(at + 2);
			train.setStation(station);
			String atTime = (String) list2.get(at + 4);
			train.setATime(atTime);
			String dTime = (String) list2.get(at + 5);
			train.setDTime(dTime);
			String upTime = (String) list2.get(at + 6);
			train.setUpTime(upTime);
			String day = (String) list2.get(at + 7);
			train.setDay(day);
			String distance = (String) list2.get(at + 8);
			train.setDistance(distance);
			String p1 = (String) list2.get(at + 9);
			train.setP1(p1);
			String p2 = (String) list2.get(at + 10);
			train.setP2(p2);
			String p3 = (String) list2.get(at + 11);
			train.setP3(p3);
			String p4 = (String) list2.get(at + 12);
			train.setP4(p4);
			// Columns 13 and 14 exist only in the wider "D" rows.
			if(line.getLineId().indexOf("D")!=-1){
				String p5 = (String) list2.get(at + 13);
				train.setP5(p5);
				String p6 = (String) list2.get(at + 14);
				train.setP6(p6);
			}
			
			// Start station, end station and type are copied from the header onto every row.
			train.setFs(line.getFs());
			train.setTs(line.getTs());
			train.setType(line.getType());
			trains.add(train);
			System.out.println(at);
		}
		
		Map map = new HashMap();
		map.put("line", line);
		map.put("trains", trains);
		return map;
	}
	
	/**
	 * 根据网页内容读取所有信息
	 * @param nodes
	 * @return
	 * @throws Exception
	 */
	public static Map readTrainsTielu(Node[] nodes,String lineId) throws Exception {
		List list1 = new ArrayList();
		List list2 = new ArrayList();
		boolean begin1 = false;
		boolean end1 = false;
		
		boolean begin2 = false;
		boolean end2 = false;
		
		// An empty lineId makes substring throw; "G" selects 9-token rows, anything else 13.
		String lineType = lineId.substring(0,1);
		int headNum = 13;
		if(lineType.equals("G")){
			headNum = 9;
		}
		
		for (int i = 0; i < nodes.length; i++) {
			String test = "";
			Node node = nodes[i];
			if (node instanceof TextNode) {
				TextNode textnode = (TextNode) node;
				test = textnode.getText();
				test = test.trim();
			
			}

			// list1 takes the texts after "查询结果" up to "No.".
			if (test.equals("查询结果")) {
				begin1 = true;
			} else if (test.equals("No.")) {
				end1 = true;
			} else if (begin1 && !end1 && !isTrimEmpty(test)) {
				list1.add(test);
			}

			// Phase two starts at a type-specific marker: "软卧下铺" for types other than C, D and G,
			// "一等软座" for C, D and G, or "里程". Markers are tested before the collect branch, so
			// they never enter list2 even when they repeat inside the table.
			if (begin1 && end1) {
				//软卧下铺
				if(test.equals("软卧下铺")){
					if(!(lineType.equals("C") || lineType.equals("D") || lineType.equals("G"))){
						begin2 = true;
					}
				} else if(test.equals("一等软座")){   //一等软座
					if((lineType.equals("C") || lineType.equals("D") || lineType.equals("G"))){
						begin2 = true;
					}
				} else if(test.equals("里程")){    //里程
					if(lineType.equals("G")){
						begin2 = true;
					}else{
						// For lines that are not "G", "里程" starts collection only when the fourth
						// node after it reads "1", which also narrows rows to 9 tokens. That
						// offset counts link and title nodes, and it throws if "里程" is among the
						// last four nodes.
						Node node1 = nodes[i+4];
						if (node1 instanceof TextNode) {
							TextNode textnode = (TextNode) node1;
							test = textnode.getText();
							test = test.trim();
							if(test.equals("1")){
								begin2 = true;
								headNum=9;
							}
						}
					}
				}else if (test.equals("全国火车票代售点")) {
					end2 = true;
				}  else if (begin2 && !end2 && !isTrimEmpty(test)) {
					list2.add(test);
				} 
			}

			if (isTrimEmpty(test)) {
			}

		}
		
		Line line = new Line();
		// Returns null when nothing followed "查询结果".
		if(list1.size()!=0){
			// "A" is tested before "B". Layout "A" reads every third entry from 1 and needs 23
			// entries, "B" reads every third from 2 and needs 24, and the rest read every second
			// from 1 and need 16.
			if (lineId.indexOf("A") != -1) {
				line.setLineId((String) list1.get(1));
				line.setTtTime((String) list1.get(4));
				line.setFs((String) list1.get(7));
				line.setTs((String) list1.get(10));
				line.setFTime((String) list1.get(13));
				line.setTTime((String) list1.get(16));
				line.setType((String) list1.get(19));
				line.setDistance((String) list1.get(22));
			}else if(lineId.indexOf("B") != -1){
				line.setLineId((String) list1.get(2));
				line.setTtTime((String) list1.get(5));
				line.setFs((String) list1.get(8));
				line.setTs((String) list1.get(11));
				line.setFTime((String) list1.get(14));
				line.setTTime((String) list1.get(17));
				line.setType((String) list1.get(20));
				line.setDistance((String) list1.get(23));
			}else{
				line.setLineId((String) list1.get(1));
				line.setTtTime((String) list1.get(3));
				line.setFs((String) list1.get(5));
				line.setTs((String) list1.get(7));
				line.setFTime((String) list1.get(9));
				line.setTTime((String) list1.get(11));
				line.setType((String) list1.get(13));
				line.setDistance((String) list1.get(15));
			}
			
			boolean countFlag = false;
			int length = list2.size();
			int times = length / headNum;
			List rows = new ArrayList();// 行号
			String fs = line.getFs();// 始发站
			String ts = line.getTs();// 终点站
			// Keeps rows from the first row numbered "1" whose station equals the start station,
			// through the row whose station equals the end station. With start at row 1 and end at
			// row 4, rows becomes "1" to "4". If the end station never appears, every full row
			// after the start is kept; without a start row, trains stays empty.
			for (int i = 1; i <= times; i++) {
				int at = (i - 1) * headNum;
				String no = (String) list2.get(at);
				String station = (String) list2.get(at + 1);
				if(no.equals("1") && station.equals(fs)){
					countFlag = true;
				}else if(countFlag && station.equals(ts)){
					rows.add("" + i);
					break;
				}
				if(countFlag){
					rows.add("" + i);
				}
			}
			List trains = new ArrayList();
			for (int i = 0; i < rows.size(); i++) {
				int v = Integer.parseInt(((String) rows.get(i)));
				// Row numbers are 1-based, so row v starts at (v-1)*headNum; row 4 of a 9-wide
				// table starts at 27. Offsets 2 to 4 are not read.
				int step = (v-1) * headNum;
				Train train = new Train();
				String no = (String) list2.get(0 + step);
				train.setSNo(no);
				String station = (String) list2.get(1 + step);
				train.setStation(station);
				String day = (String) list2.get(5 + step);
				train.setDay(day);
				String atTime = (String) list2.get(6 + step);
				train.setATime(atTime);
				String dTime = (String) list2.get(7 + step);
				train.setDTime(dTime);
				String distance = (String) list2.get(8 + step);
				train.setDistance(distance);
				// Fares at offsets 9 to 12 exist only in 13-wide rows.
				if(headNum!=9){
					String p1 = (String) list2.get(9 + step);
					train.setP1(p1);
					String p2 = (String) list2.get(10 + step);
					train.setP2(p2);
					String p3 = (String) list2.get(11 + step);
					train.setP3(p3);
					String p4 = (String) list2.get(12 + step);
					train.setP4(p4);
				}
				
				
				train.setLineId(line.getLineId());
				train.setFs(line.getFs());
				train.setTs(line.getTs());
				train.setType(line.getType());
				trains.add(train);
			}
			Map map = new HashMap();
			map.put("line", line);
			map.put("trains", trains);
			return map;
		}
		return null;
		
	}
	
	/**
	 * True for null, "" or text that String.trim reduces to "". trim removes only characters up to
	 * U+0020, so a full-width or no-break space counts as content.
	 */
	public static boolean isTrimEmpty(String astr) {
		if ((null == astr) || (astr.length() == 0) || (isBlank(astr.trim()))) {
			return true;
		}
		return false;
	}

	/**
	 * Checks only null and zero length; unlike isTrimEmpty, whitespace counts as content here.
	 */
	public static boolean isBlank(String astr) {
		if ((null == astr) || (astr.length() == 0)) {
			return true;
		}
		return false;
	}
}
