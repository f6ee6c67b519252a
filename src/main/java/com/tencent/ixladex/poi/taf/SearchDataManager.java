/*
 * Keeps one shared store of search state: the chosen search type, the last error code, the result
 * pages with a current-page index, the center point, a screen-bound flag and the last params.
 * getInstance creates the instance on first call, with no synchronization. doSearch saves the
 * params and dispatches on the stored search type to one of the command adapters. Those adapters'
 * callbacks then report back through addData and setErrorCode. Static helpers build a Poi from the
 * last location fix and check a Poi before use.
 */
package com.tencent.ixladex.poi.taf;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import java.util.ArrayList;

import ixladex.sps_city_info_t;
import ixladex.sps_provance_info_t;

public class SearchDataManager {

    private static SearchDataManager instance;

    // search type start
	
	public static final int TYPE_GLOBAL_SEARCH = 0;
	
	/**
	 * 导航状态中的全局搜索
	 */
	public static final int TYPE_NAV_GLOBAL_SEARCH = 3;
	
	/**
	 * 附近搜索
	 */
	public static final int TYPE_NEAR_BY_SEARCH = 1;
	
	/**
	 * 导航状态中的poi搜索
	 */
	public static final int TYPE_NAV_NEAR_BY_SEARCH = 2;
	
	/**
	 * 测向状态下的全局搜索
	 */
	public static final int TYPE_GRADE_GLOBAL_SEARCH = 5;
	
	/**
	 * 测向状态下的poi搜索
	 */
	public static final int TYPE_GRADE_NEAR_BY_SEARCH = 4;
	
	//search type end
    private int searchType = TYPE_GLOBAL_SEARCH;
    
    /**
     * Starts at TafRemoteCommand.NO_RETURN_CODE. It becomes 0 after a success reply, or the
     * sequence number passed to onRespondError after a transport error.
     */
    private int errorCode = TafRemoteCommand.NO_RETURN_CODE;

    /**
     * -1 means no page yet. addData increments it, so after the first page it is 0, the index of
     * the newest page.
     */
    private int currentPage = -1;

    private boolean inScreenBound = false;

    /**
     * Pages in arrival order; the list index is the argument getPageData expects.
     */
    private ArrayList<SearchData> pageDataList = new ArrayList<SearchData>();
    
    /**
     * 搜索中点,为中点值
     */
    private GeoPoint centerGeoPoint;

    private SearchDataManager() {
    }

	public static SearchDataManager getInstance() {
		if (instance == null) {
            instance =  new SearchDataManager();
        }
        return instance;
    }
    
    public int getErrorCode() {
		return errorCode;
	}

    public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	
    public final void addData(SearchData data) {
        if (data != null) {
        	// Type 2 pages get a city list flattened from their provinces before being stored;
        	// other types keep cityInfos null.
        	if (2 == data.getType()) {
				collectCityInfos(data);
			}
            pageDataList.add(data);
            // Example: after clearData sets -1, three addData calls leave currentPage at 2 and
            // getPageCount at 3. A null argument changes neither.
            currentPage++;
        }
    }

	public final GeoPoint getCenterGeoPoint() {
		return centerGeoPoint;
	}

	public final void setCenterGeoPoint(GeoPoint centerGeoPoint) {
		this.centerGeoPoint = centerGeoPoint;
	}

	public boolean isInScreenBound() {
		return inScreenBound;
	}

	public void setInScreenBound(boolean inScreenBound) {
		this.inScreenBound = inScreenBound;
	}
	
	/**
	 * 汇总各省份下的城市
	 */
	private void collectCityInfos(SearchData data) {
		ArrayList<sps_city_info_t> cityInfos = new ArrayList<sps_city_info_t>();
		// Cities are appended province by province in list order, so the flat list keeps the
		// reply's province grouping.
		for (sps_provance_info_t provanceInfo : data.getProvanceInfos()) {
			cityInfos.addAll(provanceInfo.getCities());
		}
		data.setCityInfos(cityInfos);
	}

    public final int getPageCount() {
        return pageDataList.size();
    }
    
	public SearchParams getParam() {
		return params;
	}

	public void setParam(SearchParams params) {
		this.params = params;
	}

    public final void clearData() {
        // Resets the index to -1 along with the list, so the next addData yields page 0.
        currentPage = -1;
        pageDataList.clear();
    }

	public final int getCurrentPage() {
		return currentPage;
	}

	public final void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	
    public final SearchData getPageData(int pageIndex) {
        // An index out of range, including the starting -1, returns null instead of throwing.
        if (pageIndex > -1 && pageIndex < pageDataList.size()) {
            return pageDataList.get(pageIndex);
        }
        return null;
    }
	
	private SearchParams params;
	
	public final void setSearchType(int searchType) {
		this.searchType = searchType;
	}

	public final void setSearchType(boolean isNearBy, boolean isGlobal) {
		// Grading overrides navigating, which overrides the nearby/global choice. Example:
		// isNearBy and isGlobal both true while navigating gives TYPE_NAV_GLOBAL_SEARCH (3), and
		// if grading as well, TYPE_GRADE_GLOBAL_SEARCH (5).
		int searchType = isNearBy ? TYPE_NEAR_BY_SEARCH : TYPE_GLOBAL_SEARCH;
		if (MapActivity.isNavigating()) {
			searchType = isGlobal ? TYPE_NAV_GLOBAL_SEARCH
					: TYPE_NAV_NEAR_BY_SEARCH;
		}
		searchType = MapActivity.isGrading() ? (isGlobal ? TYPE_GRADE_GLOBAL_SEARCH
				: TYPE_GRADE_NEAR_BY_SEARCH) : searchType;
		setSearchType(searchType);
	}
	
	public int getSearchType() {
		return searchType;
	}
	
	public static final boolean isEmptyGeoPoint(GeoPoint p) {
		// Only null counts as empty; the coordinates themselves are not checked.
		return p == null;
	}
	
	/**
	 * 检查点有效性
	 */
	public static final boolean isEmptyPoi(Poi params) {
		if (params == null || params.point == null) {
			return true;
		}
		
		// The check also fills a missing city on the passed Poi from its point, so it mutates its
		// argument.
		if(TextUtils.isEmpty(params.city)) {
			params.city = MapController.getCity(params.point);
		}
		
		return false;
	}
	
	public static final Poi getLocationPoi() {
		final LocationResult result = LocationHelper.getInstance()
				.getLastestResult();
		Poi p = null;
		// Returns null when LocationHelper has no fix yet.
		if (result != null) {
			p = new Poi();
			GeoPoint gp = new GeoPoint();
			// Degrees are scaled to E6 integers and the cast truncates toward zero, e.g.
			// 39.9087654 becomes 39908765.
			gp.setLatitudeE6((int) (result.latitude * 1E6));
			gp.setLongitudeE6((int) (result.longitude * 1E6));
			p.point = gp;
			p.city = MapController.getCity(gp);
		}
		return p;
	}
    
    /**
     * 按当前搜索类型执行搜索
     */
    public void doSearch(Context context, SearchCommandListener searchCommandListener,
    		SearchParams params) {
    	// Params are stored before dispatch, so getParam returns them even when the type matches
    	// no case.
    	setParam(params);
    	dispatchSearch(context, searchCommandListener, params, searchType);
    }
    
    private void dispatchSearch(Context context,
			SearchCommandListener searchCommandListener,
			SearchParams params, int searchType) {
    	switch (searchType) {
        case TYPE_GLOBAL_SEARCH:
        	searchGlobal(context, searchCommandListener, params);
            break;
        case TYPE_NEAR_BY_SEARCH:
        	searchNearBy(context, searchCommandListener, params);
            break;
        case TYPE_NAV_NEAR_BY_SEARCH:
        	searchNavNearBy(context, searchCommandListener, params);
            break;
        case TYPE_NAV_GLOBAL_SEARCH:
        	searchNavGlobal(context, searchCommandListener, params);
            break;
        case TYPE_GRADE_NEAR_BY_SEARCH:
        	searchGradeNearBy(context, searchCommandListener, params);
        	break;
        case TYPE_GRADE_GLOBAL_SEARCH:
        	searchGradeGlobal(context, searchCommandListener, params);
        	break;
        // For an unknown type no search runs and the listener is never called.
        default:
        	break;
        }
	}

    /**
     * 附近搜索
     */
    private void searchNearBy(Context context,
			SearchCommandListener searchCommandListener,
			SearchParams params) {
    	// Any exception while creating or starting the adapter is caught here, and the method
    	// returns without notifying the listener.
    	try {
    	    NearByCommandAdapter commandAdapter = new NearByCommandAdapter();
            commandAdapter.setContext(context);
            commandAdapter.setListener(searchCommandListener);
            commandAdapter.executeSearch(params);
        } catch (Exception e) {}
	}
    
    /**
     * 测向poi搜索
     */
    private void searchGradeNearBy(Context context,
			SearchCommandListener searchCommandListener,
			SearchParams params) {
    	// Both grade types run through searchNavNearBy, so they share
    	// NavNearBySearchCommandAdapter and its callback.
    	searchNavNearBy(context, searchCommandListener, params);
	}
    
    /**
     * 测向全局搜索
     */
    private void searchGradeGlobal(Context context,
			SearchCommandListener searchCommandListener,
			SearchParams params) {
    	searchNavNearBy(context, searchCommandListener, params);
	}
    
    /**
     * 导航状态中的poi搜索
     */
    private void searchNavNearBy(Context context,
			SearchCommandListener searchCommandListener,
			SearchParams params) {
    	try {
    		// A fresh adapter per search holds the context and listener that its callback later
    		// uses for toasts and updateData.
    		NavNearBySearchCommandAdapter commandAdapter = new NavNearBySearchCommandAdapter();
            commandAdapter.setContext(context);
            commandAdapter.setListener(searchCommandListener);
            commandAdapter.executeSearch(params);
        } catch (Exception e) {}
	}
    
    /**
     * 导航状态下的全局搜索
     */
    private void searchNavGlobal(Context context,
			SearchCommandListener searchCommandListener,
			SearchParams params) {
    	try {
    		// Same setup as the other paths, using the navigation global adapter; failures are
    		// swallowed in the same way.
    		NavSearchCommandAdapter commandAdapter = new NavSearchCommandAdapter();
            commandAdapter.setContext(context);
            commandAdapter.setListener(searchCommandListener);
            commandAdapter.executeSearch(params);
        } catch (Exception e) {}
	}
    
    /**
     * 全局搜索
     */
    private void searchGlobal(Context context,
			SearchCommandListener searchCommandListener,
			SearchParams params) {
    	try {
    		GlobalSearchCommandAdapter commandAdapter = new GlobalSearchCommandAdapter();
            commandAdapter.setContext(context);
            commandAdapter.setListener(searchCommandListener);
            commandAdapter.executeSearch(params);
        } catch (Exception e) {}
	}

}
