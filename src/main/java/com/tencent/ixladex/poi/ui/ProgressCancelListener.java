/*
 * The progress dialog's cancel button cancels the pending POI search and stops any route search,
 * then closes the dialog. Both searchers are stopped because the one dialog serves POI and route
 * searches.
 */
package com.tencent.ixladex.poi.ui;

import android.view.View;

import com.tencent.ixladex.poi.search.PoiSearcher;
import com.tencent.ixladex.route.search.RouteSearcher;

class ProgressCancelListener implements View.OnClickListener{
	
	final PoiSearchHelper helper;
	
	ProgressCancelListener(PoiSearchHelper helper){
		this.helper = helper;
	}
	
	public void onClick(View v) {
		PoiSearcher.getInstance().cancel();
		RouteSearcher.getInstance().stopSearch();
		helper.progressDialog.dismiss();
	}
	
}
