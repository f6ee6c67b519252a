package com.tencent.ixladex.gl.anim;

import android.os.SystemClock;

import javax.microedition.khronos.opengles.GL10;

/**
 * A GL animation over a fixed duration: each draw applies its state at the time elapsed since
 * start to the current matrix or colour.
 */
public abstract class GLAnim {

	protected final long duration;

	private long startTime = -1;

	protected GLAnim(long duration) {
		this.duration = duration;
	}

	public void start() {
		startTime = SystemClock.uptimeMillis();
	}

	public boolean isStarted() {
		return startTime >= 0;
	}

	public boolean isFinished() {
		return isStarted() && SystemClock.uptimeMillis() - startTime >= duration;
	}

	/** Progress from 0 at start to 1 at the end; 0 before start. */
	protected float getProgress() {
		if (!isStarted() || duration <= 0) {
			return isStarted() ? 1f : 0f;
		}
		return Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
	}

	public void draw(GL10 gl) {
		apply(gl, getProgress());
	}

	/** Applies the state at progress t, from 0 to 1. */
	protected abstract void apply(GL10 gl, float t);
}
