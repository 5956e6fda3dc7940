/*
 * Holds key strings for a hotel record, covering name, city, address, distance, star rating,
 * picture, starting price, facilities, business district and services, plus "_id" as the row id
 * key.
 */
package com.bramerix.itravel.model.hotel;

public class HotelInfoDb {
	public static final String KEY_ROWID = "_id";
	public static final String KEY_ID = "id";
	public static final String KEY_NAME = "name";
	public static final String KEY_CITYNAME = "cityname";
	public static final String KEY_CITYID = "cityid";
	public static final String KEY_CONTENT = "content";
	public static final String KEY_ADDRESS = "address";
	public static final String KEY_JULI_DISTANCE = "juliDistance";
	public static final String KEY_JULI_NAME = "juliName";
	public static final String KEY_TRAFFIC = "traffic";
	public static final String KEY_XINGJI = "xingji";
	public static final String KEY_XINGJI_ZH = "xingjizh";
	/**
	 * The value is "picNam", not "picName", so it matches only keys spelled that way.
	 */
	public static final String KEY_PIC_NAME = "picNam";
	public static final String KEY_PIC_PATH = "picPath";
	public static final String KEY_MJIAGE = "mjiage";
	public static final String KEY_CANYIN = "canyin";
	public static final String KEY_MAPBZ = "mapbz";
	public static final String KEY_LIANSUO = "liansuo";
	public static final String KEY_CARD = "card";
	public static final String KEY_YULEJIANSHEN = "yulejianshen";
	public static final String KEY_SHANGYEQUNAME = "shangyequname";
	public static final String KEY_SHANGYEQUID = "shangyequid";
	public static final String KEY_SERVICE = "service";

}
