/*
 * Handles the outcome of an annotation detail lookup for the POI held by an AnnoDetail. It caches
 * the resulting Poi by map point, then resets the detail. It unregisters itself on the first
 * callback, so each instance handles one result. Result type 0 caches and selects the returned
 * Poi, 1 shows a network error toast, and 2 caches a plain Poi built from the current name and
 * point.
 */
package com.tencent.ixladex.poi.ui;

import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.search.AnnoSearcher;
import com.tencent.ixladex.sns.util.ToastHelper;

class AnnoDetailResultObserver implements Observer {
	
	final AnnoDetail detail;

	AnnoDetailResultObserver(AnnoDetail detail) {
		this.detail = detail;
	}

	public void onResult(int resultType, Object obj) {
		// Unregistering comes before the null checks, so a result that is ignored still ends this
		// observer's subscription.
		AnnoSearcher.getInstance().unregisterObserver(
				this);
			if(detail.context != null && detail.currentPoi != null && detail.currentPoi.point != null){
				switch (resultType) {
					case 0: {
						if (obj == null) {
							ToastHelper.showCustomToast(detail.context, detail.context.getString(R.string.toast_no_data_found), Toast.LENGTH_SHORT);
						} else {
							Poi poi = (Poi) obj;
							// Caps the cache size: once it holds 50 entries, the whole map is
							// emptied before inserting. The 51st distinct point therefore leaves a
							// map of one entry.
							if (detail.poisByPoint.size() >= 50) {
								detail.poisByPoint.clear();
							}
							//save poi
							poi.point = detail.currentPoi.point;
							detail.poisByPoint.put(detail.currentPoi.point,
									poi);
							detail.selectPoint(poi.point);
						}
						break;
					}
					case 1: {
						ToastHelper.showCustomToast(detail.context, detail.context.getString(R.string.toast_network_error), Toast.LENGTH_SHORT);
						break;
					}
					case 2: {
						Poi poi = new Poi();
						// Type 2 caches a placeholder with poiType 0 and the current name, but
						// selects no point.
						poi.poiType = 0;
						poi.name = detail.currentPoi.name;
						poi.point = detail.currentPoi.point;
						if (detail.poisByPoint.size() >= 50) {
							detail.poisByPoint.clear();
						}
						detail.poisByPoint.put(detail.currentPoi.point,
								poi);
						break;
						}
					default:
						break;
				}
				// Reset runs after every result type, including unknown ones, but only when
				// context, current POI and its point are all set.
				detail.reset();
			}
	}
}
