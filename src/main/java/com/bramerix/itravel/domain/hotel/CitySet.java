/*
 * Gathers City items in a list and keeps its own running count. addItem raises the count by one
 * per add and returns it, so the first add returns 1.
 */
package com.bramerix.itravel.domain.hotel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>
 * Title: CitySet.java
 * </p>
 * 
 * <p>
 * Description:城市信息集合实体类
 * </p>
 *
 */
public class CitySet implements Serializable {

	private ArrayList<City> citys = new ArrayList<City>();
	//集合内item总数
	private int itemcount = 0;
	
	public CitySet() {
		citys = new ArrayList<City>();
	}

	public ArrayList<City> getCitys() {
		return citys;
	}

	/**
	 * Only addItem and setItemcount change itemcount, so replacing the list here leaves the old
	 * count in place.
	 */
	public void setCitys(ArrayList<City> citys) {
		this.citys = citys;
	}

	public int getItemcount() {
		return itemcount;
	}

	public void setItemcount(int itemcount) {
		this.itemcount = itemcount;
	}

	public int addItem(City item) {
		citys.add(item);
		itemcount += 1;
		return itemcount;
	}
}
