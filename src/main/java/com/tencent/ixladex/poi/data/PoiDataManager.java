/*
 * Shared holder for the current POI result page and for the other result kinds the last search
 * produced, with type saying which kind applies. setPage makes a page current and moves the old
 * current page into previousPages, so findPage can return fetched pages by page number. getSpan
 * and getBound derive map extents in E6 integer degrees from the current page's POIs, and free
 * resets the cache and results.
 */
package com.tencent.ixladex.poi.data;

import android.graphics.Rect;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.route.search.RouteSearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * POI list data
 * 
 */
public class PoiDataManager {

	public static final int RESULT_TYPE_NONE = -1;
	public static final int RESULT_TYPE_POI = 0;
	public static final int RESULT_TYPE_ROUTE = 1;
	public static final int RESULT_TYPE_QC = 2;
	public static final int RESULT_TYPE_CITY = 3;
	public static final int RESULT_TYPE_BUSLINE = 4;
	public static final int RESULT_TYPE_FOLD = 5;
	public static final int RESULT_TYPE_AREA = 6;

	public static PoiDataManager instance = new PoiDataManager();
	private PoiPage currentPage;

	/**
	 * 之前缓存的页面
	 */
	private List<PoiPage> previousPages = new ArrayList<PoiPage>();

	/**
	 * 列表的类型
	 */
	public int type = RESULT_TYPE_NONE;

	public ArrayList<City> cities;
	public ArrayList<String> qcs;
	public Poi area;
	public RouteSearchResult routeResult;

	public Catalog topCatalog;
	public SearchParams topSearchParam;
	/**
	 * 当前查询参数
	 */
	public SearchParams searchParam;

	private PoiDataManager() {
	}

	/**
	 * 获取当前内存中缓存的页数
	 * 
	 * @return
	 */
	public int getPageCount() {
		// Counts only the earlier cached pages and leaves out currentPage.
		return previousPages.size();
	}

	/**
	 * 获取当前页面
	 * 
	 * @return
	 */
	public PoiPage getPage() {
		return currentPage;
	}

	public void setPage(PoiPage page) {
		// A page without params or result clears everything through free instead of being stored.
		if (page == null || page.searchParam == null || page.result == null) {
			free();
			return;
		}
		if (currentPage != null) {
			// The contains check stops a page that was taken back out of previousPages, such as
			// one found by findPage, from being cached twice.
			if (!previousPages.contains(currentPage)) {
				previousPages.add(currentPage);
			}
		}
		currentPage = page;
	}

	/**
	 * 获取页面的页号
	 * 
	 * @param page
	 * @return
	 */
	public int getPageNo(PoiPage page) {
		if (page == null || page.searchParam == null) {
			return -1;
		}
		return page.searchParam.pageNo;
	}

	/**
	 * 通过页号找到这一页
	 * 
	 * @param pageNo
	 * @return
	 */
	public PoiPage findPage(int pageNo) {
		// currentPage is checked first, then previousPages in insertion order. The first page
		// whose searchParam.pageNo matches is returned, and null means the page is not cached.
		if (currentPage != null && pageNo == getPageNo(currentPage)) {
			return currentPage;
		}
		int count = previousPages.size();
		for (int i = 0; i < count; ++i) {
			if (pageNo == getPageNo(previousPages.get(i))) {
				return previousPages.get(i);
			}
		}
		return null;
	}

	/**
	 * With gp given, each axis is twice the largest distance from gp to a POI, so a map centred on
	 * gp covers every POI. For example, gp latitude 100 and POI latitudes 90 and 130 give max(30,
	 * 10) * 2 = 60. Without gp, each axis is max minus min. With no POIs the result is (0, 0).
	 */
	public GeoPoint getSpan(GeoPoint gp) {
		if (currentPage == null || currentPage.result == null
				|| currentPage.result.pois == null
				|| currentPage.result.pois.isEmpty()) {
			return new GeoPoint(0, 0);
		}
		List<Poi> pois = currentPage.result.pois;
		int maxLat = pois.get(0).point.getLatitudeE6();
		int minLat = maxLat;
		int maxLon = pois.get(0).point.getLongitudeE6();
		int minLon = maxLon;
		for (int i = 1; i < pois.size(); ++i) {
			int lat = pois.get(i).point.getLatitudeE6();
			int lon = pois.get(i).point.getLongitudeE6();
			if (lat > maxLat) {
				maxLat = lat;
			}
			if (lat < minLat) {
				minLat = lat;
			}
			if (lon < minLon) {
				minLon = lon;
			}
			if (lon > maxLon) {
				maxLon = lon;
			}
		}

		GeoPoint span;
		if (gp != null) {
			int latitudeE6 = gp.getLatitudeE6();
			int longitudeE6 = gp.getLongitudeE6();
			int spanLat = Math.max(Math.abs(maxLat - latitudeE6),
					Math.abs(minLat - latitudeE6));
			int spanLon = Math.max(Math.abs(minLon - longitudeE6),
					Math.abs(maxLon - longitudeE6));
			span = new GeoPoint(spanLat * 2, spanLon * 2);
		} else {
			span = new GeoPoint(maxLat - minLat, maxLon - minLon);
		}
		return span;
	}

	/**
	 * Returns null when there are no POIs. Otherwise the Rect is in E6 units, with longitude on x
	 * and latitude on y, maxLat as top and minLat as bottom.
	 */
	public Rect getBound() {
		Rect bound = null;
		if (currentPage == null || currentPage.result == null
				|| currentPage.result.pois == null
				|| currentPage.result.pois.isEmpty()) {
			return bound;
		} else {
			List<Poi> pois = currentPage.result.pois;
			int maxLat = pois.get(0).point.getLatitudeE6();
			int minLat = maxLat;
			int maxLon = pois.get(0).point.getLongitudeE6();
			int minLon = maxLon;
			for (int i = 1; i < pois.size(); ++i) {
				int lat = pois.get(i).point.getLatitudeE6();
				int lon = pois.get(i).point.getLongitudeE6();
				if (lat > maxLat) {
					maxLat = lat;
				} else if (lat < minLat) {
					minLat = lat;
				}
				if (lon < minLon) {
					minLon = lon;
				} else if(lon > maxLon){
					maxLon = lon;
				}
			}
			
			int w = maxLon - minLon;
			int h = maxLat - minLat;
			bound = new Rect(minLon, maxLat, maxLon, minLat);
		}
		return bound;
	}

	/**
	 * Clears the page cache and result fields, but area and searchParam keep their values.
	 */
	public void free() {
		currentPage = null;
		if (previousPages != null) {
			previousPages.clear();
		}
		cities = null;
		qcs = null;
		routeResult = null;
		topCatalog = null;
		topSearchParam = null;
		type = RESULT_TYPE_NONE;
	}
}
