/*
 * Collects HotelComment items in a list that starts empty, with a separate itemcount that addItem
 * raises by one and returns, so three adds give 3.
 */
package com.bramerix.itravel.domain.hotel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>
 * Title: HotelCommentSet.java
 * </p>
 * 
 * <p>
 * Description:酒店评论列表信息集合实体类
 * </p>
 *
 */
public class HotelCommentSet implements Serializable {

	private ArrayList<HotelComment> hotelComments = new ArrayList<HotelComment>();
	//集合内item总数
	private int itemcount = 0;

	public int addItem(HotelComment item) {
		hotelComments.add(item);
		itemcount += 1;
		return itemcount;
	}

	public ArrayList<HotelComment> getHotelComments() {
		return hotelComments;
	}

	/**
	 * Swapping the list leaves itemcount as it was, so set it to match with setItemcount.
	 */
	public void setHotelComments(ArrayList<HotelComment> hotelComments) {
		this.hotelComments = hotelComments;
	}

	public int getItemcount() {
		return itemcount;
	}

	public void setItemcount(int itemcount) {
		this.itemcount = itemcount;
	}
	

}
