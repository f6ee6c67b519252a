package com.tencent.navsns.poi.ui;

/**
 * POI分类栏的item
 */
public class PoiCategoryGridViewAdapter$PoiCategoryItem {
	/**
	 * 图片资源id
	 */
	public int icon;
	/**
	 * 文字资源id
	 */
	public int name;

	/**
	 * Prefix plus 1-based position, e.g. "A_S_KW_3" for the third item.
	 */
	public String op;
}
