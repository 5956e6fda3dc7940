/*
 * Holds one picture record as a serializable bean of three strings, id, hpictxt and hpicmin. Each
 * is read and replaced only through its own getter and setter, and all start null.
 */
package com.bramerix.itravel.domain.hotel;

import java.io.Serializable;

/**
 * <p>
 * Title: Picture.java
 * </p>
 * 
 * <p>
 * Description:图片信息实体类
 * </p>
 *
 */
public class Picture implements Serializable {
	
	private String id;
	private String hpictxt; // 酒店图片描述
	private String hpicmin; // 酒店缩略图链接
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getHpicmin() {
		return hpicmin;
	}
	public void setHpicmin(String hpicmin) {
		this.hpicmin = hpicmin;
	}
	public String getHpictxt() {
		return hpictxt;
	}
	public void setHpictxt(String hpictxt) {
		this.hpictxt = hpictxt;
	}
	
}
