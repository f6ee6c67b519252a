/*
 * Shared names for offline map downloads: the preferences file and its version key, file suffixes
 * for city data, parking data, road picture data and index, the temporary zip and its config, a
 * preference key for cities waiting on storage, and the top progress value.
 */
package com.tencent.ixladex.citydownload.data;

public class OffMapConstant {
	/**
	 * sp文件名：离线地图cfg
	 */
	public static final String OFFMAP_SP_NAME = "citydownload";
	/**
	 * cfg信息中代表离线地图版本号的key值
	 */
	public static final String OFFMAP_CFG_VERSION = "fileversion";
	/**
	 * 离线地图数据文件扩展名
	 */
	public static final String OFFMAP_DATA_SUFFIX = ".dat";
	/**
	 * 停车位数据文件扩展名
	 */
	public static final String PARK_DATA_SUFFIX = "_park.dat";
	/**
	 * 道路图的数据和索引
	 */
	public static final String ROAD_DAT_SUFFIX = "_drivepic.dat";
	public static final String ROAD_INDEX_SUFFIX = "_drivepic.index";

	/**
	 * 临时文件后缀名
	 */
	public static final String TEMP_ZIP_SUFFIX = "_temp.zip";
	/**
	 * 临时文件对应的配置文件后缀名
	 */
	public static final String TEMP_BDCFG_SUFFIX = "_temp.zip.bdcfg";

	/**
	 * 获取等待存储的城市编号key
	 */
	public static final String EXIST_CITYS_NO_ENOUGH_STORAGE = "waitStorageCitys";
	/**
	 * 最大进度值
	 */
	public static final int MAX_PROGRESS_VALUE = 100;
}
