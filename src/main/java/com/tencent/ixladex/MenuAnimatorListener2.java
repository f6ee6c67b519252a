/*
 * Listener for the menu tab hide animation. It raises hidingMenu while the animation runs. At the
 * end it either shows the menu again, when grading and navigating have both stopped, or sets the
 * GL main menu height to zero and resets the nav point of the active state.
 */
package com.tencent.ixladex;

import android.animation.Animator;
import android.view.View;

import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.navigation.ui.MapStateGrade;

class MenuAnimatorListener2 implements Animator.AnimatorListener{
    final MapActivity activity;

    MenuAnimatorListener2(MapActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The tab is made visible so the hide animation can be seen; hidingMenu is cleared again
        // in onAnimationEnd.
        activity.hidingMenu = true;
        activity.menuTab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if(!MapActivity.sGrading && !MapActivity.sNavigating){
            activity.showMenu();
        }else{
            GLRenderUtil.setMainMenuCurHeight(0.0f);
            // The navigation state wins; the grade state's nav point is reset only when there is
            // no navigation state.
            if(activity.mNavState != null){
                activity.mNavState.resetNavPoint();
            }else if(activity.currentState instanceof MapStateGrade){
                ((MapStateGrade)activity.currentState).resetNavPoint();
            }
        }
        activity.hidingMenu = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        
    }
    
}
