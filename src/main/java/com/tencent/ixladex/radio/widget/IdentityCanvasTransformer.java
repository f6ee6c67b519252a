/*
 * Canvas transformer whose transformCanvas leaves the canvas unchanged for any percentOpen, so it
 * can sit in a transformer chain without effect.
 */
package com.tencent.ixladex.radio.widget;

import android.graphics.Canvas;

class IdentityCanvasTransformer implements SlidingMenu.CanvasTransformer {

	final CanvasTransformerBuilder builder;
	
	IdentityCanvasTransformer(CanvasTransformerBuilder builder) {
		this.builder = builder;
	}
	
	@Override
	public void transformCanvas(Canvas canvas, float percentOpen) {
		// do nothing here
	}

}
