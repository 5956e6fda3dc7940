/*
 * Holds the column names of the city table as string constants used as keys when reading its rows.
 */
package com.bramerix.itravel.model.train;

public class CityDb {
	//城市表字段信息
	/**
	 *  城市名称
	 */
	public static final String KEY_NAME="name";
	/**
	 *  城市名称的拼音
	 */
	public static final String KEY_PY ="py";
	public static final String KEY_ROWID = "_id";
}
