/*
 * Base activity for the app's screens. On create it sets up the shared ImageLoader once; on resume
 * and pause it records, in static fields, whether a BaseActivity is in front and which one resumed
 * last, and reports the class name to SnsActivityManager. Touches can go to an optional gesture
 * detector and view before normal dispatch. The IView navigation methods wrap startActivity and
 * startActivityForResult; its feedback and progress callbacks are empty here, for subclasses to
 * override.
 */
package com.tencent.obd.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.ixladex.SnsActivityManager;
import com.tencent.ixladex.util.SharedUtil;
import com.tencent.ixladex.util.SinaShareHelper;

public class BaseActivity extends FragmentActivity implements IWeiboHandler.Response,IView {

	public interface GestureEvent {

		void rightGesture();
	}

	GestureEvent			gestureListener;
	private boolean 		gestureEnabled = false;
	private View				gestureView = null;
	private GestureDetector gestureDetector = null;

	/**
	 * Static, so one flag is shared by every BaseActivity: any onResume sets it and any onPause
	 * clears it.
	 */
	public static boolean mIsFrontground = false;
	public static Activity mTopActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs on every create, but initImageLoader configures the global loader only the first
		// time.
		initImageLoader();
	}

	/**
	 * Enabling builds a fresh GestureDetector on each call; disabling drops the detector and view
	 * but still stores the listener in gestureListener.
	 */
	public void supportGestureDetector(boolean enable, View eventView, GestureEvent gestureEvent) {
		gestureEnabled = enable;
		gestureView = eventView;
		gestureListener = gestureEvent;

		if (!enable) {
			gestureDetector = null;
			gestureView = null;
		} else {
			gestureDetector = new GestureDetector(this, new ActivityGestureListener(this));
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The event goes to the detector and the gesture view first, then normal dispatch always
		// runs and its result is returned, so gesture handling never consumes a touch.
		if (gestureEnabled) {
			if (gestureDetector != null) {
				gestureDetector.onTouchEvent(ev);
			}
			if (gestureView != null) {
				gestureView.onTouchEvent(ev);
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 初始化ImageLoader
	 */
	private void initImageLoader() {
		// ImageLoader is a process-wide singleton, so this check keeps later activities from
		// initialising it again; the disc cache limit is 20 * 1024 * 1024 = 20,971,520 bytes, with
		// files named by MD5.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
			.threadPoolSize(3)
			.threadPriority(3)
			.memoryCacheSizePercentage(12)
			.discCacheSize(20 * 1024 * 1024)
			.denyCacheImageMultipleSizesInMemory()
			.discCacheFileNameGenerator(new Md5FileNameGenerator())
					.build();
		ImageLoader.getInstance().init(config);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		setTopActivity();
		mIsFrontground = true;
		SnsActivityManager.instance.onResume(this.getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		mIsFrontground = false;
		SnsActivityManager.instance.onPause(this.getClass().getName());
	}

	/**
	 * 来源:IView
	 */
	@Override
	public Context getContext() {
		// Returns the application context rather than this activity, so holders of it do not keep
		// the activity alive.
		return this.getApplicationContext();
	}

	/**
	 * 来源:IView
	 */
	@Override
	public void onNavigate(Class<?> targetActivity) {
		Intent intent = new Intent(this, targetActivity);
		startActivity(intent);
	}

	/**
	 * 来源:IView
	 */
	@Override
	public void onNavigate(Class<?> targetActivity, Bundle args) {
		Intent intent = new Intent(this, targetActivity);
		if(args != null) {
			intent.putExtras(args);
		}
		startActivity(intent);
	}

	/**
	 * 来源:IView
	 */
	@Override
	public void onNavigate(Intent intent) {
		this.startActivity(intent);
	}

	/**
	 * 来源:IView
	 */
	@Override
	public void onNavigateForResult(Class<?> targetActivity, Bundle args, int requestCode) {
		Intent intent = new Intent(this, targetActivity);
		if(args != null) {
			intent.putExtras(args);
		}
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 来源:IView
	 */
	@Override
	public void onNavigateForResult(Intent intent, int requestCode) {
		this.startActivityForResult(intent, requestCode);
	}

	/**
	 * 来源:IView
	 */
	@Override
	public void onSuccess(String message) {
	}

	/**
	 * 来源:IView
	 */
	@Override
	public void onSuccess(int stringId) { }

	/**
	 * 来源:IView
	 */
	@Override
	public void onError(String message) {
	}

	/**
	 * 来源:IView
	 */
	@Override
	public void onError(int stringId) { }

	/**
	 * 来源:IView
	 */
	@Override
	public void onStartProgress(int stringId) { }

	/**
	 * 来源:IView
	 */
	@Override
	public void onStopProgress(int stringId) { }

	/**
	 * 来源:IView
	 */
	@Override
	public boolean isDestroying() {
		// Becomes true once finish() has been called, including through destroy().
		return isFinishing();
	}     

	/**
	 * 来源:IView
	 */
	@Override
	public void destroy() {
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		if(intent != null && ("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY".equals(intent.getAction()))) {
			// The returned instance is unused; the static mWeiboShareAPI is then read, with this
			// activity as the IWeiboHandler.Response that receives the result in onResponse.
			SinaShareHelper.getInstance();
			SinaShareHelper.mWeiboShareAPI.handleWeiboResponse(intent, BaseActivity.this);
		}
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		SharedUtil.onSinaWeiboResponse(BaseActivity.this, baseResp);
	}

	private void setTopActivity() {
		mTopActivity = this;
	}
}
