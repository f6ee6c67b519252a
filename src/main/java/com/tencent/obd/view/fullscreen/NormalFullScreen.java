/*
 * Normal-mode screen inflated into itself with an InstantViewHelper for the readings. Its title's
 * left container forwards clicks to whatever exit listener was installed. For NORMAL, setMode
 * fills the content container with a head bar and a hidden trouble layout. Connection changes fan
 * out to both the helper and the head bar.
 */
package com.tencent.obd.view.fullscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.ixladex.R;

/**
 * 展示：{@link InstantViewHelper}<br>
 */
class NormalFullScreen extends OBDFullScreenBase implements View.OnClickListener {

	private InstantViewHelper instantLayout;

	private OnClickListener exitListener;
	private FrameLayout troubleContainer;
	
	public NormalFullScreen(Context context) {
		super(context);

		final LayoutInflater inflater = LayoutInflater.from(context);
		//构建OBD主界面
		View view = inflater.inflate(R.layout.fullscreen_layout_mode_normal, this);
		
		instantLayout = new InstantViewHelper(view);
		setInstantDataLayout(instantLayout);
		
		// Head bar and trouble layout share this container, so setMode clears it before
		// re-inflating; other modes leave it empty.
		troubleContainer = (FrameLayout) findViewById(R.id.fullscreen_content);
		findViewById(R.id.fullscreen_title_left_container).setOnClickListener(this);
	}

	@Override
	public void setMode(Mode mode) {
		super.setMode(mode);
		troubleContainer.removeAllViews();
		
		if (Mode.NORMAL == mode) {
			
	        LayoutInflater.from(getContext()).inflate(R.layout.fullscreen_headbar, troubleContainer);
	        NormalHeadBar headBar = (NormalHeadBar) findViewById(R.id.obdmainpage_head);
	        headBar.setVisibility(View.VISIBLE);

			ConnectStateBroadcaster broadcaster = new ConnectStateBroadcaster();
			broadcaster.addItem(instantLayout);
			broadcaster.addItem(headBar);
			setConnectStateLayout(broadcaster);

	        LayoutInflater.from(getContext()).inflate(R.layout.fullscreen_trouble_mode_normal, troubleContainer);
	        NormalTroubleLayout troubleLayout = (NormalTroubleLayout) findViewById(R.id.fullscreen_trouble_root);
	        // Passes 2 where the portrait screen passes 1.
	        troubleLayout.setScreenOrientation(2);
	        troubleLayout.setVisibility(View.GONE);
			setTroubleLayout(troubleLayout);	
			
			// Registers itself, so the installed listener is reached through onClick.
			setExitLayout(this);
		}
	}

	@Override
	public void setOnExitListener(OnClickListener l) {
		exitListener = l;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fullscreen_title_left_container:
			// Clicks before a listener is installed are ignored.
			if (this.exitListener != null) {
				exitListener.onClick(v);
			}
			break;
		}
	}
}
