/*
 * Ease-out curve 1 + (input-1)^5: 0 maps to 0, 0.5 to 0.96875, and 1 to 1.
 */
package com.tencent.ixladex.radio.widget;

import android.view.animation.Interpolator;

final class EaseOutQuartInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float input) {
		float f = input-1;
        return f*(f*f*f*f) + 1;
	}

}
