/*
 * Landscape screen inflated into itself, with one InstantViewHelper bound for its lifetime and a
 * container refilled per mode. For ELECEYE or NAVIGATION, setMode clears the container and
 * inflates the matching sub-layout. That sub-layout serves as the elec-eye or navigation layout,
 * the trouble layout and the exit layout, while connection changes go to the helper. Other modes
 * leave the container empty and register nothing new.
 */
package com.tencent.obd.view.fullscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.ixladex.R;

class LandscapeFullScreen extends OBDFullScreenBase {

	private InstantViewHelper instantLayout;
    private FrameLayout container;
	
	public LandscapeFullScreen(Context context) {
		super(context);
		
		final LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.fullscreen_layout_mode_landscape, this);
		
        instantLayout = new InstantViewHelper(view);
        setInstantDataLayout(instantLayout);
        container = (FrameLayout) findViewById(R.id.fullscreen_container);
	}
	
	@Override
    public void setMode(Mode mode) {
		super.setMode(mode);
        // Without clearing, findViewById could return a root left by an earlier mode.
        container.removeAllViews();

        if (Mode.ELECEYE == mode) {
            LayoutInflater.from(getContext()).inflate(R.layout.fullscreen_eleceye_landscape, container);
            LandscapeElecEyeLayout eleLand = (LandscapeElecEyeLayout) findViewById(R.id.fullscreen_eleceye_root);
            setElecEyeLayout(eleLand);
            setOBD2Other(eleLand);
            setConnectStateLayout(instantLayout);
            setTroubleLayout(eleLand);
            setExitLayout(eleLand);
           
        } else if (Mode.NAVIGATION == mode) {
        	LayoutInflater.from(getContext()).inflate(R.layout.fullscreen_navigation_landscape, container);
            LandscapeNaviLayout naviLand = (LandscapeNaviLayout) findViewById(R.id.navigation_root);
            setNaviLayout(naviLand);
            setOBD2Other(naviLand);
            setConnectStateLayout(instantLayout);
            setTroubleLayout(naviLand);
	        setExitLayout(naviLand);
        }
    }

	@Override
	public FrameLayout getScreenLockCheckView() {
		// Looked up on every call; null if the inflated layout lacks the id.
		return (FrameLayout) findViewById(R.id.ll_screen_lock_container);
	}
	
}
