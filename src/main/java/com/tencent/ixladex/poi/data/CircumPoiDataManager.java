/*
 * Holds the shared state of a surrounding-POI search in one static instance. Its public fields
 * hold the search parameters, result type, top-level catalog and area, city lists and route
 * result, and its private fields hold the current result page and earlier pages of the same
 * request. setPage adds the outgoing page to history when the new page repeats the same request,
 * clears history otherwise, and resets everything through free when the page is incomplete.
 * findPage looks up a page number in the current page and then in history, while getSpan and
 * getBound derive map extents in E6 units from the current page's POIs.
 */
package com.tencent.ixladex.poi.data;

import android.graphics.Rect;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.route.search.RouteSearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * POI数据信息管理器
 *
 */
public class CircumPoiDataManager {
	/**
	 * Values for the type field; free restores RESULT_TYPE_NONE.
	 */
	public static final int RESULT_TYPE_NONE	= -1;
	public static final int RESULT_TYPE_POI		= 0;
	public static final int RESULT_TYPE_ROUTE	= 1;
	public static final int RESULT_TYPE_QC      = 2;
	public static final int RESULT_TYPE_CITY    = 3;
	public static final int RESULT_TYPE_BUSLINE = 4;
	public static final int RESULT_TYPE_FOLD	= 5;
	public static final int RESULT_TYPE_AREA	= 6;
	
	/** 管理器实例 **/
	public static CircumPoiDataManager instance = new CircumPoiDataManager();
	
	// start for search
	/** 周边服务的搜索参数 **/
	public SearchParams 		searchParam;
	/** 当前显示的结果类型 0：POI 1：Route 2:Quick City 3:City List 4:Bus Line*/
	public int					type = RESULT_TYPE_NONE;
	/** 顶层的搜索param **/
	public SearchParams 		topSearchParam;
	/** 第一层搜索的查询关键词 **/
	public Catalog 				topCatalog;
	/** 当前显示的第一层中心 **/
	public Poi 					area;
	/** 当前的第一层查询（点击搜全国进来）多城市列表 **/
	public ArrayList<City> 		cities;
	/** 当前的第一层查询（点击搜全国进来）多城市快速选择列表 **/
	public ArrayList<String> 	qcs;
	/** 当前的第一层查询（点击路线进来）路线结果 **/
	public RouteSearchResult	routeResult;
	// end for search
	
	/** 当前的第一层查询 **/
	private PoiPage currentPage;
	/** 历史上下页的信息 **/
	private List<PoiPage> historyPages = new ArrayList<PoiPage>();
	
	/**
	 * Private, so the static instance is the only one this class creates.
	 */
	private CircumPoiDataManager() {
	}
	
	/**
	 * 获取页数
	 * 
	 * @return
	 */
	public int getPageCount() {
		return historyPages.size();
	}
	
	public PoiPage getPage() {
		return currentPage;
	}
	
	public void setPage(PoiPage page) {
		// A page missing its search parameters or its result counts as no page and resets all
		// shared state, not just currentPage.
		if (page == null || page.searchParam == null || page.result == null) {
			free();
		} else {
			if (currentPage != null) { // if currentPage is null, can't determine whether same request
				// The outgoing page is kept only when the new page repeats the same request, such
				// as another page of the same keyword; contains skips a page already in history.
				if (currentPage.searchParam.isSameRequest(page.searchParam)) {
					if (!historyPages.contains(currentPage)) {
						historyPages.add(currentPage);
					}
				} else {
					historyPages.clear();
				}
			}
			currentPage = page;
		}
	}
	
	public int getPageNo(PoiPage page) {
		// -1 marks a page that is null or has no search parameters.
		return page != null && page.searchParam != null ? page.searchParam.pageNo : -1;
	}
	
	public PoiPage findPage(int pageNo) {
		// Checks the current page first, then history in insertion order, and returns the first
		// page whose number matches, or null.
		if (currentPage != null && pageNo == getPageNo(currentPage)) {
			return currentPage;
		} else {
			for (int i = 0, size = historyPages.size(); i < size; i++) {
				if (pageNo == getPageNo(historyPages.get(i))) {
					return historyPages.get(i);
				}
			}
			return null;
		}
	}
	
	/**
	 * 该方法获取当前查询地点的中心点跟四周结果中的最大跨度差
	 * 
	 * @param center
	 * @return
	 */
	public GeoPoint getSpan(GeoPoint center) {
		// Without a current page or with an empty poi list the span is zero, since the first poi
		// seeds the minimum and maximum.
		if (currentPage == null || currentPage.result.pois.isEmpty()) {
			return new GeoPoint(0, 0);
		}
		
		List<Poi> pois = currentPage.result.pois;
		int max_lat = pois.get(0).point.getLatitudeE6();
		int min_lat = max_lat;
		int max_lng = pois.get(0).point.getLongitudeE6();
		int min_lng = max_lng;
		for (int i = 1; i < pois.size(); i++) { // compute the span
			int lat = pois.get(i).point.getLatitudeE6();
			int lng = pois.get(i).point.getLongitudeE6();
			if (lat > max_lat) {
				max_lat = lat;
			}
			if (lat < min_lat) {
				min_lat = lat;
			}
			if (lng < min_lng) {
				min_lng = lng;
			}
			if (lng > max_lng) {
				max_lng = lng;
			}
		}
		GeoPoint span = null;
		if (center != null) { // 获取的中心点跟四周结果中的最大跨度差
			int lat = center.getLatitudeE6(), lng = center.getLongitudeE6();
			int lat_span = Math.max(Math.abs(max_lat - lat), Math.abs(min_lat - lat));
			int lng_span = Math.max(Math.abs(min_lng - lng), Math.abs(max_lng - lng));
			// Doubling the larger distance from the center gives a span centred on it; e.g. center
			// latitude 100 with POIs at 90 and 130 gives lat_span 30 and a span of 60.
			span = new GeoPoint(2*lat_span, 2*lng_span);
		} else { // 获取的是四周结果的最大跨度差
			// Without a center, the span is just the bounding box height and width.
			int spanLat = max_lat - min_lat;
			int spanLon = max_lng - min_lng;
			span = new GeoPoint(spanLat,spanLon);
		}
		return span;
	}
	
	/**
	 * 获取当前页结果的经纬度边界
	 * 
	 * @return
	 */
	public Rect getBound() {
		Rect bound = null;
		if (currentPage != null && currentPage.result != null && currentPage.result.pois != null
				&& !currentPage.result.pois.isEmpty()) {
			List<Poi> pois = currentPage.result.pois;
			int max_lat = pois.get(0).point.getLatitudeE6();
			int min_lat = max_lat;
			int max_lng = pois.get(0).point.getLongitudeE6();
			int min_lng = max_lng;
			for (int i = 1; i < pois.size(); i++) { // compute the span
				int lat = pois.get(i).point.getLatitudeE6();
				int lng = pois.get(i).point.getLongitudeE6();
				// else-if is enough because both limits start at the first POI, so a value above
				// the maximum cannot also be below the minimum.
				if (lat > max_lat) {
					max_lat = lat;
				} else if (lat < min_lat) {
					min_lat = lat;
				}
				if (lng < min_lng) {
					min_lng = lng;
				} else if (lng > max_lng) {
					max_lng = lng;
				}
			}
			int spanLat = max_lat - min_lat;
			int spanLon = max_lng - min_lng;
			// Built as left = min longitude, top = max latitude, right = max longitude, bottom =
			// min latitude, so top is greater than bottom; e.g. latitudes 30–40 and longitudes
			// 110–120 give Rect(110, 40, 120, 30).
			bound = new Rect(min_lng, max_lat, max_lng, min_lat);
		}
		return bound;
	}
	
	/**
	 * Clears pages, history, first-level results, type and top search state; searchParam and area
	 * keep their values.
	 */
	public void free() {
		currentPage = null;
		historyPages.clear();
		cities 		= null;
		qcs 		= null;
		routeResult = null;
		topCatalog		= null;
		topSearchParam	= null;
		type			= RESULT_TYPE_NONE;
	}
}
