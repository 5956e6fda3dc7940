/*
 * Holds the rooms offered for one hotel and stay, with the check-in and check-out dates kept as
 * text, and counts the rooms added.
 */
package com.bramerix.itravel.domain.hotel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>
 * Title: RoomSet.java
 * </p>
 * 
 * <p>
 * Description:酒店房型信息集合实体类
 * </p>
 *
 */
public class RoomSet implements Serializable {

	private String hid; 	// 酒店ID
	private String tm1; 	// 入住日期
	private String tm2; 	// 离店日期
	private ArrayList<Room> rooms = new ArrayList<Room>();
	//集合内item总数
	private int itemcount = 0;

	public RoomSet() {
		rooms = new ArrayList<Room>();
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	public void setTm1(String tm1) {
		this.tm1 = tm1;
	}

	public void setTm2(String tm2) {
		this.tm2 = tm2;
	}

	public ArrayList<Room> getRooms() {
		return rooms;
	}

	/**
	 * Returns the running count, which matches rooms.size() only while rooms are added through
	 * this method, since getRooms hands out the list itself.
	 */
	public int addItem(Room item) {
		rooms.add(item);
		itemcount += 1;
		return itemcount;
	}
}
