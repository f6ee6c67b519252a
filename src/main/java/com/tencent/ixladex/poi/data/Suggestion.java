package com.tencent.ixladex.poi.data;

import com.tencent.ixladex.basemap.GeoPoint;

/**
 * 联想词
 * 
 */
public class Suggestion {
	// 联想词type
	public int type;
	// 联想词名称
	public String name;
	// 联想词地址
	public String address;
	// poi uid
	public String uid;
	// poi所属城市
	public String city;
	// 联想词坐标
	public GeoPoint point;
	// 场景名
	public String place;
}
