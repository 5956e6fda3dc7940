package com.bramerix.itravel.domain.hotel;

import java.io.Serializable;

/**
 * <p>
 * Title: Mapbz.java
 * </p>
 * 
 * <p>
 * Description:地图标注（坐标）实体类
 * </p>
 *
 */
public class Mapbz implements Serializable {

	private String id; 	// 标注值
	private String x; 	// 坐标x
	private String y; 	// 坐标y

	public void setId(String id) {
		this.id = id;
	}

	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public String getY() {
		return y;
	}

	public void setY(String y) {
		this.y = y;
	}

}
