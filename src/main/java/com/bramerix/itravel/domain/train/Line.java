/*
 * All values are kept as text exactly as given, so the distance, times, fares and speed are
 * neither parsed nor checked here. TrainDBHelper.saveLine and findAllLine2 copy them field for
 * field to and from the columns of the line table.
 */
package com.bramerix.itravel.domain.train;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One train (a row of the line table): number, type, end stations, times, fares and distance,
 * with its stops as Train objects.
 */
public class Line implements Serializable {

	private String lineId;// 车次
	private String type;// 列车类型
	private String fs;// 始发站
	private String ts;// 终点站
	private String fTime;// 始发时间
	private String tTime;// 终到时间
	private String p1;// 硬座(一等座)
	private String p2;// 软座(二等座)
	private String p3;// 硬卧
	private String p4;// 软卧
	/**
	 * p5 and p6 map to the P5 and P6 columns; the search queries of TrainDBHelper select only P1
	 * to P4.
	 */
	private String p5;
	private String p6;
	/**
	 * TrainDBHelper.updateLineInfos writes the last stop's Distance to this column.
	 */
	private String distance;// 全程里程
	private String ttTime;// 运行时间
	private String speed;// 速度
	/**
	 * Starts empty and grows only through addItem; findAllLine2 leaves it empty and saveLine does
	 * not write it.
	 */
	private List<Train> trains = new ArrayList<Train>();// 途经站点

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

	public String getFTime() {
		return fTime;
	}

	public void setFTime(String fTime) {
		this.fTime = fTime;
	}

	public String getTTime() {
		return tTime;
	}

	public void setTTime(String tTime) {
		this.tTime = tTime;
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

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getTtTime() {
		return ttTime;
	}

	public void setTtTime(String ttTime) {
		this.ttTime = ttTime;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	/**
	 * Returns the field itself, so changes made by a caller show up in this Line.
	 */
	public List<Train> getTrains() {
		return trains;
	}

	public void addItem(Train train) {
		trains.add(train);
	}

}
