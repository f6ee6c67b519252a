/*
 * Click handler that aborts a search in progress. It cancels the POI search and stops the route
 * search through their shared instances, then dismisses the activity's progress dialog.
 */
package com.tencent.ixladex.route.fastentry;

import android.view.View;

import com.tencent.ixladex.poi.search.PoiSearcher;
import com.tencent.ixladex.route.search.RouteSearcher;

class CancelSearchClickListener implements View.OnClickListener {
	final QRouteFastEntrySearchActivity activity;

	CancelSearchClickListener(final QRouteFastEntrySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PoiSearcher.getInstance().cancel();
		RouteSearcher.getInstance().stopSearch();
		this.activity.progressDialog.dismiss();

	}

}
