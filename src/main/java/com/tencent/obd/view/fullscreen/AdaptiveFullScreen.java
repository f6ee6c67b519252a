/*
 * Wraps a mode-specific screen: setMode builds a new NormalFullScreen for NORMAL or a
 * LandscapeFullScreen for any other mode, makes it the only child, and re-exposes that child's
 * layouts through this wrapper's own setters.
 */
package com.tencent.obd.view.fullscreen;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 自适应选择不同模式下的全屏布局
 */
class AdaptiveFullScreen extends OBDFullScreenBase {

	private OBDFullScreenBase currentLayout;
    
    AdaptiveFullScreen(Context context) {
        super(context);
    }
	
	@Override
	public void setMode(Mode mode) {
		super.setMode(mode);
		if (Mode.NORMAL == mode) {
            currentLayout = new NormalFullScreen(getContext());
            currentLayout.setMode(mode);
            removeAllViews();
            addView(currentLayout);
		} else {
			currentLayout = new LandscapeFullScreen(getContext());
			currentLayout.setMode(mode);
            removeAllViews();
            addView(currentLayout);
		}
		
        // Copied after the child's setMode so the proxies reflect the sub-layouts the child has
        // just inflated.
        setInstantDataLayout(currentLayout.getInstantDataLayoutProxy());
        setTroubleLayout(currentLayout.getTroubleLayoutProxy());
        setConnectStateLayout(currentLayout.getConnectStateLayoutProxy());
        setNaviLayout(currentLayout.getNaviLayoutProxy());
        setElecEyeLayout(currentLayout.getElecEyeLayoutProxy());
        setExitLayout(currentLayout.getExitLayout());
        setOBD2Other(currentLayout);
	}

	@Override
	public FrameLayout getScreenLockCheckView() {
		// Throws before the first setMode, because currentLayout is still null until then.
		return currentLayout.getScreenLockCheckView();
	}
	
}
