/*
 * Runs on the main activity's UI thread. Unless the activity is already in the
 * MapStateRadioRecommand state, it saves the radio-tab red-dot flag and sets the dotted radio
 * drawable through menuDrawableUpdate.
 */
package com.tencent.ixladex.upgrade;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.state.MapStateRadioRecommand;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

class RadioTabRedDotRunnable implements Runnable {

	final RadioFavoriteUpdateTask task;
	private MapActivity activity;
	
	public RadioTabRedDotRunnable(RadioFavoriteUpdateTask task, MapActivity activity) {
		super();
		this.task = task;
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!(activity.getState() instanceof MapStateRadioRecommand)) {
			GlobalConfigHelper.putBoolean(
					"RADIO_FAVORITE_TAB_RED",
					true);
			GlobalConfigHelper.commit();
			activity.menuDrawableUpdate(1, R.drawable.navframe_tab_radio_dot);
		}
	}
}
