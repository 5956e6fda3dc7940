/*
 * Holds one hotel entry as a serializable bean: text fields plus references to a City, a Mapbz, a
 * ShangYeQu and a single Picture. Every accessor reads or overwrites one field. The no-argument
 * constructor leaves all fields null, and nothing here fills one field from another.
 */
package com.bramerix.itravel.domain.hotel;

import java.io.Serializable;

/**
 * <p>
 * Title: HotelInfo.java
 * </p>
 * 
 * <p>
 * Description:酒店列表信息实体类
 * </p>
 *
 */
public class HotelInfo implements Serializable {

	private String id;   // 酒店ID
	private String name; // 酒店名称
	/**
	 * mjiage is text, so sorting or comparing hotels by it needs parsing first.
	 */
	private String mjiage; // 酒店价格
	private City city; // 酒店所在城市
	private String xingji; // 酒店星级
	/**
	 * Several fields such as Address start with a capital, so their setters assign with no this
	 * prefix. The lower-case parameter name differs by case, and Java treats the two names as
	 * distinct.
	 */
	private String Address; // 酒店详细地址
	 
	private Mapbz mapbz; //地图坐标
	private String juliName; //距离
	private String juliDistance; // 与目的地距离
	/**
	 * The ShangYeQu reference and the shangyequname and shangyequid strings below are stored
	 * apart. Setting one never updates the others, so they can disagree unless the caller keeps
	 * them in step.
	 */
	private ShangYeQu shangYeQu; // 所属于商业区
	private String shangyequname; // 所属于商业区名称
	private String shangyequid; // 所属于商业区ID
	private String liansuo; // 连锁酒店
	  
	private String Yulejianshen; // 娱乐健身
	private String Traffic; // 交通
	private String Service; // 服务
	private String Canyin; // 餐饮
	private String Card; // 特色卡券
	private String Content; // 酒店整体介绍
	/**
	 * Only one Picture is held per hotel, so a second setPicture call replaces the first.
	 */
	private Picture picture; // 酒店图片信息

	
	

	public HotelInfo() {
	}
	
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

	public String getMjiage() {
		return mjiage;
	}

	public void setMjiage(String mjiage) {
		this.mjiage = mjiage;
	}

	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
	}

	public String getXingji() {
		return xingji;
	}

	public void setXingji(String xingji) {
		this.xingji = xingji;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public Mapbz getMapbz() {
		return mapbz;
	}

	public void setMapbz(Mapbz mapbz) {
		this.mapbz = mapbz;
	}

	public String getJuliName() {
		return juliName;
	}

	public void setJuliName(String juliName) {
		this.juliName = juliName;
	}

	public String getJuliDistance() {
		return juliDistance;
	}

	public void setJuliDistance(String juliDistance) {
		this.juliDistance = juliDistance;
	}

	public ShangYeQu getShangYeQu() {
		return shangYeQu;
	}

	public void setShangYeQu(ShangYeQu shangYeQu) {
		this.shangYeQu = shangYeQu;
	}

	public String getShangyequname() {
		return shangyequname;
	}

	public void setShangyequname(String shangyequname) {
		this.shangyequname = shangyequname;
	}

	public String getShangyequid() {
		return shangyequid;
	}

	public void setShangyequid(String shangyequid) {
		this.shangyequid = shangyequid;
	}

	public String getLiansuo() {
		return liansuo;
	}

	public void setLiansuo(String liansuo) {
		this.liansuo = liansuo;
	}

	public String getYulejianshen() {
		return Yulejianshen;
	}

	public void setYulejianshen(String yulejianshen) {
		Yulejianshen = yulejianshen;
	}

	public String getTraffic() {
		return Traffic;
	}

	public void setTraffic(String traffic) {
		Traffic = traffic;
	}

	public String getService() {
		return Service;
	}

	public void setService(String service) {
		Service = service;
	}

	public String getCanyin() {
		return Canyin;
	}

	public void setCanyin(String canyin) {
		Canyin = canyin;
	}

	public String getCard() {
		return Card;
	}

	public void setCard(String card) {
		Card = card;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public Picture getPicture() {
		return picture;
	}

	public void setPicture(Picture picture) {
		this.picture = picture;
	}

		
}
