package com.tencent.ixladex.poi.data;

/**
 * Plain holder; name starts null.
 */
public class Province {
	// 省份id
	public int id;
	// 省份名
	public String name;
	// 省份poi数目
	public int num;
}
