/*
 * Holds the key strings for one flight record as public string constants, from craft type and
 * airline to prices and stops, plus "_id" as the row id key.
 */
package com.bramerix.itravel.model.flight;

public class FlightInfoDb {
	
	/**
	 * The value is "crafttype", even though the constant's name differs from the KEY_ pattern of
	 * the others.
	 */
	public static final String KEYz_CRAFTTYPE = "crafttype";
	public static final String  KEY_AIRLINENAME = "airlinename";
	public static final String  KEY_APORTNAME = "aportname";
	public static final String  KEY_ATIME = "atime";
	public static final String  KEY_DESTCITYNAME = "destcityname";
	public static final String  KEY_DPORTNAME = "dportname";
	public static final String  KEY_DTIME = "dtime";
	public static final String  KEY_FLIGHT = "flight";
	public static final String  KEY_HOMECITYNAME = "homecityname";
	public static final String  KEY_PRICE = "price";
	public static final String  KEY_STDPRICE = "stdprice";
	public static final String  KEY_STOPS = "stops";
	public static final String KEY_ROWID = "_id";
}
