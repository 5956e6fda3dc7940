/*
 * Keeps bus, train and flight query history as instance fields of an Android Application subclass.
 * When it is registered as the application class, one instance lives for the whole app process.
 * Each field is a plain property with a getter and setter. All fields start null, and the setters
 * store the given reference, so a list or map the caller changes afterwards changes here too.
 */
package com.bramerix.itravel.util;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyApp extends Application {
	
	// 公交首页历史记录
	private String busS2sFrom;
	private String busS2sTo;
	private String busS2sContent;
	// 公交线路查询首页历史记录
	private String busLineInfoLineName;
	private String busLineInfoContent;
	// 公交站牌首页历史记录
	private String busStationStationName;
	private String busStationContent;
	
	/**
	 * Returns null until the setter has run, unlike History, whose strings start as "".
	 */
	public String getBusS2sFrom() {
		return busS2sFrom;
	}

	public void setBusS2sFrom(String busS2sFrom) {
		this.busS2sFrom = busS2sFrom;
	}

	public String getBusS2sTo() {
		return busS2sTo;
	}

	public void setBusS2sTo(String busS2sTo) {
		this.busS2sTo = busS2sTo;
	}

	public String getBusS2sContent() {
		return busS2sContent;
	}

	public void setBusS2sContent(String busS2sContent) {
		this.busS2sContent = busS2sContent;
	}

	public String getBusLineInfoLineName() {
		return busLineInfoLineName;
	}

	public void setBusLineInfoLineName(String busLineInfoLineName) {
		this.busLineInfoLineName = busLineInfoLineName;
	}

	public String getBusLineInfoContent() {
		return busLineInfoContent;
	}

	public void setBusLineInfoContent(String busLineInfoContent) {
		this.busLineInfoContent = busLineInfoContent;
	}

	public String getBusStationStationName() {
		return busStationStationName;
	}

	public void setBusStationStationName(String busStationStationName) {
		this.busStationStationName = busStationStationName;
	}

	public String getBusStationContent() {
		return busStationContent;
	}

	public void setBusStationContent(String busStationContent) {
		this.busStationContent = busStationContent;
	}

	// 火车查询
	// 路线
	private List trainS2sList;
	private String trainFrom;
	private String trainTo;
	// 站牌
	private List trainStaionList;
	private String trainStationName;
	// 列车
	private List trainLineList;
	private String trainLineName;
	// 列车信息
	private List trainLineDetailList;
	private String trainLineDetailName;
	
	/**
	 * The train lists use raw List types, so nothing checks what they hold; a caller that casts
	 * the elements must know what was stored.
	 */
	public List getTrainS2sList() {
		return trainS2sList;
	}

	public void setTrainS2sList(List trainS2sList) {
		this.trainS2sList = trainS2sList;
	}

	public String getTrainFrom() {
		return trainFrom;
	}

	public void setTrainFrom(String trainFrom) {
		this.trainFrom = trainFrom;
	}

	public String getTrainTo() {
		return trainTo;
	}

	public void setTrainTo(String trainTo) {
		this.trainTo = trainTo;
	}

	public List getTrainStaionList() {
		return trainStaionList;
	}

	public void setTrainStaionList(List trainStaionList) {
		this.trainStaionList = trainStaionList;
	}

	public String getTrainStationName() {
		return trainStationName;
	}

	public void setTrainStationName(String trainStationName) {
		this.trainStationName = trainStationName;
	}

	public List getTrainLineList() {
		return trainLineList;
	}

	public void setTrainLineList(List trainLineList) {
		this.trainLineList = trainLineList;
	}

	public String getTrainLineName() {
		return trainLineName;
	}

	public void setTrainLineName(String trainLineName) {
		this.trainLineName = trainLineName;
	}

	public List getTrainLineDetailList() {
		return trainLineDetailList;
	}

	public void setTrainLineDetailList(List trainLineDetailList) {
		this.trainLineDetailList = trainLineDetailList;
	}

	public String getTrainLineDetailName() {
		return trainLineDetailName;
	}

	public void setTrainLineDetailName(String trainLineDetailName) {
		this.trainLineDetailName = trainLineDetailName;
	}
	
	/**
	 * Has the same shape as History.FLIGHT_LIST, but it belongs to this instance and is null until
	 * set, not an empty map.
	 */
	private Map<String,ArrayList<String>> flightList;

	public Map<String, ArrayList<String>> getFlightList() {
		return flightList;
	}

	/**
	 * Stores the caller's map itself, so changes made through either reference are seen by both.
	 */
	public void setFlightList(Map<String, ArrayList<String>> flightList) {
		this.flightList = flightList;
	}
}
