/*
 * Holds key strings for paging data on a set of hotel results: page index and size, item count,
 * totalput and update time.
 */
package com.bramerix.itravel.model.hotel;

public class HotelInfoSetDb {
	public static final String KEY_ROWID = "_id";
	public static final String KEY_PAGEIDX = "PageIdx";
	public static final String KEY_PAGESIZE = "PageSize";
	public static final String KEY_ITEMCOUNT = "itemcount";
	public static final String KEY_TOTALPUT = "totalput";
	public static final String KEY_UPTIME = "upTime";
}
