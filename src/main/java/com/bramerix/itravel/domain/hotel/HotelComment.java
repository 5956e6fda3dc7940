/*
 * A plain holder of one hotel comment: which hotel it belongs to, who wrote it, when and what,
 * each kept exactly as the text it was given.
 */
package com.bramerix.itravel.domain.hotel;

import java.io.Serializable;

/**
 * <p>
 * Title: HotelComment.java
 * </p>
 * 
 * <p>
 * Description:酒店评论实体类
 * </p>
 *
 */
public class HotelComment implements Serializable {

	private String hid; 		// 酒店ID
	private String yonghu; 		// 评论用户
	/**
	 * Kept as given text; nothing here parses or checks it as a date.
	 */
	private String addtime; 	// 评论时间
	private String content; 	// 评论内容

	public String getHid() {
		return hid;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	public String getYonghu() {
		return yonghu;
	}

	public void setYonghu(String yonghu) {
		this.yonghu = yonghu;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
