/*
 * Runnable that starts a reverse position lookup on behalf of a QMapStateSelectPoint.
 * setSearchTarget must be called before run, because run passes the stored point and observer to
 * PositionSearcher. When the state's views exist, run hides the result pane and shows the progress
 * bar, then sets mStatus to 3 before sending the request.
 */
package com.tencent.ixladex.route.fastentry;

import android.view.View;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.route.search.PositionSearcher;

class SelectPointSearchTask implements Runnable {
	private GeoPoint point;
	private Observer observer;

	public void setSearchTarget(Observer observer, GeoPoint point) {
		this.point = point;
		this.observer = observer;
	}

	@Override
	public void run() {
		if (selectPoint.addrView != null && selectPoint.progressBar != null) {
			selectPoint.resultPane.setVisibility(View.GONE);
			selectPoint.progressBar.setVisibility(View.VISIBLE);
		}
		// loading state
		selectPoint.mStatus = 3;
		PositionSearcher.getInstance().searchPosition(point, observer);
	}
	final QMapStateSelectPoint selectPoint;

	SelectPointSearchTask(final QMapStateSelectPoint selectPoint) {
		this.selectPoint = selectPoint;
	}
}
