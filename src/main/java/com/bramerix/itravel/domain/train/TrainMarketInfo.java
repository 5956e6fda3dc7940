package com.bramerix.itravel.domain.train;

import java.io.Serializable;

/**
 * One ticket offer of the huochepiao.com list page: its link and text. The other fields are read
 * for the result rows but no page gives them.
 */
public class TrainMarketInfo implements Serializable {

	private String lineId;// 车次
	private String infoType;// 信息类型
	private String fs;// 出发站
	private String ts;// 目的站
	private String s2s;
	private String num;// 数量
	private String fcDate;// 乘车日期
	private String link;// 详细信息链接
	private String detail;// 信息摘要

	public String getLineId() {
		return lineId;
	}

	public String getInfoType() {
		return infoType;
	}

	public String getFs() {
		return fs;
	}

	public String getTs() {
		return ts;
	}

	public String getS2s() {
		return s2s;
	}

	public String getNum() {
		return num;
	}

	public String getFcDate() {
		return fcDate;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

}
