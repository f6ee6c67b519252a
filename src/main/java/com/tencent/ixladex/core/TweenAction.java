/*
 * Eases two deltas over 500 ms from startTime using TweenFx.easeOutQuad, adds their absolute
 * values to running totals in params[2] and params[3], and writes the per-step deltas to params[0]
 * and params[1]. Once an axis's total reaches the magnitude of its target delta, that slot instead
 * gets the remaining difference between the target rotate (X) or skew (Y) angle and the
 * controller's current angle. onPerform returns true only when both axes have finished; params
 * needs at least four entries, and its initial totals come from the array passed in.
 */
package com.tencent.ixladex.core;

import com.tencent.street.animation.TweenFx;

class TweenAction extends Action {

	TweenAction(MapController controller, int action, double[] params,
			boolean canNotBeCanceled, long startTime, float startDeltaX,
			float startDeltaY, double deltaX, double deltaY,
			double rotateAngle, double skewAngle) {
		super(action, params, canNotBeCanceled);

		this.controller = controller;
		this.startTime = startTime;
		this.startDeltaX = startDeltaX;
		this.startDeltaY = startDeltaY;
		targetDeltaX = deltaX;
		targetDeltaY = deltaY;
		targetRotateAngle = rotateAngle;
		targetSkewAngle = skewAngle;
	}

	@Override
	public boolean onPerform() {

		// 判断缓动动画是否完成
		boolean isCompleted = true;

		// 临时变量
		double deltaX;
		double deltaY;

		// 缓动缓出
		long currentTime = System.currentTimeMillis();
		long passedTime = currentTime - startTime;
		deltaX = TweenFx.easeOutQuad(passedTime, 0, startDeltaX,
				500L);
		deltaY = TweenFx.easeOutQuad(passedTime, 0, startDeltaY,
				500L);

		params[2] += Math.abs(deltaX);
		params[3] += Math.abs(deltaY);

		// 直接定值成为缓动的最终值
		boolean isFinishedX = params[2] >= Math.abs(targetDeltaX);
		boolean isFinishedY = params[3] >= Math.abs(targetDeltaY);
		if (isFinishedX)
			params[0] = targetRotateAngle - controller.getRotateAngle();
		else
			params[0] = deltaX;

		if (isFinishedY)
			params[1] = targetSkewAngle - controller.getSkewAngle();
		else
			params[1] = deltaY;

		isCompleted = isCompleted && isFinishedX && isFinishedY;

		return isCompleted;
	}

	final MapController controller;
	final long startTime;
	final float startDeltaX;
	final float startDeltaY;
	final double targetDeltaX;
	final double targetDeltaY;
	final double targetRotateAngle;
	final double targetSkewAngle;
}
