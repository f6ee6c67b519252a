/*
 * Landscape full-screen panel that shows either the nearest ElecEye camera with its distance, type
 * and current speed, or, when there is none, a looping scanning animation with a message.
 * refreshElecEyeData keeps the last result, so setTroubleLevel can recolor the panel and then
 * redraw that result in white or black to match. The back button, the trouble bar and taps on the
 * panel itself share one onClick handler. Views are looked up in onFinishInflate, so the styling
 * and refresh methods rely on inflation having finished.
 */
package com.tencent.obd.view.fullscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.navigation.ui.ElecEyeViewHelper;
import com.tencent.ixladex.navigation.ui.MapStateGrade;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.activity.ObdFaultMessageActivity;

public class LandscapeElecEyeLayout extends LinearLayout implements
		View.OnClickListener, IElecEyeLayout, IOBD2Other, ITroubleLayout,
		ExitListenable {
	private ImageView elecEyeIcon;
	private TextView distanceText;
	private TextView cameraTypeText;
	private RelativeLayout elecEyeContainer;
	private TextView messageText;
	private ImageView scanningIcon;
	private TextView backButton;
	private LinearLayout faultBar;
	private TextView troubleText;
	private MapStateGrade.ElecEyeResult elecEyeResult;
	private TextView speedText;
	private TextView speedUnitText;
	private View.OnClickListener exitListener;
	private View.OnClickListener obd2OtherListener;
	/**
	 * Starts with the plain white style; any level other than ONE or TWO is treated the same way.
	 */
	private int troubleLevel = LEVEL_THREE;
	/**
	 * Background drawable of scanningIcon; it is fetched again each time that background is
	 * swapped, and it is null after clearScanningCache.
	 */
	private AnimationDrawable scanningAnimation;

	public LandscapeElecEyeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.navigation_back == id) {
			// The scanning animation is released before the exit listener runs, and only when an
			// exit listener is set.
			if (this.exitListener != null) {
				clearScanningCache();
				this.exitListener.onClick(v);
			}
		} else if (R.id.trouble_bar == id) {
			Intent intent = new Intent(getContext(), ObdFaultMessageActivity.class);
			// NEW_TASK lets the activity start even when the view's context is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
			StatServiceUtil.trackEvent(StatisticsKey.OBD_NOTIFY_CLICK);
			StatServiceUtil.trackEvent(StatisticsKey.OBD_HORIZONTAL_FULL_SCREEN_ERROR);
		} else if (R.id.obd2_other == id || v == this){
			if (obd2OtherListener != null)
				obd2OtherListener.onClick(v);
		}
	}

	public void playScanningGif() {
		if (this.scanningAnimation != null
			&& !this.scanningAnimation.isRunning()) 
		{
			this.scanningAnimation.start();
		}
	}

	public void stopScanningGif() {
		if (this.scanningAnimation != null)
			this.scanningAnimation.stop();
	}

	public void clearScanningCache() {
		stopScanningGif();
		if (this.scanningIcon != null) {
			this.scanningIcon.clearAnimation();
			this.scanningIcon.destroyDrawingCache();
		}
		this.scanningAnimation = null;
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		this.scanningIcon = ((ImageView) findViewById(R.id.icon_scanning_elec_eye));
		// The layout must give this icon an AnimationDrawable background or the cast fails;
		// setOneShot(false) makes the animation loop.
		this.scanningAnimation = ((AnimationDrawable) this.scanningIcon.getBackground());
		this.scanningAnimation.setOneShot(false);
		this.messageText = ((TextView) findViewById(R.id.message_scanning_elec_eye));
		this.elecEyeContainer = ((RelativeLayout) findViewById(R.id.elec_eye_container));
		this.elecEyeIcon = ((ImageView) findViewById(R.id.trouble_elec_eye_icon));
		this.distanceText = ((TextView) findViewById(R.id.elec_eye_distance));
		this.cameraTypeText = ((TextView) findViewById(R.id.camera_type));
		this.faultBar = ((LinearLayout) findViewById(R.id.trouble_bar));
		this.faultBar.setOnClickListener(this);
		this.troubleText = ((TextView) findViewById(R.id.trouble_text));
		this.backButton = ((TextView) findViewById(R.id.navigation_back));
		this.backButton.setOnClickListener(this);
		this.speedText = ((TextView) findViewById(R.id.speed_text));
		this.speedUnitText = ((TextView) findViewById(R.id.speed_unit));
		setOnClickListener(this);
	}

	public void setTroubleLevel(int level) {
		this.troubleLevel = level;
		// LEVEL_ONE and LEVEL_TWO get colored backgrounds and a visible trouble bar; every other
		// value gets the white style.
		if (LEVEL_ONE == level)
			applyLevelOneStyle();
		else if (LEVEL_TWO == level)
			applyLevelTwoStyle();
		else
			applyLevelThreeStyle();
		// Redraws the stored result so icon and text colors follow the new level; before any data
		// has arrived the result is null and nothing is redrawn.
		refreshElecEyeData(this.elecEyeResult);
	}

	private void applyLevelOneStyle() {
		setBackgroundColor(getResources().getColor(R.color.obd2_trouble_level_one));
		faultBar.setBackgroundColor(getResources().getColor(R.color.obd2_trouble_level_one));
		troubleText.setText(R.string.obd2_trouble_level_one_warning);
		faultBar.setVisibility(View.VISIBLE);
		backButton.setTextColor(getResources().getColor(R.color.white));
	}

	private void applyLevelTwoStyle() {
		setBackgroundColor(getResources().getColor(R.color.obd2_trouble_level_two));
		faultBar.setBackgroundColor(getResources().getColor(R.color.obd2_trouble_level_two));
		troubleText.setText(R.string.obd2_trouble_level_two_waring);
		faultBar.setVisibility(View.VISIBLE);
		backButton.setTextColor(getResources().getColor(R.color.white));
	}

	private void applyLevelThreeStyle() {
		setBackgroundColor(getResources().getColor(R.color.white));
		// The bar is only hidden here, so the background color it had under an earlier level stays
		// until a colored level is set again.
		faultBar.setVisibility(View.GONE);
		backButton.setTextColor(getResources().getColor(R.color.text_black_color));
	}

	public void setOnExitListener(View.OnClickListener listener) {
		this.exitListener = listener;
	}

	public void refreshElecEyeData(MapStateGrade.ElecEyeResult result) {
		// Null input leaves both the stored result and the display unchanged.
		if (result == null)
			return;
		this.elecEyeResult = result;
		if (result.hasElecEye()) {
			stopScanningGif();
			this.scanningIcon.setVisibility(View.GONE);
			this.messageText.setVisibility(View.GONE);
			this.elecEyeContainer.setVisibility(View.VISIBLE);
			// Level three has a white background, so it uses the normal icon and black text; the
			// colored levels use the white icon and white text.
			if (LEVEL_THREE == this.troubleLevel) {
				elecEyeIcon.setImageResource(ElecEyeViewHelper
						.getElecEyeIconResId(result.mElecEye));
				distanceText.setTextColor(getResources().getColor(R.color.black));
				cameraTypeText.setTextColor(getResources().getColor(R.color.black));
			} else {
				elecEyeIcon.setImageResource(ElecEyeViewHelper
						.getWhiteElecEyeIconResId(result.mElecEye));
				distanceText.setTextColor(getResources().getColor(R.color.white));
				cameraTypeText.setTextColor(getResources().getColor(R.color.white));
			}
			distanceText.setText(ElecEyeViewHelper
					.getDistanceText(getContext(), (int) result.mDistance));
			cameraTypeText.setText(ElecEyeViewHelper
					.getCameraType(result.mElecEye.type));
			updateSpeedText(result.mElecEye.type,
							result.mSpeed,
							result.mElecEye.speedLimit);
		} else {
			scanningIcon.setVisibility(View.VISIBLE);
			messageText.setVisibility(View.VISIBLE);
			elecEyeContainer.setVisibility(View.GONE);
			if (LEVEL_THREE == this.troubleLevel) {
				messageText.setTextColor(getResources().getColor(R.color.black));
				scanningIcon.setBackgroundResource(R.drawable.elec_eye_scanning_bg);
			} else {
				messageText.setTextColor(getResources().getColor(R.color.white));
				scanningIcon.setBackgroundResource(R.drawable.elec_eye_scanning_white_bg);
			}
			// setBackgroundResource has replaced the icon's drawable, so the old animation is
			// released and the new background is fetched before playing. Without this re-fetch,
			// playScanningGif would do nothing, because clearScanningCache leaves the field null.
			clearScanningCache();
			this.scanningAnimation = ((AnimationDrawable) this.scanningIcon.getBackground());
			this.scanningAnimation.setOneShot(false);
			if (!TextUtils.isEmpty(result.mMsg))
				this.messageText.setText(result.mMsg);
			// Camera type 0 and limit -1 keep the speed in the normal color while scanning.
			updateSpeedText(0, result.mSpeed, -1.0D);
			playScanningGif();
		}
	}

	private void updateSpeedText(int cameraType, double speed, double speedLimit) {
		// A negative speed shows a placeholder string and hides the unit; the text color is left
		// as it was.
		if (speed < 0.0D) {
			this.speedText.setText(R.string.no_speed);
			this.speedUnitText.setVisibility(View.GONE);
		} else {
			// Worked example: speed 25 gives 3.6 × 25 × 1.05 = 94.5, which Math.round makes 95.
			speed = Math.round(3.6D * speed * 1.05D);
			// Over-speed coloring needs camera type 3 or 4, a limit other than -1, and a rounded
			// speed above that limit; with a limit of 80, a speed of 95 turns both texts to the
			// over-speed color.
			if (((cameraType == 3) || (cameraType == 4)) && (speedLimit != -1.0D) && (speed > speedLimit)) {
				this.speedText.setTextColor(getResources().getColor(R.color.overspeed_text_color));
				this.speedUnitText.setTextColor(getResources().getColor(R.color.overspeed_text_color));
			} else {
				this.speedText.setTextColor(getResources().getColor(R.color.speed_text_color));
				this.speedUnitText.setTextColor(getResources().getColor(R.color.speed_text_color));
			}
			this.speedText.setText(String.valueOf((int)speed));
			this.speedUnitText.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void setOBD2OtherClickListener(
			android.view.View.OnClickListener listener) {
		obd2OtherListener = listener;
	}
}
