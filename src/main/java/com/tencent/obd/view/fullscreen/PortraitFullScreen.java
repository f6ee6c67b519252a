/*
 * Portrait screen inflated into itself, with an InstantViewHelper bound once and a content
 * container rebuilt on each setMode. ELECEYE and NAVIGATION inflate their sub-layout plus a hidden
 * portrait trouble layout, grouped so trouble levels reach both. Any other mode gets the head bar
 * and the normal trouble layout, as the normal screen does. Every mode installs this view as the
 * exit layout, so the title's left container forwards clicks to the listener set through
 * setOnExitListener.
 */
package com.tencent.obd.view.fullscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.ixladex.R;

class PortraitFullScreen extends OBDFullScreenBase implements View.OnClickListener {

	private InstantViewHelper instantLayout;
	
	private OnClickListener exitListener;
	private FrameLayout container;
	
	PortraitFullScreen(Context context) {
		super(context);
		
		final LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.fullscreen_layout_mode_portrait, this);
		
        instantLayout = new InstantViewHelper(view);
        setInstantDataLayout(instantLayout);
        container = (FrameLayout) findViewById(R.id.fullscreen_content);
        findViewById(R.id.fullscreen_title_left_container).setOnClickListener(this);
	}

	@Override
    public void setMode(Mode mode) {
		super.setMode(mode);
        // Without clearing, findViewById could return a root inflated for an earlier mode instead
        // of the new one.
        container.removeAllViews();

        if (Mode.ELECEYE == mode) {
            LayoutInflater.from(getContext()).inflate(R.layout.fullscreen_eleceye_portrait, container);
            PortraitElecEyeLayout elePort = (PortraitElecEyeLayout) findViewById(R.id.fullscreen_eleceye_root);
            setElecEyeLayout(elePort);
            setOBD2Other(elePort);

            // Only the helper receives connection changes here; the sub-layout is not added.
            ConnectStateBroadcaster broadcaster = new ConnectStateBroadcaster();
	        broadcaster.addItem(instantLayout);
	        setConnectStateLayout(broadcaster);
            
	        // Added to the same container after the sub-layout, and starts GONE.
	        LayoutInflater.from(getContext()).inflate(R.layout.fullscreen_trouble_mode_portrait, container);
	        PortraitOtherModeTroubleLayout trouble = (PortraitOtherModeTroubleLayout) findViewById(R.id.fullscreen_trouble_root);
	        trouble.setVisibility(View.GONE);
	        // The group forwards each level to both the hidden trouble view and the elec-eye
	        // layout.
	        TroubleLayoutGroup troubleGroup = new TroubleLayoutGroup();
	        troubleGroup.addItem(trouble);
	        troubleGroup.addItem(elePort);
	        setTroubleLayout(troubleGroup);
	        
	        setExitLayout(this);
           
        } else if (Mode.NAVIGATION == mode) {
        	LayoutInflater.from(getContext()).inflate(R.layout.fullscreen_navigation_portrait, container);
            PortraitNaviLayout naviPort = (PortraitNaviLayout) findViewById(R.id.navigation_root);
            setNaviLayout(naviPort);
            setOBD2Other(naviPort);
            
	        ConnectStateBroadcaster broadcaster = new ConnectStateBroadcaster();
	        broadcaster.addItem(instantLayout);
	        setConnectStateLayout(broadcaster);
	        
            LayoutInflater.from(getContext()).inflate(R.layout.fullscreen_trouble_mode_portrait, container);
            PortraitOtherModeTroubleLayout trouble = (PortraitOtherModeTroubleLayout) findViewById(R.id.fullscreen_trouble_root);
	        trouble.setVisibility(View.GONE);
	        TroubleLayoutGroup troubleGroup = new TroubleLayoutGroup();
	        troubleGroup.addItem(trouble);
	        // Same pairing as the elec-eye branch, with the navigation layout as the second
	        // receiver.
	        troubleGroup.addItem(naviPort);
	        setTroubleLayout(troubleGroup);
	        
	        setExitLayout(this);
        } else {
        	// Any mode besides ELECEYE and NAVIGATION, NORMAL included, lands here, so this screen
        	// never leaves the container empty.
        	LayoutInflater.from(getContext()).inflate(R.layout.fullscreen_headbar, container);
	        NormalHeadBar headBar = (NormalHeadBar) findViewById(R.id.obdmainpage_head);
	        headBar.setVisibility(View.VISIBLE);

			ConnectStateBroadcaster broadcaster = new ConnectStateBroadcaster();
			broadcaster.addItem(instantLayout);
			broadcaster.addItem(headBar);
			setConnectStateLayout(broadcaster);
			
	        LayoutInflater.from(getContext()).inflate(R.layout.fullscreen_trouble_mode_normal, container);
	        NormalTroubleLayout troubleLayout = (NormalTroubleLayout) findViewById(R.id.fullscreen_trouble_root);
	        // Passes 1 where the normal screen passes 2.
	        troubleLayout.setScreenOrientation(1);
	        troubleLayout.setVisibility(View.GONE);
			setTroubleLayout(troubleLayout);	
			
			setExitLayout(this);
        }
	}

	@Override
	public FrameLayout getScreenLockCheckView() {
		// Returns null if the inflated layout lacks ll_screen_lock_container.
		return (FrameLayout) findViewById(R.id.ll_screen_lock_container);
	}
	
	@Override
	public void setOnExitListener(OnClickListener l) {
		exitListener = l;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fullscreen_title_left_container:
			// Clicks before a listener is installed are dropped.
			if (this.exitListener != null) {
				exitListener.onClick(v);
			}
			break;
		}
	}
}
