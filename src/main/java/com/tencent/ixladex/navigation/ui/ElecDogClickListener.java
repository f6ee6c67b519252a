package com.tencent.ixladex.navigation.ui;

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
        case 2131100331:
        case 2131100336:
            this.view.doCallback(1);
            break;
        case 2131100543:
        case 2131100657:
        	this.view.doCallback(13);
            break;
        case 2131100653:
            this.view.doCallback(12);
            break;
        case 2131100654:
            this.view.doCallback(11);
            break;
        case 2131100656:
            this.view.doCallback(8);
            break;
        case 2131100658:
            this.view.doCallback(10);
            break;
        // the grade event bar closes after these buttons
        case 2131100671:
            this.view.doCallback(3);
            this.view.grade_event_bar.setVisibility(View.GONE);
            break;
        case 2131100673:
            this.view.doCallback(2);
            this.view.grade_event_bar.setVisibility(View.GONE);
            break;
        case 2131100675:
            this.view.doCallback(9);
            this.view.grade_event_bar.setVisibility(View.GONE);
            break;
        }
    }
}
