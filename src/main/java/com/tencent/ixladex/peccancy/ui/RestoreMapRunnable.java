package com.tencent.ixladex.peccancy.ui;

import com.tencent.ixladex.traffic.ui.GLEventOverlay;

class RestoreMapRunnable implements Runnable{
	
	final MapStatePeccancy mapState;

	RestoreMapRunnable(final MapStatePeccancy mapState){
		this.mapState = mapState;
	}
	/**
	 * Leaves the violation map mode: shows overlays again, restores the base location view and
	 * removes the violation overlay.
	 */
	public void run() {
		mapState.mapActivity.mapView.setOverlaysVisible(true);
		GLEventOverlay eventOverlay = (GLEventOverlay)mapState.mapActivity.mapView.getOverlay(GLEventOverlay.class.getName());
		// The event overlay may be absent.
		if(eventOverlay != null){
			eventOverlay.setVisible(true);
		}
		mapState.mapActivity.showBaseLocView();
		mapState.mapActivity.mapView.removeOverlay(GLPeccancyOverlay.class.getName());
		mapState.mapActivity.menuCheckedChanged(2, false);
	}
}
