package com.tencent.ixladex.gl.anim;

import javax.microedition.khronos.opengles.GL10;

/**
 * Fades the drawing colour's alpha from one value to another.
 */
public class GLAnimAlpha extends GLAnim {

	private final float from, to;

	public GLAnimAlpha(float from, float to, long duration) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void apply(GL10 gl, float t) {
		float alpha = from + (to - from) * t;
		gl.glColor4f(alpha, alpha, alpha, alpha);
	}
}
