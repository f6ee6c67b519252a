/*
 * Chains animations: when the watched animation ends, it starts containerExitAnim on the
 * activity's containerLayout. Start and repeat callbacks are ignored.
 */
package com.tencent.obd.activity;

import android.view.animation.Animation;

class ObdTireCheckAnimationListener implements Animation.AnimationListener {
  final ObdTireCheckActivity activity;
  
  ObdTireCheckAnimationListener(ObdTireCheckActivity activity) {
    this.activity = activity;
  }
  
  public void onAnimationEnd(Animation animation) {
    this.activity.containerLayout.startAnimation(this.activity.containerExitAnim);
  }
  
  public void onAnimationRepeat(Animation animation) {}
  
  public void onAnimationStart(Animation animation) {}
}
