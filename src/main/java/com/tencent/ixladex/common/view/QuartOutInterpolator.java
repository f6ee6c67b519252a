/*
 * Returns 1 + (f - 1)^5, an ease-out curve from 0 at f = 0 to 1 at f = 1; f = 0.5 gives 0.96875.
 */
package com.tencent.ixladex.common.view;

import android.view.animation.Interpolator;

final class QuartOutInterpolator implements Interpolator {
	public float getInterpolation(float f) {
		float f1 = f - 1.0F;
		return 1.0F + f1 * (f1 * f1 * f1 * f1);
	}

}
