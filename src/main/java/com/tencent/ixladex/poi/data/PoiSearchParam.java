/*
 * Parameters for a keyword search within a city and map bound. Every public constructor goes
 * through the private one, which also sets center from the latest location fix when one is usable.
 */
package com.tencent.ixladex.poi.data;

import android.graphics.Rect;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;

/**
 * 检索参数
 * 
 */
public class PoiSearchParam extends SearchParams {
	public Rect bound;
	public boolean shouldJumpToCityList = true;
	public String oldKeyword;
	/**
	 * 构造函数
	 * 
	 * @param keyword
	 * @param city
	 * @param bound
	 * @param pageNo
	 * @param fold
	 * @param sort
	 * @param oldKeyword
	 * @param shouldJumpToCityList
	 */
	private PoiSearchParam(String keyword, String city, Rect bound,
			int pageNo, boolean fold, Sort sort,String oldKeyword, boolean shouldJumpToCityList) {
		this.keyword = keyword;
		this.city = city;
		this.bound = bound;
		this.pageNo = pageNo;
		this.sort = sort;
		this.fold = fold;
		this.oldKeyword = oldKeyword;
		this.shouldJumpToCityList = shouldJumpToCityList;
		LocationResult last = LocationHelper.getInstance().getLastestResult();
		// center is set only when status is 0 and both coordinates are non-zero. Degrees are
		// scaled by 1E6 and truncated to int, so 22.5 becomes 22500000.
		if (last != null && last.latitude != 0 && last.longitude != 0
				&& last.status == 0) {
			center = new Poi();
			center.point = new GeoPoint((int) (last.latitude * 1E6), (int) (last.longitude * 1E6));
		}
	}

	public PoiSearchParam(String keyword, String city, Rect bound){
		// Starts at page 0 with fold on, no sort, no old keyword, and city-list jumping on.
		this(keyword,city,bound,0,true,null,null, true);
	}
	
	public PoiSearchParam(PoiSearchParam param){
		// Copies the fields, but takes center from the current location instead of from param.
		this(param.keyword,param.city,param.bound,param.pageNo,param.fold,param.sort,param.oldKeyword, param.shouldJumpToCityList);
	}
	
	@Override
	public boolean isSameRequest(SearchParams param){
		if(!(param instanceof PoiSearchParam)){
			return false;
		}else{
			// Bounds must be exactly equal before the inherited checks run.
			if(!bound.equals(((PoiSearchParam)param).bound)){
				return false;
			}
		}
		return super.isSameRequest(param);
	}
}
