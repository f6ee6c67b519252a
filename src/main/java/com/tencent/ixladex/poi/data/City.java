package com.tencent.ixladex.poi.data;

/**
 * City is defined as following needs: 1 poi number in this city 2 the province
 * of this city
 */
public class City {
	/** 城市id **/
	public int id;
	/** 城市名 */
	public String name;	
	/** 当前城市的POI数量 */
	public int num;
	/** 所属省 */
	public Province province;
}
