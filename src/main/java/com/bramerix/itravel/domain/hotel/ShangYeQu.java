/*
 * A plain holder of one business district: its id, name and hotel count, all kept as text.
 */
package com.bramerix.itravel.domain.hotel;

import java.io.Serializable;

/**
 * <p>
 * Title: ShangYeQu.java
 * </p>
 * 
 * <p>
 * Description:商业区实体类
 * </p>
 *
 */
public class ShangYeQu implements Serializable {

	private String id; 			// 商业区ID
	private String name; 		// 商业区名称
	private String hotelNum; 	// 酒店数量

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setHotelNum(String hotelNum) {
		this.hotelNum = hotelNum;
	}

}
