/*
 * Pairs one result page with the search parameters that produced it. PoiDataManager uses
 * searchParam.pageNo to tell pages apart.
 */
package com.tencent.ixladex.poi.data;

/**
 * POI分页
 * 
 */
public class PoiPage {
	/**
	 * 查询参数，决定POI列表从哪里取内容 
	 */
	public SearchParams searchParam;
	/**
	 * POI list的内容
	 */
	public PoiResult result;

	/**
	 * 构造函数
	 * 
	 * @param searchParam
	 * @param dataList
	 */
	public PoiPage(SearchParams searchParam, PoiResult dataList) {
		this.searchParam = searchParam;
		this.result = dataList;
	}
	
	public boolean isCircum(){
		return searchParam != null && searchParam instanceof CircumSearchParam;
	}

}
