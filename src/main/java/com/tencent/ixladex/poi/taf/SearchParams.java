/*
 * Carries a keyword, a dialog flag and one request object per search kind. Each setter for a
 * request with a wd field also copies wd into keyWord. The keyword is therefore that of the last
 * such request set, unless setKeyWord is called afterwards. The route request setter leaves the
 * keyword alone, and showDialog defaults to true.
 */
package com.tencent.ixladex.poi.taf;

import ixladex.get_global_poi_search_req_t;
import ixladex.get_nav_bound_search_req_t;
import ixladex.get_nav_poi_search_req_t;
import ixladex.get_route_search_req_t;
import ixladex.sps_rn_req_t;

public class SearchParams {
	
	public boolean isShowDialog() {
		return showDialog;
	}

	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

	private boolean showDialog = true;
	
	public  String getKeyWord() {
		return keyWord;
	}
	
	public  void setKeyWord (String keyWord) {
		this.keyWord = keyWord;
	}

	private String keyWord ;

	public sps_rn_req_t getSpsRnReq() {
		return spsRnReq;
	}
	
	public void setSpsRnReq(sps_rn_req_t rnReq) {
		this.spsRnReq = rnReq;
		// The request must not be null, because reading wd from null throws NullPointerException
		// before the field is fully usable.
		this.setKeyWord(this.spsRnReq.wd);
	}
	
	public get_global_poi_search_req_t getGetGlobalPoiSearchReq() {
		return globalPoiSearchReq;
	}
	
	public void setGetGlobalPoiSearchReq(get_global_poi_search_req_t searchReq) {
		this.globalPoiSearchReq = searchReq;
		// Overwrites any keyword set earlier, including one taken from another request type.
		this.setKeyWord(this.globalPoiSearchReq.wd);
	}
	
	public get_route_search_req_t getGetRouteSearchReq() {
		return routeSearchReq;
	}
	
	public void setGetRouteSearchReq(get_route_search_req_t routeSearchReq) {
		// Unlike the other request setters, this one does not change keyWord.
		this.routeSearchReq = routeSearchReq;
	}
	
	public get_nav_poi_search_req_t getGetNavPoiSearchReq() {
		return navPoiSearchReq;
	}
	
	public void setGetNavPoiSearchReq(get_nav_poi_search_req_t navPoiSearchReq) {
		this.navPoiSearchReq = navPoiSearchReq;
		this.setKeyWord(this.navPoiSearchReq.wd);
	}
	
	public get_nav_bound_search_req_t getGetNavBoundSearchReq() {
		return navBoundSearchReq;
	}
	
	public void setGetNavBoundSearchReq(
			get_nav_bound_search_req_t navBoundSearchReq) {
		this.navBoundSearchReq = navBoundSearchReq;
		this.setKeyWord(this.navBoundSearchReq.wd);
	}

	private get_nav_poi_search_req_t navPoiSearchReq;
	
	private get_route_search_req_t routeSearchReq;
	
	private sps_rn_req_t spsRnReq;
	
	private get_global_poi_search_req_t globalPoiSearchReq;

	private get_nav_bound_search_req_t navBoundSearchReq;
	
}
