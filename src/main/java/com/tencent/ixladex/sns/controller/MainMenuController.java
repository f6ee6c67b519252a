/*
 * Builds a MainMenuView wired back to this controller and passes resume, back-key and screenshot
 * calls through to it. It also opens the settings screen with a slide-in animation. The view is
 * created in the constructor, so every other method relies on it already existing.
 */
package com.tencent.ixladex.sns.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.sns.view.MainMenuView;

public class MainMenuController {
	private Activity activity;
	private MainMenuView mainMenuView;
	
	public MainMenuController(Activity activity) {
		this.activity = activity;
		mainMenuView = new MainMenuView(activity,this);
		mainMenuView.createView();
	}

	public View getView() {
		mainMenuView.getView();
		return mainMenuView;
	}
	
	public void setScreenShot(){
		mainMenuView.setScreenShot();
	}
	
	public void gotoSetting() {		
		Intent intent = new Intent(activity, SettingActivity.class);
		activity.startActivity(intent);
		// The transition override has to come right after startActivity so that it applies to this
		// launch.
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	public void gotoNav() {
		MapActivity mapActivity = ((MapActivity)activity);
	}
	
	public void gotoMine() {

	}

	public void landView() {

	}

	public void portView() {

	}
	public void onResume(){
		mainMenuView.onResume();
	}
	public boolean onBackKey(){
		return mainMenuView.onBackKey();
	}
	public MainMenuView getMainMenuView(){
		return mainMenuView;
	}
	public void clearScreenShot(){
		mainMenuView.clearScreenShot();
	}
}
