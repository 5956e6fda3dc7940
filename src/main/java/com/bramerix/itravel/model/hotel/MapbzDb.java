/*
 * Holds key strings for a map entry; KEY_X maps to "agentId" and KEY_Y maps to "rid".
 */
package com.bramerix.itravel.model.hotel;

public class MapbzDb {
	public static final String KEY_ROWID = "_id";
	public static final String KEY_ID = "id";
	public static final String KEY_X = "agentId";
	public static final String KEY_Y = "rid";
}
