/*
 * Holds the column names of the line table as string constants used as keys when reading or
 * writing its rows. Each key is a plain string, so a typo here silently points to a different
 * column.
 */
package com.bramerix.itravel.model.train;

public class LineDb {
	//线路表字段信息
	public static final String KEY_ROWID = "_id";//数据行ID
	/**
	 *  线路ID
	 */
	public static final String KEY_LINE_ID="Line_Id";
	/**
	 * 起始车站
	 */
	public static final String KEY_FS ="FS";
	/**
	 * 终止车站
	 */
	public static final String KEY_TS = "TS";
	/**
	 *  首班车发车时间
	 */
	public static final String KEY_F_TIME ="F_Time";
	/**
	 *  末班车发车时间
	 */
	public static final String KEY_T_TIME = "T_Time";
	/**
	 *  全程运行时间
	 */
	public static final String KEY_TT_TIME ="Tt_Time";
	/**
	 * 线路总站数
	 */
	public static final String KEY_MAX_NO = "Max_No";	
	/**
	 * Type and Distance, like FS, TS and P1 to P6, are the same strings as TrainDb's keys of the
	 * same name.
	 */
	public static final String KEY_SPEED ="Speed";
	public static final String KEY_TYPE = "Type";
	public static final String KEY_DISTANCE ="Distance";
	/**
	 * 一级票价
	 */
	public static final String KEY_P1 = "P1";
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
	
	
	
}
