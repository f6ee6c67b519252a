/*
 * Chains two canvas transformers: the builder's current transformer runs first and nextTransformer
 * second, both with the same percentOpen. Canvas operations compose, so swapping the two calls
 * would change the result.
 */
package com.tencent.ixladex.radio.widget;

import android.graphics.Canvas;

class CompositeCanvasTransformer implements SlidingMenu.CanvasTransformer {

	final CanvasTransformerBuilder builder;
	final SlidingMenu.CanvasTransformer nextTransformer;
	
	CompositeCanvasTransformer(CanvasTransformerBuilder builder, SlidingMenu.CanvasTransformer nextTransformer) {
		this.builder = builder;
		this.nextTransformer = nextTransformer;
	}
	
	@Override
	public void transformCanvas(Canvas canvas, float percentOpen) {
		builder.transformer.transformCanvas(canvas, percentOpen);
		nextTransformer.transformCanvas(canvas, percentOpen);
	}

}
