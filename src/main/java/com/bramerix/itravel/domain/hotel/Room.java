/*
 * Holds one room-type record as nine String fields with plain getters and setters. Unlike the
 * other hotel beans here, it does not implement Serializable.
 */
package com.bramerix.itravel.domain.hotel;

/**
 * <p>
 * Title: Room.java
 * </p>
 * 
 * <p>
 * Description:酒店房型信息实体类
 * </p>
 *
 */
public class Room {
	
	private String rid; 		//房型代码
	private String title; 		//房型名称
	/**
	 * Menshi and Bed keep capitalised names, so their setters assign them directly from the
	 * lower-case parameters.
	 */
	private String Menshi; 		//房型面积
	private String zaocan; 		//可选早餐数(0表示无早餐,N表示不超过N份早餐)
	/**
	 * Codes such as zaocan and adsl stay as text, and nothing here checks that adsl is 0, 1 or 2.
	 * Callers must compare the strings, for example "1" rather than 1.
	 */
	private String adsl; 		//0无宽带,1宽带免费,2宽带收费
	private String Bed; 		//床铺类型
	private String jiangjin; 	//连住奖金,升级通知(入住两晚以上可得的奖励金额,连住八晚则为升级通知)
	private String isshow;  	//是否可以预订
	private String jiage; 		//可订房间底价

	
	public String getRid() {
		return rid;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getMenshi() {
		return Menshi;
	}
	public void setMenshi(String menshi) {
		Menshi = menshi;
	}
	public String getZaocan() {
		return zaocan;
	}
	public void setZaocan(String zaocan) {
		this.zaocan = zaocan;
	}
	public String getAdsl() {
		return adsl;
	}
	public void setAdsl(String adsl) {
		this.adsl = adsl;
	}
	public String getBed() {
		return Bed;
	}
	public void setBed(String bed) {
		Bed = bed;
	}
	public String getJiangjin() {
		return jiangjin;
	}
	public void setJiangjin(String jiangjin) {
		this.jiangjin = jiangjin;
	}
	public String getIsshow() {
		return isshow;
	}
	public void setIsshow(String isshow) {
		this.isshow = isshow;
	}
	public String getJiage() {
		return jiage;
	}
	public void setJiage(String jiage) {
		this.jiage = jiage;
	}	
	
}
