/*
 * Maps clicks on navigation screen buttons, by view id, to ViewClick actions passed to the view's
 * callback; ids not listed are ignored. Two exit buttons share EXIT_NAV, and the radio-playing and
 * music buttons share OPEN_RADIO.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.R;
import android.util.Log;
import android.view.View;

class ElecDogClickListener implements View.OnClickListener {
    final ElecDogView view;

    ElecDogClickListener(ElecDogView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Log.d("panzz", "--btnClickListener--");
        // Stacked case labels make either button of a pair produce the same action.
        switch (v.getId()) {
        case R.id.grade_big_exit_button:
        case R.id.grade_work_exit_button:
            this.view.doCallback(ElecDogView.ViewClick.EXIT_NAV);
            break;
        case R.id.radio_playing_button:
        case R.id.nav_music:
        	this.view.doCallback(ElecDogView.ViewClick.OPEN_RADIO);
            break;
        case R.id.nav_search:
            this.view.doCallback(ElecDogView.ViewClick.OPEN_SEARCH);
            break;
        case R.id.nav_obd:
            this.view.doCallback(ElecDogView.ViewClick.OPEN_OBD);
            break;
        case R.id.nav_location:
            this.view.doCallback(ElecDogView.ViewClick.LOCATION_CLICK);
            break;
        case R.id.nav_report:
            this.view.doCallback(ElecDogView.ViewClick.OPEN_REPORT);
            break;
        // the grade event bar closes after these buttons
        case R.id.nav_event_close:
            // The callback runs before the bar is hidden, so a callback that reads grade_event_bar
            // still sees it visible. The two cases below follow the same order.
            this.view.doCallback(ElecDogView.ViewClick.EVENT_CLOSE);
            this.view.grade_event_bar.setVisibility(View.GONE);
            break;
        case R.id.nav_event_no:
            this.view.doCallback(ElecDogView.ViewClick.EVENT_NOT_EXIST);
            this.view.grade_event_bar.setVisibility(View.GONE);
            break;
        case R.id.nav_event_thank:
            this.view.doCallback(ElecDogView.ViewClick.EVENT_THANK);
            this.view.grade_event_bar.setVisibility(View.GONE);
            break;
        }
    }
}
