/*
 * Canvas transformer that first applies the builder's current transformer. It then scales the
 * canvas about a fixed pivot by factors eased between two integer bounds per axis.
 */
package com.tencent.ixladex.radio.widget;

import android.graphics.Canvas;
import android.view.animation.Interpolator;

class ScaleCanvasTransformer implements SlidingMenu.CanvasTransformer {

	final CanvasTransformerBuilder builder;
	
	final Interpolator interpolator;
	final int fromX;
	final int toX;
	final int fromY;
	final int toY;
	final int pivotX;
	final int pivotY;
	
	ScaleCanvasTransformer(CanvasTransformerBuilder builder, Interpolator interpolator,
			int fromX, int toX, int fromY, int toY, int pivotX, int pivotY) {
		this.builder = builder;
		this.interpolator = interpolator;
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
	}
	
	@Override
	public void transformCanvas(Canvas canvas, float percentOpen) {
		builder.transformer.transformCanvas(canvas, percentOpen);
		float interpolatedRatio = interpolator.getInterpolation(percentOpen);
		// A ratio of 0 yields the to value and 1 yields the from value; for example, fromX 1 and
		// toX 2 at ratio 0.25 gives (1-2)*0.25+2 = 1.75.
		float scaleX = (fromX - toX) * interpolatedRatio + toX;
		float scaleY = (fromY - toY) * interpolatedRatio + toY;
		canvas.scale(scaleX, scaleY, pivotX, pivotY);
	}

}
