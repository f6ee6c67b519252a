package com.tencent.ixladex.navigation.ui;

import android.view.View;

class ElecDogGradeBarHideTask
    implements Runnable
{

    ElecDogGradeBarHideTask(final ElecDogPortView elecdogportview) {
        view = elecdogportview;

    }

    public void run()
    {
        // GONE rather than INVISIBLE, so the bar also frees its layout space.
        view.grade_event_bar.setVisibility(View.GONE);
    }

    
    final ElecDogPortView view;
}
