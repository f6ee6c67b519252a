/*
 * Turns fling gestures on an activity into a right-swipe callback. A mostly horizontal fling that
 * moves far enough to the right calls the activity's gestureListener. Any other fling falls back
 * to the default handling.
 */
package com.tencent.obd.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ActivityGestureListener extends GestureDetector.SimpleOnGestureListener {
    final BaseActivity activity;

    ActivityGestureListener(BaseActivity baseactivity) {
        super();
        activity = baseactivity;
    }

    /**
     * 滑动事件
     */
    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
		// start 开始事件，end最后事件,velocityX为水平x轴方向的速度
    	boolean ret = false;
    
    	// 如果Y轴坐标变化超过80, 不作处理并返回true
        if(Math.abs(start.getRawY() - end.getRawY()) > 80) {
            return true;
        } else if(end.getRawX() - start.getRawX() > 150) {
        	activity.gestureListener.rightGesture();
            start.setAction(MotionEvent.ACTION_DOWN);
            end.setAction(MotionEvent.ACTION_DOWN);
            ret = true;
        } else {
        	ret = super.onFling(start, end, velocityX, velocityY);
        }

        return ret;
    }
}
