/*
 * Animation interpolator along a quarter circle: output rises fast at first and flattens as it
 * nears 1.
 */
package com.tencent.ixladex.oilprices.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public class CircleOutInterpolator implements Interpolator {

	public CircleOutInterpolator() {
		super();
	}

	public CircleOutInterpolator(Context context, AttributeSet attrs) {
		super();
	}

	/**
     * input的范围为0-1
     * 数学函数图像为：根号(1 - (input-1)^2)
     */
	@Override
	public float getInterpolation(float input) {
		// Example: 0.5 gives sqrt(1 - 0.25) ≈ 0.866, 0 gives 0 and 1 gives 1.
		return (float) Math.sqrt(1-(input-1)*(input-1));
	}
}
