/*
 * Linearly interpolates both scale factors and multiplies them into the current matrix; going from
 * 1 to 2 at t 0.5 scales by 1.5, with z left unchanged.
 */
package com.tencent.ixladex.gl.anim;

import javax.microedition.khronos.opengles.GL10;

/**
 * Scales from (fromX, fromY) to (toX, toY).
 */
public class GLAnimScale extends GLAnim {

	private final float fromX, toX, fromY, toY;

	public GLAnimScale(float fromX, float toX, float fromY, float toY, long duration) {
		super(duration);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected void apply(GL10 gl, float t) {
		gl.glScalef(fromX + (toX - fromX) * t, fromY + (toY - fromY) * t, 1f);
	}
}
