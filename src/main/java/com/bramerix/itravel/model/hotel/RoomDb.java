/*
 * Holds key strings for a hotel room record, covering title, price, breakfast, Menshi, bed type,
 * broadband, jiangjin and whether the room is shown.
 */
package com.bramerix.itravel.model.hotel;

public class RoomDb {
	public static final String KEY_ROWID = "_id";
	public static final String KEY_RID = "rid";
	public static final String KEY_TITLE = "title";
	public static final String KEY_JIAGE = "jiage";
	public static final String KEY_ZAOCAN = "zaocan";
	/**
	 * These values start with a capital letter, unlike the other keys, so matching is
	 * case-sensitive.
	 */
	public static final String KEY_MENSHI = "Menshi";
	public static final String KEY_BED = "Bed";
	public static final String KEY_ADSL = "adsl";
	public static final String KEY_JIANGJIN = "jiangjin";
	public static final String KEY_ISSHOW = "isshow";

}
