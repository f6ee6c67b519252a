/*
 * Portrait panel for electronic-eye camera alerts. refreshElecEyeData switches between a looping
 * scan animation with a status message and a detail view with icon, distance and camera type.
 * setTroubleLevel recolours the views and sets troubleMode, and onClick reads it to decide whether
 * a tap opens the fault-message screen or goes to go2OtherListener. All views are bound in
 * onFinishInflate, which must run before any refresh or level call.
 */
package com.tencent.obd.view.fullscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.tencent.ixladex.navigation.ui.MapStateGrade.ElecEyeResult;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.activity.ObdFaultMessageActivity;

public class PortraitElecEyeLayout extends RelativeLayout implements View.OnClickListener, IElecEyeLayout, IOBD2Other, ITroubleLayout, ExitListenable {

	/**
	 * 扫描区域视图容器引用
	 */
	private ImageView scanView;
	/**
	 * 电子眼图标视图引用
	 */
	private ImageView elecEyeIcon;
	/**
	 * 相机图标标识
	 */
	private ImageView cameraIcon;
	/**
	 * 扫描提示文字视图引用
	 */
	private TextView statusText;
	/**
	 * 电子眼距离文字视图引用
	 */
	private TextView distanceText;
	/**
	 * 电子眼类型文字视图引用
	 */
	private TextView cameraTypeText;
	/**
	 * 扫描动画对象引用
	 */
	private AnimationDrawable scanAnimation;
	/**
	 * 电子眼文字视图引用
	 */
	private LinearLayout detailLayout;
	/**
	 * 退出监听器
	 */
	private OnClickListener exitListener;
	/**
	 * 设置功能监听器 
	 */
	private OnClickListener go2OtherListener;
	/**
	 * 退出文字
	 */
	private TextView exitText;
	/**
	 * 是否处于正常状态（非异常模式）
	 */
	private boolean troubleMode;

	public PortraitElecEyeLayout(Context context, AttributeSet attrs) {
		// Makes the whole panel tappable; onFinishInflate also registers this view as its own
		// click listener.
		super(context, attrs);
		setClickable(true);
	}

	@Override
	public void refreshElecEyeData(ElecEyeResult elecEyeResult) {
		// A null result changes nothing and leaves the previous display in place.
		if (elecEyeResult != null) {
			if (elecEyeResult.hasElecEye()) { // 显示电子眼
				stopScanningGif();
				scanView.setVisibility(View.GONE);
				statusText.setVisibility(View.GONE);
				elecEyeIcon.setVisibility(View.VISIBLE);
				distanceText.setVisibility(View.VISIBLE);
				cameraTypeText.setVisibility(View.VISIBLE);
				cameraIcon.setVisibility(View.VISIBLE);
				detailLayout.setVisibility(View.VISIBLE);
				elecEyeIcon.setImageResource(ElecEyeViewHelper.getWhiteElecEyeIconResId(elecEyeResult.mElecEye));
				// The distance is narrowed to int before ElecEyeViewHelper formats it.
				distanceText.setText(ElecEyeViewHelper.getDistanceText(getContext(), (int) elecEyeResult.mDistance));

				cameraTypeText.setText(ElecEyeViewHelper.getCameraType(elecEyeResult.mElecEye.type));
			} else {
				scanView.setVisibility(View.VISIBLE);
				statusText.setVisibility(View.VISIBLE);
				elecEyeIcon.setVisibility(View.GONE);
				distanceText.setVisibility(View.GONE);
				cameraTypeText.setVisibility(View.GONE);
				cameraIcon.setVisibility(View.GONE);
				detailLayout.setVisibility(View.GONE);
				// An empty message keeps whatever status text was shown before.
				if (!TextUtils.isEmpty(elecEyeResult.mMsg))
					statusText.setText(elecEyeResult.mMsg);
				// playScanningGif skips start when the animation is already running, so repeated
				// refreshes without a camera do not restart it.
				playScanningGif();
			}
		}
	}

	@Override
	public void setOnExitListener(OnClickListener listener) {
		exitListener = listener;
	}

	@Override
	public void setTroubleLevel(int level) {
		if (LEVEL_ONE == level) { // 显示异常
			// troubleMode false marks a level-one or level-two fault, so a tap opens the
			// fault-message screen; only the normal branch below sets it true.
			troubleMode = false;
			setBackgroundColor(getResources().getColor(R.color.normal_trouble_trouble_level_color));
			scanView.setBackgroundResource(R.drawable.portrait_elec_eye_scan_view_bg_2);
			statusText.setTextColor(Color.WHITE);
			cameraIcon.setBackgroundColor(Color.WHITE);
			distanceText.setTextColor(Color.WHITE);
			cameraTypeText.setTextColor(Color.WHITE);
			exitText.setTextColor(Color.WHITE);
		} else if (LEVEL_TWO == level) { // 显示轻微异常
			troubleMode = false;
			setBackgroundColor(getResources().getColor(R.color.normal_trouble_trouble_level_color_2));
			scanView.setBackgroundResource(R.drawable.portrait_elec_eye_scan_view_bg_2);
			statusText.setTextColor(Color.WHITE);
			cameraIcon.setBackgroundColor(Color.WHITE);
			distanceText.setTextColor(Color.WHITE);
			cameraTypeText.setTextColor(Color.WHITE);
			exitText.setTextColor(Color.WHITE);
		} else {// 恢复正常
			troubleMode = true;
			setBackgroundColor(Color.WHITE);
			scanView.setBackgroundResource(R.drawable.portrait_elec_eye_scan_view_bg);
			statusText.setTextColor(getResources().getColor(R.color.portrait_elec_eye_status_text_color));
			cameraIcon.setBackgroundColor(getResources().getColor(R.color.portrait_elec_eye_camera_icon_color));
			distanceText.setTextColor(getResources().getColor(R.color.portrait_elec_eye_status_text_color));
			cameraTypeText.setTextColor(getResources().getColor(R.color.portrait_elec_eye_status_text_color));
			exitText.setTextColor(getResources().getColor(R.color.portrait_elec_eye_status_text_color));
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		scanView = (ImageView) findViewById(R.id.elec_eye_scan);
		elecEyeIcon = (ImageView) findViewById(R.id.elec_eye_icon);
		statusText = (TextView) findViewById(R.id.elec_eye_search_status);
		distanceText = (TextView) findViewById(R.id.elec_eye_distance);
		cameraTypeText = (TextView) findViewById(R.id.camera_type);
		detailLayout = (LinearLayout) findViewById(R.id.elec_eye_detail_container);
		// The scan view's background must be an AnimationDrawable, or this cast throws during
		// inflation; setOneShot(false) makes it loop.
		scanAnimation = (AnimationDrawable) scanView.getBackground();
		scanAnimation.setOneShot(false);
		exitText = (TextView) findViewById(R.id.fullscreen_exit);
		exitText.setOnClickListener(this);
		cameraIcon = (ImageView) findViewById(R.id.camera_draw);
		setOnClickListener(this);
	}

	public void playScanningGif() {
		if (scanAnimation != null && !scanAnimation.isRunning()) {
			scanAnimation.start();
		}
	}

	public void stopScanningGif() {
		if (scanAnimation != null) {
			scanAnimation.stop();
		}
	}

	/**
	 * Afterwards scanAnimation stays null for the rest of this view's life, since only
	 * onFinishInflate assigns it, so later play and stop calls do nothing.
	 */
	public void clearScanningCache() {
		stopScanningGif();
		if (scanView != null) {
			scanView.clearAnimation();
			scanView.destroyDrawingCache();
		}
		scanAnimation = null;
	}

	public void setGo2OtherListener(OnClickListener listener) {
		go2OtherListener = listener;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (R.id.fullscreen_exit == id) {
			if (exitListener != null) {
				// Animation resources are released before handing off, and only when a listener
				// exists.
				clearScanningCache();
				exitListener.onClick(view);
			}
		} else if (R.id.elec_eye_root_obd == id || view == this) {
			if (troubleMode) {
				if (go2OtherListener != null)
					go2OtherListener.onClick(view);
			} else {
				Intent intent = new Intent(getContext(), ObdFaultMessageActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
				StatServiceUtil.trackEvent(StatisticsKey.OBD_NOTIFY_CLICK);
				// Records the vertical event whatever the current orientation.
				StatServiceUtil.trackEvent(StatisticsKey.OBD_VERTICAL_FULL_SCREEN_ERROR);
			}
		}
	}

	@Override
	public void setOBD2OtherClickListener(OnClickListener listener) {
		// Writes the same field as setGo2OtherListener; whichever was called last wins.
		go2OtherListener = listener;
	}

}
