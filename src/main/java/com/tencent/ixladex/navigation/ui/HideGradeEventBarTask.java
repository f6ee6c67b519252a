package com.tencent.ixladex.navigation.ui;

import android.view.View;

class HideGradeEventBarTask implements Runnable {
    HideGradeEventBarTask(ElecDogLandView instance) {
        this.view = instance; 
        this.navigation = null;
    }

    HideGradeEventBarTask(final MapStateNavigation mapstateNavigation) {
        navigation = mapstateNavigation;
        this.view = null;
    }
    
    final ElecDogLandView view;

    final MapStateNavigation navigation;
    
    /**
     * With a navigation state: hides the event bar through viewController; currentEvent is left as is.
     */
    public void run() {
        if (navigation != null) {
            navigation.viewController.setEventVisible(false);
            return;
        }
        // Touches a view, so it must run on the UI thread.
        view.grade_event_bar.setVisibility(View.GONE);
    }
}
