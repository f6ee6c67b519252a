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
        // Several view ids share one callback code. Ids not listed here are ignored.
        switch (v.getId()) {
        case R.id.grade_big_exit_button:
        case R.id.grade_work_exit_button:
            this.view.doCallback(1);
            break;
        case R.id.radio_playing_button:
        case R.id.nav_music:
        	this.view.doCallback(13);
            break;
        case R.id.nav_search:
            this.view.doCallback(12);
            break;
        case R.id.nav_obd:
            this.view.doCallback(11);
            break;
        case R.id.nav_location:
            this.view.doCallback(8);
            break;
        case R.id.nav_report:
            this.view.doCallback(10);
            break;
        // the grade event bar closes after these buttons
        case R.id.nav_event_close:
            this.view.doCallback(3);
            this.view.grade_event_bar.setVisibility(View.GONE);
            break;
        case R.id.nav_event_no:
            this.view.doCallback(2);
            this.view.grade_event_bar.setVisibility(View.GONE);
            break;
        case R.id.nav_event_thank:
            this.view.doCallback(9);
            this.view.grade_event_bar.setVisibility(View.GONE);
            break;
        }
    }
}
