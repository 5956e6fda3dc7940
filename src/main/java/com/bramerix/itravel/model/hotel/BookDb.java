/*
 * Holds key strings for a hotel booking record: hotel and room ids, two tm times, guest and
 * contact details, price, notes, an error field and an agent id, plus "_id" as the row id key.
 */
package com.bramerix.itravel.model.hotel;

public class BookDb {
	public static final String KEY_ROWID = "_id";
	public static final String KEY_HID = "hid";
	public static final String KEY_RID = "rid";
	public static final String KEY_TM1 = "tm1";
	public static final String KEY_TM2 = "tm2";
	public static final String KEY_HN = "hn";
	public static final String KEY_RM = "rm";
	public static final String KEY_NO = "no";
	public static final String KEY_CREATE_DATE = "createDate";
	public static final String KEY_MOBILE = "mobile";
	public static final String KEY_GUEST = "guest";
	public static final String KEY_XINGHAO = "xinghao";
	public static final String KEY_JIAGE = "jiage";
	public static final String KEY_BAK = "bak";
	public static final String KEY_ERROR = "error";
	public static final String KEY_AGENTID = "agentId";

}
