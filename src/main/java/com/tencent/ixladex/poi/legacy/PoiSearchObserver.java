/*
 * One-shot observer for an AnnoSearcher lookup on the poi shown in an AnnoDetail. It unregisters
 * itself, dismisses the progress dialog and branches on the error code. Code 0 caches the returned
 * Poi under the original point and shows it. Code 1 toasts a network error. Code 2 caches and
 * shows a name-only Poi, and the detail is then released.
 */
package com.tencent.ixladex.poi.legacy;

import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.search.AnnoSearcher;
import com.tencent.ixladex.sns.util.ToastHelper;

class PoiSearchObserver implements Observer {
	final AnnoDetail detail ;
	PoiSearchObserver(AnnoDetail detail) {
		this.detail = detail ;
	}

	@Override
	public void onResult(int errorCode, Object result) {
		AnnoSearcher.getInstance().unregisterObserver(this);
		// This early return skips dismissing the dialog and releasing the detail.
		if (detail.context == null || detail.poi == null || detail.poi.point == null) {
			return;
		}
	
		detail.getProgressDialog().dismiss();
		switch (errorCode) {
		case 0:
			if (result == null) {
				ToastHelper.showCustomToast(detail.context, detail.context.getString(R.string.ixladex_poi_find_anno_error),Toast.LENGTH_SHORT);
				break;
			}
	
			Poi poi = (Poi) result;
			// Once 50 points are cached, the whole map is emptied before the new entry is added.
			if (detail.poiMap.size() >= 50) {
				detail.poiMap.clear();
			}
			// The result takes the original point, so the cache key and the shown poi share one
			// point.
			poi.point = detail.poi.point;
			detail.poiMap.put(detail.poi.point, poi);
			detail.setPoi(poi);
			break;
	
		case 1:
			ToastHelper.showCustomToast(detail.context, detail.context.getString(R.string.ixladex_poi_net_anno_error),Toast.LENGTH_SHORT);
			break;
	
		case 2:
			poi = new Poi();
			poi.poiType = 0;
			poi.name = detail.poi.name;
			poi.point = detail.poi.point;
			if (detail.poiMap.size() >= 50) {
				detail.poiMap.clear();
			}
			detail.poiMap.put(detail.poi.point, poi);
			detail.setPoi(poi);
			break;
	
		default:
			break;
		}
	
		detail.release();
	}
}
