/*
 * Holds hotel search, paging, booking and room-selection values as public static mutable strings,
 * so every class reading them shares one copy. Numeric values such as the page index, page size
 * and totals are kept as text and must be parsed by readers. Most start empty, and both paging
 * fields start at "1".
 */
package com.bramerix.itravel.util;

public class Paramter {
	
	public static String HOTEL_TOTALINPUT="0"; //总记录
	public static String HOTEL_PAGEINX="1";   //当前页号
	public static String HOTEL_PAGESIZE="0"; //每页多少条
	public static String HOTEL_TOTALPAGE="0";  //总页数
	public static String HOTEL_CITYID="";
	public static String HOTEL_HID="";
	public static String HOTEL_HN="";
	public static String HOTEL_HN_KEY="";
	public static String HOTEL_TM1="";	
	public static String HOTEL_TM2="";
	public static String HOTEL_MIN_JIAGE="0";
	public static String HOTEL_MAX_PRICE="";
	public static String HOTEL_PX="";
	public static String HOTEL_KEY="";
	public static String HOTEL_RANK="";
	public static String HOTEL_BID="";
	public static String HOTEL_PG="1";
	public static String HOTEL_HX="";
	public static String HOTEL_HY="";
	public static String HOTEL_PIC_NAME="";
	public static String HOTEL_PIC_PATH="";
	
	public static String HOTEL_BOOK_RM="1";
	public static String HOTEL_BOOK_GUEST="";
	public static String HOTEL_BOOK_MOBILE="13800138000";
	public static String HOTEL_BOOK_BAK="";
	
	public static String HOTEL_ROOM_JIAGE="";
	public static String HOTEL_ROOM_RID="";
	public static String HOTEL_ROOM_TITLE="";

}
