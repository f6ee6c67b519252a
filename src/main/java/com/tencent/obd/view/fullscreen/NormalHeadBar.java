/*
 * Head bar whose title and background show the connection state and whose loading icon animates
 * only while the bar is visible. Its back button forwards clicks to the exit listener, and the
 * views it uses exist only after onFinishInflate.
 */
package com.tencent.obd.view.fullscreen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;

public class NormalHeadBar extends RelativeLayout implements
		View.OnClickListener, IConnectStateLayout, ExitListenable {
	private TextView titleText;
	private ImageView loadingIcon;
	private TextView backButton;
	private View.OnClickListener exitListener;

	public NormalHeadBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onConnectStateChange(boolean connected) {
		// Calls made before inflation are ignored, because titleText is still null.
		if (this.titleText != null) {
			if (!connected) {
				// Disconnected uses the level-one trouble color as the background with white text;
				// connected uses a white background with dark text.
				setBackgroundResource(R.color.obd2_trouble_level_one);
				this.titleText.setText(R.string.disconnected);
				this.titleText.setTextColor(Color.WHITE);
			} else {
				setBackgroundColor(Color.WHITE);
				this.titleText.setText(R.string.my_driving_set);
				this.titleText.setTextColor(getResources().getColor(
						R.color.text_black_color_drark));
			}
		}
	}

	public boolean isConnectedState() {
		// Returns false whatever onConnectStateChange was last given; no connection state is
		// stored.
		return false;
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		this.titleText = ((TextView) findViewById(R.id.navigation_title));
		this.loadingIcon = ((ImageView) findViewById(R.id.icon_loading_obd2_connect));
		this.backButton = ((TextView) findViewById(R.id.navigation_back));
		this.backButton.setOnClickListener(this);
	}

	/**
	 * Starts the loading animation when shown (View.VISIBLE) and stops it otherwise. The icon
	 * background must be an AnimationDrawable. loadingIcon is null until inflation finishes, so
	 * earlier calls skip the animation.
	 */
	public void setVisibility(int visibility) {
		// The super call runs first, so the bar's own visibility changes even when the icon is not
		// yet available.
		super.setVisibility(visibility);
		if (this.loadingIcon != null) {
			if (visibility == View.VISIBLE) {
				this.loadingIcon.setAdjustViewBounds(true);
				((AnimationDrawable) this.loadingIcon.getBackground()).start();
			} else {
				((AnimationDrawable) this.loadingIcon.getBackground()).stop();
			}
		}
	}
	
	@Override
	public void setOnExitListener(android.view.View.OnClickListener listener) {
		this.exitListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled here; other clicks are ignored.
		if (R.id.navigation_back == v.getId()) {
			if (this.exitListener != null)
				this.exitListener.onClick(v);
		}
	}

}
