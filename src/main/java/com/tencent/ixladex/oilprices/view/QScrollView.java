/*
 * Scroll view that refuses a touch event when it is already at its top and the finger is moving
 * down, returning false and recording that in a flag. intercept() exposes the flag so other code
 * can decide whether to handle the gesture itself. Velocity is tracked across the events of a
 * gesture and released at its end.
 */
package com.tencent.ixladex.oilprices.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.ScrollView;

/**
 * 继承自ScrollView，在顶部向下滑动时不处理触摸事件，
 * 并通过 intercept() 告知是否拦截
 */
public class QScrollView extends ScrollView implements TouchInterceptListener {

    public QScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public QScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Velocity is computed in pixels per second. A positive Y value means the finger moves
        // down the screen, so at scrollY 0 with a Y velocity of 300 the event is refused and the
        // flag is cleared.
        int v = 0;
        trackVelocity(ev);
        mVelocityTracker.computeCurrentVelocity(1000);
        v = (int) mVelocityTracker.getYVelocity();
        if (getScrollY() == 0 && v > 0) {
            interceptEnabled = false;
            return false;
        }
        interceptEnabled = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The tracker is dropped at the end of the gesture, so the next gesture starts
                // with fresh velocity.
                releaseVelocityTracker();
                break;
        }
        // IllegalArgumentException from the base handling is caught and printed, and the event
        // still counts as handled.
        try {
            super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Starts true; each onTouchEvent sets it again, to false only on the refused downward pull at
     * the top.
     */
    private boolean interceptEnabled = true;

    @Override
    public boolean intercept() {
        return interceptEnabled;
    }

    /**
     * Created lazily by trackVelocity and recycled and nulled by releaseVelocityTracker.
     */
    protected VelocityTracker mVelocityTracker;

    private void trackVelocity(MotionEvent ev) {
        if (null == mVelocityTracker) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void releaseVelocityTracker() {
        if (null != mVelocityTracker) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

}
