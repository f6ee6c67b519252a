/*
 * A `ScrollView` that reports every scroll position change to one optional listener. It also
 * tracks accumulated finger travel during a touch to decide whether to intercept it. A gesture
 * whose total horizontal travel exceeds its vertical travel is never intercepted, so children can
 * handle it.
 */
package com.tencent.ixladex.sns.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
	private ScrollViewListener scrollViewListener;
	/**
	 * Accumulated absolute travel since the last `ACTION_DOWN`; `lastX` and `lastY` hold the
	 * previous sample for the next step.
	 */
	private float totalDeltaX, totalDeltaY;
	private float lastX, lastY;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean handled = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDeltaX = totalDeltaY = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			handled = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float currentX = ev.getX();
			float currentY = ev.getY();
			// Example: moves of (+5, +1) and then (-4, +1) give a total X of 9 and a total Y of 2,
			// so this gesture is left to the children.
			totalDeltaX += Math.abs(currentX - lastX);
			totalDeltaY += Math.abs(currentY - lastY);
			lastX = currentX;
			lastY = currentY;
			// mostly horizontal movement is left to the children
			if (totalDeltaX > totalDeltaY)
				return false;
			break;
		}
		// In every other case, the decision falls back to `ScrollView`'s own interception logic.
		if (!handled)
			handled = super.onInterceptTouchEvent(ev);
		return handled;
	}

	public static interface ScrollViewListener {
		void onScrollChanged(ObservableScrollView scrollView, int x, int y,
				int oldx, int oldy);

	}
}
