/*
 * Converts zoom-control events into navigation view callbacks: a click with flag 1 becomes
 * ZOOM_IN_CLICk and any other flag ZOOM_OUT_CLICK, while long-press begin and end send their own
 * events.
 */
package com.tencent.ixladex.navigation.view;

import com.tencent.ixladex.ZoomView;

class ZoomCallbackListener implements ZoomView.OnZoomClickListener {
	final NavigationView navigationView;

	ZoomCallbackListener(NavigationView navigationView) {
		this.navigationView = navigationView;
	}

	@Override
	public void onZoomClick(int flag) {
		navigationView.doCallback((flag == 1) ? NavigationView.ViewClick.ZOOM_IN_CLICk : NavigationView.ViewClick.ZOOM_OUT_CLICK);
	}

	@Override
	public void onZoomLongPressBegin(int flag) {
		// The flag is ignored here, so zoom-in and zoom-out presses report the same begin and end
		// events.
		navigationView.doCallback(NavigationView.ViewClick.ZOOM_PRESS_BEGIN);
	}

	@Override
	public void onZoomLongPressEnd(int flag) {
		navigationView.doCallback(NavigationView.ViewClick.ZOOM_PRESS_END);
	}
}
