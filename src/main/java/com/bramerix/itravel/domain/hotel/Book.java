/*
 * Carries one booking as a serializable bean of fifteen String fields. The class declares no
 * constructor and no initializers, so every field is null until its setter runs. Every getter
 * returns its field as stored and every setter overwrites it; nothing checks or links the fields.
 */
package com.bramerix.itravel.domain.hotel;

import java.io.Serializable;

/**
 * <p>
 * Title: Book.java
 * </p>
 * 
 * <p>
 * Description:预订信息实体类
 * </p>
 *
 */
public class Book implements Serializable {

	private String no;   //预订单编号
	/**
	 * agentId, like every other field, is unchecked: null or empty values pass through the setter
	 * as given.
	 */
	private String agentId;
	private String rid;  //房间id
	private String xinghao;
	private String tm1;
	private String tm2;
	private String rm;
	private String guest;
	private String mobile;
	private String hid;
	private String hn;
	private String bak;
	/**
	 * createDate is a string, so no date format is enforced here.
	 */
	private String createDate;
	/**
	 * jiage is kept as text, so any arithmetic on it needs parsing first.
	 */
	private String jiage;
	/**
	 * error sits beside the booking fields, so one Book can carry booking data and an error text
	 * together. Setting one never clears the other.
	 */
	private String error;
	
	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getXinghao() {
		return xinghao;
	}

	public void setXinghao(String xinghao) {
		this.xinghao = xinghao;
	}

	public String getTm1() {
		return tm1;
	}

	public void setTm1(String tm1) {
		this.tm1 = tm1;
	}

	public String getTm2() {
		return tm2;
	}

	public void setTm2(String tm2) {
		this.tm2 = tm2;
	}

	public String getRm() {
		return rm;
	}

	public void setRm(String rm) {
		this.rm = rm;
	}

	public String getGuest() {
		return guest;
	}

	public void setGuest(String guest) {
		this.guest = guest;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getHid() {
		return hid;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	public String getHn() {
		return hn;
	}

	public void setHn(String hn) {
		this.hn = hn;
	}

	public String getBak() {
		return bak;
	}

	public void setBak(String bak) {
		this.bak = bak;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getJiage() {
		return jiage;
	}

	public void setJiage(String jiage) {
		this.jiage = jiage;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

}
