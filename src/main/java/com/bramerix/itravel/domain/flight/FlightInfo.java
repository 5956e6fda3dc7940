/*
 * Holds one flight record as a serializable bean: a numeric fid plus twelve text fields for
 * carrier, flight number, cities, airports, times, two prices, stops and craft type. Values come
 * in through the twelve-argument constructor or one setter at a time, and are read back through
 * the matching getters. No field is parsed, checked or derived from another.
 */
package com.bramerix.itravel.domain.flight;

import java.io.Serializable;

/**
 * <p>
 * Title: FlightInfo.java
 * </p>
 * 
 * <p>
 * Description:航班信息实体类
 * </p>
 *
 */
public class FlightInfo implements Serializable {

	/**
	 * The only numeric field. Neither constructor sets it, so it stays 0 until setFid is called.
	 */
	private int fid;
	private String airlinename;
	private String flight;
	private String homecityname;
	private String destcityname;
	private String dportname;
	private String aportname;
	/**
	 * Times are kept as the text supplied, so their format is whatever the caller passes in.
	 */
	private String dtime;
	private String atime;
	/**
	 * Both prices are plain strings, so any arithmetic or comparison has to parse them first.
	 */
	private String stdprice;
	private String price;
	private String stops;
	private String crafttype;

	public FlightInfo() {

	}

	public FlightInfo(String airline, String fno, String dep, String arr,
			String dfac, String afac, String dtime, String atime, 
			String sPri, String nPri, String stops, String type) {

		// Arguments are stored by position and all twelve are String, so swapping two of them,
		// such as dep and arr or sPri and nPri, still compiles and silently fills the wrong
		// fields.
		this.airlinename = airline;
		this.flight = fno;
		this.homecityname = dep;
		this.destcityname = arr;
		this.dportname = dfac;
		this.aportname = afac;
		this.dtime = dtime;
		this.atime = atime;
		this.stdprice = sPri;
		this.price = nPri;
		this.stops = stops;
		this.crafttype = type;
	}
	
	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public String getAirlinename() {
		return airlinename;
	}

	public void setAirlinename(String airlinename) {
		this.airlinename = airlinename;
	}

	public String getFlight() {
		return flight;
	}

	public void setFlight(String flight) {
		this.flight = flight;
	}

	public String getHomecityname() {
		return homecityname;
	}

	public void setHomecityname(String homecityname) {
		this.homecityname = homecityname;
	}

	public String getDestcityname() {
		return destcityname;
	}

	public void setDestcityname(String destcityname) {
		this.destcityname = destcityname;
	}

	public String getDportname() {
		return dportname;
	}

	public void setDportname(String dportname) {
		this.dportname = dportname;
	}

	public String getAportname() {
		return aportname;
	}

	public void setAportname(String aportname) {
		this.aportname = aportname;
	}

	public String getDtime() {
		return dtime;
	}

	public void setDtime(String dtime) {
		this.dtime = dtime;
	}

	public String getAtime() {
		return atime;
	}

	public void setAtime(String atime) {
		this.atime = atime;
	}

	public String getStdprice() {
		return stdprice;
	}

	public void setStdprice(String stdprice) {
		this.stdprice = stdprice;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStops() {
		return stops;
	}

	public void setStops(String stops) {
		this.stops = stops;
	}

	public String getCrafttype() {
		return crafttype;
	}

	public void setCrafttype(String crafttype) {
		this.crafttype = crafttype;
	}

}
