/*
 * A drawer that snaps to one of three expand states (1 full, 2 middle, 3 closed) when a drag ends.
 * fling picks the target from the vertical velocity and the current scroll, then animates there
 * with mScroller for 300 ms. A runnable posted with the same delay receives the state from before
 * the fling. The middle stop mMaxScrollY is 60% of the screen height minus mYZeroBase: with a 1920
 * px screen and a 200 px base, 1152 − 200 = 952. open, openDirectly and closeDirectly also post
 * runnables after their moves.
 */
package com.tencent.ixladex.oilprices.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.tencent.ixladex.R;

/**
 * 特殊版式的drawer
 * 
 */
public class ViewDrawer extends ViewDrawerSimple {

	public ViewDrawer(Context context) {
		super(context);
		mYZeroBase = context.getResources().getDimensionPixelSize(
				R.dimen.drawer_y_zero);
		// Computed once here and computed again at the start of each fling, so a changed screen
		// height is picked up.
		mMaxScrollY = (int) ((getScreenHeight() * 0.6f) - mYZeroBase);
	}

	public ViewDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		mYZeroBase = context.getResources().getDimensionPixelSize(
				R.dimen.drawer_y_zero);
		mMaxScrollY = (int) ((getScreenHeight() * 0.6f) - mYZeroBase);
	}

	// expand states: 1 = full, 2 = middle, 3 = closed
	@Override
	public void fling(int velocityY, float xVelocity, float yVelocity) {
		mMaxScrollY = (int) ((getScreenHeight() * 0.6f) - mYZeroBase);
		this.mTouchState = 2;
		int oldExpandState = mExpandState;
		int deltaX = 0;
		// Scrolling back to 0 (closed) is the default when no branch below sets another target.
		int deltaY = -getScrollY();
		// Fast flings: an upward fling goes to full if past middle, else to middle. A downward
		// fling closes above 600; otherwise it goes to middle when above mMinScrollY. Failing
		// that, deltaY scrolls back to 0 and the drawer closes as well.
		if (Math.abs(velocityY) > 300) {
			if (velocityY < 0) {
				if (getScrollY() > mMaxScrollY) {
					// The full position is the screen height minus mYZeroBase. With 1920 and 200
					// the target is 1720, so from scrollY 1000 the delta is 720.
					deltaY = getScreenHeight() - mYZeroBase - getScrollY();
					mExpandState = 1;
				} else {
					deltaY = mMaxScrollY - getScrollY();
					mExpandState = 2;
				}
			} else {
				if (Math.abs(velocityY) > 600) {
					deltaY = -getScrollY();
					mExpandState = 3;

					// The listener hears about closing only while a card is open, and clearing
					// mIsCardOpened stops repeat calls. The view's tag must be an Integer or the
					// cast fails.
					if (null != this.mListener && mIsCardOpened) {
						mListener.onScroll(false, (Integer) this.getTag());
						mIsCardOpened = false;
					}
				} else {
					if (getScrollY() > mMinScrollY) {
						deltaY = mMaxScrollY - getScrollY();
						mExpandState = 2;
					} else {
						mExpandState = 3;
						if (null != this.mListener && mIsCardOpened) {
							mListener.onScroll(false, (Integer) this.getTag());
							mIsCardOpened = false;
						}
					}
				}
			}
		} else {// 拖动区域小于300为悬停，需要根据当前位置共对面板进行归位
			// Slow upward drag: above the middle stop goes to full, between mMinScrollY and the
			// middle stop snaps to middle, and anything lower closes. Slow downward drag: above
			// the middle stop goes to middle, otherwise it closes.
			if (velocityY < 0) {
				if (getScrollY() > mMaxScrollY) {
					deltaY = getScreenHeight() - mYZeroBase - getScrollY();
					mExpandState = 1;
				} else if (getScrollY() <= mMaxScrollY
						&& getScrollY() > mMinScrollY) {

					deltaY = mMaxScrollY - getScrollY();

					mExpandState = 2;
				} else {
					deltaY = -getScrollY();
					mExpandState = 3;
					if (null != this.mListener && mIsCardOpened) {
						mListener.onScroll(false, (Integer) this.getTag());
						mIsCardOpened = false;
					}
				}
			} else {
				if (getScrollY() > mMaxScrollY) {
					deltaY = mMaxScrollY - getScrollY();
					mExpandState = 2;
				} else {
					deltaY = -getScrollY();
					mExpandState = 3;
					if (null != this.mListener && mIsCardOpened) {
						mListener.onScroll(false, (Integer) this.getTag());
						mIsCardOpened = false;
					}
				}
			}
		}
		Log.d("panzz", "deltaY==>" + deltaY);
		// 滑动动画
		mScroller.startScroll(deltaX, getScrollY(), 0, deltaY, 300);
		// The 300 ms delay matches the scroll animation, so the runnable runs once the drawer has
		// reached its target.
		postDelayed(new DrawerStateRunnable(this, oldExpandState), 300);
		invalidate();
	}

	@Override
	public void flingToOpen() {
		int deltaY = 0;
		int scrollY = getScrollY();

		// Scrolls to the middle stop over 500 ms, but mExpandState is not changed here; open sets
		// it.
		deltaY = mMaxScrollY - scrollY;
		mScroller.startScroll(0, getScrollY(), 0, deltaY, 500);
		invalidate();

	}

	@Override
	public void open() {
		// Acts only when a listener is set and the drawer is closed. The 500 ms delay matches the
		// flingToOpen animation.
		if (null != mListener && mExpandState == 3) {
			this.mTouchState = 2;
			flingToOpen();
			postDelayed(new DrawerOpenRunnable(this), 500L);
			mExpandState = 2;

		}
	}

	@Override
	public void openDirectly(int y) {
		super.openDirectly(y);
		if (null != mListener) {
			// The open runnable is posted only if a listener is set.
			postDelayed(new DrawerOpenDirectRunnable(this), 300);
		}

	}

	@Override
	public void closeDirectly(int y) {
		super.closeDirectly(y);

		// The close runnable is posted whether or not a listener is set.
		postDelayed(new DrawerCloseRunnable(this), 300);
	}

}
