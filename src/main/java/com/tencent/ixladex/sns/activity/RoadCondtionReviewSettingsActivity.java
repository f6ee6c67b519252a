/*
 * Settings screen with two on/off toggles, one for locking the map scale and one for keeping the
 * traffic view. Each toggle's image is picked from a static flag when the views are built. All
 * clicks, including the back button, go to a single SettingsClickListener. onCreate also opens the
 * SharedPreferences file named after MapActivity and keeps its editor in prefsEditor.
 */
package com.tencent.ixladex.sns.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;

/**
 *路况评测设置页面
 */
public class RoadCondtionReviewSettingsActivity extends SnsBaseActivity {

	/**
	 * Created with the instance and shared by the back button and both toggles.
	 */
	private View.OnClickListener clickListener = new SettingsClickListener(this);
	ImageView lockScaleButton;
	ImageView keepViewButton;// 保持交通态势可开关

	View backButton;// 关闭按钮
	/**
	 * Static, so both flags last for the process across instances; initViews reads them to choose
	 * each toggle's image.
	 */
	public static boolean isLockScale = false;// 锁定地图属性
	public static boolean isKeepRoadConditionView = false;// 保持交通态势属性

	/**
	 * Null until onCreate obtains it from the private preferences file named after MapActivity's
	 * simple name.
	 */
	SharedPreferences.Editor prefsEditor = null;// share对象，存入数据用

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are set up before the editor is fetched; clicks can only arrive after onCreate
		// returns, by which time the editor is set.
		initViews();
		SharedPreferences prefs = getSharedPreferences(
				MapActivity.class.getSimpleName(), MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}

	private void initViews() {
		setContentView(R.layout.road_condtion_review_settings);
		View titleBar = findViewById(R.id.navtoolbar);
		TextView title = (TextView) titleBar.findViewById(R.id.toolbar_txt);
		title.setText("路况评测");
		backButton = titleBar.findViewById(R.id.action_complete);
		backButton.setOnClickListener(clickListener);
		View lockscaleb = findViewById(R.id.nav_settings_lock_scale);
		lockScaleButton = (ImageView) lockscaleb
				.findViewById(R.id.settings_swith);
		// The voice_on and voice_off drawables serve as the generic on and off images for both
		// toggles.
		if (isLockScale) {
			lockScaleButton.setBackgroundResource(R.drawable.voice_on);
		} else {
			lockScaleButton.setBackgroundResource(R.drawable.voice_off);
		}
		lockScaleButton.setOnClickListener(clickListener);
		View keepviewb = findViewById(R.id.nav_settings_road_condition_view);
		keepViewButton = (ImageView) keepviewb
				.findViewById(R.id.keep_option);
		if (isKeepRoadConditionView) {
			keepViewButton.setBackgroundResource(R.drawable.voice_on);
		} else {
			keepViewButton.setBackgroundResource(R.drawable.voice_off);
		}
		keepViewButton.setOnClickListener(clickListener);
	}

	/**
	 * Closes with a plain finish and no custom transition.
	 */
	final void closeSettings() {
		finish();
	}
}
