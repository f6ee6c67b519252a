/*
 * Canvas transformer that first applies the builder's current transformer. It then rotates the
 * canvas about a fixed pivot by an angle eased between two bounds as percentOpen changes.
 */
package com.tencent.ixladex.radio.widget;

import android.graphics.Canvas;
import android.view.animation.Interpolator;

class RotateCanvasTransformer implements SlidingMenu.CanvasTransformer {

	final CanvasTransformerBuilder builder;
	
	final Interpolator interpolator;
	final int fromDegrees;
	final int toDegrees;
	final int pivotX;
	final int pivotY;
	
	RotateCanvasTransformer(CanvasTransformerBuilder builder, Interpolator interpolator,
			int fromDegrees, int toDegrees, int pivotX, int pivotY) {
		this.builder = builder;
		this.interpolator = interpolator;
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
	}
	
	@Override
	public void transformCanvas(Canvas canvas, float percentOpen) {
		builder.transformer.transformCanvas(canvas, percentOpen);
		float interpolatedRatio = interpolator.getInterpolation(percentOpen);
		// An interpolated ratio of 0 gives toDegrees and 1 gives fromDegrees; for example, from 30
		// and to 0 at ratio 0.5 gives (30-0)*0.5+0 = 15 degrees.
		float degrees = (fromDegrees - toDegrees) * interpolatedRatio + toDegrees;
		canvas.rotate(degrees, pivotX, pivotY);
	}

}
