/*
 * Reruns the last POI search with the tapped correction as its keyword. The new parameters are
 * built from the stored ones, and the previous keyword is recorded in oldKeyword.
 */
package com.tencent.ixladex.poi.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.poi.data.PoiDataManager;
import com.tencent.ixladex.poi.data.PoiSearchParam;

class QcItemClickListener implements AdapterView.OnItemClickListener {
	
	final PoiQcActivity activity;
	
	QcItemClickListener(PoiQcActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		String qc = (String)parent.getAdapter().getItem(position);
		// Requires PoiDataManager to hold a PoiSearchParam from the earlier search; it is
		// dereferenced without a null check.
		PoiSearchParam searchParam = (PoiSearchParam) PoiDataManager.instance.searchParam;
		PoiSearchParam curSearchParam = new PoiSearchParam(searchParam);
		curSearchParam.keyword = qc;
		curSearchParam.oldKeyword = searchParam.keyword;
		activity.searchHelper.searchPoi(curSearchParam);
	}
}
