/*
 * A plain holder of one city, with all values kept as text: CityNameHandler fills it from XML
 * attributes and TrainDBHelper.saveCity stores it.
 */
package com.bramerix.itravel.domain.hotel;

import java.io.Serializable;

/**
 * <p>
 * Title: City.java
 * </p>
 * 
 * <p>
 * Description:城市信息实体类
 * </p>
 *
 */
public class City implements Serializable {

	private String id; 			// 城市ID
	private String name; 		// 城市名称
	private String hotelNum; 	// 酒店数量
	private String suoxie; 		// 城市拼音缩写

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

	public String getSuoxie() {
		return suoxie;
	}

	/**
	 * saveCity writes this value to the py column.
	 */
	public void setSuoxie(String suoxie) {
		this.suoxie = suoxie;
	}

}
