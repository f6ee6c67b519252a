/*
 * Canvas transformer that first applies the builder's current transformer. It then translates the
 * canvas by offsets eased between integer bounds on each axis.
 */
package com.tencent.ixladex.radio.widget;

import android.graphics.Canvas;
import android.view.animation.Interpolator;

class TranslateCanvasTransformer implements SlidingMenu.CanvasTransformer {

	final CanvasTransformerBuilder builder;
	
	final Interpolator interpolator;
	final int fromX;
	final int toX;
	final int fromY;
	final int toY;
	
	TranslateCanvasTransformer(CanvasTransformerBuilder builder, Interpolator interpolator,
			int fromX, int toX, int fromY, int toY) {
		this.builder = builder;
		this.interpolator = interpolator;
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}
	
	@Override
	public void transformCanvas(Canvas canvas, float percentOpen) {
		builder.transformer.transformCanvas(canvas, percentOpen);
		float interpolatedRatio = interpolator.getInterpolation(percentOpen);
		// A ratio of 0 yields toX and 1 yields fromX; for example, fromX 0 and toX -100 at ratio
		// 0.5 gives (0+100)*0.5-100 = -50 px.
		float translateX = (fromX - toX) * interpolatedRatio + toX;
		float translateY = (fromY - toY) * interpolatedRatio + toY;
		canvas.translate(translateX, translateY);
	}

}
