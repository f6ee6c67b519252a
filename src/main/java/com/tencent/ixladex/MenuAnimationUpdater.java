/*
 * Per-frame listener that drives the menu tab height from an animator while grading or navigating.
 */
package com.tencent.ixladex;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class MenuAnimationUpdater implements ValueAnimator.AnimatorUpdateListener{
    final MapActivity activity;
    final RelativeLayout.LayoutParams params;

    MenuAnimationUpdater(MapActivity activity, RelativeLayout.LayoutParams params){
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator v) {
        // Once neither grading nor navigating is active, frames stop setting the height and the
        // menu is shown instead.
        if(!MapActivity.sGrading && !MapActivity.sNavigating){
            activity.showMenu();
            return;
        }
        // The animator must produce Integer values, or this cast throws.
        int curheight = (Integer) v.getAnimatedValue(); 
        // The same params object is changed on every frame and set again so the new height takes
        // effect.
        params.height = curheight;
        activity.menuTab.setLayoutParams(params);
        activity.menuTab.requestLayout();
    }
}
