package com.tencent.ixladex.navigation.ui;

class ElecDogGradeBarHideTask
    implements Runnable
{

    ElecDogGradeBarHideTask(final ElecDogPortView elecdogportview) {
        view = elecdogportview;

    }

    public void run()
    {
        // 8 is View.GONE, so the bar also frees its layout space.
        view.grade_event_bar.setVisibility(8);
    }

    
    final ElecDogPortView view;
}
