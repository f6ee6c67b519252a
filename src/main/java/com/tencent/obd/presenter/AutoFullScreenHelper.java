/*
 * Decides when vehicle speed should switch the screen to full screen automatically, through a
 * lazily created singleton. enableOpenState arms the check. isNeedFullScreen then needs the speed
 * to stay at or above 20 for at least 5000 ms, counted from the first qualifying call. It returns
 * true once and then disarms itself until enableOpenState is called again.
 */
package com.tencent.obd.presenter;

import com.tencent.ixladex.util.IxlaDexLog;

/**
 * 速度达到一定幅度，自动进入全屏，且5s内不可自动进入全屏
 */
public class AutoFullScreenHelper {
	
	private volatile static AutoFullScreenHelper instance = null;
	
	private AutoFullScreenHelper(){}
	
	/**
	 * Double-checked locking; the volatile field keeps other threads from seeing a partly built
	 * instance.
	 */
	public static AutoFullScreenHelper getInstance() {
		if (instance == null) {
			synchronized (AutoFullScreenHelper.class) {
				if (instance == null) {
					instance = new AutoFullScreenHelper();
				}
			}
		}
		
		return instance;
	}
	
	/**
	 * 是否允许速度达到一定程度自动进入全屏标识
	 */
	private boolean opened = false;
	
	private Object openedLock = new Object();
	
	public void resetOpenState() {
		synchronized (openedLock) {
			opened = false;
			resetActionTime();
		}
	}
	
	public void enableOpenState() {
		synchronized (isOpenLock) {
			isOpen = true;
			enableJudge = false;
			
			resetActionTime();
		}
	}
	
	/**
	 * 用户点击前时间
	 */
	private long actionTime = 0L;
	
	/**
	 * 允许进入判断标识
	 */
	private boolean enableJudge = false;
	
	/**
	 * 自动进入全屏限制速度最小值
	 */
	private static final int LIMIT_SPEED = 20;
	
	/**
	 * 开启自动进入全屏标识，默认开启
	 */
	private boolean autoEnabled = true;
	
	/**
	 * 运行状态下，在未自动进入全屏的前提下，该标识做自动进入全屏的总得状态标识
	 */
	private boolean isOpen = false;
	
	private Object isOpenLock = new Object();

	public void resetActionTime() {
		setActionTime(System.currentTimeMillis());
	}
	
	/**
	 * actionTime is guarded by the instance monitor, separate from openedLock and isOpenLock.
	 */
	private synchronized void setActionTime(long value) {
		actionTime = value;
	}
	
	private synchronized long getActionTime2() {
		return actionTime;
	}
	
	
	
	/**
	 * 是否需要默认播音进入全屏
	 * 
	 * @param speed 对应车辆当前的速度
	 * @return 是否需要进入全屏
	 */
	boolean isNeedFullScreen(int speed) {
		IxlaDexLog.d("AutoFullScreenHelper", "isNeedFullScreen::speed = " + speed);
		
		// While disarmed, each call moves actionTime forward, so time spent disarmed never counts
		// toward the 5 s.
		synchronized (isOpenLock) {
			if (!isOpen) {
				IxlaDexLog.d("AutoFullScreenHelper", "isNeedFullScreen::mIsOpen::return false");
				resetActionTime();
				return false;
			}
		}
		boolean rs = false;
		if (speed >= LIMIT_SPEED) {//大于临界速度
			IxlaDexLog.d("AutoFullScreenHelper", "isNeedFullScreen::speed >= LIMIT_SPEED");
			if (enableJudge) {//判断开启标识位，如果已经开启，那么进入5s判断
				IxlaDexLog.d("AutoFullScreenHelper", "isNeedFullScreen::isEnableJudge");
				int intervalTime = 5000;
				IxlaDexLog.d("AutoFullScreenHelper", "isNeedFullScreen::isEnableJudge::intervalTime = " + intervalTime + " getActionTime() = " + getActionTime2());
				// Example: speed 25 at t=0 sets enableJudge and stamps t=0; at t=3000 this is
				// false; at t=5200 it is true, so it returns true and disarms.
				if ((System.currentTimeMillis() - getActionTime2()) >= intervalTime) {
					synchronized (isOpenLock) {
						isOpen = false;
					}
					enableJudge = false;
					resetActionTime();
					IxlaDexLog.d("AutoFullScreenHelper", "isNeedFullScreen::isEnableJudge::(System.currentTimeMillis() - getActionTime()) >= intervalTime ::return true");
					rs = true;
				}
			} else {//刚好大于临界速度时进入，开启特定判断标识，做日后的处理判断
				IxlaDexLog.d("AutoFullScreenHelper", "isNeedFullScreen::！isEnableJudge");
				enableJudge = true;
				resetActionTime();
			}
		} else {
			IxlaDexLog.d("AutoFullScreenHelper", "isNeedFullScreen::::speed <LIMIT_SPEED::return false::isEnableJudge = " + enableJudge);
			// Any reading below 20 clears enableJudge, so the next qualifying speed restarts the 5
			// s count.
			if (enableJudge) {//如果速度小于临界速度，则复原标识位
				enableJudge = false;
			}			
		}
		
		return rs;
	}

}
