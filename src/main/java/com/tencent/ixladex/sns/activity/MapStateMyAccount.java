/*
 * Map state for the account screen. It hands its view and lifecycle calls to a
 * MyAccountMainController created once in the constructor. populate resumes the controller and
 * restarts a stay timer. It removes any pending MyAccountStayRunnable, resets the activity's stay
 * tracking, then posts the runnable again to run 50 s later. Back opens the activity's exit dialog
 * instead of changing state. A login-success intent is passed to the controller once.
 */
package com.tencent.ixladex.sns.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.oilprices.state.MapStateStationConcerned;
import com.tencent.ixladex.sns.controller.MyAccountMainController;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.IxlaDexLog;

public class MapStateMyAccount extends MapState{

	private MapState 	backState;
	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that built
	 * this state.
	 */
	private Handler mHandler = new Handler();

	private MyAccountMainController accountController;
	private View mAccountView;
	public MapStateMyAccount(MapActivity mapActivity, MapState mapState) {
		super(mapActivity);
		
		backState = mapState;
		
		accountController = new MyAccountMainController(mMapActivity,this);
		// The view is built once and returned every time this state is inflated.
		mAccountView = accountController.getView();
	}
	
	public void setBackState(MapState mapState){
		backState = mapState;
	}

	@Override
	public View inflateContentView(int layout) {
		// The layout id is ignored, and the cached controller view is returned.
		return mAccountView;
	}
	
	@Override
	public void populate() {
		IxlaDexLog.d("onViewResume","MapStateMyAccount::populate() begin");
		
		accountController.onResume();
		
		resetStatus();
		// 50000 ms means the runnable runs 50 s after populate, unless resetStatus removes it
		// first.
		mHandler.postDelayed(mResetRunnable, 50000);
		
	}
	
	@Override
	public void onResume() {
		IxlaDexLog.d("onViewResume","MapStateMyAccount::onResume() begin");
		accountController.onResume();
	}
	
	@Override
	public void onPause() {
		accountController.onPause();
	}
	
	@Override
	public void onDestroy() {
		// Destroy only pauses the controller, the same as onPause.
		accountController.onPause();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		accountController.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * One shared instance, so removeCallbacks in resetStatus matches the runnable that populate
	 * posted.
	 */
	private Runnable mResetRunnable = new MyAccountStayRunnable(this);
	public void resetStatus(){
		Log.d("smart", "set reset status");
		mHandler.removeCallbacks(mResetRunnable);
		mMapActivity.resetStayLongTimeInMy();
	}
	
	@Override
	public void onBackKey() {
		mMapActivity.showExitDialog();
	}

	/** 我的 不能全屏 */
	@Override
	public boolean switchFullScreen(){
		return false;
	}

	
	public void setIntent(Intent data){
		if (data.hasExtra("LOGIN_SUCCESS_INTENT"))
		{
			// The extra is removed first, so delivering the same intent again does not call
			// onLoginSuccess a second time.
			data.removeExtra("LOGIN_SUCCESS_INTENT");
			accountController.onLoginSuccess();
		}
	}
	
	/**
	 * 加油站 
	 */
	public void setMapStateStationConcerned(){
		MapState state = new MapStateStationConcerned(mMapActivity,this);
		mMapActivity.setState(state);
	}

}
