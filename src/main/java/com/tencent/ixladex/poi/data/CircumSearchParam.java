/*
 * Search parameters for a search around a center, adding center name, radius, top keyword and use
 * time to the inherited SearchParams fields. The longer constructor adds range and sort to what
 * the shorter one sets. isSameRequest requires a CircumSearchParam with equal centralName and
 * range before deferring to the base comparison.
 */
package com.tencent.ixladex.poi.data;

/**
 * Circum search keyword for the request
 *
 */
public class CircumSearchParam extends SearchParams {
	/** 中心名 */
	public String centralName;
	/** 查询半径 */
	public int range;
	
	/** 返回包对应的请求包的keyword **/
	public String topKeyword;
	/** 返回包对应的请求的第一层搜索的使用时间 **/
	public int useTime = 0;
	
	public CircumSearchParam(String keyword, String city, Poi center, String central, int pageNo, boolean fold) {
		this.keyword = keyword;
		this.city    = city;
		this.center  = center;
		this.centralName  = central;
		this.pageNo  = pageNo;
		this.fold   = fold;
	}
	
	public CircumSearchParam(String keyword, String city,
			                 Poi center, String central,
			                 int pageNo, int range, Sort sort, boolean fold) {
		this(keyword, city, center, central, pageNo, fold);
		this.range    = range;
		this.sort    = sort;
	}
	
	@Override
	public boolean isSameRequest(SearchParams pre) {
		if(!(pre instanceof CircumSearchParam)) {
			return false;
		}else if(!centralName.equals( ((CircumSearchParam)pre).centralName)){
			return false;
		} else {
			if(this.range != ((CircumSearchParam)pre).range){
				return false;
			}
			return super.isSameRequest(pre);
		}
	}
}
