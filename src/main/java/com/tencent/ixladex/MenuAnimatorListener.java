/*
 * Listener for the menu hide animation: start flags the activity as hiding its menu, and end
 * either collapses the tab during grading or navigation or shows the menu again in other modes.
 */
package com.tencent.ixladex;

import android.animation.Animator;
import android.view.View;

import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.navigation.ui.MapStateGrade;

class MenuAnimatorListener implements  Animator.AnimatorListener {
	final MapActivity activity;
	MenuAnimatorListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationCancel(Animator animator) {

	}

	@Override
	public void onAnimationEnd(Animator animator) {

		// The tab is removed, the GL layer is given the tab height, and the navigation point is
		// reset on whichever state holds it, with mNavState checked before a grade state.
		if (MapActivity.sGrading || MapActivity.sNavigating) {
			activity.menuTab.setVisibility(View.GONE);
			
			GLRenderUtil.setMainMenuCurHeight(activity.tabHeight);
			if(activity.mNavState!=null){
				activity.mNavState.resetNavPoint();
			}else if(activity.currentState instanceof MapStateGrade){
				((MapStateGrade)activity.currentState).resetNavPoint();
			}
		}else {
			activity.showMenu();
		}
	}

	@Override
	public void onAnimationRepeat(Animator animator) {

	}

	@Override
	public void onAnimationStart(Animator animator) {
		activity.hidingMenu = true;

	}

}
