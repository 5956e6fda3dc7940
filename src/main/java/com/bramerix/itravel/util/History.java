/*
 * Holds bus query history and flight data as public static fields, so every caller in the process
 * reads and overwrites the same values; the strings start as "" and the flight map as one empty
 * HashMap.
 */
package com.bramerix.itravel.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class History {
	
	// 公交首页历史记录
	public static String BUS_S2S_FROM = "";
	public static String BUS_S2S_TO = "";
	public static String BUS_S2S_CONTENT = "";
	// 公交线路查询首页历史记录
	public static String BUS_LINEINFO_LINE = "";
	public static String BUS_LINEINFO_CONTENT = "";
	// 公交站牌首页历史记录
	public static String BUS_STATION_STATION = "";
	public static String BUS_STATION_CONTENT = "";
	
	// 机票订票信息
	public static Map<String,ArrayList<String>> FLIGHT_LIST = new HashMap<String,ArrayList<String>>();
	
}
