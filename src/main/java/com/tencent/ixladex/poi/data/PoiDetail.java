/*
 * Holds the detail data loaded for one POI: nearby landmarks and stations, user comments, an album
 * list, scores, price and street-view information. It also keeps a string map of extra attributes
 * keyed by the RICH_ constants. Extra attributes go through setRichInfo and getRichInfo instead of
 * fields, so a new attribute kind needs only a new key. isLoaded starts false, and nothing here
 * changes it.
 */
package com.tencent.ixladex.poi.data;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * POI详情
 * 
 */
public class PoiDetail {
	public static class Comment {
		public String author = "";
		public String content = "";
		public int score;
		public String url = "";
		public String time = "";
	}

	public static class RichAlbumItem {
		public String title = "";
		public String id = "";
		public String big_id = "";
	}

	public static final String RICH_INTRODUCTION = "RICH_INTRODUCTION";
	/**
	 * 口味评分
	 */
	public static final String RICH_TASTE_LEVEL = "RICH_TASTE_LEVEL";
	/**
	 * 环境评分
	 */
	public static final String RICH_ENV_LEVEL = "RICH_ENV_LEVEL";
	/**
	 * 服务评分
	 */
	public static final String RICH_SVC_LEVEL = "RICH_SVC_LEVEL";
	/**
	 * 星级
	 */
	public static final String RICH_STAR_LEVEL = "RICH_STAR_LEVEL";
	/**
	 * 差评次数
	 */
	public static final String RICH_BAD_NUM = "RICH_BAD_NUM";
	/**
	 * 一般评价次数
	 */
	public static final String RICH_NORMAL_NUM = "RICH_NORMAL_NUM";
	/**
	 * 好评次数
	 */
	public static final String RICH_GOOD_NUM = "RICH_GOOD_NUM";
	/**
	 * 营业时间
	 */
	public static final String RICH_BUSINESS_TIME = "RICH_BUSINESS_TIME";
	/**
	 * 菜式风格
	 */
	public static final String RICH_FOOD_STYLE = "RICH_FOOD_STYLE";
	/**
	 * 氛围
	 */
	public static final String RICH_ATMOSPHERE = "RICH_ATMOSPHERE";
	/**
	 * 推荐
	 */
	public static final String RICH_RECOMMENDATION = "RICH_RECOMMENDATION";
	/**
	 * 特色服务
	 */
	public static final String RICH_SPECIAL = "RICH_SPECIAL";
	/**
	 * 平均消费
	 */
	public static final String RICH_PRICE = "RICH_PRICE";

	public static final String RICH_PIC_ID = "RICH_PIC_ID";

	public static final String RICH_PIC_URL_PREFFIX = "RICH_PIC_URL_PREFFIX";

	public boolean isLoaded = false;

	public String pInfo = "";
	public List<Poi> landmarks = new ArrayList<Poi>();
	public List<Poi> stations = new ArrayList<Poi>();
	public int commentNum;
	/**
	 * comments stays null until it is assigned, while richAlbum, landmarks and stations start as
	 * empty lists.
	 */
	public ArrayList<Comment> comments;
	public ArrayList<RichAlbumItem> richAlbum;
	public int score;
	public int streetViewRadius;
	public StreetViewPoi streetViewInfo;
	public float price;

	/**
	 * A Hashtable rejects null values, which is why setRichInfo skips them.
	 */
	private Hashtable<String, String> richInfos = new Hashtable<String, String>();

	{
		richAlbum = new ArrayList<RichAlbumItem>();
	}
	
	public void setRichInfo(String key, String value) {
		if (value != null) {
			richInfos.put(key, value);
		}
	}

	/**
	 * Returns null for a key that was never set or was only ever given null.
	 */
	public String getRichInfo(String key) {
		return richInfos.get(key);
	}
}
