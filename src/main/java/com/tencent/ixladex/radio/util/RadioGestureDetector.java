/*
 * Sorts touch events into swipes in four directions, as one-finger or multi-finger variants, and
 * returns a GESTURE_ constant for every event. State persists across calls, so detect must see
 * every event of a sequence, starting with ACTION_DOWN. The down point, last point, tracked
 * pointer id and finger count change with each action. Once a swipe is recognised, it is returned
 * until UP, CANCEL or a new DOWN. Moves that land inside a registered high-priority view reset the
 * reference point instead of being classified.
 */
package com.tencent.ixladex.radio.util;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RadioGestureDetector {
	public static final int GESTURE_UNKNOWN = 0;
	public static final int GESTURE_DOUBLE_SWIPE_LEFT = 1;
	public static final int GESTURE_DOUBLE_SWIPE_RIGHT = 2;
	public static final int GESTURE_DOUBLE_SWIPE_TOP = 3;
	public static final int GESTURE_DOUBLE_SWIPE_DOWN = 4;
	public static final int GESTURE_SINGLE_SWIPE_LEFT = 5;
	public static final int GESTURE_SINGLE_SWIPE_RIGHT = 6;
	public static final int GESTURE_SINGLE_SWIPE_TOP = 7;
	public static final int GESTURE_SINGLE_SWIPE_DOWN = 8;
	float downX;
	float downY;
	float lastX;
	float lastY;
	int gesture = GESTURE_UNKNOWN;
	/**
	 * This is the id of the pointer whose movement is measured. It is -1 (INVALID_POINTER_ID)
	 * outside an active touch sequence.
	 */
	private int pointerId = -1;
	/**
	 * This is the minimum movement in pixels before a swipe is recognised. The constructor
	 * replaces it with the device's scaled touch slop.
	 */
	private int touchSlop = 10;
	private int pointerCount = 0;
	private List<View> highPriorityViews = new ArrayList<View>();

	public RadioGestureDetector() {
		final ViewConfiguration vc = ViewConfiguration.get(MapApplication
				.getInstance().getApplicationContext());
		touchSlop = vc.getScaledTouchSlop();
		Log.d("RadioGestureDetector", "mTouchSlop=" + touchSlop);
	}

	public int detect(MotionEvent event) {
		final int action = event.getAction();
		final int maskedAction = action & MotionEvent.ACTION_MASK;
		// a recognized gesture is kept until the touch sequence ends or restarts
		if (maskedAction != MotionEvent.ACTION_CANCEL && maskedAction != MotionEvent.ACTION_UP
				&& maskedAction != MotionEvent.ACTION_DOWN && gesture != GESTURE_UNKNOWN) {
			return gesture;
		}
		switch (maskedAction) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			lastX = downX;
			downY = event.getY();
			lastY = downY;

			// A new sequence always starts by tracking the first pointer, with the finger count
			// set to one.
			pointerId = MotionEventCompat.getPointerId(event, 0);
			pointerCount = 1;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			pointerId = MotionEvent.INVALID_POINTER_ID;
			pointerCount = 0;
			gesture = GESTURE_UNKNOWN;
			break;
		case MotionEvent.ACTION_MOVE: {
			// Moves that arrive after UP or CANCEL, with no tracked pointer, leave the gesture as
			// it is.
			if (pointerId == MotionEvent.INVALID_POINTER_ID)
				break;
			final int pointerIndex = MotionEventCompat.findPointerIndex(event,
					pointerId);
			final float x = MotionEventCompat.getX(event, pointerIndex);
			// Deltas are measured from the last reference point, not from the previous event, so
			// small moves add up. With a slop of 8, two 5 px moves to the right give dx 10 on the
			// second event, which is classified as a right swipe.
			float dx = x - lastX;
			float absDx = Math.abs(dx);
			final float y = MotionEventCompat.getY(event, pointerIndex);
			float dy = y - lastY;
			float absDy = Math.abs(dy);
			// Adding the event's raw-minus-local offset turns local coordinates into screen
			// coordinates, which matches the getLocationOnScreen values used by the hit test.
			boolean hit = hitTestHighPriorityViews((int) dx, (int) (x + event.getRawX() - event.getX()),
					(int) (y + event.getRawY() - event.getY()));
			Log.d("RadioGestureDetector", "hit = " + hit);
			if (hit) {
				// Inside a high-priority view, the reference point moves with the finger, so
				// movement made there never counts toward a swipe. The gesture returned here is
				// GESTURE_UNKNOWN, because a recognised gesture would already have returned at the
				// top.
				downX = event.getX();
				lastX = downX;
				downY = event.getY();
				lastY = downY;
				return gesture;
			}
			// The comparisons are strict. A move exactly at the slop, or a diagonal with equal
			// |dx| and |dy|, is not classified.
			if (absDx > touchSlop && absDx > absDy) {
				// Any finger count other than one, including three or more fingers, yields a
				// DOUBLE_ gesture.
				if (pointerCount == 1)
					gesture = dx < 0 ? GESTURE_SINGLE_SWIPE_LEFT: GESTURE_SINGLE_SWIPE_RIGHT;
				else
					gesture = dx < 0 ? GESTURE_DOUBLE_SWIPE_LEFT: GESTURE_DOUBLE_SWIPE_RIGHT;
				lastX = x;
				lastY = y;
			} else if (absDy > touchSlop && absDy > absDx) {
				if (pointerCount == 1)
					gesture = dy < 0 ? GESTURE_SINGLE_SWIPE_TOP: GESTURE_SINGLE_SWIPE_DOWN;
				else
					gesture = dy < 0 ? GESTURE_DOUBLE_SWIPE_TOP: GESTURE_DOUBLE_SWIPE_DOWN;
				lastX = x;
				lastY = y;
			}
			break;
		}
		case MotionEventCompat.ACTION_POINTER_DOWN: {
			// The newest finger becomes the tracked pointer, and the reference point moves to it,
			// so the jump between fingers is not read as a swipe.
			pointerCount++;
			final int pointerIndex = MotionEventCompat.getActionIndex(event);
			final float x = MotionEventCompat.getX(event, pointerIndex);
			final float y = MotionEventCompat.getY(event, pointerIndex);
			lastX = x;
			lastY = y;
			pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
			break;
		}
		case MotionEventCompat.ACTION_POINTER_UP: {
			// If the lifted finger was the tracked one, tracking switches to a remaining pointer
			// before the reference point is read again.
			pointerCount--;
			updateActivePointer(event);
			final int pointerIndex = MotionEventCompat.findPointerIndex(event,
					pointerId);
			lastX = MotionEventCompat.getX(event, pointerIndex);
			lastY = MotionEventCompat.getY(event, pointerIndex);
			break;
		}
		default:
			break;
		}
		return gesture;
	}

	private void updateActivePointer(MotionEvent event) {
		final int pointerIndex = MotionEventCompat.getActionIndex(event);
		if (MotionEventCompat.getPointerId(event, pointerIndex) == pointerId) {
			// Picks index 1 when the first pointer lifts and index 0 otherwise, then tracks that
			// pointer from its current position.
			final int targetPointerId = pointerIndex == 0 ? 1 : 0;
			lastX = MotionEventCompat.getX(event, targetPointerId);
			lastY = MotionEventCompat.getY(event, targetPointerId);
			pointerId = MotionEventCompat.getPointerId(event, targetPointerId);
		}
	}

	/**
	 * Walks children from last to first. A ViewGroup matches only through a leaf descendant, so a
	 * group with no children never hits.
	 */
	private boolean hitTestView(View view, int x, int y) {
		if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) view;
			int c = vg.getChildCount();
			for (int i = c - 1; i >= 0; i--) {
				if (hitTestView(vg.getChildAt(i), x, y)) {
					return true;
				}
			}
			return false;
		} else {
			return isPointInView(view, x, y);
		}
	}

	private boolean hitTestHighPriorityViews(int dx, int x, int y) {
		for (View view : highPriorityViews) {
			if (hitTestView(view, x, y)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Views are checked in insertion order, and adding the same view twice is allowed.
	 */
	public void addViewWithHihgPriority(View view) {
		highPriorityViews.add(view);
	}

	private boolean isPointInView(View view, int x, int y) {

		int location[] = new int[2];
		view.getLocationOnScreen(location);

		int viewX = location[0];
		int viewY = location[1];

		int w = view.getWidth();
		int h = view.getHeight();

		// Bounds are inclusive on every edge, so a point exactly at viewX + width still counts as
		// inside.
		return x >= viewX && x <= (viewX + w) && y >= viewY && y <= (viewY + h);

	}
}
