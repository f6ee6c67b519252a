package com.tencent.ixladex.navigation.ui;

import android.view.View;

class HideGradeEventBarTask implements Runnable {
    HideGradeEventBarTask(ElecDogLandView instance) {
        this.view = instance; 
    }
    
    final ElecDogLandView view;
    
    public void run() {
        // Touches a view, so it must run on the UI thread.
        view.grade_event_bar.setVisibility(View.GONE);
    }
}
