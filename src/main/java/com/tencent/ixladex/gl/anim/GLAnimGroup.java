/*
 * Each child gets its own progress from the group's elapsed time. With children of 100 and 400 ms
 * at t 0.5, elapsed is 200, so the first gets 1 and the second 0.5.
 */
package com.tencent.ixladex.gl.anim;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs its animations together; it lasts as long as the longest.
 */
public class GLAnimGroup extends GLAnim {

	private final GLAnim[] anims;

	public GLAnimGroup(GLAnim... anims) {
		super(maxDuration(anims));
		this.anims = anims;
	}

	private static long maxDuration(GLAnim[] anims) {
		long max = 0;
		for (GLAnim anim : anims) {
			max = Math.max(max, anim.duration);
		}
		return max;
	}

	@Override
	protected void apply(GL10 gl, float t) {
		long elapsed = (long) (t * duration);
		for (GLAnim anim : anims) {
			// A child with zero duration is always shown at its end state.
			anim.apply(gl, anim.duration <= 0 ? 1f : Math.min(1f, elapsed / (float) anim.duration));
		}
	}
}
