/*
 * Collects HotelInfo items for one result page, along with paging text, upTime and a running
 * itemcount raised by addItem. getAllItemsForListView turns the list into one map per hotel for a
 * list view.
 */
package com.bramerix.itravel.domain.hotel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Title: HotelInfoSet.java
 * </p>
 * 
 * <p>
 * Description:酒店列表信息集合实体类
 * </p>
 *
 */
public class HotelInfoSet implements Serializable {

	private ArrayList<HotelInfo> hotelInfos = new ArrayList<HotelInfo>();
	//总数
	private String totalput;
	//当前页码数
	private String PageIdx;
	//每页显示个数
	private String PageSize;
		
	private String upTime;
	//集合内item总数
	private int itemcount = 0;
	
	public HotelInfoSet() {
		hotelInfos = new ArrayList<HotelInfo>();
	}

	public int addItem(HotelInfo item) {
		hotelInfos.add(item);
		itemcount += 1;
		return itemcount;
	}

	public ArrayList<HotelInfo> getHotelInfos() {
		return hotelInfos;
	}

	public void setHotelInfos(ArrayList<HotelInfo> hotelInfos) {
		this.hotelInfos = hotelInfos;
	}

	public String getTotalput() {
		return totalput;
	}

	public void setTotalput(String totalput) {
		this.totalput = totalput;
	}

	public String getPageIdx() {
		return PageIdx;
	}

	public void setPageIdx(String pageIdx) {
		PageIdx = pageIdx;
	}

	public String getPageSize() {
		return PageSize;
	}

	public void setPageSize(String pageSize) {
		PageSize = pageSize;
	}

	public String getUpTime() {
		return upTime;
	}

	public void setUpTime(String upTime) {
		this.upTime = upTime;
	}

	public int getItemcount() {
		return itemcount;
	}

	public void setItemcount(int itemcount) {
		this.itemcount = itemcount;
	}

	// 每个酒店对应一个空的列表项
	public List getAllItemsForListView() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		// Size comes from the list, not itemcount, so a list set through setHotelInfos is sized
		// correctly. Three hotels give three empty HashMaps, and an empty list gives an empty
		// result.
		int size = hotelInfos.size();
		for (int i = 0; i < size; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			data.add(item);
		}
		return data;
	}
	
}
