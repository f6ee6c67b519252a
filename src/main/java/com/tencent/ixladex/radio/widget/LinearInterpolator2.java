/*
 * Identity interpolator that returns its input unchanged, so the animation runs at a constant
 * rate.
 */
package com.tencent.ixladex.radio.widget;

import android.view.animation.Interpolator;

final class LinearInterpolator2 implements Interpolator
{
	@Override
	public float getInterpolation(float aValue)
	{
		return aValue;
	}
}
