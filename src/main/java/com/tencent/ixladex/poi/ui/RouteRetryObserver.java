/*
 * Acts on RouteEndConfirmDialog's answer: result type 0 starts a new route search through
 * searchRoutes2, and every other type is ignored.
 */
package com.tencent.ixladex.poi.ui;

import com.tencent.ixladex.common.Observer;

class RouteRetryObserver implements Observer{
	
	final PoiSearchHelper helper;
	
	RouteRetryObserver(PoiSearchHelper helper){
		this.helper = helper;
	}
	
	@Override
	public void onResult(int resultType, Object result) {
		if(resultType == 0){
			helper.searchRoutes2();
		}
	}
	
}
