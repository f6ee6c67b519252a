/*
 * Runnable that, when run, zooms the controller to the stored rectangle, passing height before
 * width plus the padding; the Rect's size is read at run time.
 */
package com.tencent.ixladex.core;

import android.graphics.Rect;

class ZoomToSpanRunnable implements Runnable {

	ZoomToSpanRunnable(MapController controller, Rect rect, int padding) {
		this.controller = controller;
		this.rect = rect;
		this.padding = padding;
	}

	@Override
	public void run() {
		controller.zoomToSpan(rect.height(), rect.width(), padding);
	}

	final MapController controller;
	final Rect rect;
	final int padding;
}
