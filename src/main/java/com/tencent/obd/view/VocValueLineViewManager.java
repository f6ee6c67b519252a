/*
 * Moves a VocValueLineView's drawn position toward a target. showAnim scales the target by the
 * view's scale, then either sets it directly on platforms before Honeycomb or animates the
 * positionX property from its current value over animTime milliseconds.
 */
package com.tencent.obd.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Build;

/**
 * 折线绘制管理器
 */
public class VocValueLineViewManager {
	private VocValueLineView lineView;
	private int animTime = 1000;
	/**
	 * Holds the animator that is running, so the next showAnim can cancel it before starting
	 * another.
	 */
	private ObjectAnimator animator = null;
	
	public VocValueLineViewManager(VocValueLineView lineView) {
		this.lineView = lineView;
	}
	
	public void setAnimTime(int time) {
		this.animTime = time;
	}
	
	/**
	 * 执行动画
	 * @param maxPosition 最后的位置
	 */
	@SuppressLint("NewApi")
	public void showAnim(int maxPosition) {
		// For example, a scale of 2.5 and a maxPosition of 40 give a positionX of 100.
		int positionX = (int)(lineView.getScale() * maxPosition);
		
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			// 不支持动画
			lineView.setPositionX(positionX);
		} else {
			// 支持动画
			if(animator != null) {
				animator.cancel();
			}
			
			animator = createAnimator(positionX);
			animator.start();
		}
	}
	
	/**
	 * Starts from the view's current positionX, so a cancelled animation is continued from where
	 * it stopped rather than from zero.
	 */
	@SuppressLint("NewApi")
	private ObjectAnimator createAnimator(int maxPosition) {
		int currentPositionX = lineView.getPositionX();
	    // ObjectAnimator sets the value through reflection, so the view needs a public
	    // setPositionX(int).
	    ObjectAnimator anim = ObjectAnimator.ofInt(lineView, "positionX", currentPositionX, maxPosition);
	    anim.setDuration(animTime);
	    return anim;
	}
}
