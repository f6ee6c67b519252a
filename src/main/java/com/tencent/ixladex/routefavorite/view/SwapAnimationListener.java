/*
 * Bridges an Android animation to the swap listener: when the animation ends, it calls onSwapEnd
 * on the starter's page animation listener if one is set. Start and repeat events are ignored.
 */
package com.tencent.ixladex.routefavorite.view;

import android.view.animation.Animation;

class SwapAnimationListener implements Animation.AnimationListener {
    final PageSwapStarter owner;
    SwapAnimationListener(PageSwapStarter starter) {
        owner = starter;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.pageAnimation.listener != null)
            owner.pageAnimation.listener.onSwapEnd();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
