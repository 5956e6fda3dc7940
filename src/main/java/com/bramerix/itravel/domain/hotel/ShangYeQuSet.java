/*
 * Collects ShangYeQu items in a list with a running itemcount. addItem appends and returns the new
 * count, so adds to an empty set return 1, 2, 3 in turn.
 */
package com.bramerix.itravel.domain.hotel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>
 * Title: ShangYeQuSet.java
 * </p>
 * 
 * <p>
 * Description:商业区集合实体类
 * </p>
 *
 */
public class ShangYeQuSet implements Serializable {

	private ArrayList<ShangYeQu> shangYeQus = new ArrayList<ShangYeQu>();
	//集合内item总数
	private int itemcount = 0;
	
	/**
	 * The constructor replaces the list made by the field initializer with another empty one.
	 */
	public ShangYeQuSet() {
		shangYeQus = new ArrayList<ShangYeQu>();
	}

	public int addItem(ShangYeQu item) {
		shangYeQus.add(item);
		itemcount += 1;
		return itemcount;
	}

	public ArrayList<ShangYeQu> getShangYeQus() {
		return shangYeQus;
	}

	public void setShangYeQus(ArrayList<ShangYeQu> shangYeQus) {
		this.shangYeQus = shangYeQus;
	}

	public int getItemcount() {
		return itemcount;
	}

	public void setItemcount(int itemcount) {
		this.itemcount = itemcount;
	}


}
