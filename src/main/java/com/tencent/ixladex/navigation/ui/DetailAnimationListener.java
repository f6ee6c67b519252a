/*
 * Keeps the route detail's animating flag true while an animation runs. When the animation ends it
 * posts a SelectionRunnable 30 ms later to reapply the list selection.
 */
package com.tencent.ixladex.navigation.ui;

import android.view.animation.Animation;

class DetailAnimationListener implements Animation.AnimationListener {
    final MapStateRouteDetail detail;

    DetailAnimationListener(MapStateRouteDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        detail.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        detail.animating = false;
        detail.handler.postDelayed(new SelectionRunnable(this), 30);
    }
}
