/*
 * One page of POI search output: the POIs and their total, plus sort options, the default sort,
 * display flags, a catalog and a radius.
 */
package com.tencent.ixladex.poi.data;

import java.util.ArrayList;
import java.util.List;

/**
 * POI搜索结果
 * 
 */
public class PoiResult {
	/**
	 * POI结果数目
	 */
	public int total = 0;
	public int lineTotal = 0;
	/**
	 * POI结果
	 */
	public List<Poi> pois = new ArrayList<Poi>();
	/**
	 * 地理编码结果
	 */
	public int geoc = 0;
	
	public ArrayList<Sort> sorts;
	public Sort defaultSort;
	public boolean hasDot;
	public boolean isShowMap;
	public boolean hasRecommendSort;
	public Catalog catalog;
	public int radius;
}
