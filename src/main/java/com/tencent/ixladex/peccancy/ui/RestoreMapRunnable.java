/*
 * Puts the map back in its normal state: it shows the overlays and the event overlay, shows the
 * base location view, removes the peccancy overlay and notifies the menu.
 */
package com.tencent.ixladex.peccancy.ui;

import com.tencent.ixladex.traffic.ui.GLEventOverlay;

class RestoreMapRunnable implements Runnable{
	
	final MapStatePeccancy mapState;

	RestoreMapRunnable(final MapStatePeccancy mapState){
		this.mapState = mapState;
	}
	public void run() {
		mapState.activity.mapView.setOverlaysVisible(true);
		// A lookup by class name can find nothing, so visibility is set only on a found overlay.
		GLEventOverlay eventOverlay = (GLEventOverlay)mapState.activity.mapView.getOverlay(GLEventOverlay.class.getName());
		if(eventOverlay != null){
			eventOverlay.setVisible(true);
		}
		mapState.activity.showBaseLocView();
		mapState.activity.mapView.removeOverlay(GLPeccancyOverlay.class.getName());
		mapState.activity.menuCheckedChanged(2, false);
	}
}
