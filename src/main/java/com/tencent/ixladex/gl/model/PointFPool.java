/*
 * A pool whose new items are fresh PointF objects; subclasses can override allocatePoint to supply
 * other points.
 */
package com.tencent.ixladex.gl.model;

import android.graphics.PointF;

import com.tencent.ixladex.gl.GLLinesOverlay;

final class PointFPool extends GLLinesOverlay.GenericPointPool {

	PointFPool(int maxPoolSize) {
		super(maxPoolSize);
	}

	@Override
	protected Object onAllocatePoolItem() {
		return allocatePoint();
	}

	protected PointF allocatePoint() {
		return new PointF();
	}
}
