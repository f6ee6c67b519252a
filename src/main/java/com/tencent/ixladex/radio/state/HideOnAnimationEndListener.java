package com.tencent.ixladex.radio.state;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {
    HideOnAnimationEndListener(MapStateRadioRecommand rec) {
        recommand = rec;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        if (recommand.categoryPanel != null) {
            recommand.categoryPanel.setVisibility(View.GONE);
        }
        recommand.categoryHiding = false;
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }

    final MapStateRadioRecommand recommand;
}
