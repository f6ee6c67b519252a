/*
 * Handles route search outcomes for searchRoutes2. It closes the progress dialog first, then shows
 * the routes or a toast. Code 0 with a result goes to showRouteResult. Code 2 shows the short
 * no-data toast. Code 0 with a null result, or any other code, shows a long network error toast.
 */
package com.tencent.ixladex.poi.ui;

import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.route.search.RouteSearchResult;
import com.tencent.ixladex.sns.util.ToastHelper;

class RouteResultObserver implements Observer{
	
	final PoiSearchHelper helper;
	
	RouteResultObserver(PoiSearchHelper helper){
		this.helper = helper;
	}
	
	@Override
	public void onResult(int errCode, Object result) {
		helper.dismissProgressDialog();
		if(errCode == 0){
			if(result==null){
				//Error happens
				ToastHelper.showCustomToast(helper.activity, helper.activity.getString(R.string.toast_network_error), Toast.LENGTH_LONG);
			}else{
				helper.showRouteResult((RouteSearchResult)result);
			}
		}else if(errCode == 2){
			ToastHelper.showCustomToast(helper.activity, helper.activity.getString(R.string.toast_no_data_found), Toast.LENGTH_SHORT);
		}else{
			ToastHelper.showCustomToast(helper.activity, helper.activity.getString(R.string.toast_network_error), Toast.LENGTH_LONG);
		}
	}
	
}
