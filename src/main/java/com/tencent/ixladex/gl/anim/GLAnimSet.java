/*
 * Only one child is applied per draw.
 */
package com.tencent.ixladex.gl.anim;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs its animations one after another; it lasts as long as all of them together.
 */
public class GLAnimSet extends GLAnim {

	private final GLAnim[] anims;

	public GLAnimSet(GLAnim... anims) {
		super(totalDuration(anims));
		this.anims = anims;
	}

	private static long totalDuration(GLAnim[] anims) {
		long sum = 0;
		for (GLAnim anim : anims) {
			sum += anim.duration;
		}
		return sum;
	}

	@Override
	protected void apply(GL10 gl, float t) {
		// Each earlier child's duration is subtracted: with 100 and 300 ms at t 0.5, elapsed 200
		// skips the first and gives the second 100/300.
		long elapsed = (long) (t * duration);
		for (int i = 0; i < anims.length; i++) {
			GLAnim anim = anims[i];
			// The last child takes any remaining time and is clamped to 1.
			if (elapsed < anim.duration || i == anims.length - 1) {
				anim.apply(gl, anim.duration <= 0 ? 1f : Math.min(1f, elapsed / (float) anim.duration));
				return;
			}
			elapsed -= anim.duration;
		}
	}
}
