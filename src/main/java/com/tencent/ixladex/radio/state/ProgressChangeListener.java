/*
 * Bridges the progress gesture detector to the activity. Each reported change is logged under the
 * activity's tag and then passed unchanged to seekByGesture.
 */
package com.tencent.ixladex.radio.state;

import com.tencent.ixladex.radio.util.ProgressGestureDetector;
import com.tencent.ixladex.sns.util.Log;

class ProgressChangeListener implements ProgressGestureDetector.OnChangedListener {

    final RadioBroadcastingActivity activity;

    ProgressChangeListener(final RadioBroadcastingActivity act) {
        this.activity = act;
    }

    @Override
    public void onChanged(float percent) {
        Log.d(RadioBroadcastingActivity.TAG, "onChanged percent=" + percent);
        activity.seekByGesture(percent);
    }

}
