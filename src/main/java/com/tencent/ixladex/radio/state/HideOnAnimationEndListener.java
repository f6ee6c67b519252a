/*
 * Animation listener that finishes hiding a MapStateRadioRecommand category panel. When the
 * animation ends, it sets the panel to GONE if one exists and clears the categoryHiding flag.
 */
package com.tencent.ixladex.radio.state;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {
    HideOnAnimationEndListener(MapStateRadioRecommand rec) {
        recommand = rec;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (recommand.categoryPanel != null) {
            recommand.categoryPanel.setVisibility(View.GONE);
        }
        // Cleared even when the panel is null, so the hiding flag never outlives the animation.
        recommand.categoryHiding = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    final MapStateRadioRecommand recommand;
}
