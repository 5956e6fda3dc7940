/*
 * Holds one train-market listing as a serializable bean: an int mid plus fifteen String fields
 * covering the listing's type, stations, train number, price, dates, publisher and contact
 * details, each with a plain getter and setter. Every value, price and dates included, is kept as
 * text with no parsing or checking, so any format rules rest with whoever fills or reads the bean.
 */
package com.bramerix.itravel.domain.train;

import java.io.Serializable;

public class TrainMarketDetail implements Serializable {

	/**
	 * Left at 0 by both constructors; only setMid gives it a value, so a bean built with the
	 * fifteen-argument constructor reads mid as 0 until it is set.
	 */
	private int mid; // 行程编号
	private String lineId;
	private String infoType; // 信息类型：需要or供给
	private String matType;// 材料类型：车次or硬座or硬卧or软座or软卧
	private String fs;// 出发站
	private String ts;// 目的地
	private String num;// 车次
	private String price;// 价格
	private String fcDate;// 预计乘车日期
	private String fbDate;// 信息发布日期
	private String yxDate;// 发布信息的截止日期
	private String fbr;// 发布人
	private String tel;// 电话号码
	private String mobi;
	private String detail;// 具体信息
	private String remark;// 备注

	public TrainMarketDetail() {
		super();
	}

	/**
	 * Copies its fifteen arguments in field-declaration order, skipping mid; values are stored as
	 * given, nulls included, and since every argument is a String the compiler cannot catch two
	 * arguments passed in swapped positions.
	 */
	public TrainMarketDetail(String lineId, String infoType, String matType, String fs, String ts, String num, String price, String fcDate, String fbDate, String yxDate, String fbr, String tel, String mobi, String detail, String remark) {
		super();
		this.lineId = lineId;
		this.infoType = infoType;
		this.matType = matType;
		this.fs = fs;
		this.ts = ts;
		this.num = num;
		this.price = price;
		this.fcDate = fcDate;
		this.fbDate = fbDate;
		this.yxDate = yxDate;
		this.fbr = fbr;
		this.tel = tel;
		this.mobi = mobi;
		this.detail = detail;
		this.remark = remark;
	}

	public int getMid() {
		return mid;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}

	public String getLineId() {
		return lineId;
	}

	public void setLineId(String lineId) {
		this.lineId = lineId;
	}

	public String getInfoType() {
		return infoType;
	}

	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}

	public String getMatType() {
		return matType;
	}

	public void setMatType(String matType) {
		this.matType = matType;
	}

	public String getFs() {
		return fs;
	}

	public void setFs(String fs) {
		this.fs = fs;
	}

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getFcDate() {
		return fcDate;
	}

	public void setFcDate(String fcDate) {
		this.fcDate = fcDate;
	}

	public String getFbDate() {
		return fbDate;
	}

	public void setFbDate(String fbDate) {
		this.fbDate = fbDate;
	}

	public String getYxDate() {
		return yxDate;
	}

	public void setYxDate(String yxDate) {
		this.yxDate = yxDate;
	}

	public String getFbr() {
		return fbr;
	}

	public void setFbr(String fbr) {
		this.fbr = fbr;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getMobi() {
		return mobi;
	}

	public void setMobi(String mobi) {
		this.mobi = mobi;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
