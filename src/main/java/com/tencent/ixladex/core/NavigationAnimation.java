/*
 * Builds the frame-by-frame Action list that moves the map from one navigation state (car
 * position, level, glScale, rotate and skew angles) to another. Position, rotation and skew step
 * linearly; zoom changes by one constant factor per frame, renormalised through zoomScale. Before
 * a non-quick animation, adjustSpeed retunes the frame count and delay from the control thread's
 * loop time, its queue backlog and the time since the previous call. lastTime and lastDest carry
 * over between calls: each new animation starts from the previous destination instead of the
 * caller's origin.
 */
package com.tencent.ixladex.core;

import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.Pair;

import java.util.ArrayList;

/**
 * 巡航用的动画
 * 
 */
public class NavigationAnimation {

	public static final String ANIMATION_TAG = "NAVIGATION_ANIMATION";
	private final static String TAG = NavigationAnimation.class.getSimpleName();

	public NavigationAnimation.StateVars getLastDest() {
		return lastDest;
	}

	public void setLastDest(NavigationAnimation.StateVars lastDest) {
		this.lastDest = lastDest;
	}

	// 帧数
	private Integer frameCount = 40;
	// 每帧之间间隔的时间
	private Integer frameDelay = 0;
	// 默认帧间隔
	private Integer baseFrameDelay = null;
	// 上次计算动画的时刻（纳秒）
	private Long lastTime;
	// 动画需要追赶的时间（毫秒）
	private Integer elapsedTime;
	// 上次动画停留到的位置
	private NavigationAnimation.StateVars lastDest;// 注意：之所以要这个，是为了防止多个动画叠加的这个问题出现
	// 一次run loop的时间（毫秒）
	private Integer timePerLoop;

	private static final int MAX_ANIMATION_TIME = 1500;

	/**
	 * Splits glScaleFactor into 20 equal multiplicative steps whose product is glScaleFactor.
	 * Example 4: each step 4^(1/20) ≈ 1.0718; for 0.25 each step is its reciprocal, ≈ 0.933.
	 */
	public double[] calcScaleFactors(double glScaleFactor) {
		double factor = glScaleFactor;
		if (factor < 1.0) {
			factor = 1 / factor;
		}
		double base = Math.pow(factor, 1 / 20.0);
		double[] sf = new double[20];
		for (int i = 0; i < sf.length; ++i) {
			sf[i] = base;
		}
		if (glScaleFactor < 1.0) {
			for (int i = 0; i < sf.length; ++i) {
				sf[i] = 1 / sf[i];
			}
		}
		return sf;
	}

	/**
	 * 计算动画
	 */
	public ArrayList<Action> calculateAnimationForChangeState(NavigationAnimation.StateVars origin,
			NavigationAnimation.StateVars dest,
			ControlThread controlThread, boolean quickly,
			Integer time) {
		// Uses the horizontal screen centre and GLRenderUtil.getNavCurHeight() as the screen point
		// passed on for the car.
		return calculateAnimationForChangeState(origin, dest, controlThread, quickly, time,
				GLRenderUtil.SCREEN_WIDTH / 2, GLRenderUtil.getNavCurHeight());
	}

	/**
	 * 计算动画
	 * 
	 * @param origin
	 *            位置状态1
	 * @param dest
	 *            位置状态2
	 * @param controlThread
	 *            地图操作线程
	 * @param quickly
	 *            动画是否要快速执行
	 * @param time
	 *            时间
	 */
	public ArrayList<Action> calculateAnimationForChangeState(NavigationAnimation.StateVars origin,
			NavigationAnimation.StateVars dest,
			ControlThread controlThread, boolean quickly,
			Integer time, double centerScreenX, double centerScreenY) {

		ArrayList<Action> actions = new ArrayList<Action>();

		// 计算动画时间
		Long curTime = System.nanoTime();
		// On the first call elapsedTime stays as it was. Later, it becomes the milliseconds since
		// the previous call if a destination was recorded, otherwise null; a positive time
		// overrides both. Every value is capped at MAX_ANIMATION_TIME, 1500 ms.
		if (lastTime != null) {// 第一次调用时为null
			if (lastDest != null) {
				elapsedTime = (int) ((curTime - lastTime) / 1E06);

				// 限制最长动画时间
				if (elapsedTime > MAX_ANIMATION_TIME) {
					elapsedTime = MAX_ANIMATION_TIME;
				}
			} else {
				elapsedTime = null;
			}
			if (time != null && time > 0) {
				elapsedTime = time;

				// 限制最长动画时间
				if (elapsedTime > MAX_ANIMATION_TIME) {
					elapsedTime = MAX_ANIMATION_TIME;
				}
			}
		}

		// Stamped on every call, quick ones included, so the next gap is measured from here.
		lastTime = curTime;

		// A recorded destination replaces the caller's origin, so overlapping requests chain from
		// where the last built animation ends.
		if (this.lastDest != null) {
			origin = getLastDest();// 注意：之所以要这个，是为了防止多个动画叠加的这个问题出现
		}

		// 调整动画速度
		if (!quickly) {
			adjustSpeed(controlThread);
		}

		// Quick mode skips adjustSpeed and forces 40 frames with no delay, leaving the tuned
		// fields untouched.
		int N_FRAMES = frameCount;
		int timeDelay = frameDelay;

		if (quickly) {
			N_FRAMES = 40;
			timeDelay = 0;
		}

		Log.d(TAG, "N_FRAMES=" + N_FRAMES + ", FRAME_TIME_DELAY=" + timeDelay);

		// adjustSpeed can yield 0 frames (for example frameTotal 20 over a 33 ms step); then
		// nothing is queued and lastDest is not updated.
		if (N_FRAMES == 0) {
			return actions;
		}

		double distLng = dest.carLng - origin.carLng;
		double distLat = dest.carLat - origin.carLat;

		double stepLng = distLng / N_FRAMES;
		double stepLat = distLat / N_FRAMES;

		// Rotation takes the shorter way round; skew steps by the plain difference.
		double fullRotate = diffRoateAngle(origin.rotateAngle, dest.rotateAngle);
		double stepRotate = fullRotate / N_FRAMES;

		double fullSkew = dest.skewAngle - origin.skewAngle;
		double stepSkew = fullSkew / N_FRAMES;

		double multipleOfTwoLevels = MercatorTransform.multipleOfTwoScaleLevels(
				new Pair<Integer, Double>(origin.level, origin.glScale), new Pair<Integer,
						Double>(dest.level, dest.glScale));

		double carLngIterator = origin.carLng;
		double carLatIterator = origin.carLat;

		int level = origin.level;
		double scale = origin.glScale;
		double rotateAngle = origin.rotateAngle;
		double skewAngle = origin.skewAngle;

		// 每帧的缩放倍数
		double scaleFactor;
		// Per-frame factor is the N-th root of the total ratio. Example ratio 4, 40 frames: ≈
		// 1.0353 per frame; ratios below 1 take the root of the reciprocal and invert it.
		if (multipleOfTwoLevels >= 1.0) {
			scaleFactor = Math.pow(multipleOfTwoLevels, 1.0 / N_FRAMES);
		} else {
			scaleFactor = 1.0 / Math.pow(1.0 / multipleOfTwoLevels, 1.0 / N_FRAMES);
		}

		for (int i = 0; i < N_FRAMES; ++i) {

			ArrayList<Action> actionsOnce = new ArrayList<Action>();

			// The rotate/skew action (code 108) is added only when one of the two steps is
			// nonzero.
			if (stepSkew != 0 || stepRotate != 0) {
				rotateAngle += stepRotate;
				skewAngle += stepSkew;

				double[] values = new double[2];
				values[0] = rotateAngle;
				values[1] = skewAngle;
				actionsOnce.add(new Action(108,
						values));
			}

			double[] values;
			carLngIterator += stepLng;
			carLatIterator += stepLat;

			// 计算缩放
			Pair<Integer, Double> zoomInfo = zoomScale(level, scale, scaleFactor);

			Pair<Double, Double> curMecaCenter = MapScreentTransform.calculateCenterForCarOnScreen(
					zoomInfo.first, zoomInfo.second,
					skewAngle, rotateAngle,
					carLngIterator, carLatIterator, centerScreenX, centerScreenY);

			values = new double[2];
			// The two centre components are stored in swapped order and multiplied by 1e6.
			values[0] = curMecaCenter.second * 1000000.0;
			values[1] = curMecaCenter.first * 1000000.0;

			// The last frame uses code 4, every earlier frame code 5.
			if (i == N_FRAMES - 1) {
				actionsOnce.add(new Action(
						4,
						values));
			} else {
				actionsOnce.add(new Action(
						5,
						values));
			}

			// Only a factor that differs from 1 adds the zoom action (code 109) and advances level
			// and scale; otherwise each frame recomputes from the origin zoom.
			if (Math.abs(scaleFactor - 1) > 1.e-12) {
				values = new double[2];
				values[0] = zoomInfo.first;
				values[1] = zoomInfo.second;
				actionsOnce.add(new Action(109,
						values));
				level = zoomInfo.first;
				scale = zoomInfo.second;
			}

			Action action = new Action(actionsOnce);
			// Frames can be cancelled and share ANIMATION_TAG. The last frame gets subTag
			// RECORD_TIME and shouldUpdateMap, and dest is recorded at build time, before any
			// frame runs.
			action.canNotBeCanceled = false;
			action.delay = timeDelay;
			action.tag = ANIMATION_TAG;

			// 使得下次动画需要更新地图
			if (i == N_FRAMES - 1) {
				action.subTag = "RECORD_TIME";
				action.shouldUpdateMap = true;
				setLastDest(dest);
			}

			actions.add(action);
		}

		return actions;
	}

	/**
	 * Wraps the difference by one turn. Example origin 350, dest 10: -340 becomes 20; a difference
	 * of exactly 180 becomes -180.
	 */
	public double diffRoateAngle(double origin, double dest) {
		double diff = dest - origin;
		if (diff >= 180) {
			diff -= 360;
		} else if (diff <= -180) {
			diff += 360;
		}
		return diff;
	}

	/**
	 * Applies the factor, then halves scale while it exceeds 1.2000000476837158 (level up) or
	 * doubles it while below 0.6000000238418579 (level down), within the level limits. At a limit,
	 * an out-of-range scale is pinned to 1. Example (10, 1.0) by 3: 3, then 1.5 at level 11, then
	 * 0.75 at 12.
	 */
	public static Pair<Integer, Double> zoomScale(int level, double scale, double changeFactor) {

		scale *= changeFactor;

		for (; scale > 1.2000000476837158 &&
				level < MapController.MAX_SCALE_LEVEL;) {
			scale /= 2;
			level += 1;
		}

		for (; scale < 0.6000000238418579 &&
				level > MapController.MIN_SCALE_LEVEL;) {
			level -= 1;
			scale *= 2;
		}

		if (level == MapController.MAX_SCALE_LEVEL && scale > 1) {
			scale = 1;
		} else if (level == MapController.MIN_SCALE_LEVEL && scale < 1) {
			scale = 1;
		}

		return new Pair<Integer, Double>(level, scale);
	}

	/**
	 * Frame delay is 33 ms minus the loop time, floored at 0, so one step (loop plus delay) is at
	 * least 33 ms when the loop time is not negative.
	 */
	private void adjustSpeed(ControlThread controlThread) {

		timePerLoop = (int) (controlThread.getTimePerLoop() / 1E06);

		// 先计算一个好的帧间隔
		frameDelay = 33 - timePerLoop;
		if (frameDelay < 0) {
			frameDelay = 0;
		}

		if (baseFrameDelay == null) {
			baseFrameDelay = frameDelay;
		}

		int queueSize = controlThread.getActionQueueSize();

		if (queueSize < 10) {
			Log.d(TAG, "speed up");
		} else if (queueSize > 20) {
			Log.d(TAG, "speed down");
		} else {
			Log.d(TAG, "Great job! speed OK!");
		}

		if (elapsedTime != null) {
			// 根据队列积压调整动画总时间
			int frameTotal;
			// Queue length 15 is the target: a shorter queue stretches the total time and a longer
			// one shrinks it. Example elapsed 500, loop 13, delay 20, queue 5: 500 + 10*33 = 830
			// ms, so 25 frames; queue 25 with base delay 20: 500 - 10*33 = 170 ms, so 5 frames.
			if (queueSize <= 15) {
				frameTotal = elapsedTime + (15 - queueSize) * (timePerLoop + frameDelay);
			} else {
				frameTotal = elapsedTime + (15 - queueSize) * (timePerLoop + baseFrameDelay);
			}

			if (frameTotal > MAX_ANIMATION_TIME) {
				frameTotal = MAX_ANIMATION_TIME;
			}

			if (frameTotal > 0) {
				// 需要重新调整一下
				frameCount = frameTotal / (timePerLoop + frameDelay);
			} else {
				frameCount = 10;
				frameDelay = 0;
			}

		} else {
			// 均匀时间间隔的动画
			frameCount = 40;
			frameDelay = 0;
		}

		// 记录本次的帧间隔
		if (frameCount > 0) {
			baseFrameDelay = frameDelay;
		}
	}

    /**
     * Mutable snapshot of one navigation state; the constructor's scale argument is stored as
     * glScale.
     */
    public static class StateVars {

        public StateVars() {

        }

        public StateVars(double centerLng, double centerLat, int level, double scale,
                double skewAngle, double rotateAngle, double carLng, double carLat, double heading) {
            super();
            this.centerLng = centerLng;
            this.centerLat = centerLat;
            this.level = level;
            this.glScale = scale;
            this.skewAngle = skewAngle;
            this.rotateAngle = rotateAngle;
            this.carLng = carLng;
            this.carLat = carLat;
            this.heading = heading;
        }

        public double centerLng;
        public double centerLat;
        public int level;
        public double glScale;
        public double skewAngle;
        public double rotateAngle;
        public double carLng;
        public double carLat;
        public double heading;

        @Override
        public String toString() {
            return "StateVars [centerLng=" + centerLng + ", centerLat=" + centerLat + ", level="
                    + level + ", glScale=" + glScale + ", skewAngle=" + skewAngle + ", rotateAngle="
                    + rotateAngle + ", carLng=" + carLng + ", carLat=" + carLat + ", heading="
                    + heading + "]";
        }
    }
}
