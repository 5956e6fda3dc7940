package com.bramerix.itravel.domain.train;

import java.io.Serializable;

/**
 * One stop of a train (a row of the train table): its station, order, times, distance from the
 * first station and fares.
 */
public class Train implements Serializable {

	private String lineId;// 车次
	private String type;// 列车类型
	private String station;// 站名
	private String sNo;// 站序
	private String day;// 天数
	private String aTime;// 到达时间
	private String dTime;// 开车时间
	private String upTime;// 停留时间
	private String distance;// 里程
	private String p1;// 硬座(一等座)
	private String p2;// 软座(二等座)
	private String p3;// 硬卧
	private String p4;// 软卧
	private String p5;
	private String p6;
	private String p7;
	private String fs;// 始发站
	private String ts;// 终点站

	public String getLineId() {
		return lineId;
	}

	public void setLineId(String lineId) {
		this.lineId = lineId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStation() {
		return station;
	}

	public void setStation(String station) {
		this.station = station;
	}

	public String getSNo() {
		return sNo;
	}

	public void setSNo(String sNo) {
		this.sNo = sNo;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getATime() {
		return aTime;
	}

	public void setATime(String aTime) {
		this.aTime = aTime;
	}

	public String getDTime() {
		return dTime;
	}

	public void setDTime(String dTime) {
		this.dTime = dTime;
	}

	public String getUpTime() {
		return upTime;
	}

	public void setUpTime(String upTime) {
		this.upTime = upTime;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getP1() {
		return p1;
	}

	public void setP1(String p1) {
		this.p1 = p1;
	}

	public String getP2() {
		return p2;
	}

	public void setP2(String p2) {
		this.p2 = p2;
	}

	public String getP3() {
		return p3;
	}

	public void setP3(String p3) {
		this.p3 = p3;
	}

	public String getP4() {
		return p4;
	}

	public void setP4(String p4) {
		this.p4 = p4;
	}

	public String getP5() {
		return p5;
	}

	public void setP5(String p5) {
		this.p5 = p5;
	}

	public String getP6() {
		return p6;
	}

	public void setP6(String p6) {
		this.p6 = p6;
	}

	public String getP7() {
		return p7;
	}

	public void setP7(String p7) {
		this.p7 = p7;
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

	/**
	 * A stop has no name of its own: this is the station name.
	 */
	public String getName() {
		return station;
	}

}
