/*
 * A right gesture reported by the base activity closes the history list screen.
 */
package com.tencent.obd.activity;

import com.tencent.obd.view.BaseActivity;

class ListGestureListener implements BaseActivity.GestureEvent {

    final ObdHistoryListActivity activity;

    ListGestureListener(ObdHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override public void rightGesture() {
        activity.finish();
    }

}
