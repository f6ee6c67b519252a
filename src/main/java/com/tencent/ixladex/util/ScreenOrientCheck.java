/*
 * Shows a hint to turn the device sideways on a map or navigation screen, using accelerometer
 * readings and an overlay added to a caller's FrameLayout. beginCheck accepts a request only while
 * that screen has shown fewer than three hints. It starts the sensor through startMonitoring for
 * the map state, or when system auto-rotate is off, and for navigation it registers an observer on
 * the auto-rotate setting. updateOrientation sorts each reading into a ScreenOrient; a new
 * sideways turn adds a rotated arrow, posts dismissTask 3000 ms later and notifies
 * orientChangeListener. cancelCheck and releaseResources remove the overlay and unregister the
 * sensor and observer.
 */
package com.tencent.ixladex.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;

import java.lang.ref.WeakReference;

//检测是否形成横向屏幕手势
public class ScreenOrientCheck {
	//屏幕方向
	public enum ScreenOrient {
		/**
		 * NULL is the start value and the result when no axis passes its threshold.
		 */
		NULL, PORTRAIT, PORTRAIT_HEADER, LANDSCAPE_RIGHT, LANDSCAPE_LEFT, FLAT, FLAT_BACK;
	}

	public interface OnScreenOrientChange {
		public void onScreenOrientChange(ScreenOrient orient);
	}

	public static ScreenOrientCheck instance = null; 
	/**
	 * Lazily creates the shared instance; its constructor inflates the overlay from
	 * MapApplication's context, so that context must exist at the first call.
	 */
	public static ScreenOrientCheck getInstance(){
		if(instance == null)
			instance = new ScreenOrientCheck();
		
		return instance; 
	}
	
	public ScreenOrientCheck(){
		//LayoutInflater obtains the LayoutInflater from the given context.
		// inflate(int resourceId, ViewGroup root)
		// Inflate a new view hierarchy from the specified xml resource.
		overlayView = LayoutInflater.from(MapApplication.getContext()).inflate(R.layout.screen_orient_check_layout, null);
		
		orientImage = (ImageView) overlayView.findViewById(R.id.screen_orient_image);
	}
	
	private RotationSettingObserver screenRotationObserver = null; 
	private ContentResolver contentResolver = null;						//用来访问ContentProvider(设置,Word等工具)

	private ScreenOrient orientation;
	FrameLayout checkContainer;											//一块用来放置各种布局的容器。在其上叠加若干布局
	ImageView orientImage = null; 										//提示应该如何转动屏幕
	
	private SensorManager sensorManager = null;							//传感器管理器获取各种传感器系统服务
	private Sensor sensor = null;										//引用传感器
	
	float lastAccelX = 0; 
	float lastAccelY = 0; 
	float lastAccelZ = 0; 
	
	FrameLayout overlayContainer = null; 									
	View overlayView = null; 
	
	/**
	 * Each counter grows by one per arrow shown on its screen; at 3, no further hints appear
	 * there.
	 */
	int navLockTipCount = 0; 											//导航界面锁屏次数
	int mapLockTipCount = 0; 											//地图界面锁屏次数
	
	/**
	 * Bound to the main looper, so dismissTask runs on the UI thread.
	 */
	private Handler mainHandler = new Handler(MapApplication.getContext()
			.getMainLooper());

	private OnScreenOrientChange orientChangeListener = null; 
	/**
	 * While true, updateOrientation ignores every reading; setTmpCancel changes it only while an
	 * overlay container is set, and startMonitoring resets it.
	 */
	private boolean tmpCancelled = false; 								//判断是否取消了当前检测(其实就是是否做了某种手势)
	
	/**
	 * Weak, so the unrotated arrow can be collected between hints and is decoded again on demand.
	 */
	private WeakReference<Bitmap> cachedBitmap = null; 	
	
	public final int SCREEN_LOCK_MAP_STATE = 0;		 
	public final int SCREEN_LOCK_NAV_STATE = 1;		 
	/**
	 * -1 means no beginCheck has been accepted yet; updateOrientation then removes the overlay and
	 * ignores the turn.
	 */
	int lockState = -1;			//初始值为-1
	
	private Runnable dismissTask = new ClearOverlayRunnable(this);
	
	long lastTime = 0;
	
	private SensorEventListener sensorListener = new OrientationSensorListener(this);
	
	//开始检测, 传入lockState, 是地图状态还是导航状态
	public void beginCheck(FrameLayout viewgroup, int lockState){
		/*
		 * **********为什么这里判断mapLockTipCount < 3 而不是 mapLockTipCount <= 3*********
		 * mapLockTipCount是提示3次了, 而不是方向提示3次了
		 */
		if((lockState != SCREEN_LOCK_MAP_STATE || mapLockTipCount < 3) && (lockState != SCREEN_LOCK_NAV_STATE || navLockTipCount < 3)){
			// Each clause restricts only its own state: the map state with mapLockTipCount 2
			// passes and with 3 is refused, the navigation state ignores mapLockTipCount, and any
			// other lockState passes both clauses.
			Log.d("orientcheck", "beginCheck");
			this.lockState = lockState; 
			this.checkContainer = viewgroup; 
	
			//如果当前是地图界面, 或者禁止了屏幕旋转. 开始检测
			if(lockState == SCREEN_LOCK_MAP_STATE || isAutoRotationEnabled() == 0){
				// isAutoRotationEnabled returns 0 when auto-rotate is off or unreadable, so for
				// navigation the sensor starts only then.
				startMonitoring(viewgroup);
			}	
			
			// 如果当前是导航界面, 注册屏幕旋转功能
			if(lockState == SCREEN_LOCK_NAV_STATE){
				// The observer is registered on the system auto-rotate setting.
				registerRotationObserver();
			}
		}
	}
	
	//设置是否取消当前检测, 即清除overlay, 取消观察者
	public void cancelCheck(){
		Log.d("orientcheck", "cancelCheck");
		// The pending dismiss is removed first so it cannot fire after the overlay is taken down.
		mainHandler.removeCallbacks(dismissTask);
		// close overlay
		if(overlayContainer != null && overlayView != null){
			overlayContainer.removeView(overlayView);
			// Clearing the container also makes setTmpCancel a no-op until startMonitoring sets
			// one again.
			overlayContainer = null;
		}
		
		// Destroy resources
		releaseResources();
	}
	
	public void setTmpCancel(boolean b){
		if (overlayContainer != null) {
			tmpCancelled = b;
		}
	}
	
	final void releaseResources(){
		Log.d("orientcheck","destoryAllListener");
		/// close tip
		if(mapLockTipCount >= 3
				&& navLockTipCount >= 3){
			// The overlay view, image and bitmap are kept while either screen can still show hints
			// and are dropped only after both counters reach 3; with overlayView null, later
			// sideways turns skip the hint branch.
			overlayView = null;
			orientImage = null;
			if(cachedBitmap != null && cachedBitmap.get() != null && !cachedBitmap.get().isRecycled())
				cachedBitmap.get().recycle();
		 	
			cachedBitmap = null;
		}
		
		// 取消传感器的监听		
		unregisterSensor();
		// 取消观察者
		unregisterObserver();
		
		// 销毁当前的检测容器
		checkContainer = null;
	}
	
	final void unregisterSensor(){
		Log.d("orientcheck","endCheck");
		// 取消监听器
		try{
			if (sensorListener != null && sensor != null && sensorManager != null) {
				sensorManager.unregisterListener(sensorListener, sensor);
			}
			// Both references are cleared so startMonitoring fetches the manager and sensor
			// afresh.
			sensorManager = null;
			sensor = null;
		}catch(Exception e){
			Log.d("orientcheck", Log.getStackTraceString(e));
		}
	}
	
	private void unregisterObserver(){
		Log.d("orientcheck","destoryObserver");

		/// 释放screenRotationObserver 和 contentResolver
		if(contentResolver != null && screenRotationObserver != null){
			contentResolver.unregisterContentObserver(screenRotationObserver);
		}
		contentResolver = null;
		screenRotationObserver = null;

	}
	
	//更新屏幕手势
	final void updateOrientation(float accelX, float accelY, float accelZ){

		ScreenOrient newOrient = ScreenOrient.NULL;
		// Thresholds are in m/s² against gravity of about 9.8. Y is tested first, so (x 8, y 8, z
		// 0) counts as PORTRAIT, (x 9, y 2, z 1) gives LANDSCAPE_LEFT, and (x 3, y 3, z 3) stays
		// NULL.
		if (accelY > 7.5) 
			newOrient = ScreenOrient.PORTRAIT;
		else if (accelY < -7.5) 
			newOrient = ScreenOrient.PORTRAIT_HEADER;
		else if (accelX > 7.5) 
			newOrient = ScreenOrient.LANDSCAPE_LEFT;
		else if (accelX < -7.5) 
			newOrient = ScreenOrient.LANDSCAPE_RIGHT;
		else if (accelZ > 8) 
			newOrient = ScreenOrient.FLAT;
		else if (accelZ < -8) 
			newOrient = ScreenOrient.FLAT_BACK;

		// Returning on an unchanged orientation means each turn is handled once, not on every
		// sensor sample.
		if (newOrient == ScreenOrient.NULL
				|| newOrient == orientation
				|| tmpCancelled) {
			return;
		}
		
		// 形成向左或向右的手势, 且overlayView不为空
		if ((newOrient == ScreenOrient.LANDSCAPE_LEFT || newOrient == ScreenOrient.LANDSCAPE_RIGHT)
				&& overlayView != null) {
			// The view is removed before any re-add because addView refuses a view that already
			// has a parent.
			overlayContainer.removeView(overlayView);// 从父容器中删除overlayView
			if (lockState == -1)
				return;
			
			// 如果lockState和lockTipCount对应, 取消检测
			if((lockState == SCREEN_LOCK_MAP_STATE && mapLockTipCount >= 3)
					|| (lockState == SCREEN_LOCK_NAV_STATE && navLockTipCount >= 3)){
				cancelCheck();
				return; 
			}
			
			// 显示箭头
			int arrowImageId = R.drawable.screen_orient_arrow_right;
			// Map hints use the left arrow and navigation hints the right arrow; any other state
			// keeps the right arrow and counts nothing.
			switch (lockState) {
			case SCREEN_LOCK_MAP_STATE:// 地图界面锁屏
				mapLockTipCount++;
				arrowImageId = R.drawable.screen_orient_arrow_left;
				break;
			case SCREEN_LOCK_NAV_STATE:// 导航界面锁屏
				navLockTipCount++;
				arrowImageId = R.drawable.screen_orient_arrow_right;
				break;
			}
					
			BitmapFactory.Options options = null;
			// Decoding happens only when no live cached bitmap exists; the cache then holds the
			// arrow decoded at that moment.
			if(cachedBitmap == null || cachedBitmap.get() == null || cachedBitmap.get().isRecycled())
            {
            	options = new BitmapFactory.Options();
            	options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inDither = false;
                options.inPreferredConfig = null;
                options.inPurgeable = true;
                options.inInputShareable=true;
                Bitmap bmp = BitmapFactory.decodeResource(orientImage.getResources(), arrowImageId, options);
                cachedBitmap = new WeakReference<Bitmap>(bmp);
            }

			Matrix matrix = new Matrix();
			// The source is rotated 90 degrees for LANDSCAPE_LEFT and 270 for LANDSCAPE_RIGHT into
			// a new bitmap, leaving the cached one unrotated.
			if (newOrient == ScreenOrient.LANDSCAPE_LEFT)
				matrix.setRotate(90);
			else
				matrix.setRotate(270);
			Bitmap newbmp = Bitmap.createBitmap(cachedBitmap.get(), 0, 0, cachedBitmap.get().getWidth(),
					cachedBitmap.get().getHeight(), matrix, true);

			orientImage.setImageBitmap(newbmp);
			overlayContainer.addView(overlayView);
			
			// Removing before posting restarts the 3000 ms delay on each new hint instead of
			// keeping the earlier deadline.
			mainHandler.removeCallbacks(dismissTask);
			mainHandler.postDelayed(dismissTask, 3000);

			// 向左或向右时, 如果有OnScreenOrientChange, 回调
			this.orientation = newOrient;
			if(orientChangeListener != null){
				orientChangeListener.onScreenOrientChange(orientation);
			}
			return;
		} 
		
		// 向左向右以外的手势: 如果之前是向左或向右, 现在变回竖屏, 且lockState和lockTipCount对应, 取消检测
		if ((orientation == ScreenOrient.LANDSCAPE_LEFT || orientation == ScreenOrient.LANDSCAPE_RIGHT)
				&& newOrient == ScreenOrient.PORTRAIT) {
			if (lockState == SCREEN_LOCK_MAP_STATE && mapLockTipCount >= 3
					|| lockState == SCREEN_LOCK_NAV_STATE && navLockTipCount >= 3) {
				cancelCheck();
			}
		}
		
		this.orientation = newOrient;
		
		// 如果当前设备形成向左向右以外的手势, 并设置了OnScreenOrientChange, 回调
		if (orientChangeListener != null) {
			orientChangeListener.onScreenOrientChange(orientation);
		}
	}
	
	// 检查当前OS是否允许屏幕自动旋转
	final int isAutoRotationEnabled(){
	    // Stays 0 when the setting is absent or reading fails, which beginCheck treats as
	    // auto-rotate off.
	    int onOff = 0;
		try
		{	
		    onOff = android.provider.Settings.System.getInt(MapApplication
		    		.getContext().getContentResolver(),
		            android.provider.Settings.System.ACCELEROMETER_ROTATION, 0);
		}
		catch(Exception e)
		{
			Log.d("orientcheck", Log.getStackTraceString(e));
		}
	    
		return onOff;
	}
	
	//注册屏幕旋转的观察者
	private void registerRotationObserver(){
		Log.d("orientcheck","registerScreenContentObserver");

		// Unregistering first prevents two observers on repeat calls; because it nulls both
		// fields, a new observer and resolver are obtained every time.
		unregisterObserver();
		
		if (screenRotationObserver == null) {
			screenRotationObserver = new RotationSettingObserver(this, mainHandler); 
		}
		if(contentResolver == null){
			contentResolver = MapApplication.getContext().getContentResolver();
		}
		
		// Passing false for descendants means only the exact auto-rotate setting URI is watched.
		contentResolver.registerContentObserver(
				android.provider.Settings.System.getUriFor(android.provider.Settings.System.ACCELEROMETER_ROTATION), false, 
				screenRotationObserver);
	}
	
	//开始检测
	final void startMonitoring(FrameLayout viewgroup){
		Log.d("orientcheck","beginMonitoringScreenChange");
		tmpCancelled = false;
		mainHandler.removeCallbacks(dismissTask);
		
		// 如果上一次的overlayContainer有overlayView, 把该overlayView删除. 
		// 同时, 取消之前设置的sensor listener和sensor
		if(overlayContainer != null){
			overlayContainer.removeView(overlayView);
			unregisterSensor();
		}
		// 重新赋值
		this.overlayContainer = viewgroup;
		// 重置方向
		orientation = ScreenOrient.NULL;
		
		if (sensorManager == null) {
			sensorManager = (SensorManager) MapApplication.getContext()
					.getSystemService(Context.SENSOR_SERVICE);
		}

		if(sensor == null){
			// 加速度传感器
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		
		// 传感器的监听函数
		sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
	}
	
}
