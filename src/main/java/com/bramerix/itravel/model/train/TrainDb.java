/*
 * Holds the column names of the train table as string constants. It shares several strings with
 * LineDb, such as Line_Id, FS and TS, and adds per-station columns such as Station and A_Time plus
 * a seventh price level, P7.
 */
package com.bramerix.itravel.model.train;

public class TrainDb {
	//车次信息表字段信息
	public static final String KEY_ROWID = "_id";
	/**
	 *  车次ID
	 */
	public static final String KEY_LINE_ID="Line_Id";
	/**
	 * 车次编号
	 */
	public static final String KEY_S_NO = "S_No";
	/**
	 *  车次的类型(直达普通空调列车类型)
	 */
	public static final String KEY_TYPE="Type";
	/**
	 * Day is only a column name here; the type and meaning of its values are set by the table and
	 * the code that use it.
	 */
	public static final String KEY_DAY = "Day";
	/**
	 *  起始车站
	 */
	public static final String KEY_FS ="FS";
	/**
	 *  终止车站
	 */
	public static final String KEY_TS = "TS";
	/**
	 *  车站名称
	 */
	public static final String KEY_STATION = "Station";
	/**
	 *  该站总站数
	 */
	public static final String KEY_MAX_NO = "Max_No";
	/**
	 *  上行到站时间
	 */
	public static final String KEY_UP_TIME ="Up_Time";
	/**
	 *  下行到站时间
	 */
	public static final String KEY_D_TIME = "D_Time";
	/**
	 *  到站时间
	 */
	public static final String KEY_A_TIME ="A_Time";
	/**
	 *  与起始车站的距离
	 */
	public static final String KEY_DISTANCE = "Distance";
	/**
	 *  一级票价
	 */
	public static final String KEY_P1 ="P1";
	/**
	 * 二级票价
	 */
	public static final String KEY_P2 = "P2";
	/**
	 * 三级票价
	 */
	public static final String KEY_P3 = "P3";
	/**
	 * 四级票价
	 */
	public static final String KEY_P4 = "P4";
	/**
	 * 五级票价
	 */
	public static final String KEY_P5 = "P5";
	/**
	 * 六级票价
	 */
	public static final String KEY_P6 = "P6";
	/**
	 * 七级票价
	 */
	public static final String KEY_P7 = "P7";
	
}
