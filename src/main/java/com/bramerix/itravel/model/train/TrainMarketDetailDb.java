/*
 * Holds the column names of the market detail table as string constants. It repeats every
 * TrainMarketInfoDb key except Link and S2S, and adds contact, date, price and status columns.
 */
package com.bramerix.itravel.model.train;

public class TrainMarketDetailDb {
	//二手交易市场信息表字段信息
	/**
	 * 数据行ID
	 */
	public static final String KEY_ROWID = "_id";//数据行ID
	/**
	 * 线路ID
	 */
	public static final String KEY_LINE_ID="Line_Id";
	
	public static final String KEY_FS = "FS";
	/**
	 *  项目名称
	 */
	public static final String KEY_INFO_TYPE = "Info_Type";//项目名称(信息类型：1 回购 2 求购 3 营销)
	public static final String KEY_NUM = "Num";

	/**
	 *  手机号
	 */
	public static final String KEY_MOBI = "Mobi";
	/**
	 * Fc_Date is the same string as TrainMarketInfoDb's KEY_FC_DATE.
	 */
	public static final String KEY_FB_DATE ="Fb_Date";	
	public static final String KEY_FC_DATE ="Fc_Date";
	public static final String KEY_YX_DATE = "Yx_Date";
	public static final String KEY_FBR = "Fbr";	
	/**
	 *  详细介绍内容
	 */
	public static final String KEY_DETAIL = "Detail";//详细介绍内容
	public static final String KEY_TEL = "Tel";
	/**
	 * 车辆类型
	 */
	public static final String KEY_MAT_TYPE ="Mat_Type";	
	public static final String KEY_PRICE = "Price";
	/**
	 * 状态标记
	 */
	public static final String KEY_REMARK = "Remark";	
	
	public static final String KEY_TS = "TS";
}
