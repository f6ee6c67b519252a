/*
 * An Action that eases each non-zero fling velocity component from its start value by minus that
 * value over 500 ms using TweenFx.linear, and writes the results to params[0] (x) and params[1]
 * (y) on each perform. Once time is up, or on cancel, it clears the gesture listener's flinging
 * flag.
 */
package com.tencent.ixladex.core;

import android.graphics.PointF;

import com.tencent.street.animation.TweenFx;

class FlingAction extends Action {
	final MapGestureListener gestureListener;
	final long startTime;
	final PointF velocity;

	FlingAction(MapGestureListener mapGestureListener, int type,
			double[] params, long startTime, PointF velocity) {
		super(type, params);
		this.gestureListener = mapGestureListener;
		this.startTime = startTime;
		this.velocity = velocity;
	}

	@Override
	public void onCanceled() {
		gestureListener.flinging = false;
	}

	@Override
	public boolean onPerform() {
		long diff = System.currentTimeMillis() - startTime;
		boolean isFinished = false;
		// onPerform reports finished only after more than 500 ms have passed since startTime.
		if (diff > 500) {
			isFinished = true;
			gestureListener.flinging = false;
		} else {
			// A zero component is skipped, so its params slot keeps its previous value, which is 0
			// as created in MapGestureListener.
			if(velocity.x != 0)
			{
				double value = TweenFx.linear(diff, velocity.x, -velocity.x,
						500L);
				params[0] = value;
			}
			if(velocity.y != 0)
			{
				double value = TweenFx.linear(diff, velocity.y, -velocity.y,
						500L);
				params[1] = value;
			}			
		}
		return isFinished;
	}

}
