/*
 * Acts exactly like the cancel listener: it stops POI and route searches, then closes the dialog.
 * dismissProgressDialog attaches it when it has to create the dialog itself.
 */
package com.tencent.ixladex.poi.ui;

import android.view.View;

import com.tencent.ixladex.poi.search.PoiSearcher;
import com.tencent.ixladex.route.search.RouteSearcher;

class ProgressDismissListener implements View.OnClickListener{
	
	final PoiSearchHelper helper;
	
	ProgressDismissListener(PoiSearchHelper helper){
		this.helper = helper;
	}
	
	public void onClick(View v) {
		PoiSearcher.getInstance().cancel();
		RouteSearcher.getInstance().stopSearch();
		helper.progressDialog.dismiss();
	}
	
}
