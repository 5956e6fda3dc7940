package com.bramerix.itravel.model.train;

/**
 * Column names of the market summary table. Apart from Link and S2S, its names also appear in
 * TrainMarketDetailDb.
 */
public class TrainMarketInfoDb {
	//二手交易市场信息表字段信息
	/**
	 *  数据行ID
	 */
	public static final String KEY_ROWID = "_id";//数据行ID
	/**
	 *  线路ID
	 */
	public static final String KEY_LINE_ID="Line_Id";
	/**
	 *  起始车站
	 */
	public static final String KEY_FS = "FS";
	/**
	 *  终止车站
	 */
	public static final String KEY_TS = "TS";
	/**
	 * 信息类型
	 */
	public static final String KEY_INFO_TYPE = "Info_Type";//信息类型：1 回购 2 求购 3 营销
	/**
	 * 广告数量
	 */
	public static final String KEY_NUM = "Num";
	/**
	 * 广告下架时间
	 */
	public static final String KEY_FC_DATE ="Fc_Date";
	/**
	 * 广告详细信息
	 */
	public static final String KEY_DETAIL = "Detail";//广告详细信息
	/**
	 * 广告分享链接
	 */
	public static final String KEY_LINK = "Link";//广告分享链接
	public static final String KEY_S2S = "S2S";
	
}
