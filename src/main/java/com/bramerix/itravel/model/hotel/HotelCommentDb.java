/*
 * Holds key strings for a hotel comment record; KEY_HID maps to "id".
 */
package com.bramerix.itravel.model.hotel;

public class HotelCommentDb {
	public static final String KEY_ROWID = "_id";
	public static final String KEY_HID = "id";
	public static final String KEY_CONTENT = "content";
	public static final String KEY_YONGHU = "yonghu";
	public static final String KEY_ADDTIME = "addtime";
}
