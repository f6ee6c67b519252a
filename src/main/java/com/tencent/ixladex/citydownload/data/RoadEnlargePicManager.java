/*
 * Creates and holds the single CityData that represents the road-enlargement-picture package in
 * offline-map lists. It is built from fixed arguments, the localized road_pic string as its name,
 * and the pinyin roadpic with short form rp.
 */
package com.tencent.ixladex.citydownload.data;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;

/**
 * 负责除下载管理外，提供路口放大图数据相关的接口
 */
public class RoadEnlargePicManager {

	// 路口放大图离线下载条目使用的拼音及简拼
	public static final String ROAD_PINYIN = "roadpic";
	public static final String ROAD_SHORT_PINYIN = "rp";
	
	private static RoadEnlargePicManager instance;
	/*
	 * 把路口放大图的信息也作为一个类似城市离线信息的对象处理
	 */
	public static CityData roadData;

	/**
	 * roadData is static but assigned only here, so it stays null until getInstance has run once.
	 * Each further construction would replace it.
	 */
	private RoadEnlargePicManager() {
		roadData = new CityData(10000, 
								MapApplication.getContext().getString(R.string.road_pic), 
								ROAD_PINYIN, 
								ROAD_SHORT_PINYIN, 
								"",
								0);
	}
	
	/**
	 * The instance is created on the first call and reused afterwards.
	 */
	public static RoadEnlargePicManager getInstance() {
		if (instance == null) {
			instance = new RoadEnlargePicManager();
		}
		return instance;
	}
	
	/**
	 * The state is read straight from the mState field of the shared CityData.
	 */
	public int getDataState() {
		return roadData.mState;
	}
	
	public CityData getData() {
		return roadData;
	}
}
